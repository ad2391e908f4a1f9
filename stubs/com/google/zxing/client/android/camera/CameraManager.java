// Stand-in for the camera manager of the app's QR scanner module (com.google.zxing.client.android.camera). Plain
// stand-in: no camera is opened and no frame comes from it; the scanner decodes the frames handed to
// BaseCaptureActivity.decodeFrame(Bitmap).
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.view.SurfaceHolder;

public class CameraManager {

    public CameraManager(Context context) {
    }

    public void openDriver(SurfaceHolder holder) {
    }

    public void closeDriver() {
    }

    public void startPreview() {
    }
}
