/*
 * Holds a response made of a result string, a message and a ResponseDataBean payload, which in
 * turn holds a check text, a submit flag and a list of SalesDailyInfoBean entries. Each
 * SalesDailyInfoBean carries the per-entry log fields. No method does more than store or return a
 * field, so every rule about which values are valid lives with the code that fills or reads these
 * objects. All three types implement Serializable, and the two nested ones are static, so each
 * level can be built, passed or written on its own.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class OnePersonOneDaySalesDailyBean implements Serializable {

    /**
     * Unlike result and message, this field starts with a capital letter. A tool that maps by
     * field name, as Gson does by default, looks for the key ResponseData in exactly that case, so
     * renaming the field changes what gets filled.
     */
    private ResponseDataBean ResponseData;
    private String result;
    private String message;

    /**
     * Returns null until setResponseData is called, because the field has no initializer.
     */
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
     * Static nested, so it needs no enclosing OnePersonOneDaySalesDailyBean instance and can be
     * created with a plain new.
     */
    public static class ResponseDataBean implements Serializable {
        private String CheckContent;
        /**
         * IsSubmit is a String, not a boolean. Any yes/no meaning has to be read from its text by
         * the caller, and an unset value stays null.
         */
        private String IsSubmit;
        /**
         * Null until set. The setter stores the caller's list itself and the getter returns that
         * same list, so adding or removing entries through either reference changes what this bean
         * holds.
         */
        private List<SalesDailyInfoBean> SalesDailyInfo;

        public String getIsSubmit() {
            return IsSubmit;
        }

        public void setIsSubmit(String IsSubmit) {
            this.IsSubmit = IsSubmit;
        }

        public String getCheckContent() {
            return CheckContent;
        }

        public void setCheckContent(String CheckContent) {
            this.CheckContent = CheckContent;
        }

        public List<SalesDailyInfoBean> getSalesDailyInfo() {
            return SalesDailyInfo;
        }

        public void setSalesDailyInfo(List<SalesDailyInfoBean> SalesDailyInfo) {
            this.SalesDailyInfo = SalesDailyInfo;
        }

        /**
         * Holds one entry and declares a field for every value any entry may carry. Nothing here
         * ties a field to a Type value, so fields that a given entry does not use simply stay
         * null.
         */
        public static class SalesDailyInfoBean implements Serializable {
            /**
             * Type  日志类型    2=准备工作，3=客户拜访，4=服务巡店，5=培训内容，6=维护关系，7=其他工作
             * ID  日志id
             * StartTime 开始时间 例如准备工作，客户拜访有开始时间
             * EndTime 结束时间    服务巡店有结束时间
             * HotelCode 酒店code   准备工作，客户拜访
             * AgreementName 码单名称   准备工作，客户拜访
             * AgreementType 码单类型   1=未支付、2=入驻、3=其他   客户拜访
             * CompanyTel 免费电话   客户拜访
             * CompanyPhone 联系电话   客户拜访
             * ContactName 联系人   客户拜访
             * Position 职位    客户拜访
             * Address 地址   客户拜访
             * AgreementSigned 码单签约    客户拜访
             * Discount 码单折扣    客户拜访
             * CreateTime 创建时间   客户拜访
             * UserId 该协议码单回访员工id   客户拜访
             * AgreementNo 码单号     准备工作，客户拜访
             */

            private String ID;
            /**
             * Times are kept as raw Strings with no format check. Callers that compare or sort
             * entries by StartTime or EndTime must parse them first, and null means the value was
             * never set.
             */
            private String StartTime;
            private String EndTime;
            private String Type;
            private String AgreementType;
            private String HotelCode;
            private String AgreementName;
            private String CompanyTel;
            private String CompanyPhone;
            private String ContactName;
            private String Position;
            private String Address;
            private String AgreementSigned;
            /**
             * Discount is free text here. No numeric range or format is enforced, so a value like
             * 0.85 or 85 is stored exactly as given.
             */
            private String Discount;
            private String CreateTime;
            private String UserId;
            private String AgreementNo;
            /**
             * Status and StatusDescription are separate fields. Setting one does not update the
             * other, so a caller that changes Status must set the description itself if the two
             * should match.
             */
            private String Status;
            private String IsRenew;
            private String Domain;
            private String CompanyName;
            private String JoinPerson;
            private String FellowWorkers;
            /**
             * CarryCount and ReleaseCount are Strings too. Summing them needs Integer.parseInt or
             * similar, which throws NumberFormatException on null or non-numeric text.
             */
            private String CarryCount;
            private String ReleaseCount;
            private String Pane;
            private String ReturnVisitContent;
            private String ReturnVisitResult;
            private String SummarizeContents;
            private String MeetingSummary;
            /**
             * This field is separate from ResponseDataBean.CheckContent: one sits on each entry,
             * the other on the whole payload. Neither setter touches the other.
             */
            private String CheckContent;
            private String StatusDescription;
            /**
             * Stored as the code string itself, for example "1", not as an enum. Any other text is
             * accepted unchanged.
             */
            private String DiscountType;// 折扣类型	1=特价，2=管理价，3=常规
            /**
             * A list here rather than a single String. Like the outer list, it is null until set
             * and is shared by reference with whoever supplied it.
             */
            private List<String> PicUrl;

            public String getDiscountType() {
                return DiscountType;
            }

            /**
             * The parameter differs from the field only in the case of its first letter. Java
             * treats that as a different name, so the bare assignment writes the field.
             */
            public void setDiscountType(String discountType) {
                DiscountType = discountType;
            }

            public String getCheckContent() {
                return CheckContent;
            }

            public void setCheckContent(String CheckContent) {
                this.CheckContent = CheckContent;
            }

            public String getStatusDescription() {
                return StatusDescription;
            }

            public void setStatusDescription(String StatusDescription) {
                this.StatusDescription = StatusDescription;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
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

            public String getAgreementType() {
                return AgreementType;
            }

            public void setAgreementType(String AgreementType) {
                this.AgreementType = AgreementType;
            }

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String HotelCode) {
                this.HotelCode = HotelCode;
            }

            public String getAgreementName() {
                return AgreementName;
            }

            public void setAgreementName(String AgreementName) {
                this.AgreementName = AgreementName;
            }

            public String getCompanyTel() {
                return CompanyTel;
            }

            public void setCompanyTel(String CompanyTel) {
                this.CompanyTel = CompanyTel;
            }

            public String getCompanyPhone() {
                return CompanyPhone;
            }

            public void setCompanyPhone(String CompanyPhone) {
                this.CompanyPhone = CompanyPhone;
            }

            public String getContactName() {
                return ContactName;
            }

            public void setContactName(String ContactName) {
                this.ContactName = ContactName;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getAgreementSigned() {
                return AgreementSigned;
            }

            public void setAgreementSigned(String AgreementSigned) {
                this.AgreementSigned = AgreementSigned;
            }

            public String getDiscount() {
                return Discount;
            }

            public void setDiscount(String Discount) {
                this.Discount = Discount;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getAgreementNo() {
                return AgreementNo;
            }

            public void setAgreementNo(String AgreementNo) {
                this.AgreementNo = AgreementNo;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getIsRenew() {
                return IsRenew;
            }

            public void setIsRenew(String IsRenew) {
                this.IsRenew = IsRenew;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getDomain() {
                return Domain;
            }

            public void setDomain(String Domain) {
                this.Domain = Domain;
            }

            public String getJoinPerson() {
                return JoinPerson;
            }

            public void setJoinPerson(String JoinPerson) {
                this.JoinPerson = JoinPerson;
            }

            public String getFellowWorkers() {
                return FellowWorkers;
            }

            public void setFellowWorkers(String FellowWorkers) {
                this.FellowWorkers = FellowWorkers;
            }

            public String getCarryCount() {
                return CarryCount;
            }

            public void setCarryCount(String CarryCount) {
                this.CarryCount = CarryCount;
            }

            public String getReleaseCount() {
                return ReleaseCount;
            }

            public void setReleaseCount(String ReleaseCount) {
                this.ReleaseCount = ReleaseCount;
            }

            public String getPane() {
                return Pane;
            }

            public void setPane(String Pane) {
                this.Pane = Pane;
            }

            public String getReturnVisitContent() {
                return ReturnVisitContent;
            }

            public void setReturnVisitContent(String ReturnVisitContent) {
                this.ReturnVisitContent = ReturnVisitContent;
            }

            public String getReturnVisitResult() {
                return ReturnVisitResult;
            }

            public void setReturnVisitResult(String ReturnVisitResult) {
                this.ReturnVisitResult = ReturnVisitResult;
            }

            public String getSummarizeContents() {
                return SummarizeContents;
            }

            public void setSummarizeContents(String SummarizeContents) {
                this.SummarizeContents = SummarizeContents;
            }

            public String getMeetingSummary() {
                return MeetingSummary;
            }

            public void setMeetingSummary(String MeetingSummary) {
                this.MeetingSummary = MeetingSummary;
            }

            /**
             * Returns the stored list itself, so changes made through the returned list show up in
             * this bean.
             */
            public List<String> getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(List<String> PicUrl) {
                this.PicUrl = PicUrl;
            }

        }
    }
}
