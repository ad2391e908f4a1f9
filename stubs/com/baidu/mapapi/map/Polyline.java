// Stand-in for the Baidu map SDK's Polyline (com.baidu.mapapi.map): a line through points on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

    private final int color;
    private final List<LatLng> points;

    Polyline(int color, List<LatLng> points) {
        this.color = color;
        this.points = points;
    }

    public int getColor() {
        return color;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
