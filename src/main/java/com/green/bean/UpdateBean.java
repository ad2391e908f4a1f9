package com.green.bean;

import com.green.main.qiqian.model.VersionCheckBean;

/**
 * The reply to the app version check, shaped like VersionCheckBean.
 */
public class UpdateBean extends VersionCheckBean {
}
