/*
 * Models a reply whose ResponseData wraps a list of JPushInfo entries, each with an id, title,
 * message, push time and read state, all kept as strings. Callers read result and message, then
 * getResponseData().getJPushInfos(), then each entry's getters. Any level can be null when its key
 * was absent, because reference fields that are never set default to null.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class JPushInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private ResponseDataBean ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * This is null rather than empty when the list was not supplied, so check it before
         * iterating.
         */
        private List<JPushInfo> JPushInfos;

        public List<JPushInfo> getJPushInfos() {
            return JPushInfos;
        }

        public static class JPushInfo implements Serializable {
            private static final long serialVersionUID = 1L;
            private String InfoId;
            private String Title;
            private String Message;
            private String PushTime;
            private String ReadState;

            public String getInfoId() {
                return InfoId;
            }

            public String getTitle() {
                return Title;
            }

            public String getMessage() {
                return Message;
            }

            public String getPushTime() {
                return PushTime;
            }

            public String getReadState() {
                return ReadState;
            }
        }
    }
}
