/*
 * Lets the user view, add and upload meal-ticket photos for one hotel and project, up to ten at a
 * time. On start it begins a location fix and asks the server for photos already saved. Those
 * photos, and new camera or album photos, all go into the static list Bimp.tempSelectBitmap, which
 * GridAdapter draws and onDestroy clears. Camera shots are decoded, rotated and stamped with
 * address, hotel name, time and user before they join the list; album picks are added as they are.
 * Saving turns each entry into a Base64 JPEG of about 100 KB or less, sends them all in one
 * request, and closes the screen on success.
 */
package com.milevex.OPMS.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.CarfapiaoBean;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.PhotoImage;
import com.milevex.OPMS.bean.SendPhotoInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.picture.ImgFileListActivity;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.ImageItem;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.milevex.OPMS.util.Bimp.tempSelectBitmap;

/**
 * 类描述：餐票照片
 */
public class MealticketActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created and started in process; stopped either by the listener after its first non-null fix
     * or by onDestroy.
     */
    public LocationClient mLocationClient = null;
    /**
     * Writes adress and the coordinates that later camera shots stamp onto the image; until a fix
     * arrives, adress stays null.
     */
    public BDLocationListener myListener = new MealticketActivity.MyLocationListener();
    private TextView titleTextView;
    // 左上角返回按钮
    private RelativeLayout leftbtn;
    // 拍照 button
    private Button take_photo1;
    // 保存按钮
    private Button savecar;
    private GridView noScrollgridview1;
    private GridAdapter adapter;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private static final int PHOTO = 2;// 拍照
    /**
     * The file the camera app writes into; camera() deletes any earlier copy before each capture.
     */
    private File vFile;
    /**
     * Replaced by the "files" list each time the album picker returns a result under request code
     * 0.
     */
    private ArrayList<String> listfile = new ArrayList<>();
    /**
     * Set by camera() before the capture starts, and read back in onActivityResult to decode the
     * shot, so it must outlive the camera round trip.
     */
    private String path;
    private int iconPaddingRight;
    /**
     * Scratch output of setPhotoList, reset to "" on each call, so an entry with no bitmap is sent
     * with empty photo data.
     */
    private String projectImage = "";
    /**
     * Filled by setPhotoList during sendPhoto, copied into an array, then cleared so a second save
     * does not send entries twice.
     */
    private List<PhotoImage> photoImageList = new ArrayList<PhotoImage>();
    private SendPhotoInfo sendPhotoInfo;
    /**
     * Read from the starting intent and used as the prefix of generated photo names and as the
     * hotelcode request field.
     */
    private String hotelnum;
    private String hotelName;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_takebillphoto);
    }

    /**
     * Fixed value sent as InspectionDetailID by both the load and the save request.
     */
    protected String id = "111111";
    private String projectId;
    private VolleyRequestNethelper request;
    private double GPSlatitude;
    private double GPSlongitude;
    /**
     * Names of photos that came from the server, in list order, used to pick the name passed to
     * the preview screen; rebuilt after each preview.
     */
    private List<String> tpnamelist = new ArrayList<>();
    /**
     * Last address from the location listener, drawn onto camera shots.
     */
    private String adress;
    /**
     * Loaded from the login state and written into the time stamp line of each camera shot.
     */
    private String userName = "";

    @Override
    protected void process(Bundle savedInstanceState) {
        // The location request starts before the intent is read, so a fix can arrive while the
        // saved photos are still loading.
        mLocationClient = new LocationClient(getApplicationContext()); //设置定位条件
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 是否打开GPS
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option); //将option设置到locClient中
        mLocationClient.registerLocationListener(myListener); //注册监听函数
        mLocationClient.start();
        // Besides start(), an explicit request is made so the listener gets a result without
        // waiting for a periodic update.
        mLocationClient.requestLocation();
        userName = SLoginState.getName(this);

        // Missing extras leave hotelnum, projectId and hotelName null; they are used as they are
        // in requests, stamps and photo names.
        if (getIntent() != null) {
            hotelnum = getIntent().getStringExtra("hotelnum");
            projectId = getIntent().getStringExtra("projectId");
            hotelName = getIntent().getStringExtra("hotelName");
        }

        // The saved-photo request runs after projectId is known, because it is sent as the
        // projectID field.
        request();
    }

    /**
     * Asks the server for photos already saved for this project; the JSON reply is parsed into
     * CarfapiaoBean and passed to successRes.
     */
    private void request() {

        Map<String, String> map = new HashMap<>();
        map.put("InspectionDetailID", id);
        map.put("projectID", projectId);
        request = new VolleyRequestNethelper(MealticketActivity.this, OpmsConstans.URL + "GetReimbursePhoto", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String s) {
                // If the screen was closed while the request was running, the reply is dropped so
                // no views or shared lists are touched afterwards.
                if (isFinishing()) {
                    return;
                }
                CarfapiaoBean req = Utils.jsonResolve(s, CarfapiaoBean.class);
                successRes(req);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(MealticketActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();

    }

    /**
     * Result code "1" means success; any other code shows the server message in a dialog.
     */
    protected void successRes(CarfapiaoBean r) {
        if ("1".equals(r.getResultCode())) {
            if (r.getResponseContent() != null && r.getResponseContent().length > 0) {

                // Each returned photo goes into both lists, so tpnamelist index i names
                // tempSelectBitmap entry i as long as the shared list was empty before this call.
                for (int i = 0; i < r.getResponseContent().length; i++) {
                    tpnamelist.add(r.getResponseContent()[i].getFileName());
                    ImageItem img = new ImageItem();
                    // Entries from the server carry a URL and a photo ID; GridAdapter and request
                    // code 3 use the URL to tell them apart from local files.
                    img.setPhotoID(r.getResponseContent()[i].getTaskPhotoID());
                    img.setUrl(r.getResponseContent()[i].getPhotoUrl());
                    img.setPhotoName(r.getResponseContent()[i].getFileName());
                    tempSelectBitmap.add(img);
                }

                // The adapter is created on first data, so an empty reply leaves the grid with no
                // adapter.
                if (adapter == null) {
                    adapter = new GridAdapter(MealticketActivity.this);
                    noScrollgridview1.setAdapter(adapter);

                } else {
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            Utils.showDialog(MealticketActivity.this, r.getResultMessage());
        }

    }

    @Override
    protected void initPageView() {
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("餐票照片");
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        take_photo1 = (Button) findViewById(R.id.take_photo1);
        savecar = (Button) findViewById(R.id.savecar);
        noScrollgridview1 = (GridView) findViewById(R.id.noScrollgridview1);
        noScrollgridview1.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Tapping a cell opens the preview screen at that position and waits for it under request
        // code 3, where the name list is rebuilt.
        noScrollgridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(MealticketActivity.this, GalleryActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("iscar", "true");
                // Positions inside tpnamelist take the server name; later positions, which hold
                // photos added on this screen, take the item's own photo name.
                if (tpnamelist.size() > 0 && tpnamelist != null) {
                    if (position < tpnamelist.size()) {
                        intent.putExtra("tpname", tpnamelist.get(position));
                    } else {
                        intent.putExtra("tpname", tempSelectBitmap.get(position).getPhotoName());
                    }
                } else {
                    intent.putExtra("tpname", tempSelectBitmap.get(position).getPhotoName());
                }
                startActivityForResult(intent, 3);
            }

        });
        //popup页面
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the popup's background closes it like the cancel button.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The camera opens only while fewer than 10 photos are held; at 10 a toast is
                // shown instead.
                if (tempSelectBitmap.size() < 10) {
                    camera();
                } else {
                    Toast.makeText(MealticketActivity.this, "图片已达10张", Toast.LENGTH_SHORT).show();
                }


                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The album picker opens under request code 0, with the same 10-photo cap as the
                // camera.
                if (tempSelectBitmap.size() < 10) {
                    Intent intent = new Intent(MealticketActivity.this, ImgFileListActivity.class);
                    intent.putExtra("isTicket", true);
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(MealticketActivity.this, "图片已达10张", Toast.LENGTH_SHORT).show();
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        take_photo1.setOnClickListener(this);
        savecar.setOnClickListener(this);
    }

    /**
     * The back button closes the screen, the take-photo button opens the source chooser, and the
     * save button uploads every listed photo.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn) {
            finish();

        } else if (v.getId() == R.id.take_photo1) {
            // The popup content slides in with an animation, and the popup is shown at the bottom
            // of the window.
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            View view = getLayoutInflater().inflate(R.layout.rated_item_detail, null);
            pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.savecar) {
            sendPhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code PHOTO is the camera result, 0 the album picker and 3 the preview screen.
        if (requestCode == PHOTO) {
            // A cancelled capture or a full list adds nothing.
            if (Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
                // path is empty or null if no capture was started on this screen.
                if (!TextUtils.isEmpty(path)) {
                    // Decoding, rotating and stamping a full photo runs off the main thread. The
                    // shared list and the adapter are only changed inside runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;   //宽高设为原来的二分之一
                            // inSampleSize 2 halves each side, so a 4000x3000 shot decodes as
                            // 2000x1500, a quarter of the pixels.
                            Bitmap bm = BitmapFactory.decodeFile(path, options);
                            // The decoded image is turned by the angle ImageUtil.readPictureDegree
                            // reads from the file, before any text is drawn, so the stamps sit in
                            // the corner of the shown image.
                            Bitmap bitmap1 = ImageUtil.toTurn(bm, ImageUtil.readPictureDegree(path));
                            // Three text lines are stacked at the bottom right: address, then
                            // hotel name, then time, the value from getCurSun, user name and OPMS;
                            // each call draws on the previous call's output.
                            Bitmap addressBitmap = ImageUtil.drawTextToRightBottom(MealticketActivity.this.getApplicationContext(), bitmap1, adress, 1 * 10, Color.WHITE, 3, 29);
                            Bitmap hotelNameBitmap = ImageUtil.drawTextToRightBottom(MealticketActivity.this.getApplicationContext(), addressBitmap, hotelName, 1 * 10, Color.WHITE, 3, 15);
                            Bitmap timeBitmap = ImageUtil.drawTextToRightBottom(MealticketActivity.this.getApplicationContext(), hotelNameBitmap, ImageUtil.getTime() + " " + ImageUtil.getCurSun() + " " + userName + " OPMS", 1 * 10, Color.WHITE, 3, 1);
                            // The stamped image is saved to the gallery, and that saved path, not
                            // the camera file, becomes the item's image path.
                            String img = ImageUtil.saveImageToGallery(MealticketActivity.this, timeBitmap);
                            final ImageItem takePhoto = new ImageItem();
                            takePhoto.setImagePath(img);
                            takePhoto.getSizeBitmap();
                            // The name is the current time in milliseconds plus an extension,
                            // which keeps names distinct across shots.
                            takePhoto.setPhotoName(System.currentTimeMillis() + ".jpep");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The worker may finish after the screen has closed; the item
                                    // is then dropped instead of being added to the shared list.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    Bimp.tempSelectBitmap.add(takePhoto);
                                    if (tempSelectBitmap.size() > 0) {
                                        if (adapter == null) {
                                            adapter = new GridAdapter(MealticketActivity.this);
                                            noScrollgridview1
                                                    .setAdapter(adapter);

                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                        }
                    }).start();


                }
            }
        } else if (requestCode == 0) {// 文件列表照片
            // A null data intent means nothing was picked; only a toast is shown.
            Bundle extras = null;
            if (data == null) {
                Toast.makeText(MealticketActivity.this, "未选择相册图片", Toast.LENGTH_SHORT).show();
            } else {
                extras = data.getExtras();
            }
            if (extras != null) {
                // A "files" list means files were picked; otherwise a "no" extra shows the same
                // toast as a null intent.
                if (extras.getStringArrayList("files") != null) {
                    listfile = extras
                            .getStringArrayList("files");
                    if (Bimp.tempSelectBitmap.size() < 10) {
                        // Picked files are added only when the picker returns result code 700.
                        if (resultCode == 700) {
                            if (listfile != null && listfile.size() > 0) {
                                if (Bimp.tempSelectBitmap.size() < 10) {

                                    // Picked files are added until 10 photos are held.
                                    for (int i = 0; i < listfile.size() && tempSelectBitmap.size() < 10; i++) {
                                        ImageItem takePhoto = new ImageItem();
                                        takePhoto.setImagePath(listfile.get(i));
                                        takePhoto.getSizeBitmap();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                        // Names follow hotelnum_time_index.jpg, where the index is
                                        // the position in the picked list, so files picked in the
                                        // same second still differ.
                                        takePhoto.setPhotoName(hotelnum + "_" + sdf.format(new Date(System.currentTimeMillis())) + "_" + i + ".jpg");
                                        tempSelectBitmap.add(takePhoto);
                                    }
                                }
                            }
                            // The grid is created or refreshed under code 700 even when the picked
                            // list is empty.
                            if (adapter == null) {
                                adapter = new GridAdapter(MealticketActivity.this);
                                noScrollgridview1.setAdapter(adapter);

                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else if (extras.getString("no") != null) {
                    Toast.makeText(MealticketActivity.this, "未选择相册图片", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == 3) {// 图片预览返回
            // The preview screen may have removed photos from the shared list, so the names are
            // rebuilt from scratch.
            tpnamelist.clear();
            for (int i = 0; i < tempSelectBitmap.size(); i++) {
                // Only entries with a URL came from the server, so the rebuilt list again lines up
                // with the leading server entries.
                if (tempSelectBitmap.get(i).getUrl() != null) {
                    tpnamelist.add(tempSelectBitmap.get(i).getPhotoName());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        // tempSelectBitmap is static and outlives this screen, so it is emptied here so the next
        // screen opened does not show these photos.
        tempSelectBitmap.clear();
    }

    /**
     * Builds one PhotoImage per listed entry, in list order, and sends them all in a single
     * SaveReimbursePhoto request.
     */
    private void sendPhoto() {
        //这里循环
        for (int i = 0; i < tempSelectBitmap.size(); i++) {

            // The list index i goes into the generated photo name, so names stay distinct within
            // one save.
            setPhotoList(tempSelectBitmap.get(i).getBitmap(), i, tempSelectBitmap.get(i).getPhotoID());
        }

        Log.i("ccc", "成功_____");

        // The list is copied into an array because the sent object holds a PhotoImage array, and
        // the list is cleared right after the copy.
        int size = photoImageList.size();

        PhotoImage[] photoImages = new PhotoImage[size];

        for (int i = 0; i < size; i++) {
            photoImages[i] = photoImageList.get(i);
        }


        photoImageList.clear();

        sendPhotoInfo = new SendPhotoInfo();
        sendPhotoInfo.setInspectionDetailID(id);
        sendPhotoInfo.setPhotoImage(photoImages);
        // The whole photo array is sent as one JSON string in the imagelist field, next to the
        // plain id, project and hotel fields.
        String data = new Gson().toJson(sendPhotoInfo);
        Map<String, String> map = new HashMap<>();
        map.put("imagelist", data);
        map.put("InspectionDetailID", id);
        map.put("projectID", projectId);
        map.put("hotelcode", hotelnum);
        request = new VolleyRequestNethelper(MealticketActivity.this, OpmsConstans.URL + "SaveReimbursePhoto", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String s) {
                sendSuccessResponse(s);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Toast.makeText(MealticketActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
            }
        });
        request.sendRequest();
    }

    private void sendSuccessResponse(String s) {
        CommonBean bean = Utils.jsonResolve(s, CommonBean.class);
        // Only a parsed bean with a result code other than "1" counts as a failure and keeps the
        // screen open; every other reply shows success and closes it.
        if (bean != null && !"1".equals(bean.getResultCode())) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }


    /**
     * Compresses the bitmap into a Base64 JPEG and adds a PhotoImage with a generated name, the
     * given photo ID and that data to photoImageList.
     */
    private void setPhotoList(Bitmap bitmap, int i, int photoID) {
        projectImage = "";
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // Quality drops by 10 from 100 until the size, in whole kilobytes, is 100 or less;
            // 103,424 bytes counts as 101 KB and compresses again, while 102,400 bytes counts as
            // 100 KB and stops. At most ten passes run, the last at quality 0.
            while (baos.toByteArray().length / 1024 > 100 && options > 0) {
                baos.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            // Base64.DEFAULT inserts line breaks into the encoded text, and that text is what gets
            // sent.
            projectImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        }

        PhotoImage photoImage = new PhotoImage();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is hotelnum, a yyyyMMddHHmmss time and the index, joined by underscores, plus
        // .jpg; the photo's earlier name is not used.
        photoImage.setPhotoName(hotelnum + "_" + sdf.format(new Date(System.currentTimeMillis())) + "_" + i + ".jpg");
        photoImage.setPhotoID(photoID);
        photoImage.setPhotoData(projectImage);
        photoImageList.add(photoImage);


    }


    /**
     * Prepares a fresh water.jpg in external storage and starts the camera app writing into it
     * under request code PHOTO.
     */
    private void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        vFile = new File(Environment.getExternalStorageDirectory(),
                "water.jpg");
        // A missing file gets its parent folder made, and an existing one is deleted, so
        // onActivityResult never decodes an earlier shot.
        if (!vFile.exists()) {
            vFile.getParentFile().mkdirs();
        } else if (vFile.exists()) {
            vFile.delete();
        }
        // Stored so onActivityResult can find the capture after the camera app returns.
        path = vFile.getPath();

        // 判断版本是否在6.0以上
        if (Build.VERSION.SDK_INT >= 23) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // This branch only asks for permissions,
            // reusing PHOTO as the request code, and does not start the camera.
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO);
            } else {
                Uri uri = UT.getFileUri(vFile, this);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, PHOTO);
            }
        } else {
            Uri uri = UT.getFileUri(vFile, this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, PHOTO);
        }
    }


    /**
     * Draws one thumbnail per entry of the shared list; it keeps no list of its own, so changes to
     * that list show after notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean shape;

        private int selectedPosition = -1;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count tracks the static list directly, so any screen that changes it must
            // refresh this adapter.
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Items are read from the shared list by position in getView, not through getItem.
            return null;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }


        /**
         * Item设置
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled cell keeps its ViewHolder in the tag, so findViewById runs only when a
            // new cell is inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Server entries load from their URL, and local entries load from their image path as
            // a file: URI; both are resized to 200x400 and center-cropped.
            if (Bimp.tempSelectBitmap.get(position).getUrl() != null) {
                Picasso.with(MealticketActivity.this).load(Bimp.tempSelectBitmap.get(position).getUrl())
                        .resize(200, 400)
                        .centerCrop().into(holder.image);
            } else {
                Picasso.with(MealticketActivity.this).load("file:///" + Bimp.tempSelectBitmap.get(position).getImagePath()).resize(200, 400).centerCrop()
                        .into(holder.image);
            }


            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    /**
     * 实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Only GPS and network fixes update adress and the coordinates; other fix types leave the
         * earlier values in place.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                adress = location.getAddrStr();
                GPSlongitude = location.getLongitude();
                GPSlatitude = location.getLatitude();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                adress = location.getAddrStr();
                GPSlongitude = location.getLongitude();
                GPSlatitude = location.getLatitude();
            }
            //获取定位后，就停止定位服务，节省手机资源
            if (adress != null) {
                // Every occurrence of the country name text is removed from the address before it
                // is drawn onto photos.
                adress = adress.replace("中国", "");
            }
            // The client stops after the first non-null result, whatever its type, so later shots
            // reuse that one address.
            mLocationClient.stop();
        }
    }
}
