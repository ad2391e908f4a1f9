/*
 * Shows one rated inspection item, lets the user attach up to five photos from the camera or an
 * album picker, and saves the remark and photos to a server. On start it loads the item's weight,
 * standards, remark and existing photos, choosing the endpoint by qcType. Every photo, whether
 * from the server (with a URL) or newly added (with a local path), lives in the static list
 * Bimp.tempSelectBitmap. GridAdapter renders that list, and onDestroy clears it. A location
 * listener fills the address that is watermarked onto camera photos, next to the hotel name and
 * user name. request reads InspectionDetailID and qcType, which initPageView takes from the
 * intent, so initPageView must run before process.
 */
package com.milevex.QPMS.activity;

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
import android.util.Log;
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
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.LitteTaskInfo;
import com.milevex.QPMS.bean.PhotoImage;
import com.milevex.QPMS.bean.SendPhotoInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.picture.ImgFileListActivity;
import com.milevex.QPMS.util.Bimp;
import com.milevex.QPMS.util.ImageItem;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
 * Screen controller and the shared click listener for the back, save and take-photo buttons.
 */
public class RatedItemDetailActivity extends BaseActivity implements View.OnClickListener {

    private EditText remarkEt;
    private RelativeLayout rightLayout;
    private RelativeLayout leftbtn;
    private TextView titleTextView;
    private TextView weightView;
    private TextView contentView;
    private Button takePhoto;
    /**
     * Started in process and stopped by the listener after its first fix, and again in onDestroy.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private GridView noScrollgridview;
    private GridAdapter adapter;
    private LinearLayout ll_popup;
    private PopupWindow pop = null;
    /**
     * Fixed camera output file; path keeps its path so onActivityResult can decode the capture
     * after the camera returns.
     */
    private File vFile;
    private String path;
    /**
     * Used both as the camera request code and as the permission request code in camera().
     */
    private static final int PHOTO = 0x02;// 拍照
    /**
     * Scratch output of setPhotoList, reset to empty on each call so a photo without a bitmap
     * sends empty data.
     */
    private String projectImage = "";
    /**
     * Filled by setPhotoList during sendPhoto, copied into an array, then cleared so a second save
     * does not send the photos twice.
     */
    private List<PhotoImage> photoImageList = new ArrayList<>();
    private VolleyRequestNethelper request;
    private SendPhotoInfo sendPhotoInfo;
    /**
     * Taken from the load response rather than the intent, and sent only on the qcType "0" save
     * path.
     */
    private String id;//提交时使用
    /**
     * Intent int extra turned into text; a missing extra gives "0".
     */
    private String InspectionDetailID;
    /**
     * Server photo file names in grid order. Server photos are appended first, so grid position i
     * below this list's size maps to name i.
     */
    private List<String> tpnamelist = new ArrayList<>();
    /**
     * Only statuses 1, 2, 5 and 7 allow saving; the value is also sent as PState on the self-check
     * save.
     */
    private int projectStatus;

    private ArrayList<String> listfile = new ArrayList<>();
    /**
     * Server-supplied prefix used in album photo names and upload names; it stays null until the
     * load succeeds.
     */
    private String taskPhotoPrefix;

    protected void process(Bundle savedInstanceState) {
        // GPS is enabled and an address is requested so getAddrStr can be filled; coordinates use
        // the bd09ll type.
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        // Asks for a fix now; MyLocationListener stops the client after the first callback, so
        // only one fix is taken.
        mLocationClient.requestLocation();
        userName = SLoginState.getName(this);
        hotelName = getIntent().getStringExtra("hotelName");
        request();
    }

    /**
     * The next three fields are watermark text; adress stays empty if no fix has arrived before a
     * photo is taken.
     */
    private String hotelName = "";
    private String adress = "";
    private String userName = "";

    /**
     * Builds a Volley request keyed by InspectionDetailID. The response is parsed into
     * LitteTaskInfo and handed to successResponse; a network error only shows a dialog.
     */
    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("InspectionDetailID", InspectionDetailID);
        // The constant comes first, so a null qcType does not throw and selects the self-check
        // endpoint.
        if ("0".equals(qcType)) {
            request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetMinTaskByInspectionDetailID", params);
        } else {
            request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetSelfCheckMinTaskByInspectionDetailID", params);
        }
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

