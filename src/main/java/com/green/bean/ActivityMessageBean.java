/*
 * Holds a paged list of activity messages. ResponseData carries the Items array together with the
 * total item and page counts, and each Items entry has an id, title, content, date and image url.
 * All values are strings and are exposed read-only through getters.
 */
package com.green.bean;

import java.io.Serializable;

public class ActivityMessageBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private ResponseData ResponseData;

    public ResponseData getResponseData() {
        return ResponseData;
    }

    public static class ResponseData implements Serializable {
        private static final long serialVersionUID = 1L;
        private Items[] Items;
        private String TotalItems;
        private String TotalPage;

        public Items[] getItems() {
            return Items;
        }

        public String getTotalItems() {
            return TotalItems;
        }

        public String getTotalPage() {
            return TotalPage;
        }
    }

    public static class Items implements Serializable {
        private static final long serialVersionUID = 1L;
        private String Id;
        private String Title;
        private String Content;
        private String Date;
        private String ImageUrl;

        public String getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getDate() {
            return Date;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }
}
