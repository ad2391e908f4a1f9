/*
 * Holds a reply listing service contacts: a result and a message plus a ResponseData part. Its
 * ServiceInfo list has one ServiceInfoBean per person, with department, name, title, Tel, Phone
 * and Jsid. Every level implements Serializable, and the classes only store and return what they
 * are given.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class FranchiseeServiceInfoBean implements Serializable {

    private ResponseDataBean ResponseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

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

    public static class ResponseDataBean implements Serializable {
        /**
         * There is no default list, so getServiceInfo returns null until setServiceInfo is called.
         */
        private List<ServiceInfoBean> ServiceInfo;

        public List<ServiceInfoBean> getServiceInfo() {
            return ServiceInfo;
        }

        public void setServiceInfo(List<ServiceInfoBean> ServiceInfo) {
            this.ServiceInfo = ServiceInfo;
        }

        public static class ServiceInfoBean implements Serializable {

            private String Department;
            private String UserName;
            /**
             * Only this field starts lower-case, so anything matching by field name uses userTitle
             * while the other fields keep their capital letter. The accessor pair is still
             * getUserTitle and setUserTitle.
             */
            private String userTitle;
            private String Tel;
            /**
             * Tel and Phone are separate Strings with separate accessors; setting one does not
             * fill the other.
             */
            private String Phone;
            private String Jsid;

            public String getDepartment() {
                return Department;
            }

            public void setDepartment(String Department) {
                this.Department = Department;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public String getTel() {
                return Tel;
            }

            public void setTel(String Tel) {
                this.Tel = Tel;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public String getJsid() {
                return Jsid;
            }

            public void setJsid(String Jsid) {
                this.Jsid = Jsid;
            }
        }
    }
}
