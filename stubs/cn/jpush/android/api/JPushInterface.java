// Stand-in for JPush's JPushInterface (cn.jpush.android.api). Plain stand-in: there is no push service, so no
// notification ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
