/*
 * Screen for one inspection detail item. It loads the record from the server, shows its weight,
 * standards and remark, and lets the user attach up to 10 photos before sending them back with the
 * remark. The ID comes from the intent in initPageView, and request() reads it, so initPageView
 * must run before process. Server photos, camera shots and gallery picks all go into the static
 * Bimp.tempSelectBitmap list. The grid, the gallery viewer and the upload all read that list, and
 * onDestroy clears it. Camera shots are stamped with the last located address, the hotel name, the
 * time and the user. On submit, each photo is JPEG-compressed and Base64-encoded on a worker
 * thread before being posted.
 */
package com.milevex.OPMS.activity;

import android.Manifest;
import android.app.ProgressDialog;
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.LitteTaskInfo;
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

/**
 * Implements OnClickListener so the back, submit and take-photo views share one onClick that
 * dispatches by view ID.
 */
public class ProblemItemDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created and started in process(). The listener stops it after its first callback, and
     * onDestroy stops it again and unregisters the listener.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Address text from the location listener with the country name removed. It stays null until a
     * GPS or network fix arrives, and is passed to the stamping call as is.
     */
    private String adress;
    private TextView titleTextView, weightView, contentView;
    private RelativeLayout rightLayout, leftbtn;
    private Button takePhoto;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private SendPhotoInfo sendPhotoInfo;
    /**
     * Camera output file. Its path is kept in path so the worker thread in onActivityResult can
     * decode the captured image.
     */
    private File vFile;
    private String path;
    /**
     * Request code shared by the camera intent and the runtime permission request in camera().
     */
    private static final int PHOTO = 2;
    /**
     * Scratch field for the Base64 text of the photo being encoded. setPhotoList resets it on
     * every call, so an item without a bitmap gets empty data.
     */
    private String projectImage = "";
    /**
     * Filled with one entry per list item during sendPhoto, copied into an array, then cleared so
     * the next submission starts empty.
     */
    private List<PhotoImage> photoImageList = new ArrayList<>();
    private EditText remarkEt;
    private GridAdapter adapter;
    private GridView noScrollgridview;
    private String id;
    private VolleyRequestNethelper request;
    /**
     * Photo name prefix from the server response. Names built before the response arrives
     * concatenate whatever it holds at that time, which is null at first.
     */
    private String taskPhotoPrefix;
    private ProgressDialog mLoadingDialog;
    /**
     * A non-empty value makes the screen read-only: submit and take-photo are hidden, and the
     * gallery viewer gets delete=false.
     */
    private String checkflag = "";
    private String hotelName;
    private String userName = "";
    private ArrayList<String> listfile = new ArrayList<>();
    private String againsubmit = "";
    /**
     * Chooses which of the two lookup endpoints request() calls.
     */
    private boolean isDudao;
    /**
     * Text form of the int extra. It becomes "0" when the extra is absent, because getIntExtra
     * falls back to 0.
     */
    private String InspectionDetailID;


    @Override
    protected void process(Bundle savedInstanceState) {

        // Configures a location client that wants GPS, bd09ll coordinates and an address string.
        // The address it returns is later stamped onto camera photos.
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mLocationClient.start();
        // Asks for a fix right after start. MyLocationListener stops the client again once a
        // callback arrives.
        mLocationClient.requestLocation();
        userName = SLoginState.getName(ProblemItemDetailActivity.this);
        if (getIntent() != null) {
            againsubmit = getIntent().getStringExtra("againsubmit");
            hotelName = getIntent().getStringExtra("hotelName");
            isDudao = getIntent().getBooleanExtra("dudao", false);

        }
        // Fetched here, after the intent extras are read, so the response handlers have the hotel
        // name and the flag available.
        request();

    }

    /**
     * Posts InspectionDetailID to one of two endpoints, chosen by isDudao. The reply is parsed
     * into LitteTaskInfo and handed to successResponse; a network error shows a dialog instead.
     */
    private void request() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("InspectionDetailID", InspectionDetailID);
        if (isDudao) {
            request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetMinTaskByInspectionDetailID", params);
        } else {
            request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetQualityRectifiedDetailByInspectionDetailID", params);
        }
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String str) {
                LitteTaskInfo info = Utils.jsonResolve(str, LitteTaskInfo.class);
                successResponse(info);
            }

            @Override
            public void onErroResponse(VolleyError e) {
                Utils.showDialog(ProblemItemDetailActivity.this, "网络连接不可用");

            }
        });
        request.sendRequest();
    }

    /**
     * Acts only when resultCode is "1". Each server photo goes into tpnamelist by file name and
     * into the shared list as an ImageItem with ID and URL; the non-null URL is what makes the
     * grid load it remotely. The adapter is created on the first non-empty load. With zero server
     * photos it stays null until a local photo is added.
     */
    private void successResponse(LitteTaskInfo info) {
        if (info.getResultCode().equals("1")) {
            taskPhotoPrefix = info.getResponseContent().getTaskPhotoPrefix();
            weightView.setText(info.getResponseContent().getInsectWeight() + "");
            contentView.setText("检查标准：" + info.getResponseContent().getStandards());
            remarkEt.setText(info.getResponseContent().getRemark());
            // String form of the detail ID. sendPhoto sends it both as minTaskid and inside the
            // image list JSON.
            id = info.getResponseContent().getInspectionDetailID() + "";
            if (info.getResponseContent().getTaskPhotoList() != null && info.getResponseContent().getTaskPhotoList().length > 0) {
                for (int i = 0; i < info.getResponseContent().getTaskPhotoList().length; i++) {
                    tpnamelist.add(info.getResponseContent().getTaskPhotoList()[i].getFileName());
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPhotoID(info.getResponseContent().getTaskPhotoList()[i].getTaskPhotoID());
                    imageItem.setUrl(info.getResponseContent().getTaskPhotoList()[i].getPhotoUrl());
                    imageItem.setPhotoName(info.getResponseContent().getTaskPhotoList()[i].getFileName());
                    Bimp.tempSelectBitmap.add(imageItem);
                }
                if (adapter == null) {
                    adapter = new GridAdapter(this);
                    noScrollgridview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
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
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        // The list is static, so clearing it here keeps this screen's photos from showing up the
        // next time a screen that uses Bimp opens.
        Bimp.tempSelectBitmap.clear();
    }

    @Override
    protected void initPageView() {

        String MinSubjectNo = getIntent().getStringExtra("MinSubjectNo");
        checkflag = getIntent().getStringExtra("checkflag");
        InspectionDetailID = getIntent().getIntExtra("InspectionDetailID", 0) + "";
        remarkEt = (EditText) findViewById(R.id.remark_et);
        rightLayout = (RelativeLayout) findViewById(R.id.rightBtn);
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        takePhoto = (Button) findViewById(R.id.take_photo);
        weightView = (TextView) findViewById(R.id.weight_view);
        contentView = (TextView) findViewById(R.id.contentView);
        // Null or empty checkflag means editable. Any other value hides the submit area and the
        // take-photo button.
        if (checkflag == null || "".equals(checkflag)) {
            rightLayout.setVisibility(View.VISIBLE);
        } else {
            rightLayout.setVisibility(View.GONE);
            takePhoto.setVisibility(View.GONE);

        }
        titleTextView.setText(MinSubjectNo);


        //实例化popWindow
        pop = new PopupWindow(this);
        View popupWindow_view = getLayoutInflater().inflate(R.layout.item_popupwindows, null, false);
        ll_popup = (LinearLayout) popupWindow_view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(popupWindow_view);

        RelativeLayout parent = (RelativeLayout) popupWindow_view.findViewById(R.id.parent);
        Button bt1 = (Button) popupWindow_view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) popupWindow_view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) popupWindow_view
                .findViewById(R.id.item_popupwindows_cancel);
        // A tap on the popup's parent area closes it without choosing anything.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The camera opens only when location services are enabled. Otherwise the popup
                // just closes with no message.
                if (com.green.utils.Utils.isLocServiceEnable(ProblemItemDetailActivity.this)) {
                    // The 10-photo limit is checked before leaving this screen and checked again
                    // when the result comes back.
                    if (Bimp.tempSelectBitmap.size() < 10) {

                        camera();

                    } else {
                        Toast.makeText(ProblemItemDetailActivity.this, "图片已达10张", Toast.LENGTH_SHORT).show();
                    }
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (Bimp.tempSelectBitmap.size() < 10) {
                    Intent intent = new Intent(ProblemItemDetailActivity.this, ImgFileListActivity.class);
                    // Request code 0 is handled by the gallery branch of onActivityResult.
                    startActivityForResult(intent, 0);

                } else {
                    Toast.makeText(ProblemItemDetailActivity.this, "图片已达10张", Toast.LENGTH_SHORT).show();
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Opens GalleryActivity at the tapped position with request code 3. Server photos are
        // loaded first, so they sit at the low positions. Example: 3 server photos and 2 new ones;
        // position 1 takes its name from tpnamelist, while position 4 is at least 3 and takes the
        // item's own photo name.
        noScrollgridview.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {
                        //点击item后  查看大图
                        Intent intent = new Intent(ProblemItemDetailActivity.this,
                                GalleryActivity.class);
// 传递点击的位置
                        intent.putExtra("ID", position);
                        if ((tpnamelist.size() > 0 && tpnamelist != null)) {
                            if (position >= tpnamelist.size()) {
                                intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
                            } else {
                                intent.putExtra("tpname", tpnamelist.get(position));
                            }

                        } else {
                            intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
                        }
                        intent.putExtra("iscar", "10");
                        // In read-only mode the viewer is told not to offer deletion.
                        if (!StringUtils.isEmpty(checkflag)) {
                            intent.putExtra("delete", false);
                        }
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
        setContentView(R.layout.rated_item_detail);
    }


    /**
     * Grid adapter that reads the shared static list directly. getItem returns null and getItemId
     * returns 0, so callers index Bimp.tempSelectBitmap themselves.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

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
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        /**
         * Reuses recycled rows through ViewHolder tags. Items with a URL load from the network,
         * and the rest load from their local image path. Both are resized to 200x400 and
         * center-cropped by Picasso.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (Bimp.tempSelectBitmap.get(position).getUrl() != null) {
                Picasso.with(ProblemItemDetailActivity.this)
                        .load(Bimp.tempSelectBitmap.get(position).getUrl())
                        .resize(200, 400)
                        .centerCrop()
                        .into(holder.image);
            } else {
                Picasso.with(ProblemItemDetailActivity.this)
                        .load("file:///" + Bimp.tempSelectBitmap.get(position).getImagePath())
                        .resize(200, 400)
                        .centerCrop()
                        .into(holder.image);
            }


            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }


    }

    @Override
    public void onClick(View v) {
        // Back hides the keyboard and closes the screen. Take-photo slides the chooser popup up
        // from the bottom. Submit hides the keyboard and starts the upload.
        if (v.getId() == leftbtn.getId()) {
            Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
            this.finish();
        } else if (v.getId() == takePhoto.getId()) {
            ll_popup.startAnimation(AnimationUtils.loadAnimation(ProblemItemDetailActivity.this, R.anim.activity_translate_in));
            pop.showAtLocation(LayoutInflater.from(this).inflate(R.layout.rated_item_detail, null), Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == rightLayout.getId()) {
            Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
            sendPhoto();
        }
    }

    /**
     * Refuses to submit with an empty photo list. Otherwise it shows a non-cancelable dialog and
     * builds the request on a worker thread, so the compression loop does not block the UI.
     */
    private void sendPhoto() {
        if (Bimp.tempSelectBitmap.size() > 0) {
        } else {
            ToastUtils.showShort("整改必须上传对应图片");
            return;
        }
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each item yields one PhotoImage, in list order. An item whose getBitmap()
                // returns null still yields one, carrying its photo ID and empty data.
                for (int x = 0; x < Bimp.tempSelectBitmap.size(); x++) {

                    setPhotoList(Bimp.tempSelectBitmap.get(x).getBitmap(), x, Bimp.tempSelectBitmap.get(x).getPhotoID());
                }
                Log.i("ccc", "成功_____");
                PhotoImage[] photoImages = new PhotoImage[photoImageList.size()];
                for (int i = 0; i < photoImages.length; i++) {
                    photoImages[i] = photoImageList.get(i);
                }
                photoImageList.clear();
                sendPhotoInfo = new SendPhotoInfo();
                sendPhotoInfo.setInspectionDetailID(id);

                sendPhotoInfo.setPhotoImage(photoImages);
                Gson gson = new Gson();
                String s = gson.toJson(sendPhotoInfo);
                String remark = remarkEt.getText().toString();
                Map<String, String> params = new HashMap<String, String>();
                params.put("imagelist", s);
                params.put("minTaskid", id);
                params.put("Remark", remark);
                // Both hotelcode and jsid are sent the same stored hotel ID.
                params.put("hotelcode", SLoginState.getUSER_HotelId(ProblemItemDetailActivity.this));
                params.put("jsid", SLoginState.getUSER_HotelId(ProblemItemDetailActivity.this));
                request = new VolleyRequestNethelper(ProblemItemDetailActivity.this, OpmsConstans.URL + "SaveQualityRectifiedPhotos", params);
                // The helper's own loading indicator is turned off because this method already
                // shows mLoadingDialog.
                request.showLoading(false);
                request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

                    @Override
                    public void onResponse(final String str) {
                        // Dialog and toast calls are posted to the UI thread, which works whatever
                        // thread the request helper calls back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                sendSuccessResponse(str);
                            }
                        });

                    }

                    @Override
                    public void onErroResponse(VolleyError e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                Toast.makeText(ProblemItemDetailActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                request.sendRequest();
            }
        }).start();
    }

    /**
     * Only an explicit result code other than "1" counts as failure. A null bean from a failed
     * parse falls through to the success toast and closes the screen.
     */
    private void sendSuccessResponse(String str) {
        CommonBean bean = Utils.jsonResolve(str, CommonBean.class);
        if (bean != null && !"1".equals(bean.getResultCode())) {
            Toast.makeText(ProblemItemDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(ProblemItemDetailActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }


    /**
     * File names of the server photos, in the same order as the leading entries of the shared
     * list. The grid click uses it to pick the name passed to the gallery viewer.
     */
    private List<String> tpnamelist = new ArrayList();

    /**
     * Handles three request codes: PHOTO from the camera, 0 from the gallery picker, and 3 from
     * the gallery viewer.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {

        if (requestCode == PHOTO) {

            // Adds a captured photo only when the limit is not yet reached, the camera reported
            // RESULT_OK, and camera() set a path.
            if (Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(path)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A sample size of 2 halves each side: a 4000x3000 capture decodes as
                            // 2000x1500, a quarter of the pixels.
                            options.inSampleSize = 2;
                            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                            // Rotates by the EXIF angle, then draws three stamps in turn, each
                            // onto the previous result: address, hotel name, then time, day and
                            // user name.
                            int degre = ImageUtil.readPictureDegree(path);
                            Bitmap bitmap1 = ImageUtil.toTurn(bitmap, degre);
                            Bitmap adreeBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitmap1, adress, 10, Color.WHITE, 3, 29);
                            Bitmap hotelNameBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), adreeBitmap, hotelName, 10, Color.WHITE, 3, 15);
                            Bitmap timeBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), hotelNameBitmap, ImageUtil.getTime() + " " + ImageUtil.getCurSun() + " " + userName + " OPMS", 10, Color.WHITE, 3, 1);

                            // The stamped copy is saved to the gallery, and that saved file's
                            // path, not the raw capture, becomes the item's image path.
                            final String imagePath = ImageUtil.saveImageToGallery(ProblemItemDetailActivity.this, timeBitmap);
                            final ImageItem imageItem = new ImageItem();

                            imageItem.setImagePath(imagePath);
                            imageItem.getSizeBitmap();
                            imageItem.setPhotoName(System.currentTimeMillis() + ".jpep");
                            // The item is added to the list and the grid told about it on the UI
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the screen closed while decoding, the item is dropped so
                                    // onDestroy's cleared static list is not refilled.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    Bimp.tempSelectBitmap.add(imageItem);
                                    if (Bimp.tempSelectBitmap.size() > 0) {
                                        if (adapter == null) {
                                            adapter = new GridAdapter(ProblemItemDetailActivity.this);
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
            }


        } else if (requestCode == 0) {
            Bundle extras = null;
            if (data == null) {
                Toast.makeText(ProblemItemDetailActivity.this, "未选择相册图片", Toast.LENGTH_SHORT).show();
            } else {
                extras = data.getExtras();
            }
            if (extras != null) {
//选择图片，可以多选
                if (extras.getStringArrayList("files") != null) {
                    listfile = extras.getStringArrayList("files");
                    if (Bimp.tempSelectBitmap.size() < 10 && resultCode == 700) {
                        if (listfile != null) {
                            if (listfile.size() > 0 && Bimp.tempSelectBitmap.size() < 10) {
                                // Stops at 10 items in total. Example: 7 already present and 5
                                // picked means only the first 3 picks are added.
                                for (int i = 0; i < listfile.size() && Bimp.tempSelectBitmap.size() < 10; i++) {
                                    ImageItem imageItem = new ImageItem();

                                    imageItem.setImagePath(listfile.get(i));
                                    imageItem.getSizeBitmap();
                                    imageItem.setPhotoName(taskPhotoPrefix + "_" + System.currentTimeMillis() + "_店长上传.jpep");
                                    Bimp.tempSelectBitmap.add(imageItem);
                                }
                            }
                        }


                        if (adapter == null) {
                            adapter = new GridAdapter(ProblemItemDetailActivity.this);
                            noScrollgridview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else if (extras.getString("no") != null) {
                    Toast.makeText(ProblemItemDetailActivity.this, "未选择相册图片", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (requestCode == 3) {
            // The viewer may have removed items from the shared list, so tpnamelist is rebuilt
            // from the items that still have a URL, keeping it aligned with the remote entries.
            tpnamelist.clear();
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                if (Bimp.tempSelectBitmap.get(i).getUrl() != null) {
                    tpnamelist.add(Bimp.tempSelectBitmap.get(i).getPhotoName());
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Compresses the bitmap at JPEG quality 100, then lowers quality by 10 per pass while the
     * output exceeds 400 KB. Integer division means the loop continues only from 410624 bytes up.
     * It ends by 0 at the latest, since quality goes 100, 90 and so on down to 0. Example: 900 KB
     * at 100 and 380 KB at 90 stops after one pass. The bytes are Base64-encoded and added to
     * photoImageList together with photoId.
     */
    private void setPhotoList(Bitmap bitmap, int k, int photoId) {

        projectImage = "";
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

            while (baos.toByteArray().length / 1024 > 400 && options > 0) {    //循环判断如果压缩后图片是否大于400kb,大于继续压缩
                Log.i("cccqqq", k + "_____");
                baos.reset();                                    //重置baos即让下一次的写入覆盖之前的内容
                options -= 10;                                //图片质量每次减少10
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);        //百分比压缩，值越小 图片越模糊
            }
            Log.i("ccc", k + "_____");
            // Base64.DEFAULT inserts line breaks into the encoded text. When bitmap is null this
            // block is skipped and projectImage stays empty.
            projectImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);//压缩后的字节流转换成字符串上传给后台

            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        PhotoImage photoImage = new PhotoImage();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        if (taskPhotoPrefix != null && !"".equals(taskPhotoPrefix)) {
            // The item index k follows the second-resolution timestamp so photos encoded in the
            // same second get different names, for example prefix_<14 digits>0_... and prefix_<14
            // digits>1_.... Without a prefix the name is left unset.
            photoImage.setPhotoName(taskPhotoPrefix + "_" + sdf.format(new Date(System.currentTimeMillis())) + k + "_店长上传.jpg");
        }
        photoImage.setPhotoID(photoId);
        photoImage.setPhotoData(projectImage);
        photoImageList.add(photoImage);

    }

    /**
     * Reuses a single file in the external storage root, deleting it first so an old capture is
     * never read back. On API 23 and up, if camera or storage permission is missing, it only
     * requests them with code PHOTO and does not open the camera.
     */
    private void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        vFile = new File(Environment.getExternalStorageDirectory(), "water.jpg");
        // When the file does not exist, its parent directories are created instead.
        if (!vFile.exists()) {
            vFile.getParentFile().mkdirs();
        } else if (vFile.exists()) {
            vFile.delete();
        }
        path = vFile.getPath();
        if (Build.VERSION.SDK_INT >= 23) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasWritePermission == PackageManager.PERMISSION_GRANTED) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, ProblemItemDetailActivity.this));
                startActivityForResult(intent, PHOTO);
            } else {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, permissions, PHOTO);
            }
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, ProblemItemDetailActivity.this));
            startActivityForResult(intent, PHOTO);
        }
    }

    /**
     * Takes the address only from GPS or network fixes; other fix types leave adress unchanged.
     * The client is stopped after any non-null callback, so later stamps use this first result.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null) {
                return;
            }
            if (location.getLocType() == BDLocation.TypeGpsLocation) {

                // 位置
                adress = location.getAddrStr();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {

                adress = location.getAddrStr();
                // 位置

            }
            if (adress != null) {
                adress = adress.replace("中国", "");
            }
            mLocationClient.stop();
        }

    }

    /**
     * Does nothing if the dialog is already showing or the activity is finishing. Otherwise it
     * creates a fresh dialog that neither a back press nor an outside touch can cancel. Exceptions
     * from showing are caught and printed.
     */
    public void showDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setMessage("正在上传中。。。");

            mLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call whether or not showDialog created or showed a dialog.
     */
    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}
