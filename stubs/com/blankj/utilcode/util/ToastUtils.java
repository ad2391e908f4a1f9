// Stand-in for AndroidUtilCode's ToastUtils (com.blankj.utilcode.util): shows a real short or long Toast on the main thread,
// replacing the one before.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(final CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                cancelNow();
                // A null text shows as "null" here; the library substitutes its own placeholder
                // text.
                current = Toast.makeText(Utils.getApp(), String.valueOf(text), duration);
                current.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void cancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancelNow();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    cancelNow();
                }
            });
        }
    }

    private static void cancelNow() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
