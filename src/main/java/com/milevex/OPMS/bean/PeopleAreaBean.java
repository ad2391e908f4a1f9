/*
 * Holds a service reply: result code, message and an array of area rows. Each row has a numeric
 * id, an area name and a director name. No setters are shown, so fields are filled when the object
 * is deserialized. Both levels are Serializable.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

public class PeopleAreaBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String resultCode;
    private String resultMessage;
    private ResponseContent[] responseContent;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public ResponseContent[] getResponseContent() {
        return responseContent;
    }

    public static class ResponseContent implements Serializable {
        private static final long serialVersionUID = 1L;
        private int id;
        private String area;
        private String director;

        public int getId() {
            return id;
        }

        public String getArea() {
            return area;
        }

        public String getDirector() {
            return director;
        }
    }
}
