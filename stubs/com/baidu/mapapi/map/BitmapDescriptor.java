// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): an image for a marker or info window.
// The stand-in draws nothing, so it holds no image.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
