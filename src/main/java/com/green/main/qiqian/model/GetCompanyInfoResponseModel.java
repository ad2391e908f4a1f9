/*
 * Holds the reply to the company-name lookup: a result code, a message, and ResponseData with a
 * list of Items, each carrying one company name. AtyAddVisit treats result 0 as success and shows
 * the names as suggestions. No field is initialised here, so any getter returns null when the
 * reply lacks that part.
 */
package com.green.main.qiqian.model;

import java.io.Serializable;
import java.util.List;

public class GetCompanyInfoResponseModel implements Serializable {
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
            private String Company;

            public String getCompany() {
                return Company;
            }
        }
    }
}
