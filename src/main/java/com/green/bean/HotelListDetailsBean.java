/*
 * Holds one parsed dashboard response for a hotel: a result and message pair plus a
 * ResponseDataBean that groups seven independent sections (room statistics, app download and
 * WeChat ranks, stored value, card sales, hotel status and remaining cards). Every value, counts
 * and amounts included, is kept as a String, so callers parse numbers themselves and must handle
 * null, empty or non-numeric text. The objects only hold data: each setter stores the reference it
 * is given and each getter returns it, with no defaulting, validation or cross-field checks, so
 * any section or list may be null when the source left it out.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM derives one from the
 * class shape; adding, removing or retyping a field changes it and makes previously serialized
 * instances unreadable.
 */
public class HotelListDetailsBean implements Serializable {


    /**
     * The field is spelled ResponseData with a capital R, unlike result and message; a mapper that
     * binds by field name reads exactly these spellings, so renaming any field changes the key it
     * expects.
     */
    private ResponseDataBean ResponseData;
    /**
     * result and message are stored as received; nothing in this class reads result to decide
     * success, so callers check it themselves before trusting ResponseData.
     */
    private String result;
    private String message;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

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

    /**
     * Static nested, so it can be created and deserialized without an enclosing
     * HotelListDetailsBean; the same holds for every section class below.
     */
    public static class ResponseDataBean implements Serializable {

        /**
         * None of the seven sections is created by default, so each getter returns null until its
         * setter runs, and chained reads such as getCardSellInfo().getCardSellList() need a null
         * check at each step.
         */
        private RoomStatisticsInfoBean RoomStatisticsInfo;
        private AppDowanloadInfoBean AppDowanloadInfo;
        private WeChatStatisticsInfoBean WeChatStatisticsInfo;
        private StoreValueInfoBean StoreValueInfo;
        private CardSellInfoBean CardSellInfo;
        private HotelStatusInfoBean HotelStatusInfo;
        private CardRemainInfoBean CardRemainInfo;

        public HotelStatusInfoBean getHotelStatusInfo() {
            return HotelStatusInfo;
        }

        public void setHotelStatusInfo(HotelStatusInfoBean hotelStatusInfo) {
            HotelStatusInfo = hotelStatusInfo;
        }

        public RoomStatisticsInfoBean getRoomStatisticsInfo() {
            return RoomStatisticsInfo;
        }

        public void setRoomStatisticsInfo(RoomStatisticsInfoBean RoomStatisticsInfo) {
            this.RoomStatisticsInfo = RoomStatisticsInfo;
        }

        public WeChatStatisticsInfoBean getWeChatStatisticsInfo() {
            return WeChatStatisticsInfo;
        }

        public void setWeChatStatisticsInfo(WeChatStatisticsInfoBean WeChatStatisticsInfo) {
            this.WeChatStatisticsInfo = WeChatStatisticsInfo;
        }

        public AppDowanloadInfoBean getAppDowanloadInfo() {
            return AppDowanloadInfo;
        }

        public void setAppDowanloadInfo(AppDowanloadInfoBean AppDowanloadInfo) {
            this.AppDowanloadInfo = AppDowanloadInfo;
        }


        public StoreValueInfoBean getStoreValueInfo() {
            return StoreValueInfo;
        }

        public void setStoreValueInfo(StoreValueInfoBean StoreValueInfo) {
            this.StoreValueInfo = StoreValueInfo;
        }

        public CardSellInfoBean getCardSellInfo() {
            return CardSellInfo;
        }

        public void setCardSellInfo(CardSellInfoBean CardSellInfo) {
            this.CardSellInfo = CardSellInfo;
        }

        public CardRemainInfoBean getCardRemainInfo() {
            return CardRemainInfo;
        }

        public void setCardRemainInfo(CardRemainInfoBean CardRemainInfo) {
            this.CardRemainInfo = CardRemainInfo;
        }

        /**
         * Room totals for one hotel: TotalRoomNumber and TotalAvailableRoomNumber appear both here
         * and per room type in RoomList, and nothing computes or checks that the per-type figures
         * add up to these totals.
         */
        public static class RoomStatisticsInfoBean implements Serializable {

            private String HotelCode;
            private String TotalRoomNumber;
            private String TotalAvailableRoomNumber;
            /**
             * Holds the List instance the setter receives, without copying, so later changes made
             * by the caller or through getRoomList() show up here; Java serialization of the bean
             * succeeds only if that List implementation is itself serializable, as ArrayList is.
             */
            private List<RoomListBean> RoomList;

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String HotelCode) {
                this.HotelCode = HotelCode;
            }

            public String getTotalRoomNumber() {
                return TotalRoomNumber;
            }

            public void setTotalRoomNumber(String TotalRoomNumber) {
                this.TotalRoomNumber = TotalRoomNumber;
            }

            public String getTotalAvailableRoomNumber() {
                return TotalAvailableRoomNumber;
            }

