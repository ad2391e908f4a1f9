/*
 * Models a check-list response made of a result string, a message and a nested payload. The
 * payload holds an array of small tasks, and each task holds its own array of problems. No getters
 * or setters are declared at any level, so outside code can't read these private fields directly.
 */
package com.green.bean;

import java.io.Serializable;

public class CheckListBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * result : Y message : ResponseData : {"SmallTask":[{"SmallTaskName":"地毯面积平
	 * 方数a的a的1","Score":"1","SmallTaskRemark":"aa","Seq":"1","problem":[{"
	 * ProblemName":"a不合格的a地1","ProblemScore":"-1"},{"ProblemName":"a不合格的a
	 * 地1","ProblemScore":"-1"}]},{"SmallTaskName":"a地为显示丝纹的地区需要一副方
	 * 向检查加打","Score":"1","SmallTaskRemark":"a","Seq":"2","problem":[]},{"Sma
	 * llTaskName":"易碎物品标识按照要求张贴","Score":"2","SmallTaskRemark":"","Seq
	 * ":"3","problem":[{"ProblemName":"地防不","ProblemScore":"-1"}]},{"SmallTaskN
	 * ame":"茶具沥水画达标","Score":"3","SmallTaskRemark":"","Seq":"4","problem":
	 * [{"ProblemName":"茶盘上a的画","ProblemScore":"0.5"},{"ProblemName":"文具达标
	 * 标识画好","ProblemScore":"0.5"}]}]}
	 */

	private String result;
	private String message;
	private GesponseData ResponseData;

	@SuppressWarnings("serial")
	public static class GesponseData {

		/**
		 * Starts as a zero-length array rather than null, so a payload without tasks iterates zero
		 * times.
		 */
		private SmallCheckItem[] SmallTask = new SmallCheckItem[0];

		public static class SmallCheckItem {

			private String SmallTaskName;
			private String Score;
			private String SmallTaskRemark;
			private String Seq;
			/**
			 * Has the same empty-array default as SmallTask, so a task with no problems, like the
			 * second sample entry, has length zero.
			 */
			private Problem[] problem = new Problem[0];

			/**
			 * Scores are kept as text, such as "-1" or "0.5" in the sample, so any arithmetic must
			 * parse them first.
			 */
			public static class Problem {
				private String ProblemName;
				private String ProblemScore;
			}

		}
	}
}
