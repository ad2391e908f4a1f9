/*
 * Models a reply whose ResponseData lists meetings, each an id and a title. The entry class is
 * named TaskListBean but is read through getMeetings(). A name-based mapper matches the field name
 * Meetings, not the class name.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class MeetingListBean implements Serializable {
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
        private List<TaskListBean> Meetings;

        public List<TaskListBean> getMeetings() {
            return Meetings;
        }

        public static class TaskListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            /**
             * The identifier is kept as a string, so compare it with equals, not as a number.
             */
            private String Id;
            private String Title;

            public String getId() {
                return Id;
            }

            public String getTitle() {
                return Title;
            }
        }
    }
}
