/*
 * Holds a department-to-team listing: result and message plus an array of ResponseData entries.
 * Each entry names a department and holds an array of TeamList entries. Both nested classes are
 * static siblings, so either can be created alone, and TeamList is referenced from outside as
 * DepartMentContractBean.TeamList.
 */
package com.green.bean;

import java.io.Serializable;

public class DepartMentContractBean   implements Serializable {

    /**
     * result : string
     * message : string
     * ResponseData : [{"DepartmentName":"string","TeamList":[{"DepartmentName":"string","TeamName":"string","ExtNo":"string"}]}]
     */

    private static final long serialVersionUID = 1L;
    private String result;
    private String message;
    /**
     * Empty by default, and each entry's TeamList array also starts empty. Two-level loops
     * therefore run on an unset bean as long as no setter has stored null.
     */
    private ResponseData[] ResponseData = new ResponseData[0];

    public ResponseData[] getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseData[] responseData) {
        this.ResponseData = responseData;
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

    //部门数据：DepartmentName 部门名称，TeamList 团队数组
    public static class ResponseData implements Serializable {
        /**
         * DepartmentName : string
         * TeamList : [{"DepartmentName":"string","TeamName":"string","ExtNo":"string"}]
         */

        private String DepartmentName;//部门名称
        private TeamList[] TeamList = new TeamList[0];

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String value) {
            this.DepartmentName = value;
        }

        public TeamList[] getTeamList() {
            return TeamList;
        }

        public void setTeamList(TeamList[] teamList) {
            this.TeamList = teamList;
        }



    }

    //团队，TeamName团队名称，ExtNo分机号码
    public static class TeamList implements Serializable {
        /**
         * DepartmentName : string
         * TeamName : string
         * ExtNo : string
         */

        private String DepartmentName;//部门名称
        private String TeamName;//团队名称
        private String ExtNo;//分机号码

        /**
         * Each team carries its own DepartmentName, separate from the enclosing department
         * entry's. Nothing here checks that the two agree.
         */
        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String value) {
            this.DepartmentName = value;
        }

        public String getTeamName() {
            return TeamName;
        }

        public void setTeamName(String value) {
            this.TeamName = value;
        }

        public String getExtNo() {
            return ExtNo;
        }

        public void setExtNo(String value) {
            this.ExtNo = value;
        }
    }
}
