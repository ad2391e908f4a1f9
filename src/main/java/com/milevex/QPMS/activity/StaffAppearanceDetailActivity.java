/*
 * Screen for adding or editing one staff appearance record. It reads the mode and any existing
 * values from the launching Intent, shows photos already stored on the server next to up to
 * IMG_COUNT local photos taken with the camera or picked from the gallery, and posts the text
 * fields plus Base64 JPEGs to a save endpoint. A Baidu location client started in process fills
 * adress, which is stamped onto camera shots. listPath and tempBitmap hold the local photos in the
 * same order, and NET_IMG_COUNT caps how many more may be added. initPageView must run before
 * initPageViewListener, because the listeners use the adapter and grid it creates.
 */
package com.milevex.QPMS.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.google.gson.Gson;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.FileUtils;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.AddImageAdapter;
import com.milevex.QPMS.adapter.StaffNetImgAdapter;
import com.milevex.QPMS.bean.AddImageEntity;
import com.milevex.QPMS.bean.StaffAppearanceListInfo;
import com.milevex.QPMS.bean.StaffInfoBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.DensityUtil;
import com.milevex.QPMS.util.ImageItem;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.view.SourcePanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the back and save buttons, which onClick tells apart by
 * view id.
 */
public class StaffAppearanceDetailActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView rightbtn;
    private TextView title;
    /**
     * Shows local photo thumbnails through addImageAdapter; it is hidden when the server already
     * holds IMG_COUNT photos.
     */
    private SourcePanel etPicture;//上传项目照片
    private EditText et_staffName;
    private EditText et_staffJob;
    private EditText et_staffDesc;
    /**
     * Pixel width of one thumbnail column, computed once in initPageView and reused whenever the
     * adapter is rebuilt.
     */
    private int columnWidth;
    private AddImageAdapter addImageAdapter;
    /**
     * File path of the pending camera shot; camera() sets it and the PHOTO result reads it back.
     */
    private String path;
    private File vFile;
    /**
     * Mode from the Intent. 1 means add and 2 means edit with prefilled values; any other value,
     * including the default 0, shows the edit title but loads no fields.
     */
    private int type;
    /**
     * Used both as the camera activity request code and as the runtime permission request code.
     */
    private static final int PHOTO = 2;
    private LinearLayout ll_popup;
    private PopupWindow pop = null;
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int REQUEST_DELIMG_CODE = 30;
    /**
     * Paths of the local photos, kept in the same order as tempBitmap and handed to the picker and
     * preview screens so they can show the current selection.
     */
    private ArrayList<String> listPath = new ArrayList<String>();
    /**
     * Static, so one list is shared by every instance of the activity; it holds one ImageItem per
     * local photo, whose bitmaps are encoded on save and whose size counts against the photo
     * limit.
     */
    private static ArrayList<ImageItem> tempBitmap = new ArrayList<>();
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private double GPSlongitude;
    private double GPSlatitude;
    /**
     * Address text from the last location fix with "中国" removed; it stays empty until a GPS or
     * network fix arrives, and it is stamped onto camera photos.
     */
    private String adress = "";
    private String hotelName = "";

    /**
     * Items backing addImageAdapter; loadAdpater always ends it with one empty entity that shows
     * as the add tile.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();
    /**
     * Base64 strings built on each save, one for every tempBitmap item whose bitmap is not null.
     */
    private ArrayList<String> imageDatalist = new ArrayList<>();
    private String projectImage = "";//传到服务器上图片
    /**
     * Maximum total of server plus local photos for one record.
     */
    public static final int IMG_COUNT = 5;

    private LinearLayout ll_netpicture;
    private GridView gv_net_picture;
    /**
     * Photos already stored on the server; filled from the Intent in edit mode and refilled in
     * place by getDetailSuc.
     */
    private List<StaffInfoBean.responseContent.AppearancePhotoList> netImgs = new ArrayList<>();
    /**
     * Number of server photos; local picks are limited to IMG_COUNT minus this value.
     */
    public int NET_IMG_COUNT = 0;
    private StaffNetImgAdapter netImgAdapter;
    private VolleyRequestNethelper request;
    private String StaffName = "";
    private String StaffJob = "";
    private String Description = "";
    private String AppearanceID = "";
    private String projectID = "";
    private int iconPaddingRight;
    private String userName = "";

    /**
     * 加载数据前的初始化
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        // Creates the location client on the application context and asks for an address, so
        // getAddrStr can return text. The listener stops the client after its first non-null
        // callback, so the screen takes a single fix.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        //设置定位条件
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // 开始定位
        mLocationClient.start();
        // Asks for a fix right away instead of waiting for the client's own schedule.
        mLocationClient.requestLocation();
        // The login name is appended to the text stamped on camera photos.
        userName = SLoginState.getName(StaffAppearanceDetailActivity.this);
    }

    /**
     * 接受上一个页面传过来的值
     */
    private void initdata() {
        // Extras missing from the Intent come back as null from getStringExtra, and type falls
        // back to 0.
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("Type", 0);
            hotelName = intent.getStringExtra("hotelName");
            // Add mode receives only the project id, so name, job and description stay empty
            // strings and AppearanceID is sent empty.
            if(type == 1){
                projectID = intent.getStringExtra("ProjectID");
            }else if(type == 2){
                StaffName = intent.getStringExtra("StaffName");
                StaffJob = intent.getStringExtra("StaffJob");
                Description = intent.getStringExtra("Description");
                AppearanceID = intent.getStringExtra("AppearanceID");
                projectID = intent.getStringExtra("ProjectID");
                // Unchecked cast of the serialized photo list; if the extra is absent netImgs
                // becomes null, which the size check in initPageView allows for.
                netImgs = (List<StaffInfoBean.responseContent.AppearancePhotoList>) intent.getSerializableExtra("PhotoList");
            }
        }
    }

    @Override
    protected void initPageView() {
        // Must run first so that type and the prefilled fields are set before the title and text
        // boxes are filled.
        initdata();

        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        if (type == 1) {//新增
            title.setText("新增员工信息");
        } else {//修该
            title.setText("修改员工信息");
        }
        rightbtn = findViewById(R.id.rightbtn);
        rightbtn.setVisibility(View.VISIBLE);
        rightbtn.setText("保存");

        etPicture = findViewById(R.id.et_picture);
        et_staffName = findViewById(R.id.et_staffName);
        et_staffJob = findViewById(R.id.et_staffJob);
        et_staffDesc = findViewById(R.id.et_staffDesc);

        et_staffName.setText(StaffName);
        et_staffJob.setText(StaffJob);
        et_staffDesc.setText(Description);

        int space = getResources().getDimensionPixelOffset(R.dimen.space_size);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int layout_width = dm.widthPixels;
        // Splits the screen width into three columns after the side margins. With widthPixels
        // 1080, space 20 and dip2px giving 42, (1080 - 40 - 84) / 3 = 318 pixels per column.
        columnWidth = (layout_width - space * 2 - DensityUtil.dip2px(StaffAppearanceDetailActivity.this, 14) * 2) / 3;

        // Starts with only the add tile, since no local photo is chosen yet.
        pictureList.add(new AddImageEntity());//默认显示一个加号图标
        addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);


        ll_netpicture = findViewById(R.id.ll_netpicture);
        gv_net_picture =  findViewById(R.id.gv_net_picture);
        // The server photo panel and netImgAdapter are set up only when photos came with the
        // Intent; otherwise the panel keeps its layout default.
        if (netImgs != null && netImgs.size() > 0) {
            ll_netpicture.setVisibility(View.VISIBLE);
            NET_IMG_COUNT = netImgs.size();
            netImgAdapter = new StaffNetImgAdapter(netImgs, this);
            gv_net_picture.setAdapter(netImgAdapter);
            // At exactly IMG_COUNT server photos nothing more can be added, so the local panel and
            // its add tile are hidden.
            if (NET_IMG_COUNT == IMG_COUNT) {//已经上传最大图片数
                etPicture.setVisibility(View.GONE);
            }
        }

        //弹出框部分实现
        pop = new PopupWindow(this);
        // The popup offers camera, gallery and cancel. A transparent background with focusable and
        // outside-touchable set lets a tap outside close it.
        View view = getLayoutInflater().inflate(R.layout.qpms_item_popupwindows, null);
        ll_popup = view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = view.findViewById(R.id.parent);
        Button bt1 = view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = view.findViewById(R.id.item_popupwindows_cancel);
        // A tap on the popup's outer area closes it like cancel.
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
                // The camera opens only when Utils.isLocServiceEnable returns true; otherwise the
                // popup just closes, so every shot is taken with location available for the stamp.
                if (Utils.isLocServiceEnable(StaffAppearanceDetailActivity.this)) {
                    // Room check: with 3 server photos up to 2 local ones are allowed, so when
                    // tempBitmap already has 2, 2 < 2 fails and the limit toast is shown.
                    if (NET_IMG_COUNT < IMG_COUNT && tempBitmap.size() < IMG_COUNT - NET_IMG_COUNT) {
                        camera();
                    } else {
                        Toast.makeText(StaffAppearanceDetailActivity.this, "图片已达" + IMG_COUNT + "张", Toast.LENGTH_SHORT).show();
                    }
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NET_IMG_COUNT < IMG_COUNT && tempBitmap.size() < IMG_COUNT - NET_IMG_COUNT) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(StaffAppearanceDetailActivity.this);
                    // Multi-select with the picker's own camera hidden, limited to the free slots;
                    // the result arrives under REQUEST_CAMERA_CODE and replaces the whole local
                    // selection.
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(false); // 是否显示拍照
                    intent.setMaxTotal(IMG_COUNT - NET_IMG_COUNT); // 最多选择照片数量
                    intent.setSelectedPaths(listPath); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    Toast.makeText(StaffAppearanceDetailActivity.this, "图片已达" + IMG_COUNT + "张", Toast.LENGTH_SHORT).show();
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
        leftBtn.setOnClickListener(this);
        rightbtn.setOnClickListener(this);
        //照片
        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a thumbnail previews the whole local list from that position; the
                // preview result replaces the selection, so photos removed there disappear here.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(StaffAppearanceDetailActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(listPath);

                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }

            @Override
            public void onAddClick(int i) {
                //显示pop
                ll_popup.startAnimation(AnimationUtils.loadAnimation(StaffAppearanceDetailActivity.this, R.anim.activity_translate_in));
                // The popup is shown at the bottom of the screen, anchored on a freshly inflated
                // view, after its slide-in animation starts.
                View rootview = StaffAppearanceDetailActivity.this.getLayoutInflater().inflate(R.layout.qpms_rated_item_detail, null);
                pop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            }
        });

        //网络图片，查看图片
        gv_net_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the clicked server photo with the full list; when that screen returns OK,
                // REQUEST_DELIMG_CODE reloads the photo list from the server.
                Intent intent = new Intent(StaffAppearanceDetailActivity.this, ShowNetImgActivity.class);
                intent.putExtra("photoID",netImgs.get(position).getAppearancePhotoID());
                intent.putExtra("position",position);
                intent.putExtra("netImg", (Serializable) netImgs);
                startActivityForResult(intent, REQUEST_DELIMG_CODE);
            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_staff_appearance_detail);
    }

    @Override
    public void onClick(View view) {
        // Both buttons hide the soft keyboard before acting.
        switch (view.getId()) {
            case R.id.leftBtn://返回键
                com.milevex.QPMS.util.Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                finish();
                break;
            case R.id.rightbtn://保存
                com.milevex.QPMS.util.Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                saveStaffInfoRequest();
                break;
        }
    }

    /**
     * Builds the save payload from the current local photos and text fields and posts it.
     */
    private void saveStaffInfoRequest(){
        //拍照上传图片
        if (imageDatalist.size() > 0) {
            // Cleared first so repeated saves do not send the same photos twice.
            imageDatalist.clear();
        }

        // Each local bitmap is compressed and encoded in list order; items whose getBitmap returns
        // null add nothing, so imageDatalist can be shorter than tempBitmap.
        for (int i = 0; i < tempBitmap.size(); i++) {
            setPhotoList(tempBitmap.get(i).getBitmap(), i, tempBitmap.get(i).getPhotoID());
        }
        // With no local photos projectImage is sent empty.
        projectImage = "";
        // Joins the encodings with commas, e.g. three images give "A,B,C". The Base64 alphabet
        // contains no comma, so the separator cannot clash with image data.
        if (imageDatalist.size() > 0) {
            projectImage = imageDatalist.get(0);
            for (int i = 1; i < imageDatalist.size(); i++) {
                projectImage = projectImage + "," + imageDatalist.get(i);

            }
        }
        // The boxes are read at save time, so edits override the values that came with the Intent.
        StaffName = et_staffName.getText().toString();
        StaffJob = et_staffJob.getText().toString();
        Description = et_staffDesc.getText().toString();

        Map<String,String> map = new HashMap<>();
        map.put("AppearanceID",AppearanceID);
        map.put("StaffName",StaffName);
        map.put("StaffJob",StaffJob);
        map.put("Description",Description);
        map.put("ProjectID",projectID);
        map.put("photos",projectImage);

        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // dialog and toast can touch views.
        RetrofitManager.getInstance(Constans.URL_LC_QPMS_API).dpmsService.SaveAppearance(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<StaffAppearanceListInfo>(new SubscriberOnNextListener<StaffAppearanceListInfo>() {
                    @Override
                    public void onNext(StaffAppearanceListInfo staffAppearanceListInfo) {
                        Log.e("RetrofitResponse---", staffAppearanceListInfo.toString());
                        // Only result code "1" counts as success; any other code shows the failure
                        // toast.
                        if (staffAppearanceListInfo.getResultCode().equals("1")) {
                            com.milevex.QPMS.util.Utils.submitDialog( StaffAppearanceDetailActivity.this, "保存成功！");
                        } else {
                            Toast.makeText( StaffAppearanceDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parse errors are only logged; the user sees no message from
                        // this handler.
                        Log.e("RetrofitError---", e.getMessage());
                    }
                },this, map));
    }

    /**
     * Shows the same success dialog or failure toast as the onNext handler, for a given save
     * result.
     */
    private void susccessResponse(StaffAppearanceListInfo staffAppearanceListInfo) {
        if (staffAppearanceListInfo.getResultCode().equals("1")) {
            com.milevex.QPMS.util.Utils.submitDialog(StaffAppearanceDetailActivity.this, "保存成功！");
        } else {
            Toast.makeText(StaffAppearanceDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera, picker, preview or viewer
        // leaves every list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //拍照
                case PHOTO:
                    // Decoding, rotating, stamping and saving a full camera image is slow, so it
                    // runs on a background thread and only the list updates go back to the UI
                    // thread.
                    if (!TextUtils.isEmpty(path)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Sample size 2 halves both dimensions, so a 4000x3000 shot
                                // decodes as 2000x1500 with a quarter of the memory.
                                options.inSampleSize = 2;
                                Bitmap r_map = BitmapFactory.decodeFile(path, options);
                                // Turns the image by the rotation read from the file, so the stamp
                                // is drawn on the upright picture.
                                Bitmap rotaBitmap = ImageUtil.toTurn(r_map, ImageUtil.readPictureDegree(path));
                                // Three text lines are drawn one after another, each on the
                                // previous result: the address, then hotelName, then time, sun
                                // text, user name and "QPMS".
                                Bitmap bitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(),
                                        rotaBitmap, adress, 10, Color.WHITE, 3, 29);

                                Bitmap NewBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(),
                                        bitmap, hotelName, 10, Color.WHITE, 3, 15);//硬件设备（设置成了集团名称）

                                Bitmap userBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(),
                                        NewBitmap, ImageUtil.getTime() + " " + ImageUtil.getCurSun() + " " + userName + " QPMS", 10, Color.WHITE, 3, 1);

                                // The stamped copy saved to the gallery is what gets listed and
                                // later uploaded, not the raw file at path.
                                final String filepath = ImageUtil.saveImageToGallery(StaffAppearanceDetailActivity.this, userBitmap);

                                final ImageItem imageItem = new ImageItem();
                                imageItem.setImagePath(filepath);
                                imageItem.getSizeBitmap();
                                imageItem.setPhotoName("qpms" + System.currentTimeMillis() + ".jpep");
                                // These lists are changed on the UI thread, together with the
                                // adapter refresh.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tempBitmap.add(imageItem);
                                        listPath.add(filepath);
                                        if (listPath.size() > 0) {
                                            loadAdpater(listPath);//刷新页面
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                    break;
                case REQUEST_CAMERA_CODE:
                    // The picker returns the full selection, so both local lists are rebuilt from
                    // it rather than appended to.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");

                    Log.e("666", new Gson().toJson(list));
                    //因为模板界面有对listPath的引用，所以这里只能先清空在添加，不能重新赋值
                    listPath.clear();
                    if (tempBitmap != null) {
                        tempBitmap.clear();
                    }
                    // Each picked path goes through the same rename, list and ImageItem steps as
                    // in the preview case below.
                    for (int i = 0; i < list.size(); i++) {
                        File com_file = new File(list.get(i));
                        int index = list.get(i).lastIndexOf(".");
                        String s = list.get(i).substring(0, index);
                        // The extension is swapped for .jpg, so /a/b/img.png becomes /a/b/img.jpg.
                        // The new path is recorded only when renameTo succeeds.
                        File new_file = new File(s + ".jpg");
                        if (com_file.renameTo(new_file)) {
                            list.set(i, new_file.getAbsolutePath());
                        }

                        listPath.add(list.get(i));
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(list.get(i));
                        imageItem.getSizeBitmap();
                        imageItem.setPhotoName("qpms" + System.currentTimeMillis() + ".jpep");
                        tempBitmap.add(imageItem);
                    }
                    loadAdpater(listPath);//刷新页面
                    break;

                // The preview returns the photos still kept; both lists are rebuilt from that
                // result.
                case REQUEST_PREVIEW_CODE:
                    listPath.clear();
                    if (tempBitmap != null) {
                        tempBitmap.clear();
                    }
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    for (int i = 0; i < ListExtra.size(); i++) {
                        //压缩前的文件
                        File com_file = new File(ListExtra.get(i));
                        //赋予新的文件名
                        int index = ListExtra.get(i).lastIndexOf(".");
                        String s = ListExtra.get(i).substring(0, index);
                        File new_file = new File(s + ".jpg");
                        if (com_file.renameTo(new_file)) {
                            ListExtra.set(i, new_file.getAbsolutePath());
                        }

                        listPath.add(ListExtra.get(i));
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(ListExtra.get(i));
                        imageItem.getSizeBitmap();
                        imageItem.setPhotoName("qpms" + System.currentTimeMillis() + ".jpep");
                        tempBitmap.add(imageItem);
                    }
                    loadAdpater(listPath);//刷新页面
                    break;

                // Reloads this record by AppearanceID and projectID over Volley; the response is
                // parsed into StaffInfoBean and applied by getDetailSuc.
                case REQUEST_DELIMG_CODE://刷新
                    Map<String,String> map = new HashMap<>();
                    map.put("AppearanceID",AppearanceID);
                    map.put("projectID",projectID);
                    request = new VolleyRequestNethelper(this, QpmsConstans.URL
                            + "GetAppearanceByAppearanceID", map);
                    request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
                        @Override
                        public void onResponse(String result) {
                            Log.e("QQQ",result);
                            getDetailSuc(com.milevex.QPMS.util.Utils.jsonResolve(result, StaffInfoBean.class));//设置数据
                        }

                        @Override
                        public void onErroResponse(VolleyError volleyError) {
                            // A failed request shows a network-unavailable dialog and leaves the
                            // server photo list as it was.
                            com.milevex.QPMS.util.Utils.showDialog(StaffAppearanceDetailActivity.this, "网络连接不可用!");
                        }
                    });
                    request.sendRequest();
                    break;
            }
        }
    }

    private void getDetailSuc(StaffInfoBean staffInfo) {
        // Only result code "1" changes the screen; other codes leave the old list shown.
        if (staffInfo.getResultCode().equals("1")) {
            StaffInfoBean.responseContent responseContent = staffInfo.getResponseContent();
            if (responseContent != null) {
                // Cleared and refilled in place, because netImgAdapter was built on this same list
                // object.
                netImgs.clear();
                if (responseContent.getAppearancePhotoList().length > 0) {
                    for (int i = 0; i < responseContent.getAppearancePhotoList().length; i++) {
                        netImgs.add(responseContent.getAppearancePhotoList()[i]);
                    }
                    NET_IMG_COUNT = netImgs.size();
                    // Below the limit the add panel is shown again; at the limit it keeps its
                    // current visibility.
                    if (NET_IMG_COUNT < IMG_COUNT) {//显示加号部分
                        etPicture.setVisibility(View.VISIBLE);
                    }

                } else {//一张图片都没有
                    // With no server photos left the server panel is hidden and local photos can
                    // fill all IMG_COUNT slots.
                    NET_IMG_COUNT = 0;
                    ll_netpicture.setVisibility(View.GONE);
                    etPicture.setVisibility(View.VISIBLE);
                }
                netImgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新照片
     */
    private void loadAdpater(ArrayList<String> data) {
        // Rebuilds pictureList from the paths plus a trailing add tile, e.g. two paths give three
        // entities with the empty one last; data is copied into lis before pictureList is cleared.
        ArrayList<String> lis = new ArrayList<>();
        pictureList.clear();//清空集合
        lis.addAll(data);
        for (int i = 0; i < lis.size(); i++) {
            AddImageEntity entity = new AddImageEntity();
            entity.img_path = lis.get(i);
            pictureList.add(entity);
        }
        pictureList.add(new AddImageEntity());
        // If the adapter exists it gets the rebuilt list and is told to redraw.
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        } else {
            Log.e("aaa", new Gson().toJson(pictureList) + "ddgggg");
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }

    }


    //bitmap转bit64Coder
    private void setPhotoList(Bitmap bit, int num, int keyID) {
        // A null bitmap adds nothing to imageDatalist.
        if (bit != null) {
            //第一步变成二进制流————》变base64   在处理缓存的时候要注意
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // First attempt at full quality; the loop below lowers quality only if this result is
            // too large.
            bit.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

            int options = 100;
            // Integer division, so the loop continues while the JPEG is at least 101 KB (103424
            // bytes). Quality steps down 100, 90, 80 and so on, and stops at 0 even if the JPEG
            // is still too large.
            while (byteArrayOutputStream.toByteArray().length / 1024 > 100 && options > 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
                byteArrayOutputStream.reset();//重置baos即让下一次写入的时候覆盖掉原来的数据
                options -= 10;//每次都减少10
                bit.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);//这里压缩options%，把压缩后的数据存放到baos中
            }

            byte[] bytes = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output; the server receives the string
            // as produced.
            String encodeToString = Base64.encodeToString(bytes, Base64.DEFAULT);
            // saveStaffInfoRequest resets projectImage after its encoding loop, so only
            // imageDatalist carries this result forward.
            projectImage = encodeToString;
            imageDatalist.add(encodeToString);


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed and the client stopped so no location callback reaches a
        // destroyed activity.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }

        if (netImgs != null) {
            netImgs.clear();
        }
        if (pictureList != null) {
            pictureList.clear();
        }
        if (imageDatalist != null) {
            imageDatalist.clear();
        }
        // tempBitmap is static, so clearing it here keeps one screen's photos out of the next
        // instance.
        if (tempBitmap != null) {
            tempBitmap.clear();
        }
        if (listPath != null) {
            listPath.clear();
        }
    }

    /**
     * 拍照
     */
    private void camera() {
        // Every shot uses the same water.jpg in the external storage root; an old copy is deleted
        // first so the camera writes a fresh file.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        vFile = new File(Environment.getExternalStorageDirectory(), "water.jpg");
        if (!vFile.exists()) {
            vFile.getParentFile().mkdirs();
        } else if (vFile.exists()) {
            vFile.delete();
        }
        // Stored so the PHOTO result can find the image file.
        path = vFile.getPath();
        // From Android M on, camera and storage access need runtime permission before the camera
        // may write the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //弹出权限授权窗口，成功或者取消该窗口都会调用onRequestPermissionsResult
            //判断是否拥有权限
            //只有允许使用写入外部存储空间，才可以存储图片
            int cameraPermission = ContextCompat.checkSelfPermission(StaffAppearanceDetailActivity.this, Manifest.permission.CAMERA);
            int storagePermission = ContextCompat.checkSelfPermission(StaffAppearanceDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
                // The output URI from FileUtils.getFileUri makes the camera write the full-size
                // image to vFile instead of returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(vFile, StaffAppearanceDetailActivity.this));
                //根据用户传递的requestCode来执行相应的逻辑
                StaffAppearanceDetailActivity.this.startActivityForResult(intent, PHOTO);
            } else {
                // This branch only asks for the permissions and does not start the camera itself.
                ActivityCompat.requestPermissions(StaffAppearanceDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO);
            }
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(vFile, StaffAppearanceDetailActivity.this));
            //根据用户传递的requestCode来执行相应的逻辑
            StaffAppearanceDetailActivity.this.startActivityForResult(intent, PHOTO);
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Takes the address and coordinates from a GPS or network fix; other location types keep
         * the previous values, and the client is stopped after any non-null callback.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            if (location == null) {
                return;
            }

            if (location.getLocType() == BDLocation.TypeGpsLocation){
                adress = location.getAddrStr();
                // 定位
                GPSlongitude = location.getLongitude();//经度
                GPSlatitude = location.getLatitude();//维度
            }else if (location.getLocType() == BDLocation.TypeNetWorkLocation){//网络定位
                adress = location.getAddrStr();
                // 定位
                GPSlongitude = location.getLongitude();//经度
                GPSlatitude = location.getLatitude();//维度
            }
            // A null address becomes empty so the stamp never prints "null", and "中国" is removed
            // to shorten the stamped text.
            adress = adress == null ? "" : adress.replace("中国","");
            // Stops after the first callback even if it carried no usable fix, so adress may stay
            // empty for the rest of the screen.
            mLocationClient.stop();
        }
    }
}
