package com.green.nethelper;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Volley 表单请求（POST），与 com.milevex.QPMS.nethelper.VolleyRequestNethelper 是同一个助手：
 * 这里只加上主业务页面用到的部分——参数值可以是任意对象（按字符串发送），
 * 多个请求同时进行时只显示一个进度框，以及不显示进度框的发送方式。
 */
public class VolleyRequestNethelper extends com.milevex.QPMS.nethelper.VolleyRequestNethelper {

    /**
     * 是否已有一个请求的进度框在显示（所有请求共用）；关闭进度框时复位。
     */
    public static boolean isShowDialog = false;

    private boolean noDialog = false;

    private boolean shownDialog = false;

    public VolleyRequestNethelper(Context context, String url, Map<String, ?> map) {
        super(context, url, toStringMap(map));
    }

    private static Map<String, String> toStringMap(Map<String, ?> map) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            params.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return params;
    }

    /**
     * 发送请求，不显示进度框
     */
    public void sendRequestNoDialog() {
        noDialog = true;
        sendRequest();
    }

    /**
     * 发送返回内容不是带结果码的 JSON 的请求（例如返回一个地址），返回内容原样交给 onResponse。
     */
    public void sendRequestNoResultCode() {
        sendRequest();
    }

    @Override
    protected void showDialog() {
        if (noDialog || isShowDialog) {
            return;
        }
        isShowDialog = true;
        shownDialog = true;
        super.showDialog();
    }

    @Override
    public void dissDialog() {
        if (shownDialog) {
            shownDialog = false;
            isShowDialog = false;
        }
        super.dissDialog();
    }

    public interface OnRequestBack extends com.milevex.QPMS.nethelper.VolleyRequestNethelper.OnRequestBack {
    }
}
