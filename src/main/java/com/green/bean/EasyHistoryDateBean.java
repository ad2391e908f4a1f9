/*
 * Holds a reply made of a result string, a message and a ResponseData whose Items array lists
 * pairs of a Date and an AssignCount, both kept as strings. Values arrive and leave only through
 * plain setters and getters, with no parsing or checks.
 */
package com.green.bean;

import java.io.Serializable;

public class EasyHistoryDateBean implements Serializable{
    private String message;
    private String result;
    private ResponseData ResponseData;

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

    /**
     * The return type is the nested class EasyHistoryDateBean.ResponseData, which has the same
     * simple name as the field returned here.
     */
    public EasyHistoryDateBean.ResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(EasyHistoryDateBean.ResponseData responseData) {
        ResponseData = responseData;
    }


    /**
     * Inner (non-static) class, so an instance can only be built through an enclosing bean, e.g.
     * outer.new ResponseData().
     */
    public class ResponseData  implements Serializable {
        /**
         * Starts as an empty array, so getItems on a fresh object has length 0 rather than being
         * null, unless setItems(null) is called.
         */
        private Items[] Items = new Items[0];

        public Items[] getItems() {
            return Items;
        }

        public void setItems(Items[] items) {
            Items = items;
        }
    }

    public class Items implements Serializable{
        private String Date;
        private String AssignCount;

        public String getAssignCount() {
            return AssignCount;
        }

        public void setAssignCount(String assignCount) {
            AssignCount = assignCount;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }
    }
}
