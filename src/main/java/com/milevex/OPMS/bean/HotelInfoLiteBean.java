/*
 * Holds a response with a code, a message and a result that nests hotel details and a room-count
 * date and value pair beside three query date strings. ResultEntity is an inner class of the outer
 * bean, and HotelInfoEntity and RoomCountEntity are inner classes of ResultEntity, so each nested
 * instance keeps a hidden link to the object that created it. Building one by hand therefore needs
 * the chain bean.new ResultEntity() and then result.new HotelInfoEntity(). Every leaf value is a
 * string and stays null until its setter runs.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

/**
 * 酒店信息JSON封装
 */
public class HotelInfoLiteBean implements Serializable {

    private String code;
    private String message;
    /**
     * Null until set; getResult gives no default, so callers must check it before reading hotel or
     * room data.
     */
    private ResultEntity result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * Non-static, so it cannot be created without an enclosing HotelInfoLiteBean, and serializing
     * it also writes that enclosing bean through the hidden link, which works because the outer
     * class is Serializable too.
     */
    public class ResultEntity implements Serializable {

        private HotelInfoEntity hotelInfo;
        /**
         * These three dates are kept as given, with no parsing or format check here, so comparing
         * them needs a parse first.
         */
        private String queryQoQDate;
        private String queryYoYDate;
        /**
         * One date and value pair, not a series of counts.
         */
        private RoomCountEntity roomCount;
        private String queryDate;

        public String getQueryYoYDate() {
            return queryYoYDate;
        }

        public void setQueryYoYDate(String queryYoYDate) {
            this.queryYoYDate = queryYoYDate;
        }

        public String getQueryQoQDate() {
            return queryQoQDate;
        }

        public void setQueryQoQDate(String queryQoQDate) {
            this.queryQoQDate = queryQoQDate;
        }

        public String getQueryDate() {
            return queryDate;
        }

        public void setQueryDate(String queryDate) {
            this.queryDate = queryDate;
        }

        public void setHotelInfo(HotelInfoEntity hotelInfo) {
            this.hotelInfo = hotelInfo;
        }

        public void setRoomCount(RoomCountEntity roomCount) {
            this.roomCount = roomCount;
        }

        public HotelInfoEntity getHotelInfo() {
            return hotelInfo;
        }

        public RoomCountEntity getRoomCount() {
            return roomCount;
        }

        /**
         * Seven independent strings; openDate is text, so ordering hotels by it needs a parse.
         */
        public class HotelInfoEntity implements Serializable {
            private String brandName;
            private String manager;
            private String fom;
            private String brandCode;
            private String hotelCode;
            private String openDate;
            private String hotelName;

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setManager(String manager) {
                this.manager = manager;
            }

            public void setFom(String fom) {
                this.fom = fom;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public void setHotelCode(String hotelCode) {
                this.hotelCode = hotelCode;
            }

            public void setOpenDate(String openDate) {
                this.openDate = openDate;
            }

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getManager() {
                return manager;
            }

            public String getFom() {
                return fom;
            }

            public String getBrandCode() {
                return brandCode;
            }

            public String getHotelCode() {
                return hotelCode;
            }

            public String getOpenDate() {
                return openDate;
            }

            public String getHotelName() {
                return hotelName;
            }
        }

        /**
         * Also inner to ResultEntity; value is text, so a count such as "120" must be parsed
         * before arithmetic.
         */
        public class RoomCountEntity implements Serializable {

            private String date;
            private String value;

            public void setDate(String date) {
                this.date = date;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
