package com.milevex.OPMS.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Rows of the business data services: each row is a list of column texts, the name first.
 */
public class HotelCoreInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String message;
    private List<List<String>> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<List<String>> getResult() {
        return result;
    }
}
