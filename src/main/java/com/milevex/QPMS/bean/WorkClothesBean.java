/*
 * Holds the result of a two-level task list: a result code, message, total count and an array of
 * top-level items, each with its own array of child items. Child and top-level items share the
 * same identifier, name, sequence, parent, project, pass-flag and remark fields, all Strings. They
 * differ in one field: a top-level item holds a ChildTask array, while a child holds a plain
 * String in the field of the same name, so nesting stops at two levels. All three classes fix
 * serialVersionUID at 1L.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

public class WorkClothesBean implements Serializable {
	/**
	 * A declared serialVersionUID stops Java from deriving one from the class shape, so adding or
	 * removing fields does not by itself make older serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String resultCode;
    private String resultMessage;
    /**
     * Set independently of responseContent; its value need not match the array length.
     */
    private int totalCount;
    public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Empty by default, so a fresh instance yields a zero-length array instead of null.
	 */
	private ResponseContent[] responseContent = new ResponseContent[]{};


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

	public ResponseContent[] getResponseContent() {
		return responseContent;
	}

	public void setResponseContent(ResponseContent[] responseContent) {
		this.responseContent = responseContent;
	}

	/**
	 * A child entry in the tree. Its fields mirror ResponseContent, but here ChildTask is a
	 * String, so a child cannot hold further ChildTask objects.
	 */
	public static class ChildTask implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * Identifiers are kept as Strings, so any numeric parsing or comparison happens in the
		 * caller; each stays null until set.
		 */
		private String InspectionDetailID;
	    private String MinTaskid;
	    private String MinSubjectName;
	    private String Seq;
	    private String ParentID;
	    private String ProjectID;
	    /**
	     * The pass flag is free text; no allowed values are checked here.
	     */
	    private String ClothesPassFlag;
	    private String ClothesRemark;
	    /**
	     * A String, unlike the ChildTask array of the same name in ResponseContent.
	     */
	    private String ChildTask;
		public String getInspectionDetailID() {
			return InspectionDetailID;
		}
		public void setInspectionDetailID(String inspectionDetailID) {
			InspectionDetailID = inspectionDetailID;
		}
		public String getMinTaskid() {
			return MinTaskid;
		}
		public void setMinTaskid(String minTaskid) {
			MinTaskid = minTaskid;
		}
		public String getMinSubjectName() {
			return MinSubjectName;
		}
		public void setMinSubjectName(String minSubjectName) {
			MinSubjectName = minSubjectName;
		}
		public String getSeq() {
			return Seq;
		}
		public void setSeq(String seq) {
			Seq = seq;
		}
		public String getParentID() {
			return ParentID;
		}
		public void setParentID(String parentID) {
			ParentID = parentID;
		}
		public String getProjectID() {
			return ProjectID;
		}
		public void setProjectID(String projectID) {
			ProjectID = projectID;
		}
		public String getClothesPassFlag() {
			return ClothesPassFlag;
		}
		public void setClothesPassFlag(String clothesPassFlag) {
			ClothesPassFlag = clothesPassFlag;
		}
		public String getClothesRemark() {
			return ClothesRemark;
		}
		public void setClothesRemark(String clothesRemark) {
			ClothesRemark = clothesRemark;
		}
		public String getChildTask() {
			return ChildTask;
		}
		public void setChildTask(String childTask) {
			ChildTask = childTask;
		}
	    
	    
	    
		
	}
    /**
     * A top-level item that owns the child entries in its ChildTask array.
     */
    public static class ResponseContent implements Serializable{
    	private static final long serialVersionUID = 1L;
    	private String InspectionDetailID;
        private String MinTaskid;
        private String MinSubjectName;
        private String Seq;
        private String ParentID;
        private String ProjectID;
        private String ClothesPassFlag;
        private String ClothesRemark;
        /**
         * The field shares its name with the ChildTask class; Java resolves the type position to
         * the class and the expression position to the field, so both work. It starts as an empty
         * array rather than null.
         */
        private ChildTask[] ChildTask  = new ChildTask[]{};
        
		public String getInspectionDetailID() {
			return InspectionDetailID;
		}
		public void setInspectionDetailID(String inspectionDetailID) {
			InspectionDetailID = inspectionDetailID;
		}
		public String getMinTaskid() {
			return MinTaskid;
		}
		public void setMinTaskid(String minTaskid) {
			MinTaskid = minTaskid;
		}
		public String getMinSubjectName() {
			return MinSubjectName;
		}
		public void setMinSubjectName(String minSubjectName) {
			MinSubjectName = minSubjectName;
		}
		public String getSeq() {
			return Seq;
		}
		public void setSeq(String seq) {
			Seq = seq;
		}
		public String getParentID() {
			return ParentID;
		}
		public void setParentID(String parentID) {
			ParentID = parentID;
		}
		public String getProjectID() {
			return ProjectID;
		}
		public void setProjectID(String projectID) {
			ProjectID = projectID;
		}
		public String getClothesPassFlag() {
			return ClothesPassFlag;
		}
		public void setClothesPassFlag(String clothesPassFlag) {
			ClothesPassFlag = clothesPassFlag;
		}
		public String getClothesRemark() {
			return ClothesRemark;
		}
		public void setClothesRemark(String clothesRemark) {
			ClothesRemark = clothesRemark;
		}
		/**
		 * In "return ChildTask" the name refers to the field, which is returned by reference, not
		 * copied.
		 */
		public ChildTask[] getChildTask() {
			return ChildTask;
		}
		public void setChildTask(ChildTask[] childTask) {
			ChildTask = childTask;
		}
		
    }
}
