/*
 * Holds the reply to a visit-list request: a result code, a message, and ResponseData with a total
 * count and a list of Items, one per visit record. Every value, counts and times included, is a
 * String, so numeric or date use needs parsing by the caller. Fields the reply did not fill stay
 * null.
 */
package com.green.main.qiqian.model;

import java.io.Serializable;
import java.util.List;

public class GetVisiltingListResponseModel implements Serializable {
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
        private String TotalItems;
        private List<ItemsBean> Items;

        public String getTotalItems() {
            return TotalItems;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        /**
         * One visited company per entry: its Id, name and phone, the visitor, the creation time
         * and a count, all kept as received.
         */
        public static class ItemsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String Id;
            private String Company;
            private String CompanyTel;
            private String Visitor;
            private String CreateTime;
            private String CountNum;

            public String getId() {
                return Id;
            }

            public String getCompany() {
                return Company;
            }

            public String getCompanyTel() {
                return CompanyTel;
            }

            public String getVisitor() {
                return Visitor;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getCountNum() {
                return CountNum;
            }
        }
    }
}
