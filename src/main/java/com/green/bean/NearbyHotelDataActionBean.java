/*
 * Models one activity record: a name, type, date, address and url, all strings read through
 * getters. Each field carries a Gson SerializedName equal to its own name, so renaming a Java
 * field leaves its JSON key unchanged.
 */
package com.green.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NearbyHotelDataActionBean implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("activityName")
    private String activityName;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("activityDate")
    private String activityDate;
    @SerializedName("activityAddress")
    private String activityAddress;
    @SerializedName("url")
    private String url;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getUrl() {
        return url;
    }
}
