/*
 * Shows one rated sub-item and saves its remark and photos. On start it begins a location fix for
 * the watermark and requests the item by InspectionDetailID. The reply fills the weight, standard
 * and remark, sets the save id and photo prefix, and puts the server photos first in the static
 * list Bimp.tempSelectBitmap. The grid adapter draws that list. Camera and album photos are
 * appended behind them, with the list capped at five. Saving turns every list entry into a
 * PhotoImage and posts them as JSON with the remark and hotel code; onDestroy empties the shared
 * list.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.LitteTaskInfo;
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

/**
 * 评分小项详情(评分列表里的"备注、拍照")：显示权重和检查标准，填写备注、拍照(最多5张)后保存。
 * 带 checkflag 打开(审核查看)时只读；保存规则与评分列表相同(任务状态1、2，或状态5且为重新提交)。
 */
public class RatedItemDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in process and stopped after the first location callback; onDestroy stops it again.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private TextView titleTextView, weightView, contentView;
    private RelativeLayout rightLayout, leftbtn;
    private EditText remarkEt;
    private Button takePhoto;
    private GridView noScrollgridview;
    private GridAdapter adapter;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    /**
     * Serves both as the camera request code and as the permission request code in camera().
     */
    private static final int PHOTO = 2;// 拍照
    private File vFile;
    /**
     * Target file path of the current capture; camera() sets it before launching, and the
     * background decode in onActivityResult reads it.
     */
    private String path;
    private String projectImage = "";
    /**
     * Filled by setPhotoList during one save only, then emptied in sendPhoto after it is copied to
     * an array.
     */
    private List<PhotoImage> photoImageList = new ArrayList<PhotoImage>();
    /**
     * File names of the server photos, in the same order as they lead Bimp.tempSelectBitmap, so a
     * grid position below its size is a server photo.
     */
    private List<String> tpnamelist = new ArrayList<String>();
    private VolleyRequestNethelper request;
    private String InspectionDetailID;
    private String id;//保存时使用服务器返回的ID
    private String taskPhotoPrefix;
    private String hotelcode;
    private String hotelName;
    private String checkflag;
    private String againsubmit;
    private String adress = "";
    private String userName = "";

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_rated_item_detail);
    }

    @Override
    protected void initPageView() {
        // An absent extra gives the int 0, so the request is then sent with "0".
        InspectionDetailID = "" + getIntent().getIntExtra("InspectionDetailID", 0);
        hotelcode = getIntent().getStringExtra("hotelcode");
        hotelName = getIntent().getStringExtra("hotelName");
        checkflag = getIntent().getStringExtra("checkflag");
        againsubmit = getIntent().getStringExtra("againsubmit");
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(getIntent().getStringExtra("MinSubjectNo"));
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightLayout = (RelativeLayout) findViewById(R.id.rightBtn);
        weightView = (TextView) findViewById(R.id.weight_view);
        contentView = (TextView) findViewById(R.id.contentView);
        remarkEt = (EditText) findViewById(R.id.remark_et);
        takePhoto = (Button) findViewById(R.id.take_photo);
        // 审核时只看不改
        if (checkflag != null && !"".equals(checkflag)) {
            rightLayout.setVisibility(View.GONE);
            takePhoto.setVisibility(View.GONE);
            remarkEt.setEnabled(false);
        }

        // Setting a background drawable together with focusable and outside-touchable lets a tap
        // outside the popup dismiss it.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.opms_item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // Every popup path ends by dismissing and clearing the slide-in animation started in
        // onClick, so the next show starts from a clean state.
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
                // Server photos share this list, so they count toward the limit: with 3 server
                // photos and 2 new ones, the camera is refused.
                if (Bimp.tempSelectBitmap.size() < 5) {
                    camera();
                } else {
                    Toast.makeText(RatedItemDetailActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Bimp.tempSelectBitmap.size() < 5) {
                    Intent intent = new Intent(RatedItemDetailActivity.this, ImgFileListActivity.class);
                    // Request code 0 is handled by the album branch of onActivityResult.
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(RatedItemDetailActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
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

        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
                Intent intent = new Intent(RatedItemDetailActivity.this, GalleryActivity.class);
                intent.putExtra("ID", position);
                // 前面是服务器上的照片(按返回顺序)，之后是本次新加的
                if (position < tpnamelist.size()) {
                    intent.putExtra("tpname", tpnamelist.get(position));
                } else {
                    // Past the server photos, the name comes from the shared list entry at the
                    // same position.
                    intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
                }
                if (checkflag != null && !"".equals(checkflag)) {
                    // In review mode the large-image page gets delete=false, so the photo set
                    // cannot change there.
                    intent.putExtra("delete", false);
                }
                // Request code 3 makes onActivityResult rebuild tpnamelist, because that page may
                // remove entries from the shared list.
                startActivityForResult(intent, 3);
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // 定位得到的地址写在照片水印上
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        // Asks for a fix right after start, so an address can be ready before the first photo is
        // taken.
        mLocationClient.requestLocation();
        userName = SLoginState.getName(this);
        request();
    }

    private void request() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("InspectionDetailID", InspectionDetailID);
        // The reply is parsed into LitteTaskInfo and passed to successResponse; a network error
        // only shows a dialog, and the page stays empty.
        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetMinTaskByInspectionDetailID", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                successResponse(Utils.jsonResolve(response, LitteTaskInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(RatedItemDetailActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();
    }

    private void successResponse(LitteTaskInfo info) {
        // Only result code "1" with a content block counts as success; anything else shows the
        // server's message.
        if ("1".equals(info.getResultCode()) && info.getResponseContent() != null) {
            LitteTaskInfo.ResponseContent content = info.getResponseContent();
            taskPhotoPrefix = content.getTaskPhotoPrefix();
            weightView.setText("权重：" + content.getInsectWeight());
            contentView.setText("检查标准：" + content.getStandards());
            remarkEt.setText(content.getRemark());
            // The id for saving comes from this reply, so sendPhoto depends on this having run.
            id = "" + content.getInspectionDetailID();
            if (content.getTaskPhotoList() != null) {
                // Each server photo adds its name to tpnamelist and an ImageItem with ID, URL and
                // name to the shared list, keeping both in the same order.
                for (int i = 0; i < content.getTaskPhotoList().length; i++) {
                    tpnamelist.add(content.getTaskPhotoList()[i].getFileName());
                    ImageItem item = new ImageItem();
                    item.setPhotoID(content.getTaskPhotoList()[i].getTaskPhotoID());
                    item.setUrl(content.getTaskPhotoList()[i].getPhotoUrl());
                    item.setPhotoName(content.getTaskPhotoList()[i].getFileName());
                    Bimp.tempSelectBitmap.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            Utils.showDialog(this, info.getResultMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn) {
            Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
            finish();
        } else if (v.getId() == R.id.rightBtn) {
            Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
            // OpmsConstans.state is static and is set outside this page; only states 1 and 2, or
            // state 5 with againsubmit, reach sendPhoto.
            if (OpmsConstans.state == 1 || OpmsConstans.state == 2
                    || (OpmsConstans.state == 5 && againsubmit != null && !"".equals(againsubmit))) {
                sendPhoto();
            } else {
                Toast.makeText(this, "已完成的任务不可再次提交", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.take_photo) {
            // Anchoring at the grid view gives showAtLocation a window to attach to;
            // Gravity.BOTTOM places the popup at the bottom of the screen.
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            pop.showAtLocation(noScrollgridview, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 保存备注和照片：服务器上的照片只带ID，新照片带压缩后的Base64数据
     */
    private void sendPhoto() {
        // The loop goes in list order, so index i matches the grid position and makes new photo
        // names unique within one save.
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            setPhotoList(Bimp.tempSelectBitmap.get(i).getBitmap(), i, Bimp.tempSelectBitmap.get(i).getPhotoID());
        }
        PhotoImage[] photoImages = photoImageList.toArray(new PhotoImage[photoImageList.size()]);
        // Emptied right after copying, so a second save (for example a retry after a failed
        // request) does not send each photo twice.
        photoImageList.clear();
        SendPhotoInfo sendPhotoInfo = new SendPhotoInfo();
        sendPhotoInfo.setInspectionDetailID(id);
        sendPhotoInfo.setPhotoImage(photoImages);
        Map<String, String> params = new HashMap<String, String>();
        params.put("imagelist", new Gson().toJson(sendPhotoInfo));
        params.put("InspectionDetailID", id);
        params.put("Remark", remarkEt.getText().toString());
        params.put("hotelcode", hotelcode);
        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "SaveQualityScoreInspection", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                CommonBean bean = Utils.jsonResolve(response, CommonBean.class);
                if ("1".equals(bean.getResultCode())) {
                    Toast.makeText(RatedItemDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    // Finishing triggers onDestroy, which clears the shared photo list.
                    finish();
                } else {
                    Utils.showDialog(RatedItemDetailActivity.this, bean.getResultMessage());
                }
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Toast.makeText(RatedItemDetailActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
            }
        });
        request.sendRequest();
    }

    /**
     * 压缩到100KB以内并加入待上传列表
     */
    private void setPhotoList(Bitmap bitmap, int i, int photoID) {
        // Reset first, so an entry without a bitmap gets empty data and not the previous photo's
        // Base64.
        projectImage = "";
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // Quality drops by 10 until the size falls under 101 KB by integer division, or
            // quality reaches 10. Example: 150000 bytes gives 146 KB at quality 100, so the loop
            // retries at 90; a result of 90000 bytes gives 87 KB and stops.
            while (baos.toByteArray().length / 1024 > 100 && options > 10) {
                baos.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            // Base64.DEFAULT inserts line breaks into the string; the result goes inside the Gson
            // JSON sent as imagelist.
            projectImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        PhotoImage photoImage = new PhotoImage();
        // A photo gets a name only when the server supplied a prefix; otherwise its name is left
        // unset.
        if (taskPhotoPrefix != null && !"".equals(taskPhotoPrefix)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            photoImage.setPhotoName(taskPhotoPrefix + "_" + format.format(new Date(System.currentTimeMillis())) + "_" + i + ".jpg");
        }
        photoImage.setPhotoID(photoID);
        photoImage.setPhotoData(projectImage);
        photoImageList.add(photoImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO) {
            // The count check is repeated here because the list may have reached five while the
            // camera was open; an empty path means no capture was set up.
            if (Bimp.tempSelectBitmap.size() < 5 && resultCode == RESULT_OK && !TextUtils.isEmpty(path)) {
                // Decoding, rotating, watermarking and saving run off the UI thread; only the list
                // update goes back to it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 2 halves width and height, so the bitmap has a quarter
                        // of the pixels.
                        options.inSampleSize = 2;
                        Bitmap bitmap = ImageUtil.toTurn(BitmapFactory.decodeFile(path, options), ImageUtil.readPictureDegree(path));
                        // 水印：地址、酒店名、时间和拍照人
                        bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, adress, 10, Color.WHITE, 3, 29);
                        bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, hotelName, 10, Color.WHITE, 3, 15);
                        bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap, ImageUtil.getTime() + " " + ImageUtil.getCurSun() + " " + userName + " OPMS", 10, Color.WHITE, 3, 1);
                        final ImageItem item = new ImageItem();
                        // The watermarked bitmap is saved to the gallery, and the item refers to
                        // that saved file and not to water.jpg.
                        item.setImagePath(ImageUtil.saveImageToGallery(RatedItemDetailActivity.this, bitmap));
                        item.getSizeBitmap();
                        item.setPhotoName(taskPhotoPrefix + "_" + System.currentTimeMillis() + ".jpg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the page is finishing, the item is dropped: onDestroy
                                // clears the shared list, and a late add would carry over to the
                                // next sub-item.
                                if (isFinishing()) {
                                    return;
                                }
                                Bimp.tempSelectBitmap.add(item);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).start();
            }
        } else if (requestCode == 0) {
            // With no data returned, a toast tells the user that no album picture was chosen.
            if (data == null || data.getExtras() == null) {
                Toast.makeText(this, "未选择相册图片", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<String> files = data.getExtras().getStringArrayList("files");
            // Photos are added only when the result code is 700 and a file list is present.
            if (files != null && resultCode == 700) {
                // The loop stops once the list holds five: with 3 photos present and 4 picked,
                // only the first 2 are added.
                for (int i = 0; i < files.size() && Bimp.tempSelectBitmap.size() < 5; i++) {
                    ImageItem item = new ImageItem();
                    item.setImagePath(files.get(i));
                    item.getSizeBitmap();
                    item.setPhotoName(taskPhotoPrefix + "_" + System.currentTimeMillis() + "_" + i + ".jpg");
                    Bimp.tempSelectBitmap.add(item);
                }
                adapter.notifyDataSetChanged();
            } else if (data.getExtras().getString("no") != null) {
                Toast.makeText(this, "未选择相册图片", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 3) {// 大图页可能删了照片
            // Rebuilt from the entries that have a URL, i.e. the server photos, so its indices
            // match the front of the list again.
            tpnamelist.clear();
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                if (Bimp.tempSelectBitmap.get(i).getUrl() != null) {
                    tpnamelist.add(Bimp.tempSelectBitmap.get(i).getPhotoName());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 照片列表是静态的，离开时清空，下一小项从空开始
        Bimp.tempSelectBitmap.clear();
        // Stops location updates if no fix has arrived yet.
        mLocationClient.stop();
    }

    private void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every capture reuses the same file in external storage; an existing copy is deleted so
        // the camera writes a fresh file.
        vFile = new File(Environment.getExternalStorageDirectory(), "water.jpg");
        if (!vFile.exists()) {
            vFile.getParentFile().mkdirs();
        } else {
            vFile.delete();
        }
        path = vFile.getPath();
        // On API 23 and up, if either permission is missing, both are requested and the camera is
        // not launched in this call.
        if (Build.VERSION.SDK_INT >= 23
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO);
        } else {
            // The capture is written to the URI built by UT.getFileUri for vFile, and the result
            // returns under request code PHOTO.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, this));
            startActivityForResult(intent, PHOTO);
        }
    }

    /**
     * Reads the static Bimp.tempSelectBitmap directly and holds no copy, so every add or remove
     * must be followed by notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public Object getItem(int position) {
            return Bimp.tempSelectBitmap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.opms_item_published_grida, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            ImageItem item = Bimp.tempSelectBitmap.get(position);
            // Server photos load from their URL and local ones from their file path; both are
            // center-cropped to 200 by 400.
            if (item.getUrl() != null) {
                Picasso.with(RatedItemDetailActivity.this).load(item.getUrl()).resize(200, 400).centerCrop().into(image);
            } else {
                Picasso.with(RatedItemDetailActivity.this).load("file:///" + item.getImagePath()).resize(200, 400).centerCrop().into(image);
            }
            return convertView;
        }
    }

    /**
     * Stores an address only from a GPS or network fix and stops the client after the first
     * callback with a location, whether or not it gave an address.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            if ((location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)
                    && location.getAddrStr() != null) {
                // The country name 中国 is removed, which shortens the watermark text.
                adress = location.getAddrStr().replace("中国", "");
            }
            mLocationClient.stop();
        }
    }
}
