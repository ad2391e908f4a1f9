/*
 * Serializable data holder for a server reply: a result code and message plus a payload describing
 * one user (login strings, display name, an integer level, three boolean flags) and an array of
 * area records. The outer class wraps the payload object, which in turn holds the area array. All
 * members are plain getters and setters with no checks or logic.
 */
package com.milevex.OPMS.bean;

import java.io.Serializable;

/**
 * Both nested classes also implement Serializable, and every field type is String, int, boolean or
 * an array of a Serializable class, so default Java serialization can write the whole object
 * graph.
 */
public class UserInfo implements Serializable {
    private String resultCode;
    private String resultMessage;
    /**
     * Stays null until setResponseContent is called, so callers must check it before reading user
     * data.
     */
    private userInfoData responseContent;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public userInfoData getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(userInfoData responseContent) {
        this.responseContent = responseContent;
    }
    /**
     * Field names here start with capitals, while their getters and setters use the usual bean
     * casing, so anything that maps by field name sees the capitalised names.
     */
    public static class userInfoData implements Serializable{
        private String UserName;
        private String Password;
        private String UserId;
        private String TrueName;
        /**
         * Defaults to 0 when never set, just as the three boolean flags below default to false.
         */
        private int AreaLeval;
        private boolean PersonnelDeptPermission;
        private boolean InvestDeptPermission;
        private boolean OperationPermission;
        /**
         * Starts as an empty array, so getAreainfoList returns a zero-length array rather than
         * null until a setter call replaces it; setAreainfoList(null) can still make it null.
         */
        private Areainfo[] AreainfoList = new Areainfo[0];

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String trueName) {
            TrueName = trueName;
        }

        public int getAreaLeval() {
            return AreaLeval;
        }

        public void setAreaLeval(int areaLeval) {
            AreaLeval = areaLeval;
        }

        public boolean isPersonnelDeptPermission() {
            return PersonnelDeptPermission;
        }

        public void setPersonnelDeptPermission(boolean personnelDeptPermission) {
            PersonnelDeptPermission = personnelDeptPermission;
        }

        public boolean isInvestDeptPermission() {
            return InvestDeptPermission;
        }

        public void setInvestDeptPermission(boolean investDeptPermission) {
            InvestDeptPermission = investDeptPermission;
        }

        public boolean isOperationPermission() {
            return OperationPermission;
        }

        public void setOperationPermission(boolean operationPermission) {
            OperationPermission = operationPermission;
        }

        public Areainfo[] getAreainfoList() {
            return AreainfoList;
        }

        /**
         * Stores the caller's array reference as is, so later changes to that array are visible
         * through getAreainfoList.
         */
        public void setAreainfoList(Areainfo[] areainfoList) {
            AreainfoList = areainfoList;
        }
    }
    /**
     * Area record in which every field is a String, including the id-like ones; any field never
     * set reads as null.
     */
    public static class  Areainfo implements Serializable{
        private String id;
        private String area;
        private String director;
        private String email;
        private String parentid;
        private String knoid;
        private String ids;
        private String k3num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getKnoid() {
            return knoid;
        }

        public void setKnoid(String knoid) {
            this.knoid = knoid;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getK3num() {
            return k3num;
        }

        public void setK3num(String k3num) {
            this.k3num = k3num;
        }
    }

}
