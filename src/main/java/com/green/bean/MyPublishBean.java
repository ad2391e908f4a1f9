/*
 * Models a reply whose ResponseData lists PublishInfos entries, each with an ID, order number,
 * title, name, hotel name, publish time and publish state. All of these are strings, and each
 * getter returns what was stored, or null for a missing key.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class MyPublishBean implements Serializable {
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
        private List<PublishInfosBean> PublishInfos;

        public List<PublishInfosBean> getPublishInfos() {
            return PublishInfos;
        }

        public static class PublishInfosBean implements Serializable {
            private static final long serialVersionUID = 1L;
            /**
             * The field is the upper-case ID, so it is read with getID, not getId.
             */
            private String ID;
            private String OrderNo;
            private String Title;
            private String Name;
            private String HotelName;
            private String PublishTime;
            /**
             * PublishState is a raw string kept apart from the time, and nothing here checks its
             * values.
             */
            private String PublishState;

            public String getID() {
                return ID;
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

            public String getPublishTime() {
                return PublishTime;
            }

            public String getPublishState() {
                return PublishState;
            }
        }
    }
}
