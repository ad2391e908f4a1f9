/*
 * Replaces the WebView's built-in JavaScript alert and confirm handling with app AlertDialogs.
 * Each button resolves the page's JsResult, so the script waiting in alert() or confirm() resumes
 * only after the user taps one.
 */
package com.green.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页里的 alert、confirm 用应用自己的对话框显示。
 */
public class MyWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog is non-cancelable so Back or an outside tap cannot close it without calling
        // confirm, which would leave the script's alert() waiting.
        new AlertDialog.Builder(view.getContext())
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .show();
        // Returning true tells the WebView that the app shows the dialog and will resolve result
        // itself.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel makes confirm() return false in the page, and confirm below makes
                        // it return true.
                        result.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .show();
        return true;
    }
}
