/*
 * Shows short or long toast messages at the bottom, center or top of the screen, all through one
 * Toast held in a static field. Each method does nothing while MyApplication has no app context.
 * Otherwise it builds the toast on first use, or reuses it with new text and duration, then sets
 * gravity and shows it. Gravity is set on every call because the shared instance keeps whatever
 * position the previous call gave it.
 */
package com.milevex.OPMS.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.green.utils.MyApplication;

public class ToastUtil {
	/**
	 * Created lazily by whichever show method runs first and then shared by all of them, so one
	 * call's settings carry into the next until they are overwritten.
	 */
	private static Toast toast = null;

	/**
	 * 短时间的toast,显示在界面底部
	 */
	public static void showShortToast(String text) {
		if (MyApplication.getAppContext() != null) {
			if (toast == null) {
				toast = Toast.makeText(MyApplication.getAppContext(), text,
						Toast.LENGTH_SHORT);
			} else {
				toast.setText(text);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			// The 64dp upward offset goes through dip2px, so the gap scales with screen density.
			toast.setGravity(Gravity.BOTTOM, 0,
					dip2px(MyApplication.getAppContext(), 64));
			toast.show();
		}
	}
	
	public static void showShortToastCenter(Context activity,String text) {
		if (MyApplication.getAppContext() != null) {
			if (toast == null) {
				toast = Toast.makeText(MyApplication.getAppContext(), text,
						Toast.LENGTH_SHORT);
			} else {
				toast.setText(text);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			toast.setGravity(Gravity.CENTER, 0,
					0);
			toast.show();
		}
	}
	
	public static void showShortToastTop(String text) {
		if (MyApplication.getAppContext() != null) {
			if (toast == null) {
				toast = Toast.makeText(MyApplication.getAppContext(), text,
						Toast.LENGTH_SHORT);
			} else {
				toast.setText(text);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			toast.setGravity(Gravity.TOP, 0,
					0);
			toast.show();
		}
	}

	public static void showLongToast(String text) {
		if (MyApplication.getAppContext() != null) {
			if (toast == null) {
				toast = Toast.makeText(MyApplication.getAppContext(), text,
						Toast.LENGTH_LONG);
			} else {
				toast.setText(text);
				toast.setDuration(Toast.LENGTH_LONG);
			}
			toast.setGravity(Gravity.BOTTOM, 0,
					dip2px(MyApplication.getAppContext(), 64));
			toast.show();
		}
	}
	
	public static void showLongToastCenter(String text) {
		if (MyApplication.getAppContext() != null) {
			if (toast == null) {
				toast = Toast.makeText(MyApplication.getAppContext(), text,
						Toast.LENGTH_LONG);
			} else {
				toast.setText(text);
				toast.setDuration(Toast.LENGTH_LONG);
			}
			toast.setGravity(Gravity.CENTER, 0,
					0);
			toast.show();
		}
	}
	
	public static void showLongToastTop(String text) {
		if (MyApplication.getAppContext() != null) {
			if (toast == null) {
				toast = Toast.makeText(MyApplication.getAppContext(), text,
						Toast.LENGTH_LONG);
			} else {
				toast.setText(text);
				toast.setDuration(Toast.LENGTH_LONG);
			}
			toast.setGravity(Gravity.TOP, 0,
					0);
			toast.show();
		}
	}

	/**
	 * Multiplies by the display density and adds 0.5 before the int cast truncates, which rounds
	 * positive values to nearest: 64dp at density 1.5 gives 96.5, truncated to 96.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
