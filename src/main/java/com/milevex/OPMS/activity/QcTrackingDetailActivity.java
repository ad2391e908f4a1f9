/*
 * Shows one QC tracking entry and lets the user attach up to ten photos from the camera or the
 * album, then submit them with a remark. Intent extras fill the fields. When trackID is non-zero,
 * process() loads the saved record and appends its server photos to the static
 * Bimp.tempSelectBitmap list. GridAdapter draws that list, camera and album results append to it,
 * and onDestroy clears it. Submitting runs on a worker thread that compresses and Base64-encodes
 * each bitmap, posts them as SendPhotoInfo JSON with the other extras, and on success returns
 * trackID and type to the caller with result code 1.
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
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.UT;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.PhotoImage;
import com.milevex.OPMS.bean.QcTrackInfo;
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
 * request() reads trackID, and successResponse writes to tv_date, remarkEt and noScrollgridview,
 * so process() depends on initPageView having already set these fields.
 */
public class QcTrackingDetailActivity extends BaseActivity implements View.OnClickListener {

    private GridView noScrollgridview;
    private RelativeLayout rightLayout,leftbtn;
    private GridAdapter adapter;
    private TextView tv_person,tv_date,titleTextView,contentView;
    private EditText remarkEt;
    private LinearLayout weight_layout,ll_popup;
    private ProgressDialog mLoadingDialog;
    private VolleyRequestNethelper request;
    /**
     * id is read only when building SendPhotoInfo, where it becomes the InspectionDetailID of the
     * upload.
     */
    private String projectId,jsId,hotelcode,id = "",userName = "";
    /**
     * A trackID of 0 marks a new entry: no detail request is sent and the submitter and date rows
     * stay hidden. A state of 2, 3 or 5 hides the submit button.
     */
    private int trackID,type,state;
    /**
     * The same code is used both for the camera capture request and for the runtime permission
     * request made in camera().
     */
    private static final int PHOTO = 2;
    private Button takePhoto;
    private PopupWindow pop = null;//popwindow控件
    /**
     * camera() sets vFile and path before launching the capture, and the PHOTO result branch
     * decodes the image from path.
     */
    private File vFile;
    private String projectImage = "";
    /**
     * setPhotoList fills this list on the upload thread, and sendPhoto copies it into an array and
     * clears it, so each upload starts empty.
     */
    private List<PhotoImage> photoImageList = new ArrayList<>();
    private SendPhotoInfo sendPhotoInfo;//上传的图片信息
    private String typeName,trackId,adress,path,hotelName;
    /**
     * tpnamelist holds the file names of server photos in list order. The grid click handler uses
     * it to choose the name it passes to GalleryActivity.
     */
    private ArrayList<String> listfile = new ArrayList<>();
    private List<String> tpnamelist = new ArrayList<>();

    @Override
    protected void process(Bundle savedInstanceState) {
        request();
    }

