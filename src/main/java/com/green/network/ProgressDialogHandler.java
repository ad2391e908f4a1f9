package com.green.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程显示和关闭请求的进度框。消息 SHOW_PROGRESS_DIALOG 显示，DISMISS_PROGRESS_DIALOG 关闭；
 * 用户取消进度框时通知 ProgressCancelListener，由它取消请求。
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;
    private Activity context;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private ProgressCancelListener mProgressCancelListener;

    /**
     * @param cancelable 返回键能否取消进度框（取消即取消请求）
     */
    public ProgressDialogHandler(Activity context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        this(context, mProgressCancelListener, cancelable, false);
    }

    /**
     * @param cancelable 返回键能否取消进度框（取消即取消请求）
     * @param isCancel   点击进度框外面能否取消
     */
    public ProgressDialogHandler(Activity context, ProgressCancelListener mProgressCancelListener, boolean cancelable, boolean isCancel) {
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = isCancel;
    }

    private void initProgressDialog() {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("请稍候...");
            pd.setCancelable(cancelable);
            pd.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            if (pd.isShowing() && !context.isFinishing()) {
                pd.dismiss();
            }
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
