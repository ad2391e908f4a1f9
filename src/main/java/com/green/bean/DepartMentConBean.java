/*
 * Holds a directory response: result and message plus an array of DataDeparmnt entries, one per
 * person, each with nine string fields. DataDeparmnt is static nested, so entries are built
 * without an enclosing bean and serialize on their own. Both classes pin serialVersionUID to 1L.
 */
package com.green.bean;

import java.io.Serializable;

public class DepartMentConBean implements Serializable {

    /**
     * Fixed at 1L, so Java does not derive an id from the structure. After a compatible change
     * such as adding a field, older serialized data still reads, with the new field left null.
     */
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * Starts empty, so an unset response loops zero times. setResponseData stores the given array
     * itself, including null.
     */
    private DataDeparmnt[] ResponseData = new DataDeparmnt[0];

    public String getResult() {
        return result;
    }

    public void setResult(String result){
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataDeparmnt[] getResponseData() {
        return ResponseData;
    }

    public void setResponseData(DataDeparmnt[] responseData) {
        this.ResponseData = responseData;
    }



    /**
     * Its values match DepartmentBean.ResponseData field for field, but the types are distinct.
     * Moving data between them means copying each field.
     */
    public static class DataDeparmnt  implements Serializable{

        private static final long serialVersionUID = 1L;
        private String DepartmentName;
        private String JobTitle;
        private String TrueName;
        private String Gender;
        private String EmployeeNo;
        private String Email;
        private String MobilePhone;
        private String ExtNo;
        private String ShortNumber;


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
