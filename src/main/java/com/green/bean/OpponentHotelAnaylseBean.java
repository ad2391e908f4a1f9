/*
 * Maps a response of resultCode, resultMessage and responseContent onto nested objects through
 * Gson @SerializedName keys. ResponseContentEntity holds two competitor strings, a reason and a
 * list of CompatibleHotelInfoEntity. Each CompatibleHotelInfoEntity holds a project id, a type, a
 * description and a list of AnalysisDataListEntity rows. Every method only stores or returns a
 * field. The three nested types are non-static inner classes, and none of the types implements
 * Serializable.
 */
package com.green.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpponentHotelAnaylseBean {

    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("resultMessage")
    private String resultMessage;
    /**
     * Null when the response carries no responseContent. Callers must check it before reaching
     * into the nested entities.
     */
    @SerializedName("responseContent")
    private ResponseContentEntity responseContent;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setResponseContent(ResponseContentEntity responseContent) {
        this.responseContent = responseContent;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public ResponseContentEntity getResponseContent() {
        return responseContent;
    }

    /**
     * Non-static inner class. Code that builds one directly needs an enclosing instance, as in
     * outer.new ResponseContentEntity(), and each instance keeps a hidden reference to that outer
     * object.
     */
    public class ResponseContentEntity {

        /**
         * competitor1 and competitor2 are two fixed slots rather than a list, so this shape has
         * room for exactly two competitor values.
         */
        @SerializedName("competitor1")
        private String competitor1;
        @SerializedName("reason")
        private String reason;
        @SerializedName("competitor2")
        private String competitor2;
        /**
         * No initializer, so this list is null until set or filled from the JSON. Check it before
         * iterating.
         */
        @SerializedName("compatibleHotelInfo")
        private List<CompatibleHotelInfoEntity> compatibleHotelInfo;

        public void setCompetitor1(String competitor1) {
            this.competitor1 = competitor1;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setCompetitor2(String competitor2) {
            this.competitor2 = competitor2;
        }

        public void setCompatibleHotelInfo(List<CompatibleHotelInfoEntity> compatibleHotelInfo) {
            this.compatibleHotelInfo = compatibleHotelInfo;
        }

        public String getCompetitor1() {
            return competitor1;
        }

        public String getReason() {
            return reason;
        }

        public String getCompetitor2() {
            return competitor2;
        }

        public List<CompatibleHotelInfoEntity> getCompatibleHotelInfo() {
            return compatibleHotelInfo;
        }

        /**
         * Inner to ResponseContentEntity, so an instance built directly needs a
         * ResponseContentEntity as its outer object.
         */
        public class CompatibleHotelInfoEntity {

            @SerializedName("projectID")
            private String projectID;
            @SerializedName("hotelType")
            private String hotelType;
            @SerializedName("hotelDesc")
            private String hotelDesc;
            /**
             * Null until set, like the list above. The getter returns the stored list itself, not
             * a copy.
             */
            @SerializedName("analysisDataList")
            private List<AnalysisDataListEntity> analysisDataList;

            public void setProjectID(String projectID) {
                this.projectID = projectID;
            }

            public void setHotelType(String hotelType) {
                this.hotelType = hotelType;
            }

            public void setHotelDesc(String hotelDesc) {
                this.hotelDesc = hotelDesc;
            }

            public void setAnalysisDataList(List<AnalysisDataListEntity> analysisDataList) {
                this.analysisDataList = analysisDataList;
            }

            public String getProjectID() {
                return projectID;
            }

            public String getHotelType() {
                return hotelType;
            }

            public String getHotelDesc() {
                return hotelDesc;
            }

            public List<AnalysisDataListEntity> getAnalysisDataList() {
                return analysisDataList;
            }

            /**
             * Each row pairs an analysisType code and its analysisTypeDesc text with a value. All
             * of them are Strings, so the caller chooses how to read value.
             */
            public class AnalysisDataListEntity {

                @SerializedName("id")
                private String id;
                @SerializedName("analysisType")
                private String analysisType;
                @SerializedName("analysisTypeDesc")
                private String analysisTypeDesc;
                /**
                 * A String even when it carries a number, so arithmetic or sorting on it needs
                 * parsing first.
                 */
                @SerializedName("value")
                private String value;

                public void setId(String id) {
                    this.id = id;
                }

                public void setAnalysisType(String analysisType) {
                    this.analysisType = analysisType;
                }

                public void setAnalysisTypeDesc(String analysisTypeDesc) {
                    this.analysisTypeDesc = analysisTypeDesc;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getId() {
                    return id;
                }

                public String getAnalysisType() {
                    return analysisType;
                }

                public String getAnalysisTypeDesc() {
                    return analysisTypeDesc;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
