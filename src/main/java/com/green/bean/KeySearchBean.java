/*
 * Models a search reply: result and message strings, plus a ResponseData holding a list of hotels,
 * each a code and a name. HotelListInfoBean extends this class, so changing these fields changes
 * both replies.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class KeySearchBean implements Serializable {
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
         * Each entry pairs a HotelCode with its HotelName. The list is null if the reply left it
         * out.
         */
        private List<HotelSearchListBean> HotelSearchList;

        public List<HotelSearchListBean> getHotelSearchList() {
            return HotelSearchList;
        }

        public static class HotelSearchListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String HotelCode;
            private String HotelName;

            public String getHotelCode() {
                return HotelCode;
            }

            public String getHotelName() {
                return HotelName;
            }
        }
    }
}
