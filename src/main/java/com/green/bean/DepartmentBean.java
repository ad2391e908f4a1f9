/*
 * Holds a staff listing response: result and message strings plus an array of ResponseData
 * entries, each a person record with nine string fields. The nested record class is static, and
 * both classes are Serializable. The outer class fixes serialVersionUID at 1L, while the nested
 * class declares none and so derives its own from its structure.
 */
package com.green.bean;

import java.io.Serializable;

public class DepartmentBean implements Serializable {

    /**
     * A fixed id means structural changes that Java serialization tolerates, such as adding a
     * field, keep older serialized beans readable.
     */
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * Starts as a zero-length array. setResponseData replaces it with the given reference, so
     * passing null makes getResponseData return null.
     */
    private ResponseData[] ResponseData = new ResponseData[0];

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResponseData[] getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseData[] responseData) {
        this.ResponseData = responseData;
    }



    /**
     * Static nested, so it is created without an enclosing DepartmentBean. It holds the same nine
     * values as DepartMentConBean.DataDeparmnt but is a separate type and is Serializable.
     */
    public static class ResponseData implements Serializable {
        /**
         * DepartmentName : string
         * JobTitle : string
         * TrueName : string
         * Gender : string
         * EmployeeNo : string
         * Email : string
         * MobilePhone : string
         * ExtNo : string
         * ShortNumber : string
         */

        private String DepartmentName;//部门
        private String JobTitle;//职位
        private String TrueName;//姓名
        private String Gender;//性别
        private String EmployeeNo;//编号
        private String Email;
        private String MobilePhone;//移动电话
        /**
         * ExtNo and ShortNumber are strings, so any leading zeros are kept. Parsing them as
         * numbers would drop those zeros.
         */
        private String ExtNo;//分机号码
        private String ShortNumber;//短号

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String value) {
            this.DepartmentName = value;
        }

        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String value) {
            this.JobTitle = value;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String value) {
            this.TrueName = value;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String value) {
            this.Gender = value;
        }

        public String getEmployeeNo() {
            return EmployeeNo;
        }

        public void setEmployeeNo(String value) {
            this.EmployeeNo = value;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String value) {
            this.Email = value;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String value) {
            this.MobilePhone = value;
        }

        public String getExtNo() {
            return ExtNo;
        }

        public void setExtNo(String value) {
            this.ExtNo = value;
        }

        public String getShortNumber() {
            return ShortNumber;
        }

        public void setShortNumber(String value) {
            this.ShortNumber = value;
        }
    }
}
