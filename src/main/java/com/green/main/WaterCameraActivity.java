/*
 * Takes one photo with the system camera, or picks one from the album, then stamps it with the
 * located address, the time and the user name and saves the stamped copy to the gallery. process
 * starts a location client that fills adress and the address label from its first usable fix and
 * then stops. A camera shot is written to vFile, whose path survives recreation through the saved
 * instance state. Both routes end in stamp, which decodes, rotates and labels the image on a
 * worker thread and reports back on the main thread.
 */
package com.green.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.jalriro.secretary.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 格美相机: 用系统相机拍一张(或从相册选一张), 在右下角写上地点和时间, 存进相册供各处上传时选用。
 */
public class WaterCameraActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the camera intent and also for the permission request in camera(), so both
     * use the value 1.
     */
    private static final int PHOTO = 1;
    private static final int ALBUM = 2;

    private TextView title, tv_address, tv_camera, tv_album, tv_result;
    private ImageView iv_photo;
    private LocationClient mLocationClient;
    /**
     * Written on the main thread by the location callback and read by the stamping thread; until a
     * fix with an address arrives, stamp writes the initial value.
     */
    private String adress = "";
    private String userName = "";
    /** 相机写入的文件 */
    private File vFile;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_water_camera);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("格美相机");
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_camera = (TextView) findViewById(R.id.tv_camera);
        tv_album = (TextView) findViewById(R.id.tv_album);
        tv_result = (TextView) findViewById(R.id.tv_result);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_address.setText("正在定位...");
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftBtn).setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_album.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        userName = SLoginState.getName(this);
        // 进页面就开始定位, 拍完照时地址已经有了
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null result, or one without an address, is ignored and the client keeps
                // running, so a later callback can still fill the address.
                if (location == null || location.getAddrStr() == null) {
                    return;
                }
                // replace removes every occurrence of the country name, so the label starts from
                // the province.
                adress = location.getAddrStr().replace("中国", "");
                tv_address.setText(adress);
                // Stops after the first usable address, so every stamp uses the place where the
                // page was opened, not where the shutter is pressed.
                mLocationClient.stop();
            }
        });
        mLocationClient.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.tv_camera:
                camera();
                break;
            case R.id.tv_album:
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.setSelectModel(SelectModel.SINGLE);
                startActivityForResult(intent, ALBUM);
                break;
        }
    }

    /**
     * 启动系统相机, 照片写到 vFile; 没有相机或存储权限时先申请, 这一次不打开相机。
     */
    private void camera() {
        // On Android 6.0 and later, if either permission is missing both are requested and the
        // method returns; the camera only opens on a later tap once both are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO);
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable, so internal cache
        // is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        // One fixed name, so each shot replaces the last; deleting first means a camera that
        // reports OK without writing leaves no stale photo to stamp.
        vFile = new File(dir, "water.jpg");
        if (vFile.exists()) {
            vFile.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full-size image to this URI instead of returning
        // a thumbnail in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, this));
        startActivityForResult(intent, PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PHOTO && vFile != null) {
            stamp(vFile.getPath());
        } else if (requestCode == ALBUM && data != null) {
            // Picker results arrive as a path list under select_result; in single mode only the
            // first path is used.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && paths.size() > 0) {
                stamp(paths.get(0));
            }
        }
    }

    /**
     * 在子线程里解码照片, 写上地点和时间后存进相册, 再回到主线程显示。
     */
    private void stamp(final String path) {
        tv_result.setText("正在处理照片...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at half width and half height, a quarter of the pixels: a 4000x3000
                // photo becomes 2000x1500, which lowers memory for the two redraws that follow.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // decodeFile returns null for a missing or undecodable file; the status text is
                // cleared and a toast is shown instead.
                if (bitmap == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_result.setText("");
                            Toast.makeText(WaterCameraActivity.this, "读取照片失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // The image is first turned by the angle read from the file at path and then
                // labelled with the address. The next call labels that result again with time,
                // getCurSun and user name, differing only in text and last argument.
                bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), ImageUtil.toTurn(bitmap, ImageUtil.readPictureDegree(path)), adress, 10, Color.WHITE, 3, 15);
                bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, ImageUtil.getTime() + " " + ImageUtil.getCurSun() + " " + userName, 10, Color.WHITE, 3, 1);
                final Bitmap stamped = bitmap;
                // Saving also runs on the worker thread; a null return is reported as 保存失败, but
                // the stamped bitmap is still shown.
                final String saved = ImageUtil.saveImageToGallery(WaterCameraActivity.this, stamped);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_photo.setImageBitmap(stamped);
                        if (saved == null) {
                            tv_result.setText("保存失败");
                        } else {
                            tv_result.setText("已保存到相册: " + saved);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (vFile != null) {
            // The activity may be destroyed while the camera app is in front, so the target path
            // is kept under the key vFile for onActivityResult.
            outState.putString("vFile", vFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("vFile");
        if (path != null) {
            vFile = new File(path);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Stops location updates if the page closes before an address arrived.
            mLocationClient.stop();
        }
    }
}
