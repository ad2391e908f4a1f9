/*
 * Holds a reply envelope with a result string, a message string and a ResponseData section whose
 * Hotels list carries one HotelsBean per hotel, each holding picture, code, name, distance and
 * state strings. Callers go from getResponseData() to getHotels() and then read each entry; any
 * level can be null, since no field gets a starting value. All three classes implement
 * Serializable, so a filled tree can pass through Java serialization as one object graph.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class RoomNearbyHotelBean implements Serializable {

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

    public static class ResponseDataBean implements Serializable {

        /**
         * Stored and returned as the same reference, so edits made through the returned list show
         * up in this bean; null until setHotels is called.
         */
        private List<HotelsBean> Hotels;

        public List<HotelsBean> getHotels() {
            return Hotels;
        }

        public void setHotels(List<HotelsBean> Hotels) {
            this.Hotels = Hotels;
        }

        public static class HotelsBean implements Serializable {
            private String HotelPic;
            private String HotelCode;
            private String HotelName;
            /**
             * Distance is kept as text, so ordering hotels by it needs parsing first; a plain
             * string compare puts "10" before "9".
             */
            private String Distance;
            private String HotelState;

            public String getHotelPic() {
                return HotelPic;
            }

            public void setHotelPic(String HotelPic) {
                this.HotelPic = HotelPic;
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

            public String getDistance() {
                return Distance;
            }

            public void setDistance(String Distance) {
                this.Distance = Distance;
            }

            public String getHotelState() {
                return HotelState;
            }

            public void setHotelState(String HotelState) {
                this.HotelState = HotelState;
            }
        }
    }
}
