/*
 * Stores the signed-in user's details as strings in the user_state preferences file, one key per
 * field. isLogin counts a non-empty stored user name as logged in, so setUserName must run before
 * it returns true, and deleteUserId makes it false again. Each setter writes its key with a
 * synchronous commit, and each getter returns the stored value or an empty string. Setters take an
 * Activity, while some getters accept any Context.
 */
package com.milevex.OPMS.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * OPMS登陆状态
 * 
 */
public class LoginState {
	/**
	 * All nine keys below live in this single file, and deleteUserId removes them one by one.
	 */
	private static final String USER_STATE = "user_state";
	private static final String USER_UserName = "UserName";
	private static final String USER_Password = "Password";
	private static final String USER_UserId = "UserId";
	private static final String USER_TrueName = "TrueName";
	private static final String USER_AreaLeval = "AreaLeval";
	private static final String USER_PersonnelDeptPermission = "PersonnelDeptPermission";
	private static final String USER_InvestDeptPermission = "InvestDeptPermission";
	private static final String USER_OperationPermission = "OperationPermission";
	private static final String USER_AreainfoList = "AreainfoList";
	/**
	 * 是否登录
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isLogin(Context context) {
		// getString falls back to an empty string, so a missing key and an empty stored name both
		// give false.
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String userName = preferences.getString(USER_UserName, "");
		if (!"".equals(userName) && userName != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除本地某些数据
	 */
	public static void deleteUserId(Activity context) {
		// Each of the nine removals has its own commit, so this makes nine separate synchronous
		// writes, and afterwards isLogin returns false.
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);

		preferences.edit().clear();
		preferences.edit().remove(USER_UserName).commit(); // 用户名手机号
		preferences.edit().remove(USER_Password).commit(); // 用户密码
		preferences.edit().remove(USER_UserId).commit(); // 当前用户id
		preferences.edit().remove(USER_TrueName).commit(); // 当前用户真实姓名
		preferences.edit().remove(USER_AreaLeval).commit(); //1项目中心 2 区域 0所有0
		preferences.edit().remove(USER_PersonnelDeptPermission).commit(); //人事部  人事部人员=1 总经理=2 区域总裁CEO=3
		preferences.edit().remove(USER_InvestDeptPermission).commit(); //投资发展部 总监管理员=1 总经理=2 区域总裁CEO=3
		preferences.edit().remove(USER_OperationPermission).commit(); //运营部 总经理=1 区域CEO=1
		preferences.edit().remove(USER_AreainfoList).commit();// 所有大区
	}

	// 用户名手机号
	public static void setUserName(Activity context, String username) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		// Writing an empty string here makes isLogin return false, the same as having no name
		// stored.
		preferences.edit().putString(USER_UserName, username).commit();
	}
	
	public static String getUserName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String name = preferences.getString(USER_UserName, "");
		// A missing key, an empty value and null all come back as an empty string, so this getter
		// never returns null.
		if (!"".equals(name) && name != null) {
			return name;
		} else {
			return "";
		}
	}
	
	// 用户密码
	public static void setUSER_Password(Activity context, String password) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		preferences.edit().putString(USER_Password, password).commit();
	}
	public static String getUSER_Password(Activity context) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String password = preferences.getString(USER_Password, "");
		if (!"".equals(password) && password != null) {
			return password;
		} else {
			return "";
		}
	}

	// 当前用户id
	public static void setUSER_UserId(Activity context, String userId) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		preferences.edit().putString(USER_UserId, userId).commit();
	}
	
	public static String getUSER_UserId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String userId = preferences.getString(USER_UserId, "");
		if (!"".equals(userId) && userId != null) {
			return userId;
		} else {
			return "";
		}
	}
	
	// 当前用户真实姓名
	public static void setUSER_TrueName(Activity context, String trueName) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		// Overwrites only this key; the other user fields keep their values.
		preferences.edit().putString(USER_TrueName, trueName).commit();
	}
	public static String getUSER_TrueName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String trueName = preferences.getString(USER_TrueName, "");
		if (!"".equals(trueName) && trueName != null) {
			return trueName;
		} else {
			return "";
		}
	}
	// 1项目中心 2 区域 0所有0
	public static void setUSER_AreaLeval(Activity context, String areaLeval) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		// Any string is stored as given; the codes in the comment above are not checked here.
		preferences.edit().putString(USER_AreaLeval, areaLeval).commit();
	}
	public static String getUSER_AreaLeval(Activity context) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String areaLeval = preferences.getString(USER_AreaLeval, "");
		if (!"".equals(areaLeval) && areaLeval != null) {
			return areaLeval;
		} else {
			return "";
		}
	}
	//  人事部  人事部人员=1 总经理=2 区域总裁CEO=3
	public static void setUSER_PersonnelDeptPermission(Activity context, String permission) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		// The permission is stored as plain text, and the values listed above are not validated
		// before writing.
		preferences.edit().putString(USER_PersonnelDeptPermission, permission).commit();
	}
	public static String getUSER_PersonnelDeptPermission(Activity context) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String permission = preferences.getString(USER_PersonnelDeptPermission, "");
		if (!"".equals(permission) && permission != null) {
			return permission;
		} else {
			return "";
		}
	}//	 投资发展部 总监管理员=1 总经理=2 区域总裁CEO=3
	public static void setUSER_InvestDeptPermission(Activity context, String permission) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		preferences.edit().putString(USER_InvestDeptPermission, permission).commit();
	}
	public static String getUSER_InvestDeptPermission(Activity context) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String permission = preferences.getString(USER_InvestDeptPermission, "");
		// Same empty-string fallback as getUserName, so an unset permission reads as an empty
		// string.
		if (!"".equals(permission) && permission != null) {
			return permission;
		} else {
			return "";
		}	
	}//  运营部 总经理=1 区域CEO=1
	public static void setUSER_OperationPermission(Activity context, String permission) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		preferences.edit().putString(USER_OperationPermission, permission).commit();
	}
	public static String getUSER_OperationPermission(Activity context) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String permission = preferences.getString(USER_OperationPermission, "");
		if (!"".equals(permission) && permission != null) {
			return permission;
		} else {
			return "";
		}
	}	
	  // 所有大区
	public static void setUSER_AreainfoList(Activity context, String areainfoList) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		// The whole area list is kept as one string value under a single key.
		preferences.edit().putString(USER_AreainfoList, areainfoList).commit();
	}
	public static String getUSER_AreainfoList(Activity context) {
		SharedPreferences preferences = context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
		String areainfoList = preferences.getString(USER_AreainfoList, "");
		if (!"".equals(areainfoList) && areainfoList != null) {
			return areainfoList;
		} else {
			return "";
		}
	}
	
	
}
