/*
 * Maps a hotel-list response annotated for Gson: a result and message, an IsPriceDrop flag, and a
 * list of ResponseDataEntity rows, each with a hotel code, a hotel name and three count strings.
 * Each @SerializedName pins the JSON key, so a Java field can be renamed without changing the key
 * it binds to. The counts stay text, so callers parse them themselves.
 */
package com.green.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentHotelListBean {
    @SerializedName("responseData")
    private List<ResponseDataEntity> responseData;
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    /**
     * A primitive boolean, so it reads false whenever it is never set and can never hold null; its
     * accessors drop the leading Is.
     */
    @SerializedName("IsPriceDrop")
    private boolean IsPriceDrop;

    public boolean isPriceDrop() {
        return IsPriceDrop;
    }

    public void setPriceDrop(boolean priceDrop) {
        IsPriceDrop = priceDrop;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResponseData(List<ResponseDataEntity> responseData) {
        this.responseData = responseData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public List<ResponseDataEntity> getResponseData() {
        return responseData;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing
     * AgentHotelListBean, as in bean.new ResponseDataEntity().
     */
    public class ResponseDataEntity {
        @SerializedName("hotelCode")
        private String hotelCode;
        @SerializedName("hotelName")
        private String hotelName;
        @SerializedName("dropNum")
        private String dropNum;
        @SerializedName("boundNum")
        private String boundNum;
        @SerializedName("auditNum")
        private String auditNum;

        public void setDropNum(String dropNum) {
            this.dropNum = dropNum;
        }

        public void setBoundNum(String boundNum) {
            this.boundNum = boundNum;
        }

        public void setAuditNum(String auditNum) {
            this.auditNum = auditNum;
        }

        public void setHotelCode(String hotelCode) {
            this.hotelCode = hotelCode;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getDropNum() {
            return dropNum;
        }

        public String getBoundNum() {
            return boundNum;
        }

        public String getAuditNum() {
            return auditNum;
        }

        public String getHotelCode() {
            return hotelCode;
        }

        public String getHotelName() {
            return hotelName;
        }
    }
}
