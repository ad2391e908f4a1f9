/*
 * Scans a code with the camera, or decodes one from a gallery image, and opens the decoded text in
 * AcBannerActivity. Camera decoding runs in the base class, which hands each hit to dealDecode.
 * The album path picks an image and decodes it on a worker thread: scanningImage shrinks it with
 * getSmallerBitmap and runs ZXing's MultiFormatReader, and a hit goes into the same dealDecode.
 * request then routes the text. https links to the listed hosts get login values appended, other
 * URLs open unchanged, and any other text shows a toast and calls reScan one second later.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;
import com.google.zxing.common.HybridBinarizer;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import java.io.IOException;
import java.util.Locale;

public class SettingScanActivity extends BaseCaptureActivity implements View.OnClickListener {

    /**
     * Preview surface handed to the base class through getSurfaceView.
     */
    private SurfaceView surfaceView;

    private Button cancelScanButton;

    /**
     * Back button; request also uses this view's postDelayed to schedule the delayed reScan.
     */
    private RelativeLayout leftBtn;
    private TextView righttxt;

    /**
     * Scan overlay; it gets the base class's cameraManager on every resume.
     */
    private AutoScannerView autoScannerView;
    /**
     * 请求相册的请求码
     */
    private static final int REQUEST_PHOTO_ALBUM = 2;

    /**
     * Binds the preview, overlay and buttons, and turns righttxt into a visible album link; the
     * back button, cancel button and album link all route their clicks to onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_scan);
        surfaceView = findViewById(R.id.preview_view);

        leftBtn = findViewById(R.id.leftBtn);
        //相册
        righttxt = findViewById(R.id.righttxt);
        righttxt.setText("相册");
        righttxt.setVisibility(View.VISIBLE);

        autoScannerView = findViewById(R.id.autoscanner_view);
        cancelScanButton = (Button) this.findViewById(R.id.btn_cancel_scan);
        leftBtn.setOnClickListener(this);
        cancelScanButton.setOnClickListener(this);
        righttxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel and back both close the screen, and the album link starts the gallery picker; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.btn_cancel_scan:
            case R.id.leftBtn:
                finish();
                break;
            case R.id.righttxt:
                openImageChooserActivity();
                break;
            default:
                break;
        }
    }

    /**
     * super.onResume runs first, so the overlay receives cameraManager as the base class holds it
     * after its own resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        autoScannerView.setCameraManager(cameraManager);
    }

    /**
     * Falls back to a fresh view lookup if this is called while the field is still null.
     */
    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView == null ? (SurfaceView) findViewById(R.id.preview_view) : surfaceView;
    }

    /**
     * The base class calls this for camera hits. The album thread also calls it, with a null
     * bitmap and scale 0, so the body reads only rawResult.
     */
    @Override
    public void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        playBeepSoundAndVibrate();
        String msg = rawResult.getText();
        Log.d("ScanSigninActivity", msg);
        request(msg);
    }


    //扫描结果处理
    private void request(String msg) {
        // Only https addresses of the listed portal hosts receive the user ID, token and hotel
        // code. The parameters are appended with "&" to the scanned text as it is.
        if (isPortalUrl(msg)) {

            StringBuilder sb = new StringBuilder(msg);
            sb.append("&appType=xzs");

            sb.append("&userID=" + SLoginState.getUSER_Rember_S(this));
            sb.append("&sign=" + SLoginState.getTOKEN(this));
            sb.append("&hotelCode=" + SLoginState.getUSER_HotelId(this));
            // AcBannerActivity receives the final URL, a fixed title and showBottom=false.
            Intent in = new Intent(this, AcBannerActivity.class);
            in.putExtra("url", sb.toString());
            in.putExtra("title", "扫一扫");
            in.putExtra("showBottom", false);
            startActivity(in);

        }
      else  if (RegexUtils.isURL(msg)) {
            // Any other text that utilcode's RegexUtils accepts as a URL opens with the same
            // extras, but without appType or login values.
            Intent in = new Intent(this, AcBannerActivity.class);
            in.putExtra("url", msg);
            in.putExtra("title", "扫一扫");
            in.putExtra("showBottom", false);
            startActivity(in);

        }
        else {
            // Text that is not a URL gets a toast instead of a new screen.
            ToastUtils.showShort("对不起，您的二维码不规范");
            // View.postDelayed runs the task on the main thread, so reScan is called there one
            // second after the toast.
            leftBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reScan();
                }
            }, 1000);
        }
    }

    /**
     * Hosts must match exactly, ignoring case, so subdomains of these hosts do not match. Text
     * with no authority or no host, or with a scheme other than https, returns false.
     */
    private static boolean isPortalUrl(String url) {
        // Uri.parse does not validate its input, so plain text such as "hello" parses and simply
        // has a null authority, which returns false below.
        Uri uri = Uri.parse(url);
        String authority = uri.getAuthority();
        String host = uri.getHost();
        // An authority containing a backslash is rejected before the host is ever compared.
        if (authority == null || host == null || authority.indexOf('\\') >= 0
                || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language, so "H5APP.…"
        // matches the same way on every device.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("h5app.hotel-portal.example")
                || host.equals("h5minitest.hotel-portal.example")
                || host.equals("i.member-portal.example");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PHOTO_ALBUM:
                // The content URI of the picked image, captured for the worker thread.
                final Uri selectedImage = data.getData();
                // Loading and decoding a full-size image runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Result result = scanningImage(selectedImage);
                        if (result == null) {
                            // A Toast needs a Looper on the thread that creates it; prepare gives
                            // this worker one, and loop then runs that thread's message queue so
                            // the toast can be shown.
                            Looper.prepare();
                            Toast.makeText(SettingScanActivity.this, "未识别到二维码", Toast.LENGTH_LONG).show();
                            Looper.loop();
                        } else {
                            // A hit goes through the same routing as a camera hit, with no bitmap
                            // and a scale of 0.
                            dealDecode(result, null, 0);
                        }
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    /**
     * 打开相册
     */
    private void openImageChooserActivity() {
        // ACTION_PICK on the external image store opens a gallery picker; its answer arrives in
        // onActivityResult under REQUEST_PHOTO_ALBUM.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, REQUEST_PHOTO_ALBUM);
    }

    /**
     * 扫描二维码图片的方法
     */

    protected Result scanningImage(Uri uri) {
        // Returns null when the image cannot be read or no code is found, and onActivityResult
        // treats null as "nothing recognised".
        Bitmap scanBitmap;
        Result result = null;
        try {
            // Loads the full image; a read failure lands in the IOException handler and leaves
            // result null.
            scanBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            // Shrinks large images to about 160,000 pixels before pixel extraction, limiting the
            // pixel array and decode time.
            scanBitmap = getSmallerBitmap(scanBitmap);
            int width = scanBitmap.getWidth();
            int height = scanBitmap.getHeight();
            int[] pixels = new int[width * height];

            // Copies the ARGB pixels row by row, with a stride equal to width, into the array that
            // RGBLuminanceSource expects.
            scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            // HybridBinarizer turns the luminance values into the black and white bitmap the
            // readers work on.
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));

            // With no hints set, MultiFormatReader tries every format it supports.
            Reader reader = new MultiFormatReader();

            // Not found, checksum and format errors are only logged, so each of them yields a null
            // result.
            try {
                result = reader.decode(bitmap1);
            } catch (NotFoundException e) {
                Log.e("ScanImage", "NotFoundException");
            } catch (ChecksumException e) {
                Log.e("ScanImage", "ChecksumException");
            } catch (FormatException e) {
                Log.e("ScanImage", "FormatException");
            }
        } catch (IOException e) {
            Log.e("ScanImage", "IOException");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 缩小图片
     */
    public static Bitmap getSmallerBitmap(Bitmap bitmap) {
        // Example: 1600×1200 = 1,920,000 pixels; 1,920,000 / 160,000 = 12, so round is 12.
        long length = bitmap.getWidth() * bitmap.getHeight();
        long mid = 400 * 400;
        int round = (int) (length / mid);
        // Integer division makes round 1 for anything under 320,000 pixels; for example, 640×480 =
        // 307,200 is returned unchanged.
        if (round > 1) {
            Matrix matrix = new Matrix();
            // Scaling both axes by 1/√round divides the area by round; for 12 that is ×0.2887,
            // giving about 462×346 ≈ 160,000 pixels.
            matrix.postScale(
                    (float) (1.0 / Math.sqrt(round)),
                    (float) (1.0 / Math.sqrt(round)));
            // Passing true filters the scaled pixels, which smooths the downsampled image.
            Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            return resizeBmp;
        } else {
            return bitmap;
        }

    }

}
