// Stand-in for the camera manager of the app's QR scanner module (com.google.zxing.client.android.camera). Plain
// stand-in: no camera is opened; what the lens "sees" is handed in as a Bitmap through offerFrame(), and while the
// preview runs each frame goes to the preview callback (the scanner, which decodes it with zxing core).
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

public class CameraManager {

    public interface PreviewCallback {
        void onPreviewFrame(Bitmap frame);
    }

    private final Context context;
    private SurfaceHolder surfaceHolder;
    private boolean previewing;
    private PreviewCallback previewCallback;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public synchronized boolean isOpen() {
        return surfaceHolder != null;
    }

    public synchronized void closeDriver() {
        stopPreview();
        surfaceHolder = null;
    }

    public synchronized void startPreview() {
        if (isOpen()) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    public synchronized void setPreviewCallback(PreviewCallback callback) {
        previewCallback = callback;
    }

    /** A frame the camera sees; it reaches the preview callback only while the preview runs. */
    public void offerFrame(Bitmap frame) {
        PreviewCallback callback;
        synchronized (this) {
            callback = previewing ? previewCallback : null;
        }
        if (callback != null) {
            callback.onPreviewFrame(frame);
        }
    }

    public Point getScreenResolution() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** The square, in screen pixels, where a code is expected: 5/8 of the shorter screen side, centred. */
    public Rect getFramingRect() {
        Point screen = getScreenResolution();
        int size = Math.min(screen.x, screen.y) * 5 / 8;
        int left = (screen.x - size) / 2;
        int top = (screen.y - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }
}
