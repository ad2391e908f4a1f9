/*
 * Response whose ResponseData holds an AssignInfo array, one entry per user with a user id, a user
 * name and an assignment count kept as a string.
 */
package com.green.bean;

import java.io.Serializable;

public class EasyHistoryCleanersBean implements Serializable {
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

    public static class ResponseData implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The field and the type share the name AssignInfo; in the declaration, the type position
         * resolves to the nested class.
         */
        private AssignInfo[] AssignInfo;

        public AssignInfo[] getAssignInfo() {
            return AssignInfo;
        }
    }

    public static class AssignInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String UserId;
        private String UserName;
        /**
         * This count is a string, so zero, missing and non-numeric values all need handling by
         * whoever reads it.
         */
        private String AssignCount;

        public String getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getAssignCount() {
            return AssignCount;
        }
    }
}