    /**
     * Fills the views only when the result code is "1" and content is present. For each server
     * photo it records the file name and appends an ImageItem that carries only the photo ID and
     * URL. For example, two server photos give two grid cells and a tpnamelist of size 2.
     */
    private void successResponse(LitteTaskInfo littleTaskInfo) {
        if (littleTaskInfo.getResultCode().equals("1")) {
            if (littleTaskInfo.getResponseContent() != null) {
                taskPhotoPrefix = littleTaskInfo.getResponseContent().getTaskPhotoPrefix();
                // String concatenation turns the numeric weight into text.
                weightView.setText("" + littleTaskInfo.getResponseContent().getInsectWeight());
                contentView.setText(littleTaskInfo.getResponseContent().getStandards());
                remarkEt.setText(littleTaskInfo.getResponseContent().getRemark());
                id = "" + littleTaskInfo.getResponseContent().getInspectionDetailID();
                if (littleTaskInfo.getResponseContent().getTaskPhotoList() != null && littleTaskInfo.getResponseContent().getTaskPhotoList().length > 0) {
                    for (int i = 0; i < littleTaskInfo.getResponseContent().getTaskPhotoList().length; i++) {
                        tpnamelist.add(littleTaskInfo.getResponseContent().getTaskPhotoList()[i].getFileName());
                        ImageItem photoInfo = new ImageItem();
                        photoInfo.setPhotoID(littleTaskInfo.getResponseContent().getTaskPhotoList()[i].getTaskPhotoID());
                        photoInfo.setUrl(littleTaskInfo.getResponseContent().getTaskPhotoList()[i].getPhotoUrl());
                        Bimp.tempSelectBitmap.add(photoInfo);
                    }
                    // The adapter is created on first data and only refreshed afterwards; every
                    // path that adds photos repeats this pattern.
                    if (adapter == null) {
                        adapter = new GridAdapter(this);
                        noScrollgridview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before stop so no callback writes adress after the screen
        // is gone.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        // The photo list is static, so clearing it here keeps the next opening of this screen from
        // showing these photos.
        Bimp.tempSelectBitmap.clear();
    }

    @Override
    protected void initPageView() {
        String title = getIntent().getStringExtra("MinSubjectNo");
        InspectionDetailID = "" + getIntent().getIntExtra("InspectionDetailID", 0);
        // Unboxes the extra as an Integer; the caller must always supply projectStatus as an int.
        projectStatus = (int) getIntent().getExtras().get("projectStatus");
        qcType = getIntent().getStringExtra("qcType");
        remarkEt = (EditText) findViewById(R.id.remark_et);
        rightLayout = (RelativeLayout) findViewById(R.id.rightBtn);
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        weightView = (TextView) findViewById(R.id.weight_view);
        contentView = (TextView) findViewById(R.id.contentView);
        takePhoto = (Button) findViewById(R.id.take_photo);
        titleTextView.setText(title);
        // 自定义对话--拍照或相册
        pop = new PopupWindow(this);
        View popView = getLayoutInflater().inflate(R.layout.qpms_item_popupwindows,
                null);
        ll_popup = (LinearLayout) popView.findViewById(R.id.ll_popup);
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(popView);
        RelativeLayout parent = (RelativeLayout) popView.findViewById(R.id.parent);
        Button bt1 = (Button) popView
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) popView
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) popView
                .findViewById(R.id.item_popupwindows_cancel);
        // Every popup button ends by dismissing the popup and clearing the slide-in animation
        // started in onClick.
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
                // The camera opens only when location service is enabled; otherwise the tap just
                // closes the popup.
                if (com.green.utils.Utils.isLocServiceEnable(RatedItemDetailActivity.this)) {
                    // The limit of five counts server photos and new photos together.
                    if (Bimp.tempSelectBitmap.size() < 5) {
                        camera();
                    } else {
                        Toast.makeText(RatedItemDetailActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
                    }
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

        // Opens GalleryActivity at the tapped position. A position covered by tpnamelist uses the
        // server file name, and a later position uses the name given to the new photo. For
        // example, with two server photos and one new photo, position 2 uses that new item's photo
        // name.
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RatedItemDetailActivity.this, GalleryActivity.class);
                intent.putExtra("ID", position);
                if (tpnamelist.size() > 0 && tpnamelist != null) {
                    if (position >= tpnamelist.size()) {
                        intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
                    } else {
                        intent.putExtra("tpname", tpnamelist.get(position));
                    }
                } else {
                    intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
                }
                // The cast holds because the field is created as an ArrayList.
                intent.putStringArrayListExtra("tpnameList", (ArrayList<String>) tpnamelist);
                // Request code 3 makes onActivityResult refresh the grid on return, whatever the
                // result code.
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
    protected void loadLayout() {
        setContentView(R.layout.qpms_rated_item_detail);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            // Hides the keyboard for the focused view before leaving or saving.
            Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
            finish();
        } else if (id == R.id.rightBtn) {
            Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
            // 仅这几种任务状态允许保存
            if (projectStatus == 1
                    || projectStatus == 2
                    || projectStatus == 5 ||
                    projectStatus == 7) {

                sendPhoto();
            } else {
                Toast.makeText(this, "不可以修改", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.take_photo) {
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            // Starts the slide-in animation on the popup content, then shows the popup pinned to
            // the bottom.
            pop.showAtLocation(getLayoutInflater().inflate(R.layout.qpms_rated_item_detail, null), Gravity.BOTTOM, 0, 0);

        }
    }

    /**
     * Converts every held photo, in grid order, through setPhotoList, then sends the result.
     * qcType "0" posts to SaveQualityScoreInspection through Volley. Other types post through
     * Retrofit, doing network work on the io scheduler and delivering results on the main thread.
     * Both paths finish the screen only on result code "1".
     */
    private void sendPhoto() {
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            // When getBitmap returns null, the entry is still sent with its PhotoID and empty
            // photo data.
            setPhotoList(Bimp.tempSelectBitmap.get(i).getBitmap(), i, Bimp.tempSelectBitmap.get(i).getPhotoID());
        }
        Log.i("ccc", "成功_____");
        PhotoImage[] photoImages = new PhotoImage[photoImageList.size()];
        for (int i = 0; i < photoImages.length; i++) {
            photoImages[i] = photoImageList.get(i);
        }
        photoImageList.clear();
        Gson gson = new Gson();
        String remark = remarkEt.getText().toString();
        String hotelCode = getIntent().getStringExtra("hotelCode");
        Map<String, String> params = new HashMap<>();
        if ("0".equals(qcType)) {
            sendPhotoInfo = new SendPhotoInfo();
            sendPhotoInfo.setInspectionDetailID(id);
            sendPhotoInfo.setPhotoImage(photoImages);
            // The photos travel as one JSON string of a SendPhotoInfo holding the item ID and the
            // photo array.
            params.put("imagelist", gson.toJson(sendPhotoInfo));
            params.put("InspectionDetailID", id);
            params.put("Remark", remark);
            params.put("hotelcode", hotelCode);
            request = new VolleyRequestNethelper(RatedItemDetailActivity.this, QpmsConstans.URL + "SaveQualityScoreInspection", params);
            request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
                @Override
                public void onResponse(String response) {
                    LitteTaskInfo info = Utils.jsonResolve(response, LitteTaskInfo.class);
                    // A parsed response with any code other than "1" shows the server message and
                    // keeps the screen open.
                    if (info != null && !"1".equals(info.getResultCode())) {
                        Utils.showDialog(RatedItemDetailActivity.this, info.getResultMessage());
                        return;
                    }
                    sendSuccessResponse(response);
                }

                @Override
                public void onErroResponse(VolleyError error) {
                    Toast.makeText(RatedItemDetailActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                }
            });
            request.sendRequest();
        } else {
            String photos;
            // With no photos the field is an empty string, not an empty JSON array.
            if (photoImages.length == 0) {
                photos = "";
            } else {
                photos = gson.toJson(photoImages);
            }
            params.put("DId", InspectionDetailID);
            params.put("qcType", "1");
            params.put("Remark", remark);
            params.put("Photos", photos);
            params.put("PState", "" + projectStatus);
            RetrofitManager.getInstance(Constans.URL_LC_QPMS_API).dpmsService.SaveRemarkAndPhotos(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<LitteTaskInfo>() {

                        @Override
                        public void onNext(LitteTaskInfo o) {
                            Log.e("RetrofitResponse---", o.toString());
                            if (o.getResultCode().equals("1")) {
                                sendSuccessResponse(o.getResultMessage());
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Errors on this path are only logged; the screen stays open without a
                            // message.
                            Log.e("RetrofitError---", e.getMessage());
                        }
                    }, this, params));
        }

    }

    /**
     * Ignores its argument; it shows a toast and closes the screen.
     */
    private void sendSuccessResponse(String response) {
        Toast.makeText(RatedItemDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        this.finish();
    }

    //获取图片流
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three request codes: PHOTO from camera(), 0 from the album picker, and 3 from
        // GalleryActivity.
        switch (requestCode) {
            // Camera results arrive here because camera() starts the capture with PHOTO. path must
            // still hold the file camera() prepared.
            case PHOTO:
                // The five-photo limit is checked again because the list can change while the
                // camera is open.
                if (Bimp.tempSelectBitmap.size() < 5 && resultCode == RESULT_OK && (!TextUtils.isEmpty(path))) {
                    // Decoding, rotating and watermarking run off the UI thread. Appending the new
                    // item to the shared list and the adapter refresh go back to the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;//图片宽高都为原来的二分之一，即图片大小为原来的大小的四分之一
                            Bitmap thumbBitmap = BitmapFactory.decodeFile(path, options);
                            // The decoded half-size image is rotated by the degree read from the
                            // file before any text is drawn.
                            int degree = ImageUtil.readPictureDegree(path);
                            Bitmap newBitmap = ImageUtil.toTurn(thumbBitmap, degree);

                            // Three lines are drawn in order on the bottom right: address, hotel
                            // name, then time, day and user.
                            Bitmap bmp = ImageUtil.drawTextToRightBottom(getApplicationContext(), newBitmap, adress, 10, Color.WHITE, 3, 29);//得到带水印的地址
                            bmp = ImageUtil.drawTextToRightBottom(getApplicationContext(), bmp, hotelName, 10, Color.WHITE, 3, 15);//得到带宾馆名称的地址
                            bmp = ImageUtil.drawTextToRightBottom(getApplicationContext(), bmp, ImageUtil.getTime() + " " + ImageUtil.getCurSun() + " " + userName + " QPMS", 10, Color.WHITE, 3, 1);//计算天数 得到带当天天数的地址

                            // The watermarked copy saved to the gallery becomes the item's image
                            // path; the temporary capture file is not used after this.
                            String filePath = ImageUtil.saveImageToGallery(RatedItemDetailActivity.this, bmp);//得到最终的地址
                            final ImageItem photoInfo = new ImageItem();
                            photoInfo.setImagePath(filePath);
                            photoInfo.getSizeBitmap();
                            // Camera photos are named by the current milliseconds only, without
                            // taskPhotoPrefix.
                            photoInfo.setPhotoName(System.currentTimeMillis() + ".jpep");
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // After finish, onDestroy clears the shared list, so a late
                                    // background result must not add to it.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    Bimp.tempSelectBitmap.add(photoInfo);
                                    if (Bimp.tempSelectBitmap.size() > 0) {
                                        if (adapter == null) {
                                            adapter = new GridAdapter(RatedItemDetailActivity.this);
                                            noScrollgridview.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            });
                        }
                    }).start();
                }
                break;
            case 0:
                // A null intent means the picker returned nothing, and the user sees a toast.
                Bundle b = null;
                if (data == null) {
                    Toast.makeText(this, "未选择相册图片", Toast.LENGTH_SHORT).show();
                } else {
                    b = data.getExtras();
                }
                if (b != null) {
                    ArrayList<String> files = b.getStringArrayList("files");
                    if (files != null) {
                        listfile = b.getStringArrayList("files");
                        // Only result code 700 from ImgFileListActivity adds picked files, and
                        // they are added only until five are held.
                        if (Bimp.tempSelectBitmap.size() < 5 && resultCode == 700) {

                            if (listfile != null && listfile.size() > 0 && Bimp.tempSelectBitmap.size() < 5) {

                                // Adds files until five photos are held. For example, with three
                                // held and four picked, only the first two are added.
                                for (int i = 0; i < listfile.size() && Bimp.tempSelectBitmap.size() < 5; i++) {
                                    ImageItem photoInfo = new ImageItem();
                                    photoInfo.setImagePath(listfile.get(i));
                                    photoInfo.getSizeBitmap();
                                    // The loop index keeps names distinct when several files share
                                    // the same millisecond.
                                    photoInfo.setPhotoName(taskPhotoPrefix + "_" + System.currentTimeMillis() + "_" + i + ".jpeg");
                                    Bimp.tempSelectBitmap.add(photoInfo);
                                }
                            }
                            if (adapter == null) {
                                adapter = new GridAdapter(RatedItemDetailActivity.this);
                                noScrollgridview.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        // With no files list, the picker's "no" key leads to the same toast.
                        String pathno = b.getString("no");
                        if (pathno != null) {
                            Toast.makeText(this, "未选择相册图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 3:
                // GalleryActivity may have changed the shared list, so the grid is refreshed
                // whatever the result code.
                if (adapter == null) {
                    adapter = new GridAdapter(RatedItemDetailActivity.this);
                    noScrollgridview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Encodes one bitmap as Base64 JPEG and appends a PhotoImage. Quality starts at 100 and drops
     * by 10 while the output exceeds 100 KB. For example, 250 KB at 100, 180 KB at 90 and 95 KB at
     * 80 stops at 80.
     */
    private void setPhotoList(Bitmap bitmap, int i, int id) {
        ByteArrayOutputStream baos;
        projectImage = "";
        if (bitmap != null) {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            while (baos.toByteArray().length / 1024 > 100 && options > 0) {
                Log.i("cccqqq", i + "_____");
                // 重置baos即让下一个ByteArrayOutputStream指向已经初始化好的
                baos.reset();

                // 每次都减少10
                options -= 10;

                // 这里压缩options%，把压缩后的数据存放到baos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            Log.i("ccc", i + "_____");
            // Base64.DEFAULT inserts line breaks into the encoded text.
            projectImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        PhotoImage photoImage = new PhotoImage();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // Without a prefix no name is set. Otherwise the index follows the timestamp with no
        // separator, so index 3 ends in the timestamp then "3.jpg".
        if (null != taskPhotoPrefix && !"".equals(taskPhotoPrefix)) {

            photoImage.setPhotoName(taskPhotoPrefix + "_" + formatter.format(new Date(System.currentTimeMillis())) + (i) + ".jpg");
        }
        photoImage.setPhotoID(id);
        photoImage.setPhotoData(projectImage);
        photoImageList.add(photoImage);
    }


    /**
     * Grid adapter over the shared static photo list. getItem returns null and getItemId returns
     * 0, so clicks rely on position alone.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        private int selectedPosition = -1;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * Reuses cells through a ViewHolder tag. Items with a URL load from the network, and
         * others load from their local file path. Both are resized to 200 by 400 and
         * center-cropped.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.qpms_item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String url = Bimp.tempSelectBitmap.get(position).getUrl();
            if(url!=null) {

                Picasso.with(RatedItemDetailActivity.this).load(Bimp.tempSelectBitmap.get(position).getUrl()).resize(200, 400 )
                        .centerCrop().into(holder.image);
            }else{
                Picasso.with(RatedItemDetailActivity.this).load("file:///"+Bimp.tempSelectBitmap.get(position).getImagePath()).resize(200, 400 )
                        .centerCrop().into(holder.image);
            }
            return convertView;
        }
        public class ViewHolder {
            public ImageView image;
        }
    }

    /**
     * 拍照
     */
    private void camera() {
        // Prepares the fixed capture file in the external storage root and stores its path for
        // onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        vFile = new File(Environment.getExternalStorageDirectory(), "water.jpg");
        // A missing file gets its parent directories created; an existing one is deleted so the
        // camera writes a fresh capture.
        if (!vFile.exists()) {
            vFile.getParentFile().mkdirs();
        } else if (vFile.exists()) {
            vFile.delete();
        }
        path = vFile.getPath();
        // From Android M on, camera and storage write permissions must both be granted. Otherwise
        // only the permission request is made, and no capture starts on this tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int check2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //判断权限是否允许
            if (check == PackageManager.PERMISSION_GRANTED && check2 == PackageManager.PERMISSION_GRANTED) {
                // The output URI comes from UT.getFileUri, so the camera writes straight to vFile.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, this));
                startActivityForResult(intent, PHOTO);
            } else {
                //不允许就请求授予权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO);

            }
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, this));
            startActivityForResult(intent, PHOTO);
        }
    }


    /**
     * Accepts an address only from GPS or network fixes that carry one; other fix types keep the
     * previous value.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            if (location.getLocType() == BDLocation.TypeGpsLocation && location.getAddrStr() != null) {
                adress = location.getAddrStr();

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation && location.getAddrStr() != null) {
                adress = location.getAddrStr();

            }
            // Removes every occurrence of the country name from the address text.
            adress = adress.replace("中国", "");
            // Stops after the first callback, so the address is taken once per screen.
            mLocationClient.stop();
        }
    }


    /**
     * "0" selects the quality-score endpoints for loading and saving; any other value, null
     * included, selects the self-check ones.
     */
    private String qcType = "";
}
