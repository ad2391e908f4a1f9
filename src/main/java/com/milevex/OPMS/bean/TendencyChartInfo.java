package com.milevex.OPMS.bean;

import java.io.Serializable;

public class TendencyChartInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String resultCode;
    private ResponseContent[] responseContent;

    public String getResultCode() {
        return resultCode;
    }

    public ResponseContent[] getResponseContent() {
        return responseContent;
    }

    public static class ResponseContent implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String[] x;
        private String[] y;
        private String[] data;
        private String[] type;

        public String getTitle() {
            return title;
        }

        public String[] getX() {
            return x;
        }

        public String[] getY() {
            return y;
        }

        public String[] getData() {
            return data;
        }

        public String[] getType() {
            return type;
        }
    }
}
