/*
 * Models a reply whose ResponseData holds one MainOrderDetail object and a list of SubOrderDetail
 * entries. The main part carries a name, hotel name, work type and a start and end time. Each sub
 * entry carries a name, hotel name and contact. Either part may be null on its own, since each one
 * is set independently of the other.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class MyOrderDetailBean implements Serializable {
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
         * This is a single object, not a list, even though its sibling SubOrderDetail is a list.
         */
        private MainOrderDetailBean MainOrderDetail;
        private List<SubOrderDetailBean> SubOrderDetail;

        public MainOrderDetailBean getMainOrderDetail() {
            return MainOrderDetail;
        }

        public List<SubOrderDetailBean> getSubOrderDetail() {
            return SubOrderDetail;
        }

        /**
         * It has no setters, so callers can only read it.
         */
        public static class MainOrderDetailBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String Name;
            private String HotelName;
            private String WorkType;
            private String StartTime;
            private String EndTime;

            public String getName() {
                return Name;
            }

            public String getHotelName() {
                return HotelName;
            }

            public String getWorkType() {
                return WorkType;
            }

            public String getStartTime() {
                return StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }
        }

        public static class SubOrderDetailBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String Name;
            private String HotelName;
            /**
             * This is the only field the sub entries add beyond the name and hotel name they share
             * with the main part, and they have no time fields.
             */
            private String Contact;

            public String getName() {
                return Name;
            }

            public String getHotelName() {
                return HotelName;
            }

            public String getContact() {
                return Contact;
            }
        }
    }
}
