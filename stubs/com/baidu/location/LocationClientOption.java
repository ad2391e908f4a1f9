// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the options a LocationClient runs
// with; the stand-in keeps only whether GPS is on and whether an address is wanted.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setTimeOut(int timeOut) {
    }
}
