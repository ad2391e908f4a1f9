/*
 * Minimal serializable response with only a result string and a message string, read through
 * getters.
 */
package com.green.bean;

import java.io.Serializable;

public class CommBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
