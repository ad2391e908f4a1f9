/*
 * Holds a detail response for one recommended project: a result code and message, a total count,
 * and one nested record of string fields plus an array of image records. The outer bean creates
 * the record at construction, and the record creates an empty image array. A caller can therefore
 * go from getResponseContent() to getImages() and loop without null checks, unless a setter was
 * given null. Each accessor only stores or returns a value, and none of the three classes declares
 * a serialVersionUID.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class DetailProjectItemBean implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * Defaults to 0 and is not derived from the content or from the number of images.
     */
    private int totalCount;
    /**
     * Created eagerly; after setResponseContent(null), getResponseContent() returns null.
     */
    private ResponseContent responseContent = new ResponseContent();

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

    public ResponseContent getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Static and Serializable. It must be serializable because the outer bean's default
     * serialization writes it, and its Images entries must be serializable for the same reason.
     */
    public static class ResponseContent implements Serializable {

        /**
         * Every field here is a string, including identifiers and times, so no numeric or date
         * check happens on set.
         */
        private String RecommendItemID;//工程推荐ID
        private String RecommendItemName;//工程名称
        private String RecommendDate;//推荐时间
        private String Address;//工程地址
        private String ContactPeople;//联系人
        private String ContactWay;//联系方式
        private String RecommendUserName;//推荐人帐号
        private String RecommendUserTrueName;//推荐人姓名
        private String RecommendUserID;//推荐人ID
        private String bigarea;//巡检范围的描述
        private String middlearea;//巡检范围
        private String smallarea;//区域描述
        /**
         * State and StateDesc are independent; updating the code does not update the description.
         */
        private String State;//状态
        private String UserAreaName;//区域
        private String CheckUserName;//巡检人
        private String CheckTime;//巡检时间
        private String StateDesc;//状态描述

        /**
         * Empty by default, so a record with no images yields zero loop iterations instead of a
         * NullPointerException.
         */
        private ResponseContent.Images[] Images = new ResponseContent.Images[]{};

        /**
         * Returns the stored array itself, so assigning to an element through the result changes
         * this record's images.
         */
        public ResponseContent.Images[] getImages() {
            return Images;
        }

        public void setImages(ResponseContent.Images[] images) {
            Images = images;
        }

        /**
         * Each image entry holds a file name, photo address, project and detail identifiers, a
         * photo id and a creation time, all as strings, and has no reference back to the record
         * that holds it.
         */
        public static class Images implements Serializable {

            private String FileName;
            private String PhotoUrl;
            private String ProjectID;
            private String CreateTime;
            /**
             * A String here, whereas CarfapiaoBean stores TaskPhotoID as an int. Comparing the two
             * needs parsing, and an unset value here reads as null rather than 0.
             */
            private String TaskPhotoID;
            private String QIDetailID;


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

            public String getProjectID() {
                return ProjectID;
            }

            public void setProjectID(String projectID) {
                ProjectID = projectID;
            }

            public String getQIDetailID() {
                return QIDetailID;
            }

            public void setQIDetailID(String qIDetailID) {
                QIDetailID = qIDetailID;
            }

            public String getTaskPhotoID() {
                return TaskPhotoID;
            }

            public void setTaskPhotoID(String taskPhotoID) {
                TaskPhotoID = taskPhotoID;
            }
        }


        public String getRecommendItemID() {
            return RecommendItemID;
        }

        /**
         * Stored as given; nothing ties RecommendItemID to the ProjectID values in the image
         * entries.
         */
        public void setRecommendItemID(String recommendItemID) {
            RecommendItemID = recommendItemID;
        }

        public String getRecommendItemName() {
            return RecommendItemName;
        }

        public void setRecommendItemName(String recommendItemName) {
            RecommendItemName = recommendItemName;
        }

        public String getRecommendDate() {
            return RecommendDate;
        }

        public void setRecommendDate(String recommendDate) {
            RecommendDate = recommendDate;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getContactPeople() {
            return ContactPeople;
        }

        public void setContactPeople(String contactPeople) {
            ContactPeople = contactPeople;
        }

        public String getContactWay() {
            return ContactWay;
        }

        public void setContactWay(String contactWay) {
            ContactWay = contactWay;
        }

        public String getRecommendUserName() {
            return RecommendUserName;
        }

        public void setRecommendUserName(String recommendUserName) {
            RecommendUserName = recommendUserName;
        }

        public String getRecommendUserTrueName() {
            return RecommendUserTrueName;
        }

        public void setRecommendUserTrueName(String recommendUserTrueName) {
            RecommendUserTrueName = recommendUserTrueName;
        }

        public String getRecommendUserID() {
            return RecommendUserID;
        }

        public void setRecommendUserID(String recommendUserID) {
            RecommendUserID = recommendUserID;
        }

        public String getBigarea() {
            return bigarea;
        }

        /**
         * this. is required because the parameter shadows the field; without it the field would
         * stay null.
         */
        public void setBigarea(String bigarea) {
            this.bigarea = bigarea;
        }

        public String getMiddlearea() {
            return middlearea;
        }

        public void setMiddlearea(String middlearea) {
            this.middlearea = middlearea;
        }

        public String getSmallarea() {
            return smallarea;
        }

        public void setSmallarea(String smallarea) {
            this.smallarea = smallarea;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getUserAreaName() {
            return UserAreaName;
        }

        public void setUserAreaName(String userAreaName) {
            UserAreaName = userAreaName;
        }

        public String getCheckUserName() {
            return CheckUserName;
        }

        public void setCheckUserName(String checkUserName) {
            CheckUserName = checkUserName;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String checkTime) {
            CheckTime = checkTime;
        }

        public String getStateDesc() {
            return StateDesc;
        }

        public void setStateDesc(String stateDesc) {
            StateDesc = stateDesc;
        }
    }
}
