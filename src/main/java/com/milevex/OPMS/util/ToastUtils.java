/*
 * Shows a short toast from the application context, building a new Toast on each call.
 */
package com.milevex.OPMS.util;

import android.widget.Toast;

import com.green.utils.MyApplication;

public class ToastUtils {
	public static void showShortToastSafe(CharSequence msg) {
		Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT)
				.show();
	}
}
