/*
 * Mirrors the check-task response of CheckRoomExpandBean but adds hotel code, building, floor and
 * room number to the payload, so the area can be located. The outer bean holds result and message
 * strings and a GetesponseData. That payload holds the area id, name, type and assignment id, and
 * an array of small check items, each with its own problem array. Every value is a string. Each
 * accessor stores or returns the same reference without copying or checking it.
 */
package com.green.bean;

import java.io.Serializable;

/**
 * 网络请求GET区域领班及以上人员检查任务
 */
public class CheckRoomleaderExpandBean implements Serializable {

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
	 * No default is assigned, so this stays null until a payload is set; check it before reading
	 * area or location fields.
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

	public static class GetesponseData {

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
		private String AreaName;
		private String AssignTaskId;
		private String Type;
		/**
		 * RoomNo, BuildingNo, HotelCode and Floor locate the checked area. Because they are
		 * strings they keep leading zeros, so "0801" stays "0801" rather than becoming 801.
		 */
		private String RoomNo;
		private String BuildingNo;
		private String HotelCode;
		private String Floor;

		/**
		 * The zero-length default means a payload without tasks iterates zero times instead of
		 * throwing on null.
		 */
		private SmallCheckItem[] SmallTask = new SmallCheckItem[0];

		public String getType() {
			return Type;
		}

		public void setType(String value) {
			this.Type = value;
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

		public void setAssignTaskId(String AssignTaskId) {
			this.AssignTaskId = AssignTaskId;
		}

		public SmallCheckItem[] getSmallTask() {
			return SmallTask;
		}

		public void setSmallTask(SmallCheckItem[] SmallTask) {
			this.SmallTask = SmallTask;
		}

		public String getBuildingNo() {
			return BuildingNo;
		}

		public void setBuildingNo(String value) {
			this.BuildingNo = value;
		}

		public String getFloor() {
			return Floor;
		}

		public void setFloor(String value) {
			this.Floor = value;
		}

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String value) {
			this.HotelCode = value;
		}

		public String getRoomNo() {
			return RoomNo;
		}

		public void setRoomNo(String value) {
			this.RoomNo = value;
		}

		public static class SmallCheckItem {

			private String SmallTaskName;
			private String Score;
			private String SmallTaskRemark;
			/**
			 * Seq compares as text, so "10" sorts before "9"; parse it before ordering items.
			 */
			private String Seq;
			/**
			 * Each item starts with no problems, and setProblem replaces the whole array reference
			 * rather than appending to it.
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

			public static class Problem {

				private String ProblemId;
				private String ProblemName;
				private String ProblemScore;
				/**
				 * Flag is a free string; nothing in this class limits its values or ties it to
				 * ProblemScore.
				 */
				private String Flag;

				public String getProblemName() {
					return ProblemName;
				}

				public void setProblemName(String ProblemName) {
					this.ProblemName = ProblemName;
				}

				public String getProblemScore() {
					return ProblemScore;
				}

				public void setProblemScore(String ProblemScore) {
					// Scores may be negative, like "-1" in the sample, so totalling them needs
					// parsing. Double.parseDouble(null) throws NullPointerException, so check for
					// null first.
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
