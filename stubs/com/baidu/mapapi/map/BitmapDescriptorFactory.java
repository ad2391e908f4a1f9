// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map): makes marker images; the
// stand-in draws nothing, so neither the view nor the resource is read.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
