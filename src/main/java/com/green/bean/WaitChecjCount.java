/*
 * Holds a flat reply of result, message and QAWaitCount, all strings. It has no nested
 * ResponseData, and the class assigns no field.
 */
package com.green.bean;

import java.io.Serializable;

public class WaitChecjCount implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private String QAWaitCount;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getQAWaitCount() {
        return QAWaitCount;
    }
}
