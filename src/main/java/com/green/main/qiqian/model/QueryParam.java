/*
 * Holds paging and filter values for a query and keeps a string map in step with them. The
 * constructor puts all six keys with null values. Each setter writes both its field and its map
 * entry, so the map always holds the six keys. getQueryParam returns the live map, so later setter
 * calls show up in it, while direct edits to the map do not reach the fields.
 */
package com.green.main.qiqian.model;

import java.util.HashMap;
import java.util.Map;

public class QueryParam {
    private String pageIndex;
    private String pageSize;
    private String type;
    private String userId;
    private String hotelCode;
    private String countNum;
    /**
     * HashMap accepts null values, so a key that was never set stays present with a null value.
     */
    private Map<String, String> queryParam = new HashMap<>();

    public QueryParam(){
        queryParam.put("pageIndex", pageIndex);
        queryParam.put("pageSize", pageSize);
        queryParam.put("type", type);
        queryParam.put("userId", userId);
        queryParam.put("hotelCode", hotelCode);
        queryParam.put("countNum", countNum);
    }

    public Map<String, String> getQueryParam() {
        return queryParam;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        queryParam.put("pageIndex", pageIndex);
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
        queryParam.put("pageSize", pageSize);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        queryParam.put("type", type);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        queryParam.put("userId", userId);
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
        queryParam.put("hotelCode", hotelCode);
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
        queryParam.put("countNum", countNum);
    }
}
