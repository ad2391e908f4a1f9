/*
 * Holds a result, a message and a ResponseData whose Items array pairs a Count string with a Date
 * string per row. The class has only getters and setters. ResponseData and Items are non-static
 * inner classes, and none of these types implements Serializable.
 */
package com.green.bean;

public class PieceCountDetailBean {

    /**
     * Null until setResponseData is called, because the field has no initializer.
     */
    private ResponseData ResponseData;
    private String result;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    public class ResponseData {
        /**
         * Starts as an empty array, so getItems returns a zero-length array rather than null
         * unless a setter stores null.
         */
        private Items[] Items = new Items[0];

        public Items[] getItems() {
            return Items;
        }

        public void setItems(Items[] items) {
            Items = items;
        }

        public class Items {
            /**
             * Count and Date are both Strings. Adding counts or ordering rows by date needs
             * parsing first, and rows stay in whatever order the array was given.
             */
            private String Count;
            private String Date;

            public String getCount() {
                return Count;
            }

            public void setCount(String Count) {
                this.Count = Count;
            }

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }
        }
    }
}
