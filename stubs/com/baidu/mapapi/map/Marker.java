// Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map): an icon at a position on the map; the stand-in
// keeps the position only.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
    }
}
