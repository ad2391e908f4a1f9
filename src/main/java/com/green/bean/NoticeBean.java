/*
 * Holds a result string, a message string and one page of announcements: total item count, total
 * page count, current page number, and an array of items each with id, title, content, creation
 * time and employee name. The page counters are strings, so paging arithmetic needs them parsed
 * first; for example, CurrentPage "2" against TotalPage "3" leaves one more page. Each class
 * declares serialVersionUID 1L.
 */
package com.green.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * Null until setResponseData runs; only the nested array below has a non-null default.
     */
    private Notice ResponseData;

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


    public Notice getResponseData() {
        return ResponseData;
    }

    public void setResponseData(Notice responseData) {
        ResponseData = responseData;
    }
    public static class Notice implements Serializable {
        private static final long serialVersionUID = 1L;
        private String TotalItems;
        private String TotalPage;
        private String CurrentPage;
        /**
         * Starts as a zero-length array, so a loop runs zero times when nothing was set. Its
         * length is the number of items on this page, which nothing here compares with TotalItems.
         */
        private NoticeItem[] AnnouncementInfo=new NoticeItem[0];

        public String getTotalItems() {
            return TotalItems;
        }

        public void setTotalItems(String totalItems) {
            TotalItems = totalItems;
        }

        public String getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(String totalPage) {
            TotalPage = totalPage;
        }

        public String getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(String currentPage) {
            CurrentPage = currentPage;
        }

        public NoticeItem[] getAnnouncementInfo() {
            return AnnouncementInfo;
        }

        public void setAnnouncementInfo(NoticeItem[] announcementInfo) {
            AnnouncementInfo = announcementInfo;
        }
    }

    /**
     * Has the same five fields as NoticeDetailBean.NoticeDetail but is a separate type, so moving
     * a value between them means copying each field.
     */
    public static class NoticeItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String ID;
        private String Title;
        private String AnnouncementContent;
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
