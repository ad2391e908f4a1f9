/*
 * Holds a theory test score and a flag, both strings, and implements Serializable so it can pass
 * through Java serialization.
 */
package com.green.bean;

import java.io.Serializable;

public class TheoryTestScoreBean implements Serializable {

	private String Score;
	private String  Flag;

	public String getFlag() {
		return Flag;
	}
	public void setFlag(String flag) {
		Flag = flag;
	}
	public String getScore() {
		return Score;
	}
	public void setScore(String score) {
		Score = score;
	}


}
