/*
 * Holds one new staff record with id, name, number and position as strings, and serves as the
 * element type of TeachNewEmployeeList's NewStarfs list.
 */
package com.green.bean;

/**
 * ID : 2EA4AE2E-E29B-4E24-853A-85C3BEC45DED
 * NewStarfName : 张三
 * NewStarfNo : 1001
 * NewStarfPosition : 值班经理
 */
public class TeachNewEmployeesBean {
	private String ID;
	private String NewStarfName;
	/**
	 * The number stays text, so leading zeros survive and sorting is lexical: "1002" sorts before
	 * "999".
	 */
	private String NewStarfNo;
	private String NewStarfPosition;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getNewStarfName() {
		return NewStarfName;
	}

	public void setNewStarfName(String NewStarfName) {
		this.NewStarfName = NewStarfName;
	}

	public String getNewStarfNo() {
		return NewStarfNo;
	}

	public void setNewStarfNo(String NewStarfNo) {
		this.NewStarfNo = NewStarfNo;
	}

	public String getNewStarfPosition() {
		return NewStarfPosition;
	}

	public void setNewStarfPosition(String NewStarfPosition) {
		this.NewStarfPosition = NewStarfPosition;
	}



}
