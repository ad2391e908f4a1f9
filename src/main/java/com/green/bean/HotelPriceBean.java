/*
 * Maps a price response with Gson: an int code, a message and a list of DataEntity, each pairing a
 * date with its own list of HotelPriceData rows (hotel, room, occ, price, priceDate), so prices
 * are grouped first by date and then by row.
 */
package com.green.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelPriceBean {


    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * DataEntity and HotelPriceData are non-static inner classes, so code that creates them with
     * new needs an enclosing instance, as in bean.new DataEntity(). None of the classes here
     * implements Serializable.
     */
    public class DataEntity {

        @SerializedName("date")
        private String date;
        @SerializedName("data")
        private List<HotelPriceData> data;

        public void setDate(String date) {
            this.date = date;
        }

        public void setData(List<HotelPriceData> data) {
            this.data = data;
        }

        public String getDate() {
            return date;
        }

        public List<HotelPriceData> getData() {
            return data;
        }

        public class HotelPriceData {

            @SerializedName("hotelName")
            private String hotelName;
            @SerializedName("occ")
            private String occ;
            /**
             * price arrives as a string and is never parsed here, so any arithmetic needs the
             * caller to convert it first.
             */
            @SerializedName("price")
            private String price;
            @SerializedName("priceDate")
            private String priceDate;
            @SerializedName("roomName")
            private String roomName;

            public void setPriceDate(String priceDate) {
                this.priceDate = priceDate;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public void setOcc(String occ) {
                this.occ = occ;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getPriceDate() {
                return priceDate;
            }

            public String getPrice() {
                return price;
            }

            public String getHotelName() {
                return hotelName;
            }

            public String getOcc() {
                return occ;
            }

            public String getRoomName() {
                return roomName;
            }
        }
    }
}
