package com.green.main.quality;

/**
 * Plain bean for one WiFi check result. All values are kept as strings. The activity turns each
 * instance into JSON with Gson for SPUtils storage, reads it back the same way, and the adapter
 * shows each field as it is.
 */
public class WifiCheckHistoryItem {
    private String wifiName;
    private String date;
    private String linkSpeed;
    private String dbm;
    private String signalLevel;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(String linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public String getDbm() {
        return dbm;
    }

    public void setDbm(String dbm) {
        this.dbm = dbm;
    }

    public String getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(String signalLevel) {
        this.signalLevel = signalLevel;
    }
}
