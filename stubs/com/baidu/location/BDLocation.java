// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one position fix with its address.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final int locType;
    private final String time;

    BDLocation(double latitude, double longitude, String addrStr, String province, String city,
               String district, String street, int locType, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.locType = locType;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public int getLocType() {
        return locType;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        // Fixed by type, 10 for GPS and 40 otherwise; the real SDK reports the accuracy of each
        // fix.
        return locType == TypeGpsLocation ? 10f : 40f;
    }

    /** Fix time, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public String getCountry() {
        // Always 中国 whenever there is an address, whatever the coordinates.
        return addrStr == null ? null : "中国";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getLocationDescribe() {
        return addrStr == null ? null : "在" + addrStr + "附近";
    }

    /** Administrative area code; the stand-in knows none. */
    public String getAdCode() {
        return "";
    }
}
