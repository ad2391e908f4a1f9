/*
 * Models a check-task response: result and message strings plus a GetesponseData payload for one
 * area. The payload carries the area id, type, name and assignment id, and an array of small check
 * items. Each item has a name, score, remark, sequence and an array of problems. All three nested
 * levels implement Serializable, as the outer bean does. Getters return the stored arrays and
 * objects themselves, so edits made through a returned array show up in the bean.
 */
package com.green.bean;

import java.io.Serializable;

/**
 * 网络请求GET所有员工检查任务的bean
 */
public class CheckRoomExpandBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * result : Y message : ResponseData : {"SmallTask": [{"SmallTaskName":
	 * "地毯面积平方数a的a的1","Score": "1","SmallTaskRemark":
	 * "aa", "Seq": "1","problem": [{ "ProblemName": "a不合格的a地1", "ProblemScore":
	 * "-1"},{"ProblemName": "a不合格的a地1","ProblemScore": "-1“}]},
	 */

	private String result;
	private String message;
	/**
	 * Null until setResponseData runs, so callers must check it before reading the area or the
	 * task list.
	 */
	private GetesponseData ResponseData;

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

	public GetesponseData getResponseData() {
		return ResponseData;
	}

	public void setResponseData(GetesponseData responseData) {
		ResponseData = responseData;
	}

	public static class GetesponseData implements Serializable {

		/**
		 * AreaName : #1311 公共区域-中式餐厅 SmallTask : [ { "SmallTaskName": "2aa",
		 * "Score": "1", "SmallTaskRemark": "", "Seq": "1", "problem": [] }, {
		 * "SmallTaskName": "3aaa", "Score": "1", "SmallTaskRemark": "", "Seq":
		 * "2", "problem": [ { "ProblemName": "aaaa", "ProblemScore": "-1" } ]
		 * }, { "SmallTaskName": "4aaaa", "Score": "1", "SmallTaskRemark": "",
		 * "Seq": "3", "problem": [ { "ProblemName": "aaaaa", "ProblemScore":
		 * "-1" } ] } ]
		 */

		private String AreaId;
		private String Type;
		private String AreaName;
		private String AssignTaskId;
		/**
		 * The zero-length default keeps loops over tasks working when no array is supplied, though
		 * setSmallTask can still store null.
		 */
		private SmallCheckItem[] SmallTask = new SmallCheckItem[0];

		public String getType() {
			return Type;
		}

		public void setType(String Type) {
			this.Type = Type;
		}

		public String getAreaId() {
			return AreaId;
		}

		public void setAreaId(String AreaId) {
			this.AreaId = AreaId;
		}

		public String getAreaName() {
			return AreaName;
		}

		public void setAreaName(String AreaName) {
			this.AreaName = AreaName;
		}

		public String getAssignTaskId() {
			return AssignTaskId;
		}

		public void setAssignTaskId(String value) {
			this.AssignTaskId = value;
		}

		/**
		 * Returns the stored array itself, so writing into an element of the result changes the
		 * bean.
		 */
		public SmallCheckItem[] getSmallTask() {
			return SmallTask;
		}

		public void setSmallTask(SmallCheckItem[] SmallTask) {
			this.SmallTask = SmallTask;
		}

		public static class SmallCheckItem implements Serializable {

			private String SmallTaskName;
			private String Score;
			private String SmallTaskRemark;
			/**
			 * Seq is text, so ordering tasks by it as strings puts "10" before "2"; parse it to an
			 * integer when order matters.
			 */
			private String Seq;
			/**
			 * Empty by default, so a task with no problems, like the first entry in the payload
			 * sample, has length zero.
			 */
			private Problem[] problem = new Problem[0];

			public String getSeq() {
				return Seq;
			}

			public void setSeq(String Seq) {
				this.Seq = Seq;
			}

			public String getSmallTaskName() {
				return SmallTaskName;
			}

			public void setSmallTaskName(String SmallTaskName) {
				this.SmallTaskName = SmallTaskName;
			}

			public String getScore() {
				return Score;
			}

			public void setScore(String Score) {
				this.Score = Score;
			}

			public String getSmallTaskRemark() {
				return SmallTaskRemark;
			}

			public void setSmallTaskRemark(String SmallTaskRemark) {
				this.SmallTaskRemark = SmallTaskRemark;
			}

			public Problem[] getProblem() {
				return problem;
			}

			public void setProblem(Problem[] problem) {
				this.problem = problem;
			}

			/**
			 * Besides a name and score, each problem carries an id and a Flag; neither appears in
			 * the sample above.
			 */
			public static class Problem implements Serializable {

				private String ProblemId;
				private String ProblemName;
				private String ProblemScore;
				private String Flag;

				public String getProblemName() {
					return ProblemName;
				}

				public void setProblemName(String ProblemName) {
					this.ProblemName = ProblemName;
				}

				public String getProblemScore() {
					// ProblemScore comes as text such as "-1". Double.parseDouble("-1") gives
					// -1.0, but an empty string throws NumberFormatException, so guard the value
					// before parsing.
					return ProblemScore;
				}

				public void setProblemScore(String ProblemScore) {
					this.ProblemScore = ProblemScore;
				}

				public String getFlag() {
					return Flag;
				}

				public void setFlag(String Flag) {
					this.Flag = Flag;
				}

				public String getProblemId() {
					return ProblemId;
				}

				public void setProblemId(String ProblemId) {
					this.ProblemId = ProblemId;
				}

			}
		}
	}
}
