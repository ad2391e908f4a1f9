/*
 * Holds an inspection-module response as Serializable mutable state: a result code and message, a
 * total count, and an array of ResponseContent rows. Each row keeps every value as a String,
 * including ids, scores, weights, flags and remarks, so callers parse numbers and compare flag
 * text themselves. The outer bean and its rows both implement Serializable with a fixed
 * serialVersionUID, so a whole response, array included, can be written and read back through Java
 * serialization. Data moves in only through setters and out through getters; nothing is computed,
 * validated or cross-checked.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

/**
 * 环境卫生 && 验卡记录(模块)
 */
public class HotelCheckBean implements Serializable {
    /**
     * Fixed at 1, so instances serialized earlier still deserialize as long as this value is
     * unchanged; changing it makes Java serialization reject those streams with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String resultCode;
    private String resultMessage;
    /**
     * Starts as a zero-length array, so getResponseContent returns an empty array rather than null
     * until setResponseContent replaces it; passing null to that setter brings null back.
     */
    private com.milevex.QPMS.bean.HotelCheckBean.ResponseContent[] responseContent = new com.milevex.QPMS.bean.HotelCheckBean.ResponseContent[0];
    private int totalCount;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Returns the stored array itself, so writing into its elements changes this bean.
     */
    public com.milevex.QPMS.bean.HotelCheckBean.ResponseContent[] getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(com.milevex.QPMS.bean.HotelCheckBean.ResponseContent[] responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * Also Serializable because the outer array holds these rows and Java serialization writes
     * every element; a non-serializable row type would make writing the outer bean fail.
     */
    public static class ResponseContent implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * 	项目ID	ProjectID
         */
        private String ProjectID;
        /**
         * 	检查结果实际得分	ActualScore
         */
        private String ActualScore;
        /**
         * 	项目检查明细ID	InspectionDetailID
         */
        private String InspectionDetailID;
        /**
         * 	检查状态	InspectState
         */
        private String InspectState;
        /**
         * 	任务ID	MinTaskid
         */
        private String MinTaskid;
        /**
         * 	考核细则码号	MinSubjectNo
         */
        private String MinSubjectNo;
        /**
         * 	考核细则名称	MinSubjectName
         */
        private String MinSubjectName;
        /**
         * 	所属结果名称	SubjectName
         */
        private String SubjectName;
        /**
         * 	最终任务ID	MaxTaskID
         */
        private String MaxTaskID;
        /**
         * 	扣分分值 InsectScore
         */
        private String InsectScore;
        /**
         * 	扣分权值  InsectWeight
         */
        private String InsectWeight;
        /**
         * 	考核标准  Standards
         */
        private String Standards;
        /**
         * 	检查错误备注  NoUnifyMatterDetail
         */
        private String NoUnifyMatterDetail;
        /**
         * 	模板编码  UnifyMatterType
         */
        private String UnifyMatterType;
        /**
         * 	验卡  LookPassFlg
         *  "0" 不是验卡标记 0否  1是
         */
        private String LookPassFlg;
        /**
         * 	验卡  LookRemark
         *  验卡错误备注
         */
        private String LookRemark;
        /**
         * 	序号  Seq
         */
        private String Seq;
        /**
         * 	 父类ID
         */
        private String ParentID;

        /**
         * 	周工作总结备注意见  WeeklySummaryRemark
         */
        private String WeeklySummaryRemark;
        /**
         * 	周工作总结是否处罚 WeeklySummaryPassFlag
         */
        private String WeeklySummaryPassFlag;

        /**
         * 	口袋书备注 SmallCardRemark
         */
        private String SmallCardRemark;

        /**
         * 	着装表备注 ClothesRemark
         */
        private String ClothesRemark;
        /**
         * 	着装表 ClothesPassFlag
         */
        private String ClothesPassFlag;

        /**
         *  值为1的时候，厕所年检表设置为零星检查，值为2的时候设置为正式检查
         */
        private String IsSet0;

        /**
         * Returns the raw text, so the 1 and 2 values in the field note must be compared as
         * strings, and null means the field was never set.
         */
        public String getIsSet0() {
            return IsSet0;
        }

        /**
         * Assigns the field without this because the parameter name differs from the capitalized
         * field name only in the case of its first letter; the other setters in this class follow
         * the same pattern.
         */
        public void setIsSet0(String isSet0) {
            IsSet0 = isSet0;
        }

        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String projectID) {
            ProjectID = projectID;
        }