            public void setTotalAvailableRoomNumber(String TotalAvailableRoomNumber) {
                this.TotalAvailableRoomNumber = TotalAvailableRoomNumber;
            }

            public List<RoomListBean> getRoomList() {
                return RoomList;
            }

            public void setRoomList(List<RoomListBean> RoomList) {
                this.RoomList = RoomList;
            }

            /**
             * One entry per room type, keyed by the RoomTypeID string; duplicates and ordering are
             * not checked, so the list keeps whatever entries and order it was given.
             */
            public static class RoomListBean implements Serializable {

                private String RoomTypeID;
                private String RoomTypeName;
                private String TotalRoomNumber;
                private String TotalAvailableRoomNumber;

                public String getRoomTypeID() {
                    return RoomTypeID;
                }

                public void setRoomTypeID(String RoomTypeID) {
                    this.RoomTypeID = RoomTypeID;
                }

                public String getRoomTypeName() {
                    return RoomTypeName;
                }

                public void setRoomTypeName(String RoomTypeName) {
                    this.RoomTypeName = RoomTypeName;
                }

                public String getTotalRoomNumber() {
                    return TotalRoomNumber;
                }

                public void setTotalRoomNumber(String TotalRoomNumber) {
                    this.TotalRoomNumber = TotalRoomNumber;
                }

                public String getTotalAvailableRoomNumber() {
                    return TotalAvailableRoomNumber;
                }

                public void setTotalAvailableRoomNumber(String TotalAvailableRoomNumber) {
                    this.TotalAvailableRoomNumber = TotalAvailableRoomNumber;
                }
            }
        }

        /**
         * AppDowanloadInfoBean and WeChatStatisticsInfoBean have the same two fields but are
         * separate types, so an instance of one cannot be assigned where the other is expected.
         */
        public static class AppDowanloadInfoBean implements Serializable {

            /**
             * Rank and Count are strings, so compare them only after parsing: as text "10" sorts
             * before "9".
             */
            private String Rank;
            private String Count;

            public String getRank() {
                return Rank;
            }

            public void setRank(String Rank) {
                this.Rank = Rank;
            }

            public String getCount() {
                return Count;
            }

            public void setCount(String Count) {
                this.Count = Count;
            }
        }

        /**
         * Same Rank and Count shape as the section above, held under its own field in
         * ResponseDataBean.
         */
        public static class WeChatStatisticsInfoBean implements Serializable {

            private String Rank;
            private String Count;

            public String getRank() {
                return Rank;
            }

            public void setRank(String Rank) {
                this.Rank = Rank;
            }

            public String getCount() {
                return Count;
            }

            public void setCount(String Count) {
                this.Count = Count;
            }
        }

        /**
         * Amount is kept as text, so no rounding happens here; whatever numeric type the caller
         * parses it into decides the precision.
         */
        public static class StoreValueInfoBean implements Serializable {

            private String Rank;
            private String Amount;

            public String getRank() {
                return Rank;
            }

