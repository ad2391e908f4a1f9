/*
 * Bridges an RxJava request to a SubscriberOnNextListener while a progress dialog runs. The
 * constructors that take the request's parameter map also compute a per-request signature. They
 * build a query-style string from the map plus app ID, version, token and timestamp, pass it to
 * DesEncrypt.MD532, and hand the result, the timestamp and the map to the RetrofitManager
 * singleton. That singleton's header interceptor reads these values when the HTTP call runs, which
 * is after this constructor has stored them. The dialog is shown on subscribe and dismissed on
 * completion or error, and cancelling it disposes the subscription.
 */
package com.green.network;

import android.app.Activity;

import com.green.utils.DesEncrypt;
import com.green.utils.DpmsLog;
import com.green.utils.NetUtil;
import com.green.utils.SLoginState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.Map;

import okhttp3.RequestBody;

public class ProgressSubscriber<T> implements Observer<T>, ProgressCancelListener {
    /**
     * Null when built with the listener-only constructor, and set to null again after the first
     * dismissal, so later show or dismiss calls do nothing.
     */
    private ProgressDialogHandler mProgressDialogHandler;
    private Activity context;

    private SubscriberOnNextListener mSubscriberOnNextListener;

    /**
     * Kept from onSubscribe so that a cancelled dialog can dispose the running request.
     */
    private Disposable disposable;

    /**
     * No dialog and no signature: requests observed this way carry whatever sign and timestamp
     * RetrofitManager last stored, unless one of their map arguments was registered elsewhere.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Activity context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        // The dialog handler gets this instance as its cancel listener, which leads back to
        // onCancelProgress.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Activity context, boolean isCancel) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        // Same as the two-argument form except that isCancel is forwarded to the dialog handler.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true, isCancel);
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Activity context, Map<String, ?> map) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        // Each entry becomes key=value& in the map's iteration order; a map holding a=1 then b=2
        // gives a=1&b=2& before the fixed fields are appended.
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, ?> m : map.entrySet()) {
            stringBuilder.append(m.getKey() + "=" + m.getValue() + "&");
        }
        // One timestamp goes both into the signed string and into the header value, so the two
        // match.
        long timestamp = new Date().getTime();
        // A non-empty map already leaves a trailing &, so nothing extra is added; with an empty
        // map the fixed fields start with &, giving &appID=Assistant&version=....
        if (stringBuilder.length() > 0) {
            stringBuilder.append("appID=Assistant&version=" + SLoginState.getUSER_Rember_S(context) + "&token=" + SLoginState.getTOKEN(context) + "&timestamp=" + timestamp);
        } else {
            stringBuilder.append("&appID=Assistant&version=" + SLoginState.getUSER_Rember_S(context) + "&token=" + SLoginState.getTOKEN(context) + "&timestamp=" + timestamp);
        }

        String encrypt = DesEncrypt.MD532(stringBuilder.toString());
        DpmsLog.e(encrypt);
        // These calls write shared state on the RetrofitManager singleton. setHeadersSign keys the
        // pair by this map object so the interceptor can match it against the service call's
        // arguments, and the other two values become the fallback for calls without a registered
        // map.
        RetrofitManager.getInstance().setHeadersParameters(encrypt);
        RetrofitManager.getInstance().setHeadersTimestamp(timestamp);
        RetrofitManager.getInstance().setHeadersSign(map, encrypt, timestamp);
        RetrofitManager.getInstance().setContext(context);
    }

    /**
     * Same signing as the three-argument map constructor, with isCancel passed on to the dialog
     * handler.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Activity context, Map<String, ?> map, boolean isCancel) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true, isCancel);
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, ?> m : map.entrySet()) {
            stringBuilder.append(m.getKey() + "=" + m.getValue() + "&");
        }
        long timestamp = new Date().getTime();
        if (stringBuilder.length() > 0) {
            stringBuilder.append("appID=Assistant&version=" + SLoginState.getUSER_Rember_S(context) + "&token=" + SLoginState.getTOKEN(context) + "&timestamp=" + timestamp);
        } else {
            stringBuilder.append("&appID=Assistant&version=" + SLoginState.getUSER_Rember_S(context) + "&token=" + SLoginState.getTOKEN(context) + "&timestamp=" + timestamp);
        }

        String encrypt = DesEncrypt.MD532(stringBuilder.toString());
        DpmsLog.e(encrypt);
        RetrofitManager.getInstance().setHeadersParameters(encrypt);
        RetrofitManager.getInstance().setHeadersTimestamp(timestamp);
        RetrofitManager.getInstance().setHeadersSign(map, encrypt, timestamp);
        RetrofitManager.getInstance().setContext(context);
    }

    /**
     * 用于多图片上传
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Activity context, Map<String, RequestBody> map, int i) {
        // Builds the same signed string for multipart parts; the dialog handler always gets true
        // as its last argument here.
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true, true);
        StringBuilder stringBuilder = new StringBuilder();

        for (Map.Entry<String, RequestBody> m : map.entrySet()) {
            // The values are RequestBody objects, so their toString() result is what enters the
            // signed string.
            stringBuilder.append(m.getKey() + "=" + m.getValue() + "&");
        }
        long timestamp = new Date().getTime();
        if (stringBuilder.length() > 0) {
            stringBuilder.append("appID=Assistant&version=" + SLoginState.getUSER_Rember_S(context) + "&token=" + SLoginState.getTOKEN(context) + "&timestamp=" + timestamp);
        } else {
            stringBuilder.append("&appID=Assistant&version=" + SLoginState.getUSER_Rember_S(context) + "&token=" + SLoginState.getTOKEN(context) + "&timestamp=" + timestamp);
        }
        String encrypt = DesEncrypt.MD532(stringBuilder.toString());
        DpmsLog.e(encrypt);
        RetrofitManager.getInstance().setHeadersParameters(encrypt);
        RetrofitManager.getInstance().setHeadersTimestamp(timestamp);
        RetrofitManager.getInstance().setHeadersSign(map, encrypt, timestamp);
        RetrofitManager.getInstance().setContext(context);
    }

    /**
     * Posts a message to the handler rather than touching the dialog directly, so the dialog work
     * runs on the handler's thread.
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the reference makes repeat dismissals harmless, and it also means this
            // subscriber cannot show the dialog again.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // Offline, the request is disposed before it starts: no dialog appears, and this class
        // passes neither onNext nor onError to the listener.
        if (!NetUtil.isNetworkAvailable()) {
            disposable.dispose();
        } else {
            showProgressDialog();
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Dismisses first so the dialog closes whichever branch follows; only results from
        // ExceptionHandle with a non-null message are forwarded.
        dismissProgressDialog();
        //需要緊緊對異常進行區分
        if (e instanceof Exception) {
            //訪問獲得對應的Exception
            if (ExceptionHandle.handleException(e).message != null)
                mSubscriberOnNextListener.onError(ExceptionHandle.handleException(e));
        } else {
            //將Throwable 和 未知錯誤的status code返回
            mSubscriberOnNextListener.onError(new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.UNKNOWN));
        }
    }

    @Override
    public void onNext(T t) {
        // Results go straight to the listener; the dialog stays up until onComplete or onError.
        mSubscriberOnNextListener.onNext(t);
    }

    @Override
    public void onCancelProgress() {
        // This is null if the dialog is cancelled before onSubscribe ran. Disposing stops further
        // events from reaching this observer, so neither onComplete nor onError fires, and
        // dismissProgressDialog is not called from here.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
