/*
 * Models a reply whose ResponseData holds a single PassResult string, read through
 * getResponseData().getPassResult(). Either step yields null when its key was missing.
 */
package com.green.bean;

import java.io.Serializable;

public class SCResultBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * The field and the nested type share the name ResponseData, which Java allows because it
     * keeps field and type names apart.
     */
    private ResponseData ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ResponseData getResponseData() {
        return ResponseData;
    }

    public static class ResponseData implements Serializable {
        private static final long serialVersionUID = 1L;
        private String PassResult;

        public String getPassResult() {
            return PassResult;
        }
    }
}
