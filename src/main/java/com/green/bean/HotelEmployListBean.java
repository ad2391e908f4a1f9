/*
 * Models a result and message with a ResponseData holding a list of Employs entries, one summary
 * row per employment entry with State, Title, OrderNo, NameAndPosition, WorkType, PublishTime,
 * StartTime, EndTime and IsShowSpellList. The list and ResponseData both start null, so code going
 * getResponseData().getEmploys() must check each step. All values are strings, and any status,
 * flag or time logic happens in the code that reads them.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class HotelEmployListBean implements Serializable {

    /**
     * Null until setResponseData runs; result and message stay usable without it.
     */
    private ResponseDataBean ResponseData;
    private String result;
    private String message;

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
         * Keeps the caller's list reference as given, with whatever order the entries came in.
         */
        private List<EmploysBean> Employs;

        public List<EmploysBean> getEmploys() {
            return Employs;
        }

        public void setEmploys(List<EmploysBean> Employs) {
            this.Employs = Employs;
        }

        public static class EmploysBean {
            /**
             * A status string, compared as text by readers; no set of allowed values is defined
             * here.
             */
            private String State;
            private String Title;
            /**
             * Plain string, so ordering by it is lexical: "10" sorts before "9".
             */
            private String OrderNo;
            /**
             * Unlike HotelEmployDetailBean, which keeps Name and Position as separate fields, list
             * entries carry both in this single string.
             */
            private String NameAndPosition;
            private String WorkType;
            /**
             * PublishTime, StartTime and EndTime are stored unparsed, so sorting or range checks
             * need conversion first.
             */
            private String PublishTime;
            private String StartTime;
            private String EndTime;
            /**
             * Held as a string rather than a boolean, so readers must compare its text to decide
             * whether to show the list.
             */
            private String IsShowSpellList;

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public String getNameAndPosition() {
                return NameAndPosition;
            }

            public void setNameAndPosition(String NameAndPosition) {
                this.NameAndPosition = NameAndPosition;
            }

            public String getWorkType() {
                return WorkType;
            }

            public void setWorkType(String WorkType) {
                this.WorkType = WorkType;
            }

            public String getPublishTime() {
                return PublishTime;
            }

            public void setPublishTime(String PublishTime) {
                this.PublishTime = PublishTime;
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

            public String getIsShowSpellList() {
                return IsShowSpellList;
            }

            public void setIsShowSpellList(String IsShowSpellList) {
                this.IsShowSpellList = IsShowSpellList;
            }
        }
    }
}
