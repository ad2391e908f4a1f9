/*
 * Models a reply whose ResponseData lists orders, each with a phase id, title, name, hotel name,
 * start, end and order times, and a state. The entry shape overlaps MyEmployPlusBean's
 * MyEmployBean but adds OrderTime and lacks OrderNo and IsShowSpellList, so one cannot stand in
 * for the other.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean implements Serializable {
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
        /**
         * This is null when the reply has no Orders key, so check it before looping.
         */
        private List<OrdersBean> Orders;

        public List<OrdersBean> getOrders() {
            return Orders;
        }

        public static class OrdersBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String PhaseId;
            private String Title;
            private String Name;
            private String HotelName;
            private String StartTime;
            private String EndTime;
            private String OrderTime;
            /**
             * State is a raw string, and its meaning is not defined in this class.
             */
            private String State;

            public String getPhaseId() {
                return PhaseId;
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

            public String getOrderTime() {
                return OrderTime;
            }

            public String getState() {
                return State;
            }
        }
    }
}
