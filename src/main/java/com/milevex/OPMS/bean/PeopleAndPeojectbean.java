/*
 * Holds a counts response: a result code and message, an int totalCount and one content object
 * with eight string counts. The counts come in pairs of recommended and succeeded, for staff and
 * for items, once overall and once under a My prefix. The content object is created with the bean,
 * so getResponseContent returns a usable object until a setter replaces it.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

/**
 * 个人和工程已推荐和可推荐数量bean
 */

public class PeopleAndPeojectbean implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * An int defaulting to 0, separate from the eight string counts below.
     */
    private int totalCount;
    /**
     * Created up front, so reading counts right after construction yields null strings rather than
     * a NullPointerException; passing null to the setter brings that risk back.
     */
    private ResponseContent responseContent = new ResponseContent();

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ResponseContent getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(ResponseContent responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Static nested, so it can be created on its own; being Serializable lets the outer bean
     * serialize with it.
     */
    public static class ResponseContent implements Serializable {

        /**
         * Every count is text: "12" + "5" gives "125", so use Integer.parseInt before adding,
         * which throws NumberFormatException on null or non-digit text.
         */
        private String RecommendStaffCount;
        private String SucceedRecommendStaffCount;
        private String RecommendItemCount;
        private String SucceedRecommendItemCount;
        /**
         * The My fields repeat the four counts above under separate names; nothing here derives
         * one set from the other.
         */
        private String MyRecommendStaffCount;
        private String MySucceedRecommendStaffCount;
        private String MyRecommendItemCount;
        private String MySucceedRecommendItemCount;

        public String getRecommendStaffCount() {
            return RecommendStaffCount;
        }

        public void setRecommendStaffCount(String RecommendStaffCount) {
            this.RecommendStaffCount = RecommendStaffCount;
        }

        public String getSucceedRecommendStaffCount() {
            return SucceedRecommendStaffCount;
        }

        public void setSucceedRecommendStaffCount(String SucceedRecommendStaffCount) {
            this.SucceedRecommendStaffCount = SucceedRecommendStaffCount;
        }

        public String getRecommendItemCount() {
            return RecommendItemCount;
        }

        public void setRecommendItemCount(String RecommendItemCount) {
            this.RecommendItemCount = RecommendItemCount;
        }

        public String getSucceedRecommendItemCount() {
            return SucceedRecommendItemCount;
        }

        public void setSucceedRecommendItemCount(String SucceedRecommendItemCount) {
            this.SucceedRecommendItemCount = SucceedRecommendItemCount;
        }

        public String getMyRecommendStaffCount() {
            return MyRecommendStaffCount;
        }

        public void setMyRecommendStaffCount(String MyRecommendStaffCount) {
            this.MyRecommendStaffCount = MyRecommendStaffCount;
        }

        public String getMySucceedRecommendStaffCount() {
            return MySucceedRecommendStaffCount;
        }

        public void setMySucceedRecommendStaffCount(String MySucceedRecommendStaffCount) {
            this.MySucceedRecommendStaffCount = MySucceedRecommendStaffCount;
        }

        public String getMyRecommendItemCount() {
            return MyRecommendItemCount;
        }

        public void setMyRecommendItemCount(String MyRecommendItemCount) {
            this.MyRecommendItemCount = MyRecommendItemCount;
        }

        public String getMySucceedRecommendItemCount() {
            return MySucceedRecommendItemCount;
        }

        public void setMySucceedRecommendItemCount(String MySucceedRecommendItemCount) {
            this.MySucceedRecommendItemCount = MySucceedRecommendItemCount;
        }
    }
}