            public void setRank(String Rank) {
                this.Rank = Rank;
            }

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String Amount) {
                this.Amount = Amount;
            }
        }

        /**
         * Card sales for an area or hotel over a period: StartTime and EndTime are unparsed
         * strings with no format enforced, and TotalNumber is stored as given rather than
         * recomputed from CardSellList.
         */
        public static class CardSellInfoBean implements Serializable {

            private String AreaName;
            private String AreaHotelCount;
            private String HotelCode;
            private String StartTime;
            private String EndTime;
            private String TotalNumber;
            /**
             * Follows the same rules as RoomList: stored by reference, may be null, and must be a
             * serializable List for Java serialization to succeed.
             */
            private List<CardSellListBean> CardSellList;

            public String getAreaName() {
                return AreaName;
            }

            public void setAreaName(String AreaName) {
                this.AreaName = AreaName;
            }

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String HotelCode) {
                this.HotelCode = HotelCode;
            }

            public String getAreaHotelCount() {
                return AreaHotelCount;
            }

            public void setAreaHotelCount(String AreaHotelCount) {
                this.AreaHotelCount = AreaHotelCount;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getTotalNumber() {
                return TotalNumber;
            }

            public void setTotalNumber(String TotalNumber) {
                this.TotalNumber = TotalNumber;
            }

            public List<CardSellListBean> getCardSellList() {
                return CardSellList;
            }

            public void setCardSellList(List<CardSellListBean> CardSellList) {
                this.CardSellList = CardSellList;
            }

            /**
             * One row per card type; TotalNumber, AverageNumber and Rank are independent strings,
             * so AverageNumber is not derived from TotalNumber here.
             */
            public static class CardSellListBean implements Serializable {

                private String CardTypeName;
                private String TotalNumber;
                private String AverageNumber;
                private String Rank;

                public String getCardTypeName() {
                    return CardTypeName;
                }

                public void setCardTypeName(String CardTypeName) {
                    this.CardTypeName = CardTypeName;
                }

                public String getTotalNumber() {
                    return TotalNumber;
                }

                public void setTotalNumber(String TotalNumber) {
                    this.TotalNumber = TotalNumber;
                }

                public String getAverageNumber() {
                    return AverageNumber;
                }

                public void setAverageNumber(String AverageNumber) {
                    this.AverageNumber = AverageNumber;
                }

                public String getRank() {
                    return Rank;
                }

                public void setRank(String Rank) {
                    this.Rank = Rank;
                }
            }
        }

        /**
         * Same ten fields as HotelStateBean.DataGet but a separate type; a value read into one is
         * not visible through the other, so copying between them is manual, field by field.
         */
        public static class HotelStatusInfoBean implements Serializable {

            private String HotelCode;
            private String TotalRoomNumber;
            /**
             * RepairRoomNumber and AvailableRoomNumber are stored as given, with no check that
             * they stay within TotalRoomNumber.
             */
            private String RepairRoomNumber;
            private String AvailableRoomNumber;
            private String AvailableNightRoom;
            private String OccupancyNightRoom;
            private String Revenue;
            private String AverageRoomRate;
            /**
             * No unit, conversion or range check is applied to the rates, so "0.8" and "80" would
             * both be stored unchanged.
             */
            private String ActualUseRate;
            private String MaxUseRate;

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String HotelCode) {
                this.HotelCode = HotelCode;
            }

            public String getTotalRoomNumber() {
                return TotalRoomNumber;
            }

            public void setTotalRoomNumber(String TotalRoomNumber) {
                this.TotalRoomNumber = TotalRoomNumber;
            }

            public String getRepairRoomNumber() {
                return RepairRoomNumber;
            }

            public void setRepairRoomNumber(String RepairRoomNumber) {
                this.RepairRoomNumber = RepairRoomNumber;
            }

            public String getAvailableRoomNumber() {
                return AvailableRoomNumber;
            }

            public void setAvailableRoomNumber(String AvailableRoomNumber) {
                this.AvailableRoomNumber = AvailableRoomNumber;
            }

            public String getAvailableNightRoom() {
                return AvailableNightRoom;
            }

            public void setAvailableNightRoom(String AvailableNightRoom) {
                this.AvailableNightRoom = AvailableNightRoom;
            }

            public String getOccupancyNightRoom() {
                return OccupancyNightRoom;
            }

            public void setOccupancyNightRoom(String OccupancyNightRoom) {
                this.OccupancyNightRoom = OccupancyNightRoom;
            }

            public String getRevenue() {
                return Revenue;
            }

            public void setRevenue(String Revenue) {
                this.Revenue = Revenue;
            }

            public String getAverageRoomRate() {
                return AverageRoomRate;
            }

            public void setAverageRoomRate(String AverageRoomRate) {
                this.AverageRoomRate = AverageRoomRate;
            }

            public String getActualUseRate() {
                return ActualUseRate;
            }

            public void setActualUseRate(String ActualUseRate) {
                this.ActualUseRate = ActualUseRate;
            }

            public String getMaxUseRate() {
                return MaxUseRate;
            }

            public void setMaxUseRate(String MaxUseRate) {
                this.MaxUseRate = MaxUseRate;
            }
        }

        /**
         * Counts of remaining cards for four kinds plus TotalNum, all strings; TotalNum is stored
         * as given rather than summed from the four counts.
         */
        public static class CardRemainInfoBean implements Serializable {

            private String VipCardNum;
            private String ShellCardNum;
            private String GoldCardNum;
            private String PlatinumCardNum;
            private String TotalNum;
            /**
             * DateNow is text with no parsing or format check, so whatever date form the source
             * sends is passed on unchanged.
             */
            private String DateNow;

            public String getVipCardNum() {
                return VipCardNum;
            }

            public void setVipCardNum(String VipCardNum) {
                this.VipCardNum = VipCardNum;
            }

            public String getShellCardNum() {
                return ShellCardNum;
            }

            public void setShellCardNum(String ShellCardNum) {
                this.ShellCardNum = ShellCardNum;
            }

            public String getGoldCardNum() {
                return GoldCardNum;
            }

            public void setGoldCardNum(String GoldCardNum) {
                this.GoldCardNum = GoldCardNum;
            }

            public String getPlatinumCardNum() {
                return PlatinumCardNum;
            }

            public void setPlatinumCardNum(String PlatinumCardNum) {
                this.PlatinumCardNum = PlatinumCardNum;
            }

            public String getTotalNum() {
                return TotalNum;
            }

            public void setTotalNum(String TotalNum) {
                this.TotalNum = TotalNum;
            }

            public String getDateNow() {
                return DateNow;
            }

            public void setDateNow(String DateNow) {
                this.DateNow = DateNow;
            }
        }
    }
}
