/*
 * Holds an agreement list response: a result, a message and a ResponseDataBean wrapping the
 * Agreenments list of summary records. Each record holds an ID, name, number, type and start and
 * end times, all as strings. All three classes implement Serializable, so the response can be
 * serialized whole. The nested classes are static, so each can be created without an enclosing
 * instance.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class AgreementInfoBean implements Serializable {

    private String result;
    /**
     * Capitalized; with no annotation, a mapper that binds by field name looks for the key
     * ResponseData in this exact case.
     */
    private ResponseDataBean ResponseData;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ResponseDataBean implements Serializable {
        /**
         * Kept exactly as spelled, because name-based mapping binds it to the key Agreenments; it
         * reads null when that key is absent.
         */
        private List<AgreenmentsBean> Agreenments;

        public List<AgreenmentsBean> getAgreenments() {
            return Agreenments;
        }

        public void setAgreenments(List<AgreenmentsBean> Agreenments) {
            this.Agreenments = Agreenments;
        }

        /**
         * Serializable because the list in the enclosing class is serialized together with its
         * elements.
         */
        public static class AgreenmentsBean implements Serializable {

            private String ID;
            private String AgreementName;
            private String AgreementNo;
            private String AgreementType;
            /**
             * StartTime and EndTime are plain strings with no format enforced here.
             */
            private String StartTime;
            private String EndTime;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getAgreementName() {
                return AgreementName;
            }

            public void setAgreementName(String AgreementName) {
                this.AgreementName = AgreementName;
            }

            public String getAgreementNo() {
                return AgreementNo;
            }

            public void setAgreementNo(String AgreementNo) {
                this.AgreementNo = AgreementNo;
            }

            public String getAgreementType() {
                return AgreementType;
            }

            public void setAgreementType(String AgreementType) {
                this.AgreementType = AgreementType;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }
        }
    }
}
