// Stand-in for the Baidu map SDK's Polyline (com.baidu.mapapi.map): a line through points on the map; the stand-in
// keeps the points only.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

    private final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
