/*
 * Models a task list reply: result and message, then ResponseData holding Infos, a list of
 * TaskListBean items, each with title, type, remark, id, start and end time, Fid and serial
 * number. Callers read getResponseData().getInfos() and iterate; any level may be null when never
 * set, so guard each step.
 */
package com.green.bean;

import java.util.List;

/**
 *
 * {
"result": "OK",
"message": "成功",
"ResponseData": {
"Infos": [
{
"Title": "领取2019年5月开始-6月结束线下全年培训活动作业",
"Type": "报名签到",
"Remark": "2019年5月-6月线下全年培训活动的完整SOP作业。请查找到对应名称的活动作业领取，提前学习，避免参训当天手忙脚乱，毕竟手里拿着圣经可以紧张一下也是好的嘛，还不用打草稿~",
"ID": "062d4681-c8c7-448c-bbe3-7c6fd0e60533",
"StartTime": "2019-05-27 00:00:00",
"EndTime": "2019-06-02 00:00:00"
}, {
"Title": "签到",
"Type": "报名签到",
"Remark": "请捡起手机，开始签到~",
"ID": "d04cc639-1c6e-4d13-88bd-37497dbeb14c",
"StartTime": "2019-07-01 00:00:00",
"EndTime": "2019-12-31 00:00:00"
}, {
"Title": "领取2019年7月开始-8月结束线下全年培训活动作业",
"Type": "活动准备",
"Remark": "2019年7月-8月线下全年培训活动的完整SOP作业。请查找到对应名称的活动作业领取，提前学习，避免参训当天手忙脚乱，毕竟手里拿着圣经可以紧张一下也是好的嘛，还不用打草稿~",
"ID": "d230510c-fd5b-4943-91a7-f2855a7b4745",
"StartTime": "2019-06-22 00:00:00",
"EndTime": "2019-08-02 00:00:00"
}
]
}
}
 */
public class SignInListBean{

	private String result;
	private String message;
	/**
	 * Null until setResponseData runs; guard it before calling getInfos().
	 */
	private ResponseDataBean ResponseData;

	public ResponseDataBean getResponseData() {
		return ResponseData;
	}

	public void setResponseData(ResponseDataBean ResponseData) {
		this.ResponseData = ResponseData;
	}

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

	public static class ResponseDataBean {
		/**
		 * Stored by reference exactly as passed; both an empty list and a null list can occur and
		 * need separate handling.
		 */
		private List<TaskListBean> Infos;

		public List<TaskListBean> getInfos() {
			return Infos;
		}

		public void setInfos(List<TaskListBean> Infos) {
			this.Infos = Infos;
		}

		public static class TaskListBean {
			/**
			 * Title : 领取2019年5月开始-6月结束线下全年培训活动作业
			 * Type : 报名签到
			 * Remark : 2019年5月-6月线下全年培训活动的完整SOP作业。请查找到对应名称的活动作业领取，提前学习，避免参训当天手忙脚乱，毕竟手里拿着圣经可以紧张一下也是好的嘛，还不用打草稿~
			 * ID : 062d4681-c8c7-448c-bbe3-7c6fd0e60533
			 * StartTime : 2019-05-27 00:00:00
			 * EndTime : 2019-06-02 00:00:00
			 */
			private String Title;
			private String Type;
			private String Remark;
			private String ID;
			/**
			 * Start and end are text in a fixed-width yyyy-MM-dd HH:mm:ss layout, so
			 * String.compareTo orders them by time; parse them with a matching SimpleDateFormat
			 * pattern when real date arithmetic is needed.
			 */
			private String StartTime;
			private String EndTime;
			/**
			 * Fid and SerialNumber do not appear in the sample above; like every field here they
			 * stay null until set.
			 */
			private String Fid;
			private String SerialNumber;

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getType() {
				return Type;
			}

			public void setType(String Type) {
				this.Type = Type;
			}

			public String getStartTime() {
				return StartTime;
			}

			public void setStartTime(String StartTime) {
				this.StartTime = StartTime;
			}

			public String getEndTime() {
				return EndTime;
			}

			public void setEndTime(String EndTime) {
				this.EndTime = EndTime;
			}

			public String getID() {
				return ID;
			}

			public void setID(String ID) {
				this.ID = ID;
			}

			public String getRemark() {
				return Remark;
			}

			public void setRemark(String Remark) {
				this.Remark = Remark;
			}

			public String getFid() {
				return Fid;
			}

			public void setFid(String fid) {
				Fid = fid;
			}

			public String getSerialNumber() {
				return SerialNumber;
			}

			public void setSerialNumber(String serialNumber) {
				SerialNumber = serialNumber;
			}
		}
	}
}
