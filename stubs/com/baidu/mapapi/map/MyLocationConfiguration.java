// Stand-in for the Baidu map SDK's MyLocationConfiguration (com.baidu.mapapi.map): how the my-location layer is shown.
// The stand-in shows no such layer, so it keeps none of it.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
