/*
 * Models a reply whose ResponseData lists MyEmploy entries, each with a phase id, order number,
 * title, name, hotel name, start and end time, state and an IsShowSpellList flag. All are strings,
 * including the times and the flag, so any ordering or condition must parse or compare text. No
 * setters exist, so values arrive only through reflection or deserialization.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class MyEmployPlusBean implements Serializable {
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
        private List<MyEmployBean> MyEmploy;

        public List<MyEmployBean> getMyEmploy() {
            return MyEmploy;
        }

        public static class MyEmployBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String PhaseId;
            private String OrderNo;
            private String Title;
            private String Name;
            private String HotelName;
            /**
             * The start and end times are kept as raw strings. Their format comes from the reply
             * and is not checked here, so nothing ensures that EndTime follows StartTime.
             */
            private String StartTime;
            private String EndTime;
            private String State;
            private String IsShowSpellList;

            public String getPhaseId() {
                return PhaseId;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public String getTitle() {
                return Title;
            }

            public String getName() {
                return Name;
            }

            public String getHotelName() {
                return HotelName;
            }

            public String getStartTime() {
                return StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public String getState() {
                return State;
            }

            public String getIsShowSpellList() {
                return IsShowSpellList;
            }
        }
    }
}
