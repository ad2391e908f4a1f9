/*
 * Holds a response made of a result message and code as strings, a nested ResponseDataBean and a
 * free-text PlanDetail. Each accessor reads or writes one field directly with no checks, so every
 * field stays null until its setter runs.
 */
package com.milevex.OPMS.bean;

public class GetSignInOrOffStateResponseData {

    private String resultMessage;
    private String resultCode;
    /**
     * Null until set; toString then prints responseData=null instead of the nested text.
     */
    private ResponseDataBean responseData;
    private String PlanDetail;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public String getPlanDetail() {
        return PlanDetail;
    }

    /**
     * The parameter differs from the field only in letter case, so the plain assignment writes the
     * field without needing this.
     */
    public void setPlanDetail(String planDetail) {
        PlanDetail = planDetail;
    }

    /**
     * The text shows resultMessage, resultCode and the nested bean through its own toString, but
     * not PlanDetail; a null string field prints as the word null.
     */
    @Override
    public String toString() {
        return "GetSignInOrOffStateResponseData{" +
                "resultMessage='" + resultMessage + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", responseData=" + responseData +
                '}';
    }

    /**
     * Static, so it can be built without an outer instance; JsId and ProjectId have no accessors
     * here and are read only by toString.
     */
    public static class ResponseDataBean {

        private String AttendanceCode;
        private String AttendanceMsg;
        private String JsId;
        private String ProjectId;

        public String getAttendanceCode() {
            return AttendanceCode;
        }

        public void setAttendanceCode(String AttendanceCode) {
            this.AttendanceCode = AttendanceCode;
        }

        public String getAttendanceMsg() {
            return AttendanceMsg;
        }

        public void setAttendanceMsg(String AttendanceMsg) {
            this.AttendanceMsg = AttendanceMsg;
        }

        @Override
        public String toString() {
            return "ResponseDataBean{" +
                    "AttendanceCode='" + AttendanceCode + '\'' +
                    ", AttendanceMsg='" + AttendanceMsg + '\'' +
                    ", JsId='" + JsId + '\'' +
                    ", ProjectId='" + ProjectId + '\'' +
                    '}';
        }

    }
}