    /**
     * Fetches the saved record for trackID and hands the parsed QcTrackInfo to successResponse.
     * New entries (trackID 0) skip the request entirely.
     */
    private void request(){
        if (trackID == 0){
            return;
        }

        Map<String ,String > params = new HashMap<>();
        // The id goes out as a decimal string, so 42 is sent as "42".
        params.put("TrackID",trackID+"");
        request = new VolleyRequestNethelper(QcTrackingDetailActivity.this, OpmsConstans.URL+"GetTrackingManagementDetailByID",params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String result) {
                QcTrackInfo info = Utils.jsonResolve(result, QcTrackInfo.class);
                successResponse(info);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(QcTrackingDetailActivity.this,"网络连接不可用");
            }
        });

        request.sendRequest();
    }

    /**
     * Acts only when ResultCode is "1". Each server photo adds its file name to tpnamelist and
     * adds an ImageItem holding its ID, name and URL to the shared list. Because the URL is
     * non-null, GridAdapter loads that item from the network rather than from a file.
     */
    private void successResponse(QcTrackInfo info){
        if (info.getResultCode().equals("1")) {

            tv_date.setText("提交时间: "+ info.getResponseContent().getCreateTime());

            remarkEt.setText(info.getResponseContent().getRemark());
            if (info.getResponseContent().getTaskPhotoList() != null && info.getResponseContent().getTaskPhotoList().size() > 0){
                for (int i = 0; i < info.getResponseContent().getTaskPhotoList().size(); i++) {

                    tpnamelist.add(info.getResponseContent().getTaskPhotoList().get(i).getFileName());

                    ImageItem imageItem = new ImageItem();
                    imageItem.setPhotoID(info.getResponseContent().getTaskPhotoList().get(i).getTaskPhotoID());
                    imageItem.setPhotoName(info.getResponseContent().getTaskPhotoList().get(i).getFileName());
                    imageItem.setUrl(info.getResponseContent().getTaskPhotoList().get(i).getPhotoUrl());
                    Bimp.tempSelectBitmap.add(imageItem);
                }
                // The adapter is created on the first non-empty result and only refreshed after
                // that. The camera and album branches of onActivityResult follow the same pattern.
                if (adapter == null){
                    adapter = new GridAdapter(this);
                    noScrollgridview.setAdapter(adapter);
                }else {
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
        // tempSelectBitmap is a static list, so clearing it here stops this screen's photos from
        // showing up the next time the list is used.
        Bimp.tempSelectBitmap.clear();
    }

    @Override
    protected void initPageView() {

        hotelcode = this.getIntent().getStringExtra("hotelcode");
        // A missing trackId extra defaults to 0, which puts the screen in new-entry mode.
        trackID = this.getIntent().getIntExtra("trackId",0);
        hotelName = this.getIntent().getStringExtra("hotelName");
        typeName = this.getIntent().getStringExtra("typeName");
        type = this.getIntent().getIntExtra("type",0);
        projectId = this.getIntent().getStringExtra("projectID");
        jsId = this.getIntent().getStringExtra("JsId");
        userName = this.getIntent().getStringExtra("userName");
        state =  this.getIntent().getIntExtra("state",0);

        remarkEt = (EditText) findViewById(R.id.remark_et);
        rightLayout = (RelativeLayout)findViewById(R.id.rightBtn);
        leftbtn =(RelativeLayout)findViewById(R.id.leftBtn);
        weight_layout = (LinearLayout) findViewById(R.id.weight_layout);
        weight_layout.setVisibility(View.GONE);
        titleTextView = (TextView)findViewById(R.id.title);
        contentView = (TextView)findViewById(R.id.contentView);
        contentView.setVisibility(View.GONE);
        tv_person = (TextView)findViewById(R.id.tv_person);
        tv_date = (TextView)findViewById(R.id.tv_date);

        if(trackID!=0){
            tv_person.setText("提交人:  "+ SLoginState.getName(this));
            rightLayout.setVisibility(View.VISIBLE);
            tv_person.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.VISIBLE);
        }else {
            rightLayout.setVisibility(View.VISIBLE);
        }
        // This check runs after the branch above, so states 2, 3 and 5 hide the submit button even
        // when trackID is set.
        if (state == 2 || state == 3 || state == 5){
            rightLayout.setVisibility(View.GONE);
        }

        takePhoto = (Button) findViewById(R.id.take_photo);
        titleTextView.setText(typeName);


        //实例化Pop
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        //设置特性
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it.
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
        // Tapping the area around the buttons closes the popup, just as the cancel button does.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 隐藏弹窗
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //判断定位服务是否开启
                if(com.green.utils.Utils.isLocServiceEnable(QcTrackingDetailActivity.this)) {
                    // The ten-photo limit counts everything in the shared list, server photos
                    // included. With 7 server photos loaded, only 3 more can be taken.
                    if(Bimp.tempSelectBitmap.size() < 10) {
                        camera();
                    }else{
                        Toast.makeText(QcTrackingDetailActivity.this,"图片已达10张",Toast.LENGTH_SHORT).show();
                    }
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //从相册中获取图片
                if(Bimp.tempSelectBitmap.size() < 10) {
                    Intent intent = new Intent(QcTrackingDetailActivity.this, ImgFileListActivity.class);
                    startActivityForResult(intent, 0);
                }else{
                    Toast.makeText(QcTrackingDetailActivity.this,"图片已达10张",Toast.LENGTH_SHORT).show();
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
        // position indexes the shared list. A position inside tpnamelist takes its name from
        // there; any later position uses the item's own name. For example, with 3 server photos
        // and 2 new ones, position 1 reads tpnamelist.get(1) and position 4 reads the fourth
        // new-list item's getPhotoName(). Request code 3 rebuilds tpnamelist when the gallery
        // returns.
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                    Intent intent = new Intent(QcTrackingDetailActivity.this, GalleryActivity.class);
                    intent.putExtra("ID", position);
                if (tpnamelist.size() > 0 && tpnamelist != null){
                    if (position >= tpnamelist.size()){
                        intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
                    }else {
                        intent.putExtra("tpname", tpnamelist.get(position));
                    }
                }else {
                    intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
                }
                intent.putExtra("iscar","10");
                startActivityForResult(intent,3);
            }
        });

    }

    @Override
    protected void initPageViewListener() {
       leftbtn .setOnClickListener(this);
       rightLayout.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
    }


    @Override
    protected void loadLayout() {
        setContentView(R.layout.rated_item_detail);
    }

    @Override
    public void onClick(View v) {
        // The back button hides the keyboard before finishing, so it does not stay open over the
        // previous screen.
        if(v.getId() == R.id.leftBtn){
            Utils.hintKbOne(this.getApplicationContext(),this.getCurrentFocus());
            finish();
        }else if(v.getId() == R.id.take_photo){
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this,R.anim.activity_translate_in));
            pop.showAtLocation(getLayoutInflater().inflate(R.layout.rated_item_detail,null), Gravity.BOTTOM, 0, 0);
        }else if(v.getId() == R.id.rightBtn){
            Utils.hintKbOne(this.getApplicationContext(),this.getCurrentFocus());
            sendPhoto();
        }else{
            Toast.makeText(this,"已完成的任务不可再次提交",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传任务
     * */
    private void sendPhoto() {
        // The progress dialog appears only when there are photos. With none, the request is still
        // sent, with an empty image array.
        if (Bimp.tempSelectBitmap.size() > 0){
            showDialog();
        }
        // Compression and Base64 encoding run off the UI thread. Both Volley callbacks hop back
        // through runOnUiThread before touching the dialog or views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The index i is passed as item and ends up in the uploaded photo name. A null
                // bitmap still adds an entry carrying its photoID, just without encoded data.
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    setPhotoList(Bimp.tempSelectBitmap.get(i).getBitmap(),i,Bimp.tempSelectBitmap.get(i).getPhotoID());
                }
                Log.i("ccc", "成功_____");
                // The list is copied into an array for SendPhotoInfo.setPhotoImage, then cleared
                // so that a second submit does not resend the same photos.
                PhotoImage[] photoImage = new PhotoImage[photoImageList.size()];
                int list_size = photoImageList.size();
                for (int i = 0; i < list_size; i++) {
                    photoImage[i] = photoImageList.get(i);
                }
                photoImageList.clear();

                sendPhotoInfo = new SendPhotoInfo();
                sendPhotoInfo.setInspectionDetailID(id);
                sendPhotoInfo.setPhotoImage(photoImage);
                Gson gson = new Gson();
                String photoInfo = gson.toJson(sendPhotoInfo);//转为json数据
                String remark = remarkEt.getText().toString();
                Map<String, String> params = new HashMap<>();
                // The whole photo payload travels as one JSON string under imagelist, next to the
                // plain form fields.
                params.put("imagelist", photoInfo);
                params.put("jsid", jsId);
                params.put("type",""+type);
                params.put("projectID",projectId);
                params.put("Remark",remark);
                params.put("hotelcode",hotelcode);
                request = new VolleyRequestNethelper(QcTrackingDetailActivity.this, OpmsConstans.URL + "AddTrackingManagement", params);
                request.showLoading(false);
                request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
                    @Override
                    public void onResponse(final String json) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                CommonBean bean = Utils.jsonResolve(json,CommonBean.class);
                                sendSuccessResponse(bean);
                            }
                        });


                    }

                    @Override
                    public void onErroResponse(VolleyError error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                Toast.makeText(QcTrackingDetailActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
                request.sendRequest();
            }
        }).start();

    }

    /**
     * A null bean or a ResultCode other than "1" shows a failure toast and keeps the screen open.
     * Otherwise the caller gets result code 1 with ResponseContent as trackID, plus the type
     * extra.
     */
    private void sendSuccessResponse(CommonBean bean){
        if (bean == null || !"1".equals(bean.getResultCode())) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("trackID",bean.getResponseContent());
        intent.putExtra("type",type);
        setResult(1,intent);
        finish();
    }
    //获取的图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case PHOTO://相机回调
                // A cancelled capture leaves the list unchanged.
                if(Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK ){

                    if (!TextUtils.isEmpty(path)) {//不为空则处理拍摄的图片
                        // Decoding, rotating, watermarking and saving run on a worker thread. Only
                        // the list and adapter update goes back to the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //由于图片较大会导致内存占用等原因,所以压缩,防止OOM
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inSampleSize 2 halves each dimension, so a 4000x3000 capture
                                // decodes at 2000x1500, a quarter of the pixels.
                                options.inSampleSize = 2;
                                Bitmap bitMap = BitmapFactory.decodeFile(path, options);
                                // The bitmap is rotated by the angle ImageUtil reads from the
                                // file, so the photo is upright before text is drawn on it.
                                int degree = ImageUtil.readPictureDegree(path);
                                bitMap = ImageUtil.toTurn(bitMap, degree);
                                //添加图片水印
                                Bitmap addressBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), bitMap, adress, 10, Color.WHITE, 3, 29);
                                Bitmap hotelNameBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), addressBitmap, hotelName, 10, Color.WHITE, 3, 15);
                                Bitmap timeBitmap = ImageUtil.drawTextToRightBottom(getApplicationContext(), hotelNameBitmap, ImageUtil.getTime() + " " + ImageUtil.getCurSun() + " " + userName + " " + "OPMS", 10, Color.WHITE, 3, 1);
                                String photoPath = ImageUtil.saveImageToGallery(QcTrackingDetailActivity.this, timeBitmap);

                                final ImageItem takePhoto = new ImageItem();
                                takePhoto.setImagePath(photoPath);
                                takePhoto.getSizeBitmap();
                                takePhoto.setPhotoName(System.currentTimeMillis() + ".jpep");
                                // The shared list, adapter and grid may only be touched on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the activity is finishing when the worker completes,
                                        // the photo is dropped instead of being added to a list
                                        // that onDestroy clears.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        Bimp.tempSelectBitmap.add(takePhoto);
                                        if (Bimp.tempSelectBitmap.size() > 0) {
                                            if (adapter == null) {
                                                adapter = new GridAdapter(QcTrackingDetailActivity.this);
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
                break;
            case 0://相册回调
                // A null Intent means nothing came back from the picker. The bundle stays null, so
                // only the toast is shown.
                Bundle bundle = null;
                if(data == null) {
                    Toast.makeText(this,"未选择相册图片",Toast.LENGTH_SHORT).show();
                }else{
                    bundle =data.getExtras();
                }
                if(bundle != null) {
                    if (bundle.getStringArrayList("files") != null) {
                        listfile = bundle.getStringArrayList("files");
                        // 700 is the result code the album picker returns with a "files" list. The
                        // ten-photo check gates this block, and returned files are then added
                        // until ten are held.
                        if (Bimp.tempSelectBitmap.size() < 10 && resultCode == 700) {
                            if (listfile != null && listfile.size() > 0) {
                                if (Bimp.tempSelectBitmap.size() < 10) {
                                    // The loop stops at ten photos in total. With 8 already held
                                    // and 5 files returned, only the first 2 are added.
                                    for (int i = 0; i < listfile.size() && Bimp.tempSelectBitmap.size() < 10; i++) {
                                        ImageItem takePhoto = new ImageItem();
                                        takePhoto.setImagePath(listfile.get(i));
                                        takePhoto.getSizeBitmap();
                                        // Album photos are named from the hotel name and the
                                        // current time in milliseconds. Camera photos use the
                                        // milliseconds alone.
                                        takePhoto.setPhotoName(hotelName + "_" + System.currentTimeMillis() + ".jpep");
                                        Bimp.tempSelectBitmap.add(takePhoto);
                                    }
                                }
                            }
                            if (adapter == null) {
                                adapter = new GridAdapter(QcTrackingDetailActivity.this);
                                noScrollgridview.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else if (bundle.getString("no") != null) {
                        Toast.makeText(this, "未选择相册图片", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            // After the gallery returns, tpnamelist is rebuilt from the items that still have a
            // URL, in list order, so its indices line up with the server photos left at the front.
            case 3:
                tpnamelist.clear();
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    if (Bimp.tempSelectBitmap.get(i).getUrl() != null) {
                        tpnamelist.add(Bimp.tempSelectBitmap.get(i).getPhotoName());
                    }
                }
                // adapter is set at this point because the gallery is opened only from a grid item
                // click, and the grid has items only after an adapter was attached.
                adapter.notifyDataSetChanged();
                break;

        }
    }

    //图片处理
    private void setPhotoList(Bitmap bm,int item,int photoID){
        // The shared field is reset first, so a null bitmap cannot carry over the previous photo's
        // encoded data.
        projectImage = "";
        if (bm != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The size check uses integer division, so anything up to 400*1024+1023 bytes still
            // counts as 400 and ends the loop.
            while (baos.toByteArray().length / 1024 > 400 && options > 0) {
                Log.i("cccqqq", item+"_____");
                baos.reset();//重置baos即清空
                options -= 10;
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            }
            Log.i("ccc", item+"_____");
            projectImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        PhotoImage photoImage = new PhotoImage();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Names follow hotelName_timestamp_typeName_index.jpg, so the photo at index 2 gets a name
        // ending in _2.jpg.
        photoImage.setPhotoName(hotelName + "_" +sdf.format(new Date(System.currentTimeMillis())) + "_" +typeName+ "_"+item+".jpg");
        // photoID is copied from the ImageItem. For server photos this is the TaskPhotoID set in
        // successResponse.
        photoImage.setPhotoID(photoID);
        photoImage.setPhotoData(projectImage);
        photoImageList.add(photoImage);
    }

    //自定义图片适配器
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater; // 视图容器
        /**
         * selectedPosition and shape are only stored and returned by their accessors, and getView
         * does not read them.
         */
        private int selectedPosition = -1;// 选中的位置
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

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Row views are recycled, and the ViewHolder kept in the tag saves repeating
            // findViewById.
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
            // Items with a URL are loaded from the server. Other items load from their local
            // imagePath. resize then centerCrop fills the 200x400 target without distortion.
            if(Bimp.tempSelectBitmap.get(position).getUrl() != null){
                Picasso.with(QcTrackingDetailActivity.this).load(Bimp.tempSelectBitmap.get(position).getUrl())
                        .resize(200, 400)
                        .centerCrop()
                        .into(holder.image);
            }else {
                Picasso.with(QcTrackingDetailActivity.this).load("file:///"+Bimp.tempSelectBitmap.get(position).getImagePath())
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

    //打开相机
    private void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        vFile = new File(Environment.getExternalStorageDirectory(),"water.jpg");

        if(!vFile.exists()){
            vFile.getParentFile().mkdirs();//创建父类文件夹路径
        }else if(vFile.exists()){
            vFile.delete();
        }
        // path is stored before the capture starts because the PHOTO branch of onActivityResult
        // reads it.
        path = vFile.getPath();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasWritePermission !=PackageManager.PERMISSION_GRANTED) {
                // 没有拍照权限就申请拍照权限
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE }, PHOTO);
            }else {
                // The Uri from UT.getFileUri is passed as EXTRA_OUTPUT so the camera app writes
                // the full image to vFile.
                Uri fileUri = UT.getFileUri(vFile,this);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);//将拍取的照片保存到指定URI
                startActivityForResult(intent, PHOTO);//启动
            }
        }else {
            Uri fileUri = UT.getFileUri(vFile,this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);//将拍取的照片保存到指定URI
            startActivityForResult(intent, PHOTO);//启动
        }

    }

    /**
     * Does nothing when a dialog is already showing or the activity is finishing. The dialog
     * cannot be cancelled by the user, so it closes only through dismissDialog in the upload
     * callbacks.
     */
    public void showDialog(){
        try {
            if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                return;
            }
            if(isFinishing()){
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
     * Does nothing when no dialog exists or it is already hidden, so either upload callback can
     * call it unconditionally.
     */
    public void dismissDialog(){
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }
}
