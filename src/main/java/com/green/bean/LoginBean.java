package com.green.bean;

import java.io.Serializable;

/**
 * The reply to the staff logins (Login/Login, Login/StarfMobileLogin) and to Starf/GetUserInfo.
 * Its ResponseData carries what the quick login reply carries (name, phone, token, hotel list)
 * and the staff fields that the login screen saves through SLoginState.
 */
public class LoginBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private ResponseData ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ResponseData getResponseData() {
        return ResponseData;
    }

    public static class ResponseData extends QuickLoginBean.ResponseData {

        private static final long serialVersionUID = 1L;
        private String UserNo;//工号
        private String HotelCode;//所在门店
        private String HotelName;
        private String Position;//岗位
        private String Department;//部门(编号或名称)
        private String Type;//用户类型
        private String TypeName;
        private String IsSuperAccount;//"1" 超级账号
        private String StartTime;//开班时间
        private String PositionChangeDate;//最近一次岗位变动日
        private String HireDate;//入职日期

        public String getUserNo() {
            return UserNo;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public String getHotelName() {
            return HotelName;
        }

        public String getPosition() {
            return Position;
        }

        public String getDepartment() {
            return Department;
        }

        public String getType() {
            return Type;
        }

        public String getTypeName() {
            return TypeName;
        }

        public String getIsSuperAccount() {
            return IsSuperAccount;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getPositionChangeDate() {
            return PositionChangeDate;
        }

        public String getHireDate() {
            return HireDate;
        }
    }
}
