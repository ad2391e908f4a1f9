/*
 * Maps a room-list response annotated for Gson, in which responseData holds a flat RoomType list
 * and a grouped OtaRoomList. RoomTypeEntity also implements picker data, so the RoomType list can
 * feed a wheel picker directly, with each item labelled by its RoomTypeName. Each
 * OtaRoomListEntity is a named group whose OtaRoomDetailList rows hold the ota-prefixed room
 * fields next to roomId, roomName, hotelCode and hotelName, plus matchingState and auditState
 * strings. Every nested type is an inner class, so each instance needs an instance of the type
 * that encloses it.
 */
package com.green.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentRoomListBean {
    @SerializedName("responseData")
    private ResponseDataEntity responseData;
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;

    public void setResult(String result) {
        this.result = result;
    }

    public void setResponseData(ResponseDataEntity responseData) {
        this.responseData = responseData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public ResponseDataEntity getResponseData() {
        return responseData;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Inner, not static: a ResponseDataEntity built by hand needs an AgentRoomListBean instance,
     * as in bean.new ResponseDataEntity().
     */
    public class ResponseDataEntity {
        /**
         * Feeds picker widgets through RoomTypeEntity.getPickerViewText; the field stays null, not
         * empty, when the key is missing, so callers check it before handing it to an adapter.
         */
        @SerializedName("RoomType")
        private List<RoomTypeEntity> RoomType;
        /**
         * Grouped list: each entry is a titled group holding its own detail list, so readers walk
         * two levels to reach individual rooms.
         */
        @SerializedName("OtaRoomList")
        private List<OtaRoomListEntity> OtaRoomList;

        public void setRoomType(List<RoomTypeEntity> RoomType) {
            this.RoomType = RoomType;
        }

        public void setOtaRoomList(List<OtaRoomListEntity> OtaRoomList) {
            this.OtaRoomList = OtaRoomList;
        }

        public List<RoomTypeEntity> getRoomType() {
            return RoomType;
        }

        public List<OtaRoomListEntity> getOtaRoomList() {
            return OtaRoomList;
        }

        /**
         * Implements the picker library's IPickerViewData, whose getPickerViewText supplies the
         * label drawn for each row of the wheel.
         */
        public class RoomTypeEntity implements IPickerViewData {
            @SerializedName("RoomTypeId")
            private String RoomTypeId;
            @SerializedName("RoomTypeName")
            private String RoomTypeName;

            public void setRoomTypeId(String RoomTypeId) {
                this.RoomTypeId = RoomTypeId;
            }

            public void setRoomTypeName(String RoomTypeName) {
                this.RoomTypeName = RoomTypeName;
            }

            public String getRoomTypeId() {
                return RoomTypeId;
            }

            public String getRoomTypeName() {
                return RoomTypeName;
            }

            /**
             * Returns RoomTypeName unchanged, so a null name yields a null label; RoomTypeId is
             * never part of the label.
             */
            @Override
            public String getPickerViewText() {
                return RoomTypeName;
            }
        }

        /**
         * A named group: OtaRoomListName titles the group and OtaRoomDetailList holds its rows;
         * both levels are inner classes tied to their enclosing instances.
         */
        public class OtaRoomListEntity {
            @SerializedName("OtaRoomListName")
            private String OtaRoomListName;
            @SerializedName("OtaRoomDetailList")
            private List<OtaRoomDetailListEntity> OtaRoomDetailList;

            public void setOtaRoomListName(String OtaRoomListName) {
                this.OtaRoomListName = OtaRoomListName;
            }

            public void setOtaRoomDetailList(List<OtaRoomDetailListEntity> OtaRoomDetailList) {
                this.OtaRoomDetailList = OtaRoomDetailList;
            }

            public String getOtaRoomListName() {
                return OtaRoomListName;
            }

            public List<OtaRoomDetailListEntity> getOtaRoomDetailList() {
                return OtaRoomDetailList;
            }

            /**
             * One row of a group, holding eleven string fields taken as-is from the payload keys
             * named in the annotations; none is parsed or validated here.
             */
            public class OtaRoomDetailListEntity {
                @SerializedName("otaType")
                private String otaType;
                @SerializedName("otaRoomName")
                private String otaRoomName;
                @SerializedName("otaId")
                private String otaId;
                @SerializedName("otaName")
                private String otaName;
                /**
                 * matchingState and auditState are kept as raw strings, so any comparison against
                 * status values happens in the code that reads them, and a missing key leaves
                 * null.
                 */
                @SerializedName("matchingState")
                private String matchingState;
                @SerializedName("otaRoomId")
                private String otaRoomId;
                @SerializedName("hotelCode")
                private String hotelCode;
                @SerializedName("hotelName")
                private String hotelName;
                @SerializedName("roomId")
                private String roomId;
                @SerializedName("roomName")
                private String roomName;
                @SerializedName("auditState")
                private String auditState;

                public void setOtaType(String otaType) {
                    this.otaType = otaType;
                }

                public void setOtaRoomName(String otaRoomName) {
                    this.otaRoomName = otaRoomName;
                }

                public void setOtaId(String otaId) {
                    this.otaId = otaId;
                }

                public void setOtaName(String otaName) {
                    this.otaName = otaName;
                }

                public void setMatchingState(String matchingState) {
                    this.matchingState = matchingState;
                }

                public void setOtaRoomId(String otaRoomId) {
                    this.otaRoomId = otaRoomId;
                }

                public void setHotelCode(String hotelCode) {
                    this.hotelCode = hotelCode;
                }

                public void setHotelName(String hotelName) {
                    this.hotelName = hotelName;
                }

                public void setRoomId(String roomId) {
                    this.roomId = roomId;
                }

                public void setRoomName(String roomName) {
                    this.roomName = roomName;
                }

                public void setAuditState(String auditState) {
                    this.auditState = auditState;
                }

                public String getOtaType() {
                    return otaType;
                }

                public String getOtaRoomName() {
                    return otaRoomName;
                }

                public String getOtaId() {
                    return otaId;
                }

                public String getOtaName() {
                    return otaName;
                }

                public String getMatchingState() {
                    return matchingState;
                }

                public String getOtaRoomId() {
                    return otaRoomId;
                }

                public String getHotelCode() {
                    return hotelCode;
                }

                public String getHotelName() {
                    return hotelName;
                }

                public String getRoomId() {
                    return roomId;
                }

                public String getRoomName() {
                    return roomName;
                }

                public String getAuditState() {
                    return auditState;
                }
            }
        }
    }
}
