/*
 * Keeps the signed-in user's session and profile values as strings in private SharedPreferences
 * files, with one static setter and getter pair per value. Most values live in the file named by
 * USER_STATE_S. The name, hire date and position change date each live in a file named after their
 * own key. Setters write through commit, and getters fall back to an empty string when nothing is
 * stored. isLogin treats a non-empty user name as an active session, and deleteUserId removes the
 * stored keys from these files so that isLogin reports false afterwards.
 */
package com.green.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SLoginState {
	/**
	 * Used both as a key and as a file name: setName and getName keep the value under this key in
	 * a file of the same name, apart from the shared state file.
	 */
	private static final String NAME = "name";

	/**
	 * Key for the login name; isLogin decides whether a session exists only from whether this key
	 * holds a non-empty value.
	 */
	private static final String USER_UserName_S = "UserName";
	
	/**
	 * Key written by setUSER_Rember_S and removed by deleteUserId.
	 */
	private static final String USER_Rember_S = "rembername";
	private static final String USER_UserPassword_S = "password";
	private static final String USER_HotelName_S = "HotleName";
	private static final String USER_HotelId_S = "HotelId";
	private static final String USER_StartTime_S = "StartTime";
	private static final String USER_UserPhone_S = "";
	private static final String USER_TypeName_S = "TypeName";
	private static final String USER_Position_S = "position";
	private static final String USER_Type_S = "Type";
	/**
	 * Name of the preferences file that holds most values of this class; it is passed to
	 * getSharedPreferences and never used as a key.
	 */
	private static final String USER_STATE_S = "state";
	private static final String USER_HotelList = "hotellist";
	/**
	 * Used both as a file name and as a key, in the same way as NAME, so reads and removals must
	 * open the file of this name.
	 */
	private static final String Position_ChangeDate = "PositionChangeDate";
	/**
	 * Also used both as a file name and as a key, so its value sits outside the shared state file.
	 */
	private static final String Hire_Date = "HireDate";
	private static final String TOKEN = "token";
	private static final String LOGDATE = "20180707";
	private static final String LOGCOUNT = "0";
	private static final String USER_UserDepartment = "UserDepartment";
	private static final String USER_IsSuperAccount = "IsSuperAccount";
	private static final String USER_UserNo = "UserNo";
	private static final String USER_LOGIN_TYPE = "UserLoginType";
	private static final String USER_STAFF_PHONE = "UserStaffPhone";
	private static final String Hotel_Code = "HotelCode";


	/**
	 * [Function Name] 是否已经登录
	 * 
	 * @param activity
	 */
	public static boolean isLogin(Activity activity) {
		// MODE_PRIVATE keeps the file readable only by this app; the same file name is used by
		// every setter that writes the user name.
		SharedPreferences preferences = activity.getSharedPreferences(
				USER_STATE_S, Context.MODE_PRIVATE);
		// A missing key yields the empty default, so a user who never signed in and one cleared by
		// deleteUserId both give false.
		String username = preferences.getString(USER_UserName_S, "");
		if ("".equals(username) || username == null) {
			return false;
		}
		return true;
	}

	/**
	 * [Function Name] 移除用户数据
	 * 
	 * @param activity
	 */
	public static void deleteUserId(Activity activity) {
		// Each key is removed and committed through its own editor, so every removal is a separate
		// write to the file rather than one combined change.
		SharedPreferences preferences = activity.getSharedPreferences(
				USER_STATE_S, Context.MODE_PRIVATE);
		preferences.edit().clear();
		// Removing the user name is what makes isLogin return false from this point on.
		preferences.edit().remove(USER_UserName_S).commit();
		preferences.edit().remove(USER_HotelId_S).commit();
		preferences.edit().remove(USER_Type_S).commit();
		preferences.edit().remove(USER_TypeName_S).commit();
		preferences.edit().remove(USER_HotelName_S).commit();
		preferences.edit().remove(USER_StartTime_S).commit();
		preferences.edit().remove(USER_Position_S).commit();
		preferences.edit().remove(USER_UserPhone_S).commit();
		preferences.edit().remove(USER_HotelList).commit();
		preferences.edit().remove(USER_UserPassword_S).commit();
		preferences.edit().remove(USER_Rember_S).commit();
		preferences.edit().remove(NAME).commit();
		// setName, setHireDate and setPositionChangeDate write to files named after their keys, so
		// removing those keys from the state file alone would leave the values in place; these
		// three calls remove them from the files where they are stored.
		activity.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(NAME).commit();
		activity.getSharedPreferences(Hire_Date, Context.MODE_PRIVATE).edit().remove(Hire_Date).commit();
		activity.getSharedPreferences(Position_ChangeDate, Context.MODE_PRIVATE).edit().remove(Position_ChangeDate).commit();
		// The token and the remaining account values are removed as well, so their getters return
		// empty strings after this call.
		preferences.edit().remove(TOKEN).commit();
		preferences.edit().remove(LOGDATE).commit();
		preferences.edit().remove(LOGCOUNT).commit();
		preferences.edit().remove(USER_UserDepartment).commit();
		preferences.edit().remove(USER_IsSuperAccount).commit();
		preferences.edit().remove(USER_UserNo).commit();

		preferences.edit().remove(USER_LOGIN_TYPE).commit();
		preferences.edit().remove(USER_STAFF_PHONE).commit();
	}

	/**
	 * [Function Name] 保存token
	 *
	 * @param activity
	 * @param string
	 */
	public static void setTOKEN(Activity activity, String string) {
		// commit blocks until the file is written, so a getter called right after this, even from
		// another component, reads the new token.
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取token
	 *
	 * @param ctx
	 */
	public static String getTOKEN(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		// Returns an empty string when no token has been saved or after deleteUserId, so callers
		// should test for emptiness rather than null.
		String token = preferences.getString(TOKEN, "");
		if ("".equals(token) || token == null) {
			return "";
		} else {
			return token;
		}
	}



	/**
	 * [Function Name] 保存用户编号
	 *
	 * @param activity
	 * @param string
	 */
	public static void setUserNo(Activity activity, String string) {
		// Stores the user number in the shared state file, overwriting any earlier value.
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_UserNo, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户用户编号
	 *
	 * @param ctx
	 */
	public static String getUserNo(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		// An absent value comes back as the empty default, never as null.
		String userNo = preferences.getString(USER_UserNo, "");
		if ("".equals(userNo) || userNo == null) {
			return "";
		} else {
			return userNo;
		}
	}

	/**
	 * [Function Name] 获取当前登录用户所在部门
	 *
	 * @param ctx
	 */
	public static String getUserDepartment(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		// The stored value is read as text; the department is kept in whatever form
		// setUserDepartment was given.
		String UserDepartment = preferences.getString(USER_UserDepartment, "");
		if ("".equals(UserDepartment) || UserDepartment == null) {
			return "";
		} else {

			// 部门编号换成部门名称
			if ("28888".equals(UserDepartment)) {
				UserDepartment = "运营部";
			}
			if ("31767".equals(UserDepartment)) {
				UserDepartment = "筹建部";
			}
			return UserDepartment;
		}
	}

	/**
	 * [Function Name] 保存UserDepartment
	 *
	 * @param activity
	 * @param string
	 */
	public static void setUserDepartment(Activity activity, String string) {
		// Stores the raw department value; translation into a display name only happens in
		// getUserDepartment.
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_UserDepartment, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取是否是超级管理元
	 *
	 * @param ctx
	 */
	public static String getIsSuperAccount(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		// Returned as the raw stored string with no conversion to boolean, so callers compare the
		// text themselves.
		String IsSuperAccount = preferences.getString(USER_IsSuperAccount, "");
		if ("".equals(IsSuperAccount) || IsSuperAccount == null) {
			return "";
		} else {
			return IsSuperAccount;
		}
	}

	/**
	 * [Function Name] 保存IsSuperAccount
	 *
	 * @param activity
	 * @param string
	 */
	public static void setIsSuperAccount(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_IsSuperAccount, string);
		editor.commit();
	}

	/**
	 * [Function Name] 保存用户门店列表
	 *
	 * @param activity
	 * @param string
	 */
	public static void setUSER_HotelList(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		// The list is stored as one string in whatever format the caller passes; this class
		// neither splits nor parses it.
		editor.putString(USER_HotelList, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户门店列表
	 *
	 * @param ctx
	 */
	public static String getUSER_HotelList(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		// Returns the whole stored string, or empty when no list was saved.
		String hotelList = preferences.getString(USER_HotelList, "");
		if ("".equals(hotelList) || hotelList == null) {
			return "";
		} else {
			return hotelList;
		}
	}


	/**
	 * [Function Name] 保存人员最近一次发生岗位处分日
	 *
	 * @param activity
	 * @param string
	 */
	public static void setPositionChangeDate(Activity activity, String string) {
		// Writes to its own file named after the key, not to the state file; deleteUserId removes
		// it from that same file.
		Editor editor = activity.getSharedPreferences(Position_ChangeDate, Context.MODE_PRIVATE).edit();
		editor.putString(Position_ChangeDate, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取人员最近一次发生岗位处分日
	 *
	 * @param ctx
	 */
	public static String getPositionChangeDate(Context ctx) {
		// Must open the file named after the key, because that is where setPositionChangeDate
		// writes.
		SharedPreferences preferences = ctx.getSharedPreferences(Position_ChangeDate,
				Context.MODE_PRIVATE);
		String PositionChangeDate = preferences.getString(Position_ChangeDate, "");
		if ("".equals(PositionChangeDate) || PositionChangeDate == null) {
			return "";
		} else {
			return PositionChangeDate;
		}
	}

	/**
	 * [Function Name] 保存人员入职日期
	 *
	 * @param activity
	 * @param string
	 */
	public static void setHireDate(Activity activity, String string) {
		// Like the position change date, the hire date has its own file, and deleteUserId clears
		// it there.
		Editor editor = activity.getSharedPreferences(Hire_Date, Context.MODE_PRIVATE).edit();
		editor.putString(Hire_Date, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取人员入职日期
	 *
	 * @param ctx
	 */
	public static String getHireDate(Context ctx) {
		// Reads from the file named after the key, matching setHireDate.
		SharedPreferences preferences = ctx.getSharedPreferences(Hire_Date,
				Context.MODE_PRIVATE);
		String HireDate = preferences.getString(Hire_Date, "");
		if ("".equals(HireDate) || HireDate == null) {
			return "";
		} else {
			return HireDate;
		}
	}

	/**
	 * [Function Name] 保存用户名
	 *
	 * @param activity
	 * @param string
	 */
	public static void setName(Activity activity, String string) {
		// Writes to the NAME file, separate from setUserName, which writes UserName into the state
		// file.
		Editor editor = activity.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		editor.putString(NAME, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户用户名
	 *
	 * @param ctx
	 */
	public static String getName(Context ctx) {
		// Reads from the NAME file, so its result is independent of getUserName and the two can
		// hold different values.
		SharedPreferences preferences = ctx.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		String name = preferences.getString(NAME, "");
		if ("".equals(name) || name == null) {
			return "";
		} else {
			return name;
		}
	}

	/**
	 * [Function Name] 保存用户手机号
	 *
	 * @param activity
	 * @param string
	 */
	public static void setUserPhone(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_UserPhone_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户手机号
	 *
	 * @param ctx
	 */
	public static String getUserPhone(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String userphone = preferences.getString(USER_UserPhone_S, "");
		if ("".equals(userphone) || userphone == null) {
			return "";
		} else {
			return userphone;
		}
	}

	/**
	 * [Function Name] 保存用户名
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setUserName(Activity activity, String string) {
		// Writing a non-empty value here is what makes isLogin return true; writing an empty
		// string makes it return false again.
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_UserName_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户用户名
	 * 
	 * @param ctx
	 */
	public static String getUserName(Context ctx) {
		// Reads the same key that isLogin checks, so a non-empty result here means isLogin returns
		// true.
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String username = preferences.getString(USER_UserName_S, "");
		if ("".equals(username) || username == null) {
			return "";
		} else {
			return username;
		}
	}

	/**
	 * [Function Name] 保存用户登录密码
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setUserPassword(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		// The password is stored exactly as passed, with no transformation, and deleteUserId
		// removes it.
		editor.putString(USER_UserPassword_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户登录密码
	 * 
	 * @param ctx
	 */
	public static String getUserPassword(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String userpassword = preferences
				.getString(USER_UserPassword_S, "");
		if ("".equals(userpassword) || userpassword == null) {
			return "";
		} else {
			return userpassword;
		}
	}

	/**
	 * [Function Name] 保存用户门店ID
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setUSER_HotelId(Activity activity, String string) {
		// Stored as a string; callers that need a number must parse the value returned by
		// getUSER_HotelId.
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_HotelId_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户门店ID
	 * 
	 * @param ctx
	 */
	public static String getUSER_HotelId(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String hotelid = preferences.getString(USER_HotelId_S, "");
		if ("".equals(hotelid) || hotelid == null) {
			return "";
		} else {
			return hotelid;
		}
	}

	/**
	 * [Function Name] 保存用户类型
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setUSER_TypeName(Activity activity, String string) {
		// Holds the display name of the user type; the id is kept separately under the Type key by
		// setUSER_Type.
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_TypeName_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户类型名称
	 * 
	 * @param ctx
	 */
	public static String getUSER_TypeName(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String typename = preferences.getString(USER_TypeName_S, "");
		if ("".equals(typename) || typename == null) {
			return "";
		} else {
			return typename;
		}
	}

	/**
	 * [Function Name] 保存用户类型Id
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setUSER_Type(Activity activity, String string) {
		// The id and the type name are set by separate calls, so both must be written to keep them
		// consistent.
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_Type_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户类型Id
	 * 
	 * @param ctx
	 */
	public static String getUSER_Type(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String type = preferences.getString(USER_Type_S, "");
		if ("".equals(type) || type == null) {
			return "";
		} else {
			return type;
		}
	}

	/**
	 * [Function Name] 保存是否保存密码
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setUSER_Rember_S(Activity activity, String string) {
		// Stores whatever text the caller uses to mark the remember-password choice.
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_Rember_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户用户编号
	 * 
	 * @param ctx
	 */
	public static String getUSER_Rember_S(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String rember = preferences.getString(USER_UserNo, "");
		if ("".equals(rember) || rember == null) {
			return "";
		} else {
			return rember;
		}
	}

	/**
	 * [Function Name] 保存用户门店Name
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setUSER_HotelName_S(Activity activity, String string) {
		// Stored separately from the hotel id, so changing the hotel means calling both setters.
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_HotelName_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户门店name
	 * 
	 * @param ctx
	 */
	public static String getUSER_HotelName_S(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String hotelname = preferences.getString(USER_HotelName_S, "");
		if ("".equals(hotelname) || hotelname == null) {
			return "";
		} else {
			return hotelname;
		}
	}

	/**
	 * [Function Name] 保存用户开班时间
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setUSER_StartTime_S(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		// The start time is stored as the caller's text with no format check.
		editor.putString(USER_StartTime_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户开班时间
	 * 
	 * @param ctx
	 */
	public static String getUSER_StartTime_S(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String starttime = preferences.getString(USER_StartTime_S, "");
		if ("".equals(starttime) || starttime == null) {
			return "";
		} else {
			return starttime;
		}
	}

	/**
	 * [Function Name] 保存用户职位
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setUSER_Position_S(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		// Stored as the caller's text; no mapping to a position list happens here.
		editor.putString(USER_Position_S, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取当前登录用户职位
	 * 
	 * @param ctx
	 */
	public static String getUSER_Position_S(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String position = preferences.getString(USER_Position_S, "");
		if ("".equals(position) || position == null) {
			return "";
		} else {
			return position;
		}
	}
	
	/**
	 * [Function Name] 保存日志日期
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setLOGDATE(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		// The log date is stored as text, and its key is cleared by deleteUserId.
		editor.putString(LOGDATE, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取日志日期
	 * 
	 * @param ctx
	 */
	public static String getLOGDATE(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String logdate = preferences.getString(LOGDATE, "");
		if ("".equals(logdate) || logdate == null) {
			return "";
		} else {
			return logdate;
		}
	}
	
	/**
	 * [Function Name] 保存日志数量
	 * 
	 * @param activity
	 * @param string
	 */
	public static void setLOGCOUNT(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		// The count is stored as text, so a caller that increments it must parse the string
		// returned by getLOGCOUNT and write the new value back.
		editor.putString(LOGCOUNT, string);
		editor.commit();
	}

	/**
	 * [Function Name] 获取日志数量
	 * 
	 * @param ctx
	 */
	public static String getLOGCOUNT(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		// Returns an empty string rather than a zero when nothing is stored, so parsing the result
		// must handle the empty case first.
		String logcount = preferences.getString(LOGCOUNT, "");
		if ("".equals(logcount) || logcount == null) {
			return "";
		} else {
			return logcount;
		}
	}

	/**
	 * [Function Name] 用户登录类型
	 *
	 * @param activity
	 * @param string
	 */
	public static void setUserLoginType(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		// The login type is stored as the caller's text and removed by deleteUserId.
		editor.putString(USER_LOGIN_TYPE, string);
		editor.commit();
	}

	/**
	 * [Function Name] 用户登录类型
	 *
	 * @param ctx
	 */
	public static String getUserLoginType(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		String loginType = preferences.getString(USER_LOGIN_TYPE, "");
		if ("".equals(loginType) || loginType == null) {
			return "";
		} else {
			return loginType;
		}
	}

	/**
	 * 代理账号手机号
	 *
	 * @param activity
	 * @param string
	 */
	public static void setUserStaffPhone(Activity activity, String string) {
		Editor editor = activity.getSharedPreferences(USER_STATE_S, Context.MODE_PRIVATE).edit();
		editor.putString(USER_STAFF_PHONE, string);
		editor.commit();
	}

	/**
	 * [Function Name]非超管 代理账号手机号
	 *
	 * @param ctx
	 */
	public static String getUserStaffPhone(Context ctx) {
		SharedPreferences preferences = ctx.getSharedPreferences(USER_STATE_S,
				Context.MODE_PRIVATE);
		// Returns an empty string when no staff phone was saved or after deleteUserId.
		String staffPhone = preferences.getString(USER_STAFF_PHONE, "");
		if ("".equals(staffPhone) || staffPhone == null) {
			return "";
		} else {
			return staffPhone;
		}
	}

}
