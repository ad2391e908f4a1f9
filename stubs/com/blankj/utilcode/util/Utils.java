// Stand-in for AndroidUtilCode's Utils (com.blankj.utilcode.util): finds the running Application for the other
// utilcode stand-ins. (The served utilcode 1.30.7 is built on AndroidX: its R and resources can't be merged with the
// app's support-library 28 resources, so these classes stand in for it.)
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static Application getApp() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no Application found", e);
            }
        }
        return app;
    }
}
