/*
 * Holds a hotel status response: result, message and a DataGet carrying ten string figures for one
 * hotel, from room totals through night counts, revenue and two use rates. Its fields match
 * HotelListDetailsBean.ResponseDataBean.HotelStatusInfoBean one for one, but the types are
 * separate. Both this class and DataGet declare serialVersionUID 1L, so compatible field changes
 * keep older serialized forms readable.
 */
package com.green.bean;

import java.io.Serializable;

public class HotelStateBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * Null until setResponseData runs; no empty DataGet is created by default.
     */
    private DataGet ResponseData;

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

    public DataGet getResponseData() {
        return ResponseData;
    }

    public void setResponseData(DataGet responseData) {
        ResponseData = responseData;
    }

    /**
     * Static nested, so it can be built without a HotelStateBean; it shares only its simple name
     * with HotelNumBean.DataGet, which is a different type.
     */
    public static class DataGet implements Serializable {
        private static final long serialVersionUID = 1L;
        private String HotelCode;
        private String TotalRoomNumber;
        /**
         * The repair and available counts are stored as given, with no check that they fit within
         * TotalRoomNumber.
         */
        private String RepairRoomNumber;
        private String AvailableRoomNumber;
        private String AvailableNightRoom;
        private String OccupancyNightRoom;
        /**
         * Revenue and AverageRoomRate are text, and nothing here divides one by the other, so any
         * rate shown is whatever the source sent.
         */
        private String Revenue;
        private String AverageRoomRate;
        /**
         * ActualUseRate and MaxUseRate are unrelated strings here, and comparing them requires
         * parsing, since as text "9.5" sorts after "10.0".
         */
        private String ActualUseRate ;
        private String MaxUseRate ;

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String hotelCode) {
            HotelCode = hotelCode;
        }

        public String getTotalRoomNumber() {
            return TotalRoomNumber;
        }

        public void setTotalRoomNumber(String totalRoomNumber) {
            TotalRoomNumber = totalRoomNumber;
        }

        public String getRepairRoomNumber() {
            return RepairRoomNumber;
        }

        public void setRepairRoomNumber(String repairRoomNumber) {
            RepairRoomNumber = repairRoomNumber;
        }

        public String getAvailableRoomNumber() {
            return AvailableRoomNumber;
        }

        public void setAvailableRoomNumber(String availableRoomNumber) {
            AvailableRoomNumber = availableRoomNumber;
        }

        public String getAvailableNightRoom() {
            return AvailableNightRoom;
        }

        public void setAvailableNightRoom(String availableNightRoom) {
            AvailableNightRoom = availableNightRoom;
        }

        public String getOccupancyNightRoom() {
            return OccupancyNightRoom;
        }

        public void setOccupancyNightRoom(String occupancyNightRoom) {
            OccupancyNightRoom = occupancyNightRoom;
        }

        public String getRevenue() {
            return Revenue;
        }

        public void setRevenue(String revenue) {
            Revenue = revenue;
        }

        public String getAverageRoomRate() {
            return AverageRoomRate;
        }

        public void setAverageRoomRate(String averageRoomRate) {
            AverageRoomRate = averageRoomRate;
        }

        public String getActualUseRate() {
            return ActualUseRate;
        }

        public void setActualUseRate(String actualUseRate) {
            ActualUseRate = actualUseRate;
        }

        public String getMaxUseRate() {
            return MaxUseRate;
        }

        public void setMaxUseRate(String maxUseRate) {
            MaxUseRate = maxUseRate;
        }
    }
}
