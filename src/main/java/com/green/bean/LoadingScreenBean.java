/*
 * Models a reply whose ResponseData lists banners, each an id and a URL string. Values come in
 * only through reflection or deserialization, since the class has no setters or constructors. The
 * getters hand back the stored objects, so the list returned is the bean's own.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class LoadingScreenBean implements Serializable {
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
        /**
         * This is null when the key is absent.
         */
        private List<BannerListBean> BannerList;

        public List<BannerListBean> getBannerList() {
            return BannerList;
        }

        public static class BannerListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String BannerId;
            private String BannerUrl;

            public String getBannerId() {
                return BannerId;
            }

            public String getBannerUrl() {
                return BannerUrl;
            }
        }
    }
}
