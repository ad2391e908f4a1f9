// Stand-in for BaseCaptureActivity of the app's QR scanner module (com.google.zxing.client.android). The camera is
// a plain stand-in that sees nothing (see camera.CameraManager); every frame handed to decodeFrame(Bitmap) is decoded
// with zxing core's MultiFormatReader on a worker thread, and the first code found goes to dealDecode on the main
// thread. Scanning then pauses until reScan().
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    protected CameraManager cameraManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService decodeThread;
    private volatile boolean scanning;
    private boolean hasSurface;

    public abstract SurfaceView getSurfaceView();

    public abstract void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decodeThread = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
        scanning = true;
        SurfaceHolder holder = getSurfaceView().getHolder();
        if (hasSurface) {
            startCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        scanning = false;
        cameraManager.closeDriver();
        if (!hasSurface) {
            getSurfaceView().getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decodeThread.shutdownNow();
        super.onDestroy();
    }

    private void startCamera(SurfaceHolder holder) {
        cameraManager.openDriver(holder);
        cameraManager.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /** Decodes one camera frame off the main thread; a code found goes to dealDecode on the main thread. */
    public void decodeFrame(final Bitmap frame) {
        if (!scanning || decodeThread.isShutdown()) {
            return;
        }
        decodeThread.execute(new Runnable() {
            @Override
            public void run() {
                if (!scanning) {
                    return;
                }
                final Result result = decode(frame);
                if (result == null) {
                    return;
                }
                scanning = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealDecode(result, frame, 1f);
                    }
                });
            }
        });
    }

    static Result decode(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels))), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** Starts looking for the next code. */
    public void reScan() {
        scanning = true;
    }

    public void playBeepSoundAndVibrate() {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
    }
}
