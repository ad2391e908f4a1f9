// Stand-in for AndroidUtilCode's ClickUtils (com.blankj.utilcode.util): a click listener that ignores a view's
// further clicks for one second after one got through.
package com.blankj.utilcode.util;

import android.os.SystemClock;
import android.view.View;

public final class ClickUtils {

    private static final long DEBOUNCE_MS = 1000;

    private ClickUtils() {
    }

    public static void applySingleDebouncing(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -DEBOUNCE_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - last >= DEBOUNCE_MS) {
                    last = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
