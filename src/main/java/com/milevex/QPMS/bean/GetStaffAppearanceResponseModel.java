/*
 * Holds one staff-appearance response as plain mutable state: a total count, a result code and
 * message, and a list of ResponseContentBean rows. Each row describes one staff entry with ids, a
 * photo count, name, job and description text, two untyped photo fields, and five integer fields
 * for row number, level, leaf count, level count and child count. Callers fill fields through
 * setters and read them through getters; nothing is derived or checked, and toString prints the
 * whole tree.
 */
package com.milevex.QPMS.bean;

import java.util.List;

public class GetStaffAppearanceResponseModel {

    /**
     * Stays 0 unless set, and nothing compares it with the number of rows in responseContent.
     */
    private int totalCount;
    private String resultCode;
    private String resultMessage;
    /**
     * Null until set; the getter returns the stored list itself rather than a copy, so edits made
     * through it change this model.
     */
    private List<ResponseContentBean> responseContent;

    /**
     * Concatenates each field, so a null string prints as null and the list prints each row
     * through ResponseContentBean.toString.
     */
    @Override
    public String toString() {
        return "GetStaffAppearanceResponseModel{" +
                "totalCount=" + totalCount +
                ", resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", responseContent=" + responseContent +
                '}';
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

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

    public List<ResponseContentBean> getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(List<ResponseContentBean> responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Static nested, so a row can exist without an enclosing model.
     */
    public static class ResponseContentBean {

        private int AppearanceID;
        private int ProjectID;
        /**
         * Stored on its own and never compared with the contents of AppearancePhotoList, so a row
         * can report a count that the list does not match.
         */
        private int PhotoCount;
        private String StaffName;
        private String StaffJob;
        private String Description;
        /**
         * Both photo fields are typed Object, so any value is kept as given and only its toString
         * is used here; callers must cast before use.
         */
        private Object AppearancePhotoPrefix;
        private Object AppearancePhotoList;
        /**
         * These five ints default to 0, so an unset field reads the same as a real zero; nothing
         * here checks that the counts are non-negative or consistent with each other.
         */
        private int RowNumber;
        private int Level;
        private int LeafCount;
        private int LevelCount;
        private int ChildCount;

        @Override
        public String toString() {
            return "ResponseContentBean{" +
                    "AppearanceID=" + AppearanceID +
                    ", ProjectID=" + ProjectID +
                    ", PhotoCount=" + PhotoCount +
                    ", StaffName='" + StaffName + '\'' +
                    ", StaffJob='" + StaffJob + '\'' +
                    ", Description='" + Description + '\'' +
                    ", AppearancePhotoPrefix=" + AppearancePhotoPrefix +
                    ", AppearancePhotoList=" + AppearancePhotoList +
                    ", RowNumber=" + RowNumber +
                    ", Level=" + Level +
                    ", LeafCount=" + LeafCount +
                    ", LevelCount=" + LevelCount +
                    ", ChildCount=" + ChildCount +
                    '}';
        }

        public int getAppearanceID() {
            return AppearanceID;
        }

        public void setAppearanceID(int AppearanceID) {
            this.AppearanceID = AppearanceID;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int ProjectID) {
            this.ProjectID = ProjectID;
        }

        public int getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(int PhotoCount) {
            this.PhotoCount = PhotoCount;
        }

        public String getStaffName() {
            return StaffName;
        }

        public void setStaffName(String StaffName) {
            this.StaffName = StaffName;
        }

        public String getStaffJob() {
            return StaffJob;
        }

        public void setStaffJob(String StaffJob) {
            this.StaffJob = StaffJob;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public Object getAppearancePhotoPrefix() {
            return AppearancePhotoPrefix;
        }

        public void setAppearancePhotoPrefix(Object AppearancePhotoPrefix) {
            this.AppearancePhotoPrefix = AppearancePhotoPrefix;
        }

        /**
         * Returns the raw Object; a wrong cast fails at the caller with ClassCastException, not
         * here.
         */
        public Object getAppearancePhotoList() {
            return AppearancePhotoList;
        }

        public void setAppearancePhotoList(Object AppearancePhotoList) {
            this.AppearancePhotoList = AppearancePhotoList;
        }

        public int getRowNumber() {
            return RowNumber;
        }

        public void setRowNumber(int RowNumber) {
            this.RowNumber = RowNumber;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public int getLeafCount() {
            return LeafCount;
        }

        public void setLeafCount(int LeafCount) {
            this.LeafCount = LeafCount;
        }

        public int getLevelCount() {
            return LevelCount;
        }

        public void setLevelCount(int LevelCount) {
            this.LevelCount = LevelCount;
        }

        public int getChildCount() {
            return ChildCount;
        }

        public void setChildCount(int ChildCount) {
            this.ChildCount = ChildCount;
        }
    }
}
