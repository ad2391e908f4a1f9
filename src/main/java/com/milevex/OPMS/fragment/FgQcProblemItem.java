package com.milevex.OPMS.fragment;

/**
 * 问题项明细: the mini tasks of one problem subject, laid over the report screens. It is the list
 * FgMyRepair shows (setParamter, setTitle and setDudao before it is added).
 */
public class FgQcProblemItem extends FgMyRepair {
}
