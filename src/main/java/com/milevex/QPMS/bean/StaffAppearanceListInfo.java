/*
 * Models a list response: a result code and message, a totalCount, and an array of responseContent
 * records. Each record describes one staff appearance entry and owns its own ArrayList of
 * AppearanePhotoList photo entries. totalCount is stored independently of the array, so nothing
 * ties it to responseContent.length. All types are mutable Serializable holders with getters and
 * setters only, and none of them validates or derives a value.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StaffAppearanceListInfo implements Serializable {
    private String resultCode;
    private String resultMessage;
    /**
     * Set separately from the array; the bean never derives it, so it can differ from
     * getResponseContent().length.
     */
    private int totalCount;
    /**
     * The type here is the nested class responseContent, and the name is a field spelled the same
     * way. Java keeps type names and variable names apart, so within this class a bare
     * responseContent inside an expression means the field. The empty-array default keeps the
     * getter non-null until a setter passes null.
     */
    private responseContent[] responseContent = new responseContent[0];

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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the live array, not a copy.
     */
    public responseContent[] getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(responseContent[] responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * The lower-case class name is kept as it stands; outside this file it is written
     * StaffAppearanceListInfo.responseContent.
     */
    public static class responseContent implements Serializable {
        /**
         * A String here, while AppearanePhotoList declares AppearanceID as an int. Comparing the
         * two needs a conversion: Integer.parseInt("12") yields 12, and non-numeric text throws
         * NumberFormatException.
         */
        private String AppearanceID;
        private int ProjectID;
        /**
         * Stored independently of the photo list below; nothing in the class keeps it equal to the
         * list's size.
         */
        private int PhotoCount;
        private String StaffName;
        private String StaffJob;
        private String Description;
        private String AppearancePhotoPrefix;
        /**
         * Unlike the outer array, this list has no initializer, so getAppearanePhotoList returns
         * null until a list is set.
         */
        private ArrayList<AppearanePhotoList> AppearanePhotoList;
        private int RowNumber;
        private int Level;
        private int LeafCount;
        private int LevelCount;
        private int ChildCount;

        public String getAppearanceID() {
            return AppearanceID;
        }

        public void setAppearanceID(String appearanceID) {
            AppearanceID = appearanceID;
        }

        public int getProjectID() {
            return ProjectID;
        }

        public void setProjectID(int projectID) {
            ProjectID = projectID;
        }

        public int getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(int photoCount) {
            PhotoCount = photoCount;
        }

        public String getStaffName() {
            return StaffName;
        }

        public void setStaffName(String staffName) {
            StaffName = staffName;
        }

        public String getStaffJob() {
            return StaffJob;
        }

        public void setStaffJob(String staffJob) {
            StaffJob = staffJob;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getAppearancePhotoPrefix() {
            return AppearancePhotoPrefix;
        }

        public void setAppearancePhotoPrefix(String appearancePhotoPrefix) {
            AppearancePhotoPrefix = appearancePhotoPrefix;
        }

        /**
         * Returns the live list, so add or remove calls made through it change this record.
         */
        public ArrayList<AppearanePhotoList> getAppearanePhotoList() {
            return AppearanePhotoList;
        }

        public void setAppearanePhotoList(ArrayList<AppearanePhotoList> appearanePhotoList) {
            AppearanePhotoList = appearanePhotoList;
        }

        public int getRowNumber() {
            return RowNumber;
        }

        public void setRowNumber(int rowNumber) {
            RowNumber = rowNumber;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int level) {
            Level = level;
        }

        public int getLeafCount() {
            return LeafCount;
        }

        public void setLeafCount(int leafCount) {
            LeafCount = leafCount;
        }

        public int getLevelCount() {
            return LevelCount;
        }

        public void setLevelCount(int levelCount) {
            LevelCount = levelCount;
        }

        public int getChildCount() {
            return ChildCount;
        }

        public void setChildCount(int childCount) {
            ChildCount = childCount;
        }
    }

    /**
     * A static nested type of the envelope rather than of responseContent; the spelling is kept as
     * it stands. Its int AppearanceID is not checked against the owning record.
     */
    public static class AppearanePhotoList implements Serializable {
        private String CreateTime;
        private String FileName;
        private String PhotoUrl;
        private int AppearancePhotoID;
        private int AppearanceID;

        public int getAppearancePhotoID() {
            return AppearancePhotoID;
        }

        public void setAppearancePhotoID(int appearancePhotoID) {
            AppearancePhotoID = appearancePhotoID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            PhotoUrl = photoUrl;
        }

        public int getAppearanceID() {
            return AppearanceID;
        }

        public void setAppearanceID(int appearanceID) {
            AppearanceID = appearanceID;
        }
    }
}
