/*
 * Holds a room-state response: result, message and a ResponseDataBean wrapping a list of
 * HotelRoomInfoBean rows, each giving room number, state, building and floor as strings.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class HotelRoomInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so the serialized form's identifier changes whenever the
     * class shape changes.
     */
    private ResponseDataBean ResponseData;
    private String result;
    private String message;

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
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * Unlike the static nested beans in the other classes, ResponseDataBean and HotelRoomInfoBean
     * are inner classes, so each instance keeps a hidden reference to its enclosing object; Java
     * serialization of a single HotelRoomInfoBean therefore also writes its ResponseDataBean and
     * HotelRoomInfo.
     */
    public class ResponseDataBean implements Serializable {
        private List<HotelRoomInfoBean> HotelRoomInfos;

        public List<HotelRoomInfoBean> getHotelRoomInfos() {
            return HotelRoomInfos;
        }

        public void setHotelRoomInfos(List<HotelRoomInfoBean> HotelRoomInfos) {
            this.HotelRoomInfos = HotelRoomInfos;
        }

        public class HotelRoomInfoBean implements Serializable {

            private String RoomNo;
            /**
             * RoomState is an uninterpreted string; no set of allowed values is checked here.
             */
            private String RoomState;
            private String BuildingNo;
            private String Floor;

            public String getBuildingNo() {
                return BuildingNo;
            }

            public void setBuildingNo(String BuildingNo) {
                this.BuildingNo = BuildingNo;
            }

            public String getFloor() {
                return Floor;
            }

            public void setFloor(String Floor) {
                this.Floor = Floor;
            }

            public String getRoomNo() {
                return RoomNo;
            }

            public void setRoomNo(String RoomNo) {
                this.RoomNo = RoomNo;
            }

            public String getRoomState() {
                return RoomState;
            }

            public void setRoomState(String RoomState) {
                this.RoomState = RoomState;
            }
        }
    }
}
