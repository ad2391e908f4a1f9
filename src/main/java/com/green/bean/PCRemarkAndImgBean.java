/*
 * Holds a result code, a message and a ResponseData whose ImgAndRemark array lists rows of remark,
 * score, picture, description and index id strings. The class has only getters and setters.
 * ResponseData and ImgAndRemark are non-static inner classes of this bean, and all three are
 * Serializable.
 */
package com.green.bean;

import java.io.Serializable;

public class PCRemarkAndImgBean implements Serializable {

	private String result; // 1:成功 0：失败 101:user与loginName不匹配
							// 102:loginName的status异常
							// 103:loginName的expiredTime已过期
							// 104:loginName的loginTime或lastQueryTime已过期
							// 105:非USER用户认证失败
							// 106:查看的员工与登陆用户无关系
	private String message; // loginNamed错误/员工不在客房部/
	/**
	 * Java keeps field names and type names apart, so ResponseData names both this field and its
	 * type. In setResponseData the bare assignment writes the field.
	 */
	private ResponseData ResponseData;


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

	public ResponseData getResponseData() {
		return ResponseData;
	}

	public void setResponseData(ResponseData responseData) {
		ResponseData = responseData;
	}

	/**
	 * Being an inner class, each serialized instance also writes the enclosing PCRemarkAndImgBean
	 * it belongs to, so the outer class has to stay Serializable for that to succeed.
	 */
	public class ResponseData implements Serializable{

		/**
		 * Starts as an empty array, so getImgAndRemark returns a zero-length array rather than
		 * null. That holds until a setter stores something else, null included.
		 */
		private PCRemarkAndImgBean.ImgAndRemark[] ImgAndRemark = new ImgAndRemark[0];

		public PCRemarkAndImgBean.ImgAndRemark[] getImgAndRemark() {
			return ImgAndRemark;
		}

		public void setImgAndRemark(PCRemarkAndImgBean.ImgAndRemark[] imgAndRemark) {
			ImgAndRemark = imgAndRemark;
		}
	}

	/**
	 * A sibling of ResponseData, not nested in it. Both are inner to the outer bean, so building
	 * one directly needs a PCRemarkAndImgBean instance.
	 */
	public class ImgAndRemark implements Serializable {
		private String Remark;
		/**
		 * Score is a String, so comparing or averaging scores needs parsing first.
		 */
		private String Score;
		private String PicUrl;
		/**
		 * The field, getter and setter all use the spelling CkeckIndexDescription, and a
		 * name-based mapper matches that exact spelling.
		 */
		private String CkeckIndexDescription;
		private String CheckIndexId;

		public String getCheckIndexId() {
			return CheckIndexId;
		}

		public void setCheckIndexId(String checkIndexId) {
			CheckIndexId = checkIndexId;
		}

		public String getCkeckIndexDescription() {
			return CkeckIndexDescription;
		}

		public void setCkeckIndexDescription(String ckeckIndexDescription) {
			CkeckIndexDescription = ckeckIndexDescription;
		}

		public String getRemark() {
			return Remark;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public String getScore() {
			return Score;
		}

		public void setScore(String score) {
			Score = score;
		}

		public String getPicUrl() {
			return PicUrl;
		}

		public void setPicUrl(String picUrl) {
			PicUrl = picUrl;
		}
	}
}
