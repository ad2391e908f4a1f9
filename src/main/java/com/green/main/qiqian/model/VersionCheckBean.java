/*
 * Serializable holder for a version check reply: a result string, a message, and a nested
 * responseData with the update details. Each field has a plain getter and setter with no checks,
 * so any value, null included, passes through unchanged.
 */
package com.green.main.qiqian.model;

import java.io.Serializable;

public class VersionCheckBean implements Serializable {

    /**
     * Null until it is set, so callers that read the update details have to check it first.
     */
    private ResponseDataBean responseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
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

    /**
     * Every value, IsNeedUpdate included, is held as a String, so callers compare text instead of
     * reading a boolean or a number.
     */
    public static class ResponseDataBean implements Serializable {

        /**
         * The fields start with a capital letter, and the getter and setter names keep that
         * spelling after get and set.
         */
        private String CurrentVersion;
        private String UpdateType;
        private String UpdateURL;
        private String UpdateMessage;
        private String IsNeedUpdate;

        public String getCurrentVersion() {
            return CurrentVersion;
        }

        public void setCurrentVersion(String CurrentVersion) {
            this.CurrentVersion = CurrentVersion;
        }

        public String getUpdateType() {
            return UpdateType;
        }

        public void setUpdateType(String UpdateType) {
            this.UpdateType = UpdateType;
        }

        public String getUpdateURL() {
            return UpdateURL;
        }

        public void setUpdateURL(String UpdateURL) {
            this.UpdateURL = UpdateURL;
        }

        public String getUpdateMessage() {
            return UpdateMessage;
        }

        public void setUpdateMessage(String UpdateMessage) {
            this.UpdateMessage = UpdateMessage;
        }

        public String getIsNeedUpdate() {
            return IsNeedUpdate;
        }

        public void setIsNeedUpdate(String IsNeedUpdate) {
            this.IsNeedUpdate = IsNeedUpdate;
        }
    }
}
