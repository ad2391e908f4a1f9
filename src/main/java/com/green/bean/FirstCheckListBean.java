/*
 * Holds the reply that lists check areas. It carries a result and a message plus a GetesponseData
 * part whose Items array gives one CheckTaskArea per area, with its id, name and remark; the
 * classes have accessors only and no checks.
 */
package com.green.bean;

import java.io.Serializable;

/**
 * 首检检查区域列表
 */

public class FirstCheckListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private GetesponseData ResponseData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GetesponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(GetesponseData responseData) {
        // The parameter starts lower-case, so the bare ResponseData on the left is the field and
        // the assignment is not shadowed.
        ResponseData = responseData;
    }

    /**
     * This is an inner class, not a static one, and so is CheckTaskArea. Creating one needs an
     * enclosing instance, for example bean.new GetesponseData().
     */
    public class GetesponseData {
        /**
         * Starts as an empty array, so getItems gives length zero rather than null when nothing
         * has filled the field.
         */
        private CheckTaskArea[] Items = new CheckTaskArea[0];

        public CheckTaskArea[] getItems() {
            return Items;
        }

        public class CheckTaskArea {
            private String AreaID;
            private String AreaName;
            private String Remark;

            public String getAreaID() {
                return AreaID;
            }

            public void setAreaID(String AreaID) {
                this.AreaID = AreaID;
            }

            public String getAreaName() {
                return AreaName;
            }

            public void setAreaName(String AreaName) {
                this.AreaName = AreaName;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }
        }
    }

}
