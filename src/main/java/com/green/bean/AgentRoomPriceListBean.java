/*
 * Maps a room-price response annotated for Gson as three nested levels: responseData holds
 * InversionDetailList, and each entry of that list is a group named by InversionListName that owns
 * an InversionList of rows. Each row puts a roomTypeId and roomTypeName under a hotelCode and
 * inversionHotelChannel, together with two lowest-price strings, one intermediary and one directly
 * operated. Prices stay text, so comparing or summing them needs parsing by the caller. All three
 * nested types are inner classes tied to an enclosing instance.
 */
package com.green.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentRoomPriceListBean {
    /**
     * The annotations fix the JSON keys; the grouping keys are capitalized (InversionDetailList,
     * InversionList, InversionListName) while row keys are lower camel case, and both must match
     * the payload exactly.
     */
    @SerializedName("responseData")
    private ResponseDataEntity responseData;
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;

    public void setResult(String result) {
        this.result = result;
    }

    public void setResponseData(ResponseDataEntity responseData) {
        this.responseData = responseData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public ResponseDataEntity getResponseData() {
        return responseData;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Inner class, so building one by hand needs an AgentRoomPriceListBean, as in bean.new
     * ResponseDataEntity().
     */
    public class ResponseDataEntity {
        @SerializedName("InversionDetailList")
        private List<InversionDetailListEntity> InversionDetailList;

        public void setInversionDetailList(List<InversionDetailListEntity> InversionDetailList) {
            this.InversionDetailList = InversionDetailList;
        }

        public List<InversionDetailListEntity> getInversionDetailList() {
            return InversionDetailList;
        }

        /**
         * A titled group; its InversionList is null when the key is absent, so callers check it
         * before iterating.
         */
        public class InversionDetailListEntity {
            @SerializedName("InversionList")
            private List<InversionListEntity> InversionList;
            @SerializedName("InversionListName")
            private String InversionListName;

            public void setInversionList(List<InversionListEntity> InversionList) {
                this.InversionList = InversionList;
            }

            public void setInversionListName(String InversionListName) {
                this.InversionListName = InversionListName;
            }

            public List<InversionListEntity> getInversionList() {
                return InversionList;
            }

            public String getInversionListName() {
                return InversionListName;
            }

            /**
             * One price row; constructing it directly takes an InversionDetailListEntity instance,
             * which itself needs a ResponseDataEntity.
             */
            public class InversionListEntity {
                @SerializedName("inversionHotelChannel")
                private String inversionHotelChannel;
                /**
                 * Both lowest prices are strings exactly as received; an absent key leaves null
                 * rather than zero, so a missing price can be told apart from a zero one.
                 */
                @SerializedName("intermediaryLowestPrice")
                private String intermediaryLowestPrice;
                @SerializedName("directlyOperatedLowestPrice")
                private String directlyOperatedLowestPrice;
                @SerializedName("roomTypeName")
                private String roomTypeName;
                @SerializedName("hotelCode")
                private String hotelCode;
                @SerializedName("roomTypeId")
                private String roomTypeId;

                public void setIntermediaryLowestPrice(String intermediaryLowestPrice) {
                    this.intermediaryLowestPrice = intermediaryLowestPrice;
                }

                public void setDirectlyOperatedLowestPrice(String directlyOperatedLowestPrice) {
                    this.directlyOperatedLowestPrice = directlyOperatedLowestPrice;
                }

                public void setRoomTypeName(String roomTypeName) {
                    this.roomTypeName = roomTypeName;
                }

                public void setInversionHotelChannel(String inversionHotelChannel) {
                    this.inversionHotelChannel = inversionHotelChannel;
                }

                public void setHotelCode(String hotelCode) {
                    this.hotelCode = hotelCode;
                }

                public void setRoomTypeId(String roomTypeId) {
                    this.roomTypeId = roomTypeId;
                }

                public String getIntermediaryLowestPrice() {
                    return intermediaryLowestPrice;
                }

                public String getDirectlyOperatedLowestPrice() {
                    return directlyOperatedLowestPrice;
                }

                public String getRoomTypeName() {
                    return roomTypeName;
                }

                public String getInversionHotelChannel() {
                    return inversionHotelChannel;
                }

                public String getHotelCode() {
                    return hotelCode;
                }

                public String getRoomTypeId() {
                    return roomTypeId;
                }
            }
        }
    }
}
