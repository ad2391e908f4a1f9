package com.green.bean;

/**
 * The reply to saving a published job: the saved record, shaped like its detail.
 */
public class MySaveBean extends MyPublishDetailBean {
}
