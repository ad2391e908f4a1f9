/*
 * Holds a response with a result, a message and a single annex record carrying AnnexName, ID, Path
 * and Guid, all strings. Both classes are Serializable, and the nested class is static, so it
 * needs no enclosing instance.
 */
package com.green.bean;

import java.io.Serializable;

public class AnnexListByBasicGuidBean implements Serializable{

    private String result;
    /**
     * A single ResponseDataBean, not a list, so a payload that returns several annexes under this
     * key does not fit this field.
     */
    private ResponseDataBean responseData;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ResponseDataBean implements Serializable {

        private String AnnexName;
        private String ID;
        /**
         * Path is stored exactly as received, with no prefix or check added here.
         */
        private String Path;
        private String Guid;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getGuid() {
            return Guid;
        }

        public void setGuid(String Guid) {
            this.Guid = Guid;
        }

        public String getAnnexName() {
            return AnnexName;
        }

        public void setAnnexName(String AnnexName) {
            this.AnnexName = AnnexName;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }
    }
}
