/*
 * Immutable carrier of a single message string set in the constructor.
 */
package com.green.bean;

public class EvensBean {
    private String message;

    public EvensBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
