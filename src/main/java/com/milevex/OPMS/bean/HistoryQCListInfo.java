/*
 * Holds three string values, data, qceName and qcGrade, with a plain getter and setter for each,
 * and does not implement Serializable, unlike the other classes here.
 */
package com.milevex.OPMS.bean;

public class HistoryQCListInfo {
	private String data;
	private String qceName;
	private String qcGrade;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getQceName() {
		return qceName;
	}

	public void setQceName(String qceName) {
		this.qceName = qceName;
	}

	public String getQcGrade() {
		return qcGrade;
	}

	public void setQcGrade(String qcGrade) {
		this.qcGrade = qcGrade;
	}

}
