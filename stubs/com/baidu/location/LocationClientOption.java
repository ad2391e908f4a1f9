// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the options a LocationClient runs
// with.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    boolean needAddress;
    int timeOut = 12000;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
