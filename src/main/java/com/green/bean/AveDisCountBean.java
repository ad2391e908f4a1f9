/*
 * Holds a flag and a discount as plain strings with getters and setters; nothing is parsed or
 * checked.
 */
package com.green.bean;

/**
 * 折扣
 */
public class AveDisCountBean {
	private String Flag;
	private String Discount;

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String value) {
		this.Flag = value;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String value) {
		this.Discount = value;
	}
}
