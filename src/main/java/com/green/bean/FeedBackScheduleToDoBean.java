/*
 * Follows the shape of FeedBackScheduleBean: the same outer result, message and ResponseDataBean
 * layout, plus an urgentState string on the item and a PicPathArr list on each schedule step.
 * These are distinct classes, so a FeedBackScheduleBean.ScheduleBean cannot be passed where this
 * ScheduleBean is expected, and sharing data means copying field by field. The lists start null
 * and imgSource starts at 0.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackScheduleToDoBean implements Serializable {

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

    /**
     * Serializable here, like the ResponseDataBean in FeedBackScheduleBean.
     */
    public static class ResponseDataBean implements Serializable {

        private String State;
        private String Time;
        /**
         * The only field here with a lowercase first letter. Java serialization records the name
         * urgentState exactly as written, so renaming it changes the serialized form.
         */
        private String urgentState;
        private String Source;
        private String Person;
        private String PicId;
        private String Title;
        /**
         * Starts null. setSchedule stores the caller's list reference without copying it, so later
         * changes to that list show through getSchedule.
         */
        private List<ScheduleBean> Schedule;
        /**
         * Item-level picture paths; each step below can carry its own separate list as well.
         */
        private List<String> PicPathArr;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getPerson() {
            return Person;
        }

        public void setPerson(String person) {
            Person = person;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getUrgentState() {
            return urgentState;
        }

        public void setUrgentState(String urgentState) {
            this.urgentState = urgentState;
        }

        public String getPicId() {
            return PicId;
        }

        public void setPicId(String picId) {
            PicId = picId;
        }

        public List<String> getPicPathArr() {
            return PicPathArr;
        }

        public void setPicPathArr(List<String> picPathArr) {
            PicPathArr = picPathArr;
        }

        public List<ScheduleBean> getSchedule() {
            return Schedule;
        }

        public void setSchedule(List<ScheduleBean> schedule) {
            Schedule = schedule;
        }


        /**
         * Has every field of FeedBackScheduleBean.ScheduleBean plus its own PicPathArr list.
         */
        public static class ScheduleBean implements Serializable {

            private String APhone;
            private String DateTime;
            private String Description;
            private String Adept;
            private String AName;
            private String ScheduleState;
            private String ResidenceTime;
            /**
             * Primitive int, so an unset value reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int imgSource;
            /**
             * Per-step pictures, null until set and independent of the item-level PicPathArr
             * above.
             */
            private List<String> PicPathArr;

            public List<String> getPicPathArr() {
                return PicPathArr;
            }

            public void setPicPathArr(List<String> picPathArr) {
                PicPathArr = picPathArr;
            }

            public String getResidenceTime() {
                return ResidenceTime;
            }

            public void setResidenceTime(String residenceTime) {
                ResidenceTime = residenceTime;
            }

            public int getImgSource() {
                return imgSource;
            }

            public void setImgSource(int imgSource) {
                this.imgSource = imgSource;
            }

            public String getScheduleState() {
                return ScheduleState;
            }

            public void setScheduleState(String scheduleState) {
                ScheduleState = scheduleState;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getDateTime() {
                return DateTime;
            }

            public void setDateTime(String dateTime) {
                DateTime = dateTime;
            }

            public String getAName() {
                return AName;
            }

            public void setAName(String AName) {
                this.AName = AName;
            }

            public String getAdept() {
                return Adept;
            }

            public void setAdept(String Adept) {
                this.Adept = Adept;
            }

            public String getAPhone() {
                return APhone;
            }

            public void setAPhone(String APhone) {
                this.APhone = APhone;
            }
        }
    }
}
