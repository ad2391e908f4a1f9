/*
 * Models a reply whose ResponseData lists operation log items, each with an operation type, money
 * value, date and comment, all held as strings. Reading goes through getResponseData().getItems()
 * and then each item's getters. No setters exist, but the list returned is the bean's own and can
 * still be changed by callers.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class MemberCardKbOperationLogBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    private ResponseDataBean ResponseData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<ItemsBean> Items;

        public List<ItemsBean> getItems() {
            return Items;
        }

        public static class ItemsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String OperateType;
            /**
             * The money value is a string, so parse it before summing.
             */
            private String OperateMoney;
            private String OperateDate;
            private String OperateComent;

            public String getOperateType() {
                return OperateType;
            }

            public String getOperateMoney() {
                return OperateMoney;
            }

            public String getOperateDate() {
                return OperateDate;
            }

            public String getOperateComent() {
                return OperateComent;
            }
        }
    }
}
