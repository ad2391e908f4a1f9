/*
 * Holds an integer code, a message and one data object with four numbered neighbour names, four
 * numbered OTA score and comment-count slots, and a list of per-day price rows that each carry
 * their own activity list. Gson's @SerializedName binds each field to a JSON key. Every key here
 * equals its field name, so renaming a Java field keeps the binding, while editing an annotation
 * value changes which key is read. Both nested classes are non-static inner classes, and none of
 * the three classes implements Serializable.
 */
package com.green.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyHotelDataBean {

    /**
     * A primitive int reads 0 when never set, so a caller cannot tell a missing code from an
     * explicit zero.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null until setData runs, with no default object, so callers must check it before reading any
     * nested value.
     */
    @SerializedName("data")
    private DataEntity data;
    @SerializedName("message")
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * As a non-static inner class, each instance holds a hidden reference to an enclosing
     * NearbyHotelDataBean, and plain Java code can only create one as outer.new DataEntity(). The
     * shown code never reads that reference.
     */
    public class DataEntity {

        @SerializedName("endDate")
        private String endDate;
        /**
         * Neighbours are fixed numbered slots 1 to 4 rather than a list. A fifth would need a new
         * field, annotation, getter and setter, and an absent one simply stays null.
         */
        @SerializedName("nearby1Name")
        private String nearby1Name;
        @SerializedName("nearby2Name")
        private String nearby2Name;
        @SerializedName("nearby3Name")
        private String nearby3Name;
        @SerializedName("nearby4Name")
        private String nearby4Name;
        /**
         * Each numbered OTA slot holds a comment count and a score, both strings. otaCommentCount
         * and otaScore further down are separate fields that nothing here computes from the four
         * slots, so they can disagree with them.
         */
        @SerializedName("ota1CommentCount")
        private String ota1CommentCount;
        @SerializedName("ota1Score")
        private String ota1Score;
        @SerializedName("ota2CommentCount")
        private String ota2CommentCount;
        @SerializedName("ota2Score")
        private String ota2Score;
        @SerializedName("ota3CommentCount")
        private String ota3CommentCount;
        @SerializedName("ota3Score")
        private String ota3Score;
        @SerializedName("ota4CommentCount")
        private String ota4CommentCount;
        @SerializedName("ota4Score")
        private String ota4Score;
        @SerializedName("otaCommentCount")
        private String otaCommentCount;
        @SerializedName("otaScore")
        private String otaScore;
        /**
         * startDate and endDate are plain strings, with no parsing and no check that start comes
         * first. Nothing here ties the dailyPrices rows to this range.
         */
        @SerializedName("startDate")
        private String startDate;
        @SerializedName("title")
        private String title;
        /**
         * Null when never set rather than an empty list, so iterating getDailyPrices() without a
         * null check throws NullPointerException.
         */
        @SerializedName("dailyPrices")
        private List<DailyPricesEntity> dailyPrices;

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setNearby1Name(String nearby1Name) {
            this.nearby1Name = nearby1Name;
        }

        public void setNearby2Name(String nearby2Name) {
            this.nearby2Name = nearby2Name;
        }

        public void setNearby3Name(String nearby3Name) {
            this.nearby3Name = nearby3Name;
        }

        public void setNearby4Name(String nearby4Name) {
            this.nearby4Name = nearby4Name;
        }

        public void setOta1CommentCount(String ota1CommentCount) {
            this.ota1CommentCount = ota1CommentCount;
        }

        public void setOta1Score(String ota1Score) {
            this.ota1Score = ota1Score;
        }

        public void setOta2CommentCount(String ota2CommentCount) {
            this.ota2CommentCount = ota2CommentCount;
        }

        public void setOta2Score(String ota2Score) {
            this.ota2Score = ota2Score;
        }

        public void setOta3CommentCount(String ota3CommentCount) {
            this.ota3CommentCount = ota3CommentCount;
        }

        public void setOta3Score(String ota3Score) {
            this.ota3Score = ota3Score;
        }

        public void setOta4CommentCount(String ota4CommentCount) {
            this.ota4CommentCount = ota4CommentCount;
        }

        public void setOta4Score(String ota4Score) {
            this.ota4Score = ota4Score;
        }

        public void setOtaCommentCount(String otaCommentCount) {
            this.otaCommentCount = otaCommentCount;
        }

        public void setOtaScore(String otaScore) {
            this.otaScore = otaScore;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getDailyPrices().
         */
        public void setDailyPrices(List<DailyPricesEntity> dailyPrices) {
            this.dailyPrices = dailyPrices;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getNearby1Name() {
            return nearby1Name;
        }

        public String getNearby2Name() {
            return nearby2Name;
        }

        public String getNearby3Name() {
            return nearby3Name;
        }

        public String getNearby4Name() {
            return nearby4Name;
        }

        public String getOta1CommentCount() {
            return ota1CommentCount;
        }

        public String getOta1Score() {
            return ota1Score;
        }

        public String getOta2CommentCount() {
            return ota2CommentCount;
        }

        public String getOta2Score() {
            return ota2Score;
        }

        public String getOta3CommentCount() {
            return ota3CommentCount;
        }

        public String getOta3Score() {
            return ota3Score;
        }

        public String getOta4CommentCount() {
            return ota4CommentCount;
        }

        public String getOta4Score() {
            return ota4Score;
        }

        public String getOtaCommentCount() {
            return otaCommentCount;
        }

        public String getOtaScore() {
            return otaScore;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTitle() {
            return title;
        }

        public List<DailyPricesEntity> getDailyPrices() {
            return dailyPrices;
        }

        /**
         * Also a non-static inner class, one level deeper, so plain construction needs a
         * DataEntity instance, as in dataEntity.new DailyPricesEntity(). Each instance is one row
         * of the daily price list.
         */
        public class DailyPricesEntity {

            /**
             * Stays 0 when never set. Nothing keeps it equal to activities.size(), so a shown
             * count and a walk over the list can disagree.
             */
            @SerializedName("actCount")
            private int actCount;
            @SerializedName("date")
            private String date;
            @SerializedName("ota3Price")
            private String ota3Price;
            /**
             * The min, average and max OTA prices are stored as received strings. Nothing checks
             * that min is at most average and average at most max, or derives them from ota1Price
             * to ota4Price. As text, "100" sorts before "99", so comparisons need parsing.
             */
            @SerializedName("otaMinPrice")
            private String otaMinPrice;
            @SerializedName("ota2Price")
            private String ota2Price;
            @SerializedName("otaPrice")
            private String otaPrice;
            /**
             * price and otaPrice are independent fields; this class derives neither from the other
             * nor from the numbered OTA prices.
             */
            @SerializedName("price")
            private String price;
            @SerializedName("weather")
            private String weather;
            @SerializedName("ota4Price")
            private String ota4Price;
            @SerializedName("otaAvgPrice")
            private String otaAvgPrice;
            @SerializedName("otaMaxPrice")
            private String otaMaxPrice;
            @SerializedName("ota1Price")
            private String ota1Price;
            /**
             * Null when never set, which differs from an empty list, so a size call or loop needs
             * a null check first.
             */
            @SerializedName("activities")
            private List<NearbyHotelDataActionBean> activities;

            public void setActCount(int actCount) {
                this.actCount = actCount;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setOta3Price(String ota3Price) {
                this.ota3Price = ota3Price;
            }

            public void setOtaMinPrice(String otaMinPrice) {
                this.otaMinPrice = otaMinPrice;
            }

            public void setOta2Price(String ota2Price) {
                this.ota2Price = ota2Price;
            }

            public void setOtaPrice(String otaPrice) {
                this.otaPrice = otaPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public void setOta4Price(String ota4Price) {
                this.ota4Price = ota4Price;
            }

            public void setOtaAvgPrice(String otaAvgPrice) {
                this.otaAvgPrice = otaAvgPrice;
            }

            public void setOtaMaxPrice(String otaMaxPrice) {
                this.otaMaxPrice = otaMaxPrice;
            }

            public void setOta1Price(String ota1Price) {
                this.ota1Price = ota1Price;
            }

            public void setActivities(List<NearbyHotelDataActionBean> activities) {
                this.activities = activities;
            }

            public int getActCount() {
                return actCount;
            }

            public String getDate() {
                return date;
            }

            public String getOta3Price() {
                return ota3Price;
            }

            public String getOtaMinPrice() {
                return otaMinPrice;
            }

            public String getOta2Price() {
                return ota2Price;
            }

            public String getOtaPrice() {
                return otaPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getWeather() {
                return weather;
            }

            public String getOta4Price() {
                return ota4Price;
            }

            public String getOtaAvgPrice() {
                return otaAvgPrice;
            }

            public String getOtaMaxPrice() {
                return otaMaxPrice;
            }

            public String getOta1Price() {
                return ota1Price;
            }

            public List<NearbyHotelDataActionBean> getActivities() {
                return activities;
            }
        }
    }
}
