package com.milevex.OPMS.nethelper;

import android.content.Context;

import java.util.Map;

/**
 * Volley 表单请求（POST），与 com.milevex.QPMS.nethelper.VolleyRequestNethelper 是同一个助手；
 * 运营系统的页面还可以关掉它的进度框（showLoading(false)），自己显示。
 */
public class VolleyRequestNethelper extends com.milevex.QPMS.nethelper.VolleyRequestNethelper {

    private boolean showLoading = true;

    public VolleyRequestNethelper(Context context, String url, Map<String, String> map) {
        super(context, url, map);
    }

    /**
     * 发送时是否显示进度框（默认显示）
     */
    public void showLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    protected void showDialog() {
        if (showLoading) {
            super.showDialog();
        }
    }

    public interface OnRequestBack extends com.milevex.QPMS.nethelper.VolleyRequestNethelper.OnRequestBack {
    }
}
