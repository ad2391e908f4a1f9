/*
 * Holds a result string, a message string and one announcement's id, title, content, creation time
 * and employee name, all as strings.
 */
package com.green.bean;

import java.io.Serializable;

public class NoticeDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * Null until setResponseData runs. Unlike NoticeBean's item array it has no default, so
     * callers must check it before reading any field.
     */
    private NoticeDetail ResponseData;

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


    public NoticeDetail getResponseData() {
        return ResponseData;
    }

    public void setResponseData(NoticeDetail responseData) {
        ResponseData = responseData;
    }

    /**
     * Declares serialVersionUID 1L like its outer class, so serialized forms stay readable when
     * fields are added or removed, though changing a field's type still breaks reading.
     */
    public static class NoticeDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        private String ID;
        private String Title;
        private String AnnouncementContent;
        /**
         * CreateTime is a plain string, with no parsing or format check here.
         */
        private String CreateTime;
        private String EmployeeName;
        public String getID() {
            return ID;
        }
        public void setID(String iD) {
            ID = iD;
        }
        public String getTitle() {
            return Title;
        }
        public void setTitle(String title) {
            Title = title;
        }
        public String getAnnouncementContent() {
            return AnnouncementContent;
        }
        public void setAnnouncementContent(String announcementContent) {
            AnnouncementContent = announcementContent;
        }
        public String getCreateTime() {
            return CreateTime;
        }
        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
        public String getEmployeeName() {
            return EmployeeName;
        }
        public void setEmployeeName(String employeeName) {
            EmployeeName = employeeName;
        }

    }
}
