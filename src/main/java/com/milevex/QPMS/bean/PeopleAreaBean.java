package com.milevex.QPMS.bean;

/**
 * The area list reply, the same as the OPMS one.
 */
public class PeopleAreaBean extends com.milevex.OPMS.bean.PeopleAreaBean {
}
