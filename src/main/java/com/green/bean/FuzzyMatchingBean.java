/*
 * Models a result and message beside a ResponseData wrapper whose MatchingInfos list holds one
 * entry per match, each with area, city, brand code, hotel code, hotel name, MISHotelId, ProjectId
 * and ProjectIndex as strings. Reaching a match goes getResponseData().getMatchingInfos().get(i),
 * and neither level is initialized, so either step can yield null. All three classes implement
 * Serializable, so the whole tree can go through standard Java serialization when the list
 * implementation is serializable too.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * fields changes it and makes older serialized forms unreadable.
 */
public class FuzzyMatchingBean implements Serializable {

    /**
     * Null until setResponseData is called; result and message sit beside it and can be read even
     * when this is null.
     */
    private ResponseDataBean ResponseData;
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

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

    /**
     * Only wraps the list, adding one level between the outer bean and the match entries.
     */
    public static class ResponseDataBean implements Serializable {
        /**
         * Each element is one candidate match; the list keeps whatever order it was given, and an
         * empty list and a null list are distinct states callers must each handle.
         */
        private List<MatchingInfosBean> MatchingInfos;

        public List<MatchingInfosBean> getMatchingInfos() {
            return MatchingInfos;
        }

        public void setMatchingInfos(List<MatchingInfosBean> MatchingInfos) {
            this.MatchingInfos = MatchingInfos;
        }

        /**
         * All eight identifiers here are plain strings with no validation, so codes and indexes
         * are compared as text, where "10" sorts before "9".
         */
        public static class MatchingInfosBean implements Serializable {
            private String Area;
            private String City;
            private String BrandCode;
            private String HotelCode;
            private String HotelName;
            private String MISHotelId;
            private String ProjectId;
            private String ProjectIndex;

            public String getArea() {
                return Area;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getBrandCode() {
                return BrandCode;
            }

            public void setBrandCode(String BrandCode) {
                this.BrandCode = BrandCode;
            }

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String HotelCode) {
                this.HotelCode = HotelCode;
            }

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String HotelName) {
                this.HotelName = HotelName;
            }

            public String getMISHotelId() {
                return MISHotelId;
            }

            public void setMISHotelId(String MISHotelId) {
                this.MISHotelId = MISHotelId;
            }

            public String getProjectId() {
                return ProjectId;
            }

            public void setProjectId(String ProjectId) {
                this.ProjectId = ProjectId;
            }

            public String getProjectIndex() {
                return ProjectIndex;
            }

            public void setProjectIndex(String ProjectIndex) {
                this.ProjectIndex = ProjectIndex;
            }
        }
    }
}
