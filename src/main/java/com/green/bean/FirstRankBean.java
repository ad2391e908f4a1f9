/*
 * Holds a ranking reply: a result and a message plus a ResponseData part with three separate
 * entries, CardSell, AppDownload and StoredValue, each naming an employee, a hotel and a count.
 * The three entry classes have the same five String fields but are distinct types. One cannot be
 * assigned where another is expected, so code that treats them alike has to handle each type on
 * its own. The holders only store what their setters are given; nothing is computed or checked,
 * and unset parts read as null.
 */
package com.green.bean;

/**
 * 首页内容权限列表实体类--
 * 返回 message:信息 result:结果 ResponseData：CardSell、AppDownload、StoredValue  Count:数字
 */

public class FirstRankBean {
    private String result;
    private String message;
    /**
     * The field shares its name with the nested type ResponseData. The accessors below write the
     * type fully qualified, which names the same class as the short form.
     */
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

    public com.green.bean.FirstRankBean.ResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(com.green.bean.FirstRankBean.ResponseData responseData) {
        // The parameter is lower-case, so the left-hand ResponseData is the field.
        ResponseData = responseData;
    }

    /**
     * A static nested class, so it can be created without an outer FirstRankBean. Neither
     * FirstRankBean nor any of its nested classes implements Serializable.
     */
    public static class ResponseData {

        /**
         * Each field has the same name as its type, so inside this class CardSell can mean the
         * field or the type, depending on where it appears.
         */
        private CardSell CardSell;
        private AppDownload AppDownload;
        private StoredValue StoredValue;

        public CardSell getCardSell() {
            return CardSell;
        }

        public void setCardSell(CardSell CardSell) {
            this.CardSell = CardSell;
        }

        public AppDownload getAppDownload() {
            return AppDownload;
        }

        public void setAppDownload(AppDownload AppDownload) {
            this.AppDownload = AppDownload;
        }

        public StoredValue getStoredValue() {
            return StoredValue;
        }

        public void setStoredValue(StoredValue StoredValue) {
            this.StoredValue = StoredValue;
        }

        public static class StoredValue {
            private String EmployeeNo;
            private String Name;
            /**
             * Count holds a number, per the class comment, but is stored as a String. For example,
             * Integer.parseInt("12") gives 12, while a null or non-numeric value throws
             * NumberFormatException.
             */
            private String Count;
            private String HotelCode;
            private String HotelName;

            public String getEmployeeNo() {
                return EmployeeNo;
            }

            public void setEmployeeNo(String EmployeeNo) {
                this.EmployeeNo = EmployeeNo;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getCount() {
                return Count;
            }

            public void setCount(String Count) {
                this.Count = Count;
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
        }

        /**
         * Has the same five fields as StoredValue, but as a separate class; an edit to one of
         * these three classes is not carried over to the other two.
         */
        public static class AppDownload {
            private String EmployeeNo;
            private String Name;
            private String Count;
            private String HotelCode;
            private String HotelName;

            public String getEmployeeNo() {
                return EmployeeNo;
            }

            public void setEmployeeNo(String EmployeeNo) {
                this.EmployeeNo = EmployeeNo;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getCount() {
                return Count;
            }

            public void setCount(String Count) {
                this.Count = Count;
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
        }

        /**
         * Same layout again. HotelCode and HotelName travel with each entry, so each of the three
         * entries carries its own hotel.
         */
        public static class CardSell {
            private String EmployeeNo;
            private String Name;
            private String Count;
            private String HotelCode;
            private String HotelName;

            public String getEmployeeNo() {
                return EmployeeNo;
            }

            public void setEmployeeNo(String EmployeeNo) {
                this.EmployeeNo = EmployeeNo;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getCount() {
                return Count;
            }

            public void setCount(String Count) {
                this.Count = Count;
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
        }
    }
}
