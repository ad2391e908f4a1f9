/*
 * Holds process-wide mutable statics: a shared list of activities and two int settings.
 */
package com.milevex.OPMS.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共静态类
 */
public class PublicWay {

	public static List<Activity> activityList = new ArrayList<Activity>();

	public static int num = 5;
	public static int account = 10;


}
