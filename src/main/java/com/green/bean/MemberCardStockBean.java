/*
 * Models a stock count reply: ResponseData holds a total, a current date and one count for each of
 * four card kinds, and every value is a string. Callers who want numbers must parse each count,
 * and a missing count arrives as null.
 */
package com.green.bean;

import java.io.Serializable;

public class MemberCardStockBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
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
        /**
         * The total is stored as given and is not computed from the four per-kind counts here, so
         * it can differ from their sum if the reply says so.
         */
        private String TotalNum;
        private String DateNow;
        private String GoldCardNum;
        private String PlatinumCardNum;
        private String ShellCardNum;
        private String VipCardNum;

        public String getTotalNum() {
            return TotalNum;
        }

        public String getDateNow() {
            return DateNow;
        }

        public String getGoldCardNum() {
            return GoldCardNum;
        }

        public String getPlatinumCardNum() {
            return PlatinumCardNum;
        }

        public String getShellCardNum() {
            return ShellCardNum;
        }

        public String getVipCardNum() {
            return VipCardNum;
        }
    }
}
