/*
 * Wraps one staff appearance record in a response envelope with a result code and message. Unlike
 * the list bean, responseContent here is a single object rather than an array. That record holds
 * counts, descriptive strings and an array of AppearancePhotoList photo entries, a type nested one
 * level deeper inside responseContent. Everything is plain mutable state filled through setters;
 * nothing is computed or checked.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

public class StaffInfoBean implements Serializable {
    private String resultCode;
    private String resultMessage;
    /**
     * A single object that is null until setResponseContent is called. The field and the nested
     * class share one spelling, and Java resolves which one is meant from context.
     */
    private responseContent responseContent;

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

    public responseContent getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(responseContent responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Written from outside as StaffInfoBean.responseContent. It is a different class from
     * StaffAppearanceListInfo.responseContent even though most field names match, so moving data
     * between the two means copying field by field.
     */
    public static class responseContent implements Serializable {
        private int ProjectID;
        private int PhotoCount;
        private String StaffName;
        private String StaffJob;
        private String Description;
        /**
         * An int here, whereas the list bean's record declares a field of the same name as a
         * String.
         */
        private int AppearanceID;
        private int RowNumber;
        private String AppearancePhotoPrefix;
        private int Level;
        private int LeafCount;
        private int LevelCount;
        private int ChildCount;
        /**
         * The empty-array default lets getAppearancePhotoList().length report 0 on a fresh record
         * without a null check; passing null to the setter removes that guarantee.
         */
        private AppearancePhotoList[] AppearancePhotoList = new AppearancePhotoList[0];

        public int getAppearanceID() {
            return AppearanceID;
        }

        public void setAppearanceID(int appearanceID) {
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
         * Returns the stored array itself, not a copy.
         */
        public AppearancePhotoList[] getAppearancePhotoList() {
            return AppearancePhotoList;
        }

        /**
         * Keeps the caller's array by reference.
         */
        public void setAppearancePhotoList(AppearancePhotoList[] appearancePhotoList) {
            AppearancePhotoList = appearancePhotoList;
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

        /**
         * Nested inside responseContent, so its full name is
         * StaffInfoBean.responseContent.AppearancePhotoList. Because it is static, an instance
         * needs no enclosing record.
         */
        public static class AppearancePhotoList implements Serializable {
            private String CreateTime;
            private String FileName;
            private String PhotoUrl;
            private int AppearancePhotoID;
            /**
             * Nothing checks that this value matches the enclosing record's AppearanceID.
             */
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
}
