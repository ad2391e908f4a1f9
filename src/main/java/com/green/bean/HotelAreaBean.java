/*
 * Models a result and message with a ResponseData whose HotelAreas list holds entries pairing an
 * Area code with an AreaName. Reading areas goes through getResponseData().getHotelAreas(), and
 * both steps can return null because nothing is initialized.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class HotelAreaBean implements Serializable {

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

    public static class ResponseDataBean {
        /**
         * Null until set; the setter keeps the caller's list, so the two share later changes.
         */
        private List<HotelAreasBean> HotelAreas;

        public List<HotelAreasBean> getHotelAreas() {
            return HotelAreas;
        }

        public void setHotelAreas(List<HotelAreasBean> HotelAreas) {
            this.HotelAreas = HotelAreas;
        }

        /**
         * Area and AreaName are separate strings; lookups by code compare text, not numbers.
         */
        public static class HotelAreasBean {
            private String Area;
            private String AreaName;

            public String getArea() {
                return Area;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public String getAreaName() {
                return AreaName;
            }

            public void setAreaName(String AreaName) {
                this.AreaName = AreaName;
            }
        }
    }
}
