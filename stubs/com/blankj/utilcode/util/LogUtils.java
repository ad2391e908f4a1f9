// Stand-in for AndroidUtilCode's LogUtils (com.blankj.utilcode.util): writes to the Android log, tagged with the
// calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(contents[i]);
            }
        }
        // Logs only the joined text; the library by default adds a bordered header naming the
        // thread and calling method.
        Log.e(callerTag(), sb.toString());
    }

    private static String callerTag() {
        for (StackTraceElement el : new Throwable().getStackTrace()) {
            String cls = el.getClassName();
            if (!cls.equals(LogUtils.class.getName())) {
                String simple = cls.substring(cls.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "LogUtils";
    }
}