        /**
         * Scores are stored as text, so turning them into numbers is left to callers, where
         * Integer or Double parsing fails on null or non-numeric values.
         */
        public String getActualScore() {
            return ActualScore;
        }

        public void setActualScore(String actualScore) {
            ActualScore = actualScore;
        }

        public String getInspectionDetailID() {
            return InspectionDetailID;
        }

        public void setInspectionDetailID(String inspectionDetailID) {
            InspectionDetailID = inspectionDetailID;
        }

        public String getInspectState() {
            return InspectState;
        }

        public void setInspectState(String inspectState) {
            InspectState = inspectState;
        }

        public String getMinTaskid() {
            return MinTaskid;
        }

        public void setMinTaskid(String minTaskid) {
            MinTaskid = minTaskid;
        }

        public String getMinSubjectNo() {
            return MinSubjectNo;
        }

        public void setMinSubjectNo(String minSubjectNo) {
            MinSubjectNo = minSubjectNo;
        }

        public String getMinSubjectName() {
            return MinSubjectName;
        }

        public void setMinSubjectName(String minSubjectName) {
            MinSubjectName = minSubjectName;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }

        public String getMaxTaskID() {
            return MaxTaskID;
        }

        public void setMaxTaskID(String maxTaskID) {
            MaxTaskID = maxTaskID;
        }

        /**
         * Kept as text beside InsectWeight; this class never multiplies, sums or otherwise
         * combines the two.
         */
        public String getInsectScore() {
            return InsectScore;
        }

        public void setInsectScore(String insectScore) {
            InsectScore = insectScore;
        }

        public String getInsectWeight() {
            return InsectWeight;
        }

        public void setInsectWeight(String insectWeight) {
            InsectWeight = insectWeight;
        }

        public String getStandards() {
            return Standards;
        }

        public void setStandards(String standards) {
            Standards = standards;
        }

        public String getNoUnifyMatterDetail() {
            return NoUnifyMatterDetail;
        }

        public void setNoUnifyMatterDetail(String noUnifyMatterDetail) {
            NoUnifyMatterDetail = noUnifyMatterDetail;
        }

        public String getUnifyMatterType() {
            return UnifyMatterType;
        }

        public void setUnifyMatterType(String unifyMatterType) {
            UnifyMatterType = unifyMatterType;
        }

        /**
         * Returns the flag text unchanged; an unset field gives null, which is distinct from the
         * "0" and "1" values noted on the field, so callers must handle null as well.
         */
        public String getLookPassFlg() {
            return LookPassFlg;
        }

        public void setLookPassFlg(String lookPassFlg) {
            LookPassFlg = lookPassFlg;
        }

        public String getLookRemark() {
            return LookRemark;
        }

        public void setLookRemark(String lookRemark) {
            LookRemark = lookRemark;
        }

        public String getSeq() {
            return Seq;
        }

        public void setSeq(String seq) {
            Seq = seq;
        }

        /**
         * Stored as text only; rows hold no reference to one another, so turning this id into a
         * parent row means searching the array.
         */
        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String parentID) {
            ParentID = parentID;
        }

        public String getWeeklySummaryRemark() {
            return WeeklySummaryRemark;
        }

        public void setWeeklySummaryRemark(String weeklySummaryRemark) {
            WeeklySummaryRemark = weeklySummaryRemark;
        }

        /**
         * Pass flags are stored as raw text, so their meaning depends on the string values a
         * caller compares against.
         */
        public String getWeeklySummaryPassFlag() {
            return WeeklySummaryPassFlag;
        }

        public void setWeeklySummaryPassFlag(String weeklySummaryPassFlag) {
            WeeklySummaryPassFlag = weeklySummaryPassFlag;
        }

        public String getSmallCardRemark() {
            return SmallCardRemark;
        }

        public void setSmallCardRemark(String smallCardRemark) {
            SmallCardRemark = smallCardRemark;
        }

        public String getClothesRemark() {
            return ClothesRemark;
        }

        public void setClothesRemark(String clothesRemark) {
            ClothesRemark = clothesRemark;
        }

        public String getClothesPassFlag() {
            return ClothesPassFlag;
        }

        public void setClothesPassFlag(String clothesPassFlag) {
            ClothesPassFlag = clothesPassFlag;
        }
    }

    /**
     * Declared after the nested class but belongs to the outer bean; it defaults to 0 and is never
     * compared with the length of responseContent.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
