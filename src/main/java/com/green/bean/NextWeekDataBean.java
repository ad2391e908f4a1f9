/*
 * Holds a result string, a message string and a three-level payload. At the top sit a have-data
 * flag and a list of day entries; each day holds a week label, a date and a list of categories;
 * each category holds an id, a name and a list of food-name strings. Callers walk
 * getResponseData().getBreakfastAllListdata(), then each day's getBreakfastDetailList(), then each
 * category's getBreakfastFoodName(). No list has a default, so each level is null until set and
 * needs its own null check.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Title: 一周早餐表
 */
public class NextWeekDataBean implements Serializable {
    private String result;
    private String message;
    private ResponseDataBean responseData;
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


    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The parameter name differs from the field name, so the unqualified assignment still targets
     * the field.
     */
    public void setResponseData(ResponseDataBean responseDataBean) {
        responseData = responseDataBean;
    }

    public static class ResponseDataBean implements Serializable {

        /**
         * A string flag rather than a boolean. Nothing here ties its value to whether
         * BreakfastAllListdata is null or empty, so callers need to check both.
         */
        private String IsHaveDate;

        private List<BreakfastAllListdataBean> BreakfastAllListdata;

        public String getIsHaveDate() {
            return IsHaveDate;
        }

        public void setIsHaveDate(String isHaveDate) {
            IsHaveDate = isHaveDate;
        }

        public List<BreakfastAllListdataBean> getBreakfastAllListdata() {
            return BreakfastAllListdata;
        }

        public void setBreakfastAllListdata(List<BreakfastAllListdataBean> breakfastAllListdata) {
            BreakfastAllListdata = breakfastAllListdata;
        }

        public static class BreakfastAllListdataBean implements Serializable {
            private String Week;
            /**
             * Week and Date are independent strings, and nothing checks that the label matches the
             * date.
             */
            private String Date;

            private List<BreakfastDetailListBean> BreakfastDetailList;

            public String getWeek() {
                return Week;
            }

            public void setWeek(String week) {
                Week = week;
            }

            public String getDate() {
                return Date;
            }

            public void setDate(String date) {
                Date = date;
            }

            public List<BreakfastDetailListBean> getBreakfastDetailList() {
                return BreakfastDetailList;
            }

            public void setBreakfastDetailList(List<BreakfastDetailListBean> breakfastDetailList) {
                BreakfastDetailList = breakfastDetailList;
            }

            public static class BreakfastDetailListBean implements Serializable {
                /**
                 * MaxSortID is a string, so ordering categories numerically needs parsing. The
                 * list keeps whatever order it was set in.
                 */
                private String MaxSortID;
                private String MaxSortName;
                private List<String> BreakfastFoodName;

                public String getMaxSortID() {
                    return MaxSortID;
                }

                public void setMaxSortID(String maxSortID) {
                    MaxSortID = maxSortID;
                }

                public String getMaxSortName() {
                    return MaxSortName;
                }

                public void setMaxSortName(String maxSortName) {
                    MaxSortName = maxSortName;
                }

                public List<String> getBreakfastFoodName() {
                    return BreakfastFoodName;
                }

                public void setBreakfastFoodName(List<String> breakfastFoodName) {
                    BreakfastFoodName = breakfastFoodName;
                }
            }
        }
    }

}
