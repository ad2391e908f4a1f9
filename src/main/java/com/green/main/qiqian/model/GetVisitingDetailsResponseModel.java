/*
 * Holds the reply for one visit record in detail: a result code, a message, and ResponseData
 * describing the company, its contact, address, located place, remark and a visit count, plus
 * Items listing the individual visits. Each class is Serializable with serialVersionUID 1, so an
 * instance can travel in a Bundle or Intent extra. Changing fields without changing that id can
 * break reading copies serialized before the change.
 */
package com.green.main.qiqian.model;

import java.io.Serializable;
import java.util.List;

public class GetVisitingDetailsResponseModel implements Serializable {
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
        private String Company;
        private String Address;
        private String CompanyTel;
        private String Contact;
        private String Telephone;
        private String CreateTime;
        private String Location;
        private String Remark;
        private String VisitingCount;
        private List<ItemsBean> Items;

        public String getCompany() {
            return Company;
        }

        public String getAddress() {
            return Address;
        }

        public String getCompanyTel() {
            return CompanyTel;
        }

        public String getContact() {
            return Contact;
        }

        public String getTelephone() {
            return Telephone;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getLocation() {
            return Location;
        }

        public String getRemark() {
            return Remark;
        }

        public String getVisitingCount() {
            return VisitingCount;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        /**
         * One entry in the visit history: who visited, their position and when, each as a string.
         */
        public static class ItemsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String Visitor;
            private String Position;
            private String CreateTime;

            public String getVisitor() {
                return Visitor;
            }

            public String getPosition() {
                return Position;
            }

            public String getCreateTime() {
                return CreateTime;
            }
        }
    }
}
