/*
 * Holds a list of talent records, each describing one staff member by name, staff number and title
 * id. A record also holds old and new title names and dates, an add date and a user number. Unlike
 * the other response beans here, it has no result or message wrapper and does not implement
 * Serializable. Every value is a string, and every accessor passes its argument or field straight
 * through.
 */
package com.green.bean;

import java.util.List;

public class CultivationTalentsList {


    /**
     * ID :
     * TrainingStaffName : 3
     * TrainingStaffNo : 3
     * TrainingStaffTitlesID : 3
     * TrainingStaffTitlesOldName : 3
     * TrainingStaffTitlesNewName : 3
     * OldPositionDate : 3
     * NewPositionDate : 3
     * AddDate : 3
     */

    private List<TalentListBean> TalentList;

    /**
     * Returns the stored list itself, or null if setTalentList was never called, since no default
     * list is created.
     */
    public List<TalentListBean> getTalentList() {
        return TalentList;
    }

    public void setTalentList(List<TalentListBean> TalentList) {
        this.TalentList = TalentList;
    }

    public static class TalentListBean {
        private String ID;
        private String TrainingStaffName;
        private String TrainingStaffNo;
        private String TrainingStaffTitlesID;
        private String TrainingStaffTitlesOldName;
        private String TrainingStaffTitlesNewName;
        /**
         * Dates are kept as text with no format enforced. String order matches date order only for
         * fixed-width formats, so parse them before comparing old and new dates.
         */
        private String OldPositionDate;
        private String NewPositionDate;
        private String AddDate;
        /**
         * UserNo is not among the keys listed in the comment above; it stays null unless setUserNo
         * is called or a mapper fills it.
         */
        private String UserNo;

        public String getUserNo() {
            return UserNo;
        }

        public void setUserNo(String userNo) {
            // Assigns the field by its simple name; the parameter differs in case, so no this
            // qualifier is needed.
            UserNo = userNo;
        }

        public String getTrainingStaffName() {
            return TrainingStaffName;
        }

        public void setTrainingStaffName(String value) {
            this.TrainingStaffName = value;
        }

        public String getTrainingStaffNo() {
            return TrainingStaffNo;
        }

        public void setTrainingStaffNo(String value) {
            this.TrainingStaffNo = value;
        }

        public String getTrainingStaffTitlesID() {
            return TrainingStaffTitlesID;
        }

        public void setTrainingStaffTitlesID(String value) {
            this.TrainingStaffTitlesID = value;
        }

        public String getTrainingStaffTitlesNewName() {
            return TrainingStaffTitlesNewName;
        }

        public void setTrainingStaffTitlesNewName(String value) {
            this.TrainingStaffTitlesNewName = value;
        }

        public String getTrainingStaffTitlesOldName() {
            return TrainingStaffTitlesOldName;
        }

        public void setTrainingStaffTitlesOldName(String value) {
            this.TrainingStaffTitlesOldName = value;
        }

        public String getOldPositionDate() {
            return OldPositionDate;
        }

        public void setOldPositionDate(String OldPositionDate) {
            this.OldPositionDate = OldPositionDate;
        }

        public String getNewPositionDate() {
            return NewPositionDate;
        }

        public void setNewPositionDate(String NewPositionDate) {
            this.NewPositionDate = NewPositionDate;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        /**
         * The ID key in the sample is empty, so callers may get an empty string here as well as
         * null.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
