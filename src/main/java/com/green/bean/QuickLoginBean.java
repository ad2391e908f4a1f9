package com.green.bean;

import java.io.Serializable;

public class QuickLoginBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible edits. It
     * must change when the serialized shape changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private ResponseData ResponseData;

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

    /**
     * These accessors use a lowercase r, so bean introspection names the property responseData
     * while the field is ResponseData.
     */
    public ResponseData getresponseData() {
        return ResponseData;
    }

    public void setresponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    public static class ResponseData implements Serializable{

        private static final long serialVersionUID = 1L;
        private String Name;
        private String Age;
        private String Sex;
        private String Phone;
        /**
         * Starts as an empty array, so getHotelList returns zero entries rather than null unless
         * null is set explicitly.
         */
        private HotelList[] HotelList = {};
        private String Token;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }


        public HotelList[] getHotelList() {
            return HotelList;
        }

        public void setHotelList(HotelList[] HotelList) {
            this.HotelList = HotelList;
        }

        /**
         * Not static, so each HotelList holds a reference to an enclosing ResponseData and can
         * only be created through one, as in data.new HotelList(). Serializing a HotelList
         * therefore also serializes that enclosing ResponseData.
         */
        public class HotelList implements Serializable{

            private String HotelName;
            private String HotelCode;

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String HotelName) {
                this.HotelName = HotelName;
            }


            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String HotelCode) {
                this.HotelCode = HotelCode;
            }

        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }
    }


}
