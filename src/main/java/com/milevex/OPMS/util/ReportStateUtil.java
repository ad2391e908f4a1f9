/*
 * Saves the site report in progress in the report preferences file: two project ids, arrival and
 * leave times, and arrival and leave coordinates, all as strings. Setters commit each value on its
 * own as it becomes known, and getters return an empty string for anything not yet saved.
 * deleteReport removes all eight keys once the report is submitted, so the next report starts
 * empty.
 */
package com.milevex.OPMS.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * OPMS常用信息
 * 
 */
public class ReportStateUtil {
	/**
	 * Every key below lives in this one file; the other classes here use different file names, so
	 * deleteReport leaves their data untouched.
	 */
	private static final String QCREPORT = "report";
	private static final String PROJECT_LID = "project_lid";
	private static final String PROJECT_AID = "project_aid";
	private static final String ARRIVE_TIME = "arrive_time";
	private static final String LEAVE_TIME = "leave_time";
	private static final String ARRIVE_X = "arrive_x";
	private static final String ARRIVE_Y = "arrive_y";
	private static final String LEAVE_X = "leave_x";
	private static final String LEAVE_Y = "leave_y";
	
	public static void setPROJECT_LID(Activity context, String projectId) {
		SharedPreferences preferences =context.getSharedPreferences(QCREPORT, Context.MODE_PRIVATE);
		// Two separate project ids are kept, under project_lid and project_aid, and setting one
		// leaves the other as it was.
		preferences.edit().putString(PROJECT_LID, projectId).commit();
	}
	public static String getPROJECT_LID(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(QCREPORT , Context.MODE_PRIVATE);
		String id = preferences.getString(PROJECT_LID, "");
		// getString defaults to an empty string, and this check also turns an empty or null result
		// into an empty string, so the caller never gets null.
		if (!"".equals(id) && id != null) {
			return id;
		} else {
			return "";
		}
	}
	public static void setPROJECT_AID(Activity context, String projectId) {
		SharedPreferences preferences =context.getSharedPreferences(QCREPORT, Context.MODE_PRIVATE);
		preferences.edit().putString(PROJECT_AID, projectId).commit();
	}
	public static String getPROJECT_AID(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(QCREPORT , Context.MODE_PRIVATE);
		String aid = preferences.getString(PROJECT_AID, "");
		if (!"".equals(aid) && aid != null) {
			return aid;
		} else {
			return "";
		}
	}
	//准备到达工地时间
	public static void setARRIVE_TIME(Activity context, String arriveTime) {
		SharedPreferences preferences =context.getSharedPreferences(QCREPORT, Context.MODE_PRIVATE);
		// The time is stored exactly as the caller formats it; nothing here parses or checks it.
		preferences.edit().putString(ARRIVE_TIME, arriveTime).commit();
	}
	public static String getARRIVE_TIME(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(QCREPORT , Context.MODE_PRIVATE);
		String arriveTime = preferences.getString(ARRIVE_TIME, "");
		if (!"".equals(arriveTime) && arriveTime != null) {
			return arriveTime;
		} else {
			return "";
		}
	}
	public static void setLEAVE_TIME(Activity context, String leaveTime) {
		SharedPreferences preferences =context.getSharedPreferences(QCREPORT, Context.MODE_PRIVATE);
		// Overwrites only the leave time; the arrival time and coordinates keep their values.
		preferences.edit().putString(LEAVE_TIME, leaveTime).commit();
	}
	public static String getLEAVE_TIME(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(QCREPORT , Context.MODE_PRIVATE);
		String leaveTime = preferences.getString(LEAVE_TIME, "");
		if (!"".equals(leaveTime) && leaveTime != null) {
			return leaveTime;
		} else {
			return "";
		}
	}
	//到达经度
	public static void setARRIVE_X(Activity context, String arriveX) {
		SharedPreferences preferences =context.getSharedPreferences(QCREPORT, Context.MODE_PRIVATE);
		// Coordinates are strings, so precision and format are whatever the caller wrote, and they
		// must be converted before any arithmetic.
		preferences.edit().putString(ARRIVE_X, arriveX).commit();
	}
	public static String getARRIVE_X(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(QCREPORT , Context.MODE_PRIVATE);
		String arriveX = preferences.getString(ARRIVE_X, "");
		if (!"".equals(arriveX) && arriveX != null) {
			return arriveX;
		} else {
			return "";
		}
	}
	public static void setARRIVE_Y(Activity context, String arriveY) {
		SharedPreferences preferences =context.getSharedPreferences(QCREPORT, Context.MODE_PRIVATE);
		// Arrival x and y are separate keys, and saving one does not set the other, so a reader
		// should check both for emptiness.
		preferences.edit().putString(ARRIVE_Y, arriveY).commit();
	}
	public static String getARRIVE_Y(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(QCREPORT , Context.MODE_PRIVATE);
		String arriveY = preferences.getString(ARRIVE_Y, "");
		if (!"".equals(arriveY) && arriveY != null) {
			return arriveY;
		} else {
			return "";
		}
	}
	// 离开经度
	public static void setLEAVE_X(Activity context, String leaveX) {
		SharedPreferences preferences =context.getSharedPreferences(QCREPORT, Context.MODE_PRIVATE);
		// Leave coordinates are kept apart from arrival ones, so both points of a visit stay
		// available until deleteReport.
		preferences.edit().putString(LEAVE_X, leaveX).commit();
	}
	public static String getLEAVE_X(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(QCREPORT , Context.MODE_PRIVATE);
		String leaveX = preferences.getString(LEAVE_X, "");
		if (!"".equals(leaveX) && leaveX != null) {
			return leaveX;
		} else {
			return "";
		}
	}
	public static void setLEAVE_Y(Activity context, String leaveY) {
		SharedPreferences preferences =context.getSharedPreferences(QCREPORT, Context.MODE_PRIVATE);
		preferences.edit().putString(LEAVE_Y, leaveY).commit();
	}
	public static String getLEAVE_Y(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(QCREPORT , Context.MODE_PRIVATE);
		String leaveY = preferences.getString(LEAVE_Y, "");
		if (!"".equals(leaveY) && leaveY != null) {
			return leaveY;
		} else {
			return "";
		}
	}
	
		/**
		 * 提交之后删除
		 * 
		 */
		public static void deleteReport(Activity context){
			// Each remove has its own commit, giving eight synchronous writes; afterwards every
			// getter here returns an empty string.
			SharedPreferences preferences = context.getSharedPreferences(QCREPORT , Context.MODE_PRIVATE);
			preferences.edit().clear();
			preferences.edit().remove(PROJECT_AID).commit();
			preferences.edit().remove(PROJECT_LID).commit(); //项目id
			preferences.edit().remove(ARRIVE_TIME).commit(); //到达时间
			preferences.edit().remove(LEAVE_TIME).commit(); //离开时间
			preferences.edit().remove(ARRIVE_X).commit(); //到达时经度
			preferences.edit().remove(ARRIVE_Y).commit(); //到达时维度
			preferences.edit().remove(LEAVE_X).commit(); //离开经度
			preferences.edit().remove(LEAVE_Y).commit(); //离开维度
		}
}
