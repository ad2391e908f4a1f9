/*
 * Holds a result code and message plus one nested record of five text fields about an inspection
 * problem and its follow-up; every accessor stores or returns its value unchanged.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any change to
 * fields or methods makes earlier serialized forms unreadable.
 */
public class CheckDetailBean implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * Not initialized, so getResponseContent() returns null until setResponseContent() is called,
     * and callers must check before reading its fields.
     */
    private responseContent responseContent;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public CheckDetailBean.responseContent getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(CheckDetailBean.responseContent responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Also Serializable, because default serialization of the outer bean writes this field; it
     * likewise declares no serialVersionUID.
     */
    public static class responseContent implements Serializable {
        private String Problems;//巡检问题
        private String LiablePerson;//责任人
        private String Reason;//发生原因
        private String RectificationTime;//要求整改时间
        private String RemediationAction;//已进行整改
        public String getProblems() {
            return Problems;
        }

        public void setProblems(String problems) {
            Problems = problems;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String reason) {
            Reason = reason;
        }

        public String getRectificationTime() {
            return RectificationTime;
        }

        public void setRectificationTime(String rectificationTime) {
            RectificationTime = rectificationTime;
        }

        public String getLiablePerson() {
            return LiablePerson;
        }

        public void setLiablePerson(String liablePerson) {
            LiablePerson = liablePerson;
        }

        public String getRemediationAction() {
            return RemediationAction;
        }

        public void setRemediationAction(String remediationAction) {
            RemediationAction = remediationAction;
        }

    }
}
