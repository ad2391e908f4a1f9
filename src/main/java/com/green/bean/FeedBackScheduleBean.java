/*
 * Describes one feedback item with its processing history. ResponseDataBean holds the title,
 * person, source, time, state, a picture id, a list of picture paths and a Schedule list of steps.
 * Each ScheduleBean step carries names, a phone, a date-time, a description, a state, a residence
 * time and an int imgSource. Unlike the other step fields, imgSource defaults to 0 rather than
 * null. All types are Serializable and the nested ones are static.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackScheduleBean implements Serializable {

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

    public static class ResponseDataBean implements Serializable {

        private String State;
        private String Time;
        private String Source;
        private String Person;
        private String Title;
        private String PicId;
        /**
         * Both lists start null and are set only through their setters, so code that renders steps
         * or pictures must handle null.
         */
        private List<ScheduleBean> Schedule;
        /**
         * Held apart from PicId; nothing here keeps the number of paths consistent with that id.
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

        public void setSchedule(List<ScheduleBean> Schedule) {
            this.Schedule = Schedule;
        }

        /**
         * Static nested class for one step in the Schedule list.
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
             * The only primitive field, so it can never be null. A step whose imgSource was never
             * set reads as 0, which cannot be told apart from an explicit 0.
             */
            private int imgSource;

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

            /**
             * Parameter and field share a name, so this. is required for the value to reach the
             * field.
             */
            public void setScheduleState(String ScheduleState) {
                this.ScheduleState = ScheduleState;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getDateTime() {
                return DateTime;
            }

            public void setDateTime(String DateTime) {
                this.DateTime = DateTime;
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
