/*
 * Gson-mapped response holding an integer code, a message and a result object. The result carries
 * four nested string lists, each a list of rows and each row a list of string cells, read from the
 * JSON keys bhv, income1, income2 and svQlt. Accessors only read and write fields.
 */
package com.milevex.OPMS.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BehaviorEarningBean {
	@SerializedName("code")
	private int code;
	@SerializedName("message")
	private String message;
	/**
	 * Gson leaves this null when the JSON has no result key, so callers check it before reading
	 * the lists.
	 */
	@SerializedName("result")
	private ResultEntity result;

	public void setResult(ResultEntity result) {
		this.result = result;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ResultEntity getResult() {
		return result;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
	
	/**
	 * Non-static inner class, so instances created in code need an enclosing BehaviorEarningBean.
	 */
	public class ResultEntity{
		@SerializedName("bhv")
	    private List<List<String>> bhv;
		@SerializedName("income1")
	    private List<List<String>> income1;
		@SerializedName("income2")
	    private List<List<String>> income2;
		@SerializedName("svQlt")
	    private List<List<String>> svQlt;

	    public void setBhv(List<List<String>> bhv) {
	        this.bhv = bhv;
	    }
	    public void setIncome1(List<List<String>> income1) {
	        this.income1 = income1;
	    }
	    public void setIncome2(List<List<String>> income2) {
	        this.income2 = income2;
	    }
	    public void setSvQlt(List<List<String>> svQlt) {
	        this.svQlt = svQlt;
	    }

	    public List<List<String>> getBhv() {
	        return bhv;
	    }

	    public List<List<String>> getIncome1() {
	        return income1;
	    }

	    public List<List<String>> getIncome2() {
	        return income2;
	    }

	    public List<List<String>> getSvQlt() {
	        return svQlt;
	    }
	}
}
