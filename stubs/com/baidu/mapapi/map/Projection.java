// Stand-in for the Baidu map SDK's Projection (com.baidu.mapapi.map): converts between positions and view pixels,
// with the map centre at the middle of the view and 256 * 2^zoom pixels for the 360 degrees of longitude.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, status.zoom) / 360.0;
    }

    public Point toScreenLocation(LatLng latLng) {
        double s = pixelsPerDegree();
        int x = (int) Math.round(width / 2.0 + (latLng.longitude - status.target.longitude) * s);
        int y = (int) Math.round(height / 2.0 - (latLng.latitude - status.target.latitude) * s);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        double s = pixelsPerDegree();
        return new LatLng(status.target.latitude - (point.y - height / 2.0) / s,
                status.target.longitude + (point.x - width / 2.0) / s);
    }
}
