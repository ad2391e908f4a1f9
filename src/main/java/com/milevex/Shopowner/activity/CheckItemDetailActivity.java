/*
 * Shows one check item with its work content, a report comment and up to five pictures, and lets
 * the user add pictures from the camera or an album picker and submit them. process() starts a
 * one-shot location fix and loads the saved comment and server picture URLs through request() or
 * request1(), and successResponse() fills the screen. Every picture, from the server or added
 * locally, lives in the static list Bimp.tempSelectBitmap, which GridAdapter draws and onDestroy()
 * clears. netImgList1 keeps the server URLs that are still wanted. sendPhoto() posts the comment,
 * each picture as Base64, and the remaining URLs as one "|"-joined string.
 */
package com.milevex.Shopowner.activity;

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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.green.bean.CommBean;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.utils.UT;
import com.green.utils.Utils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.GalleryActivity;
import com.milevex.OPMS.bean.PhotoImage;
import com.milevex.OPMS.picture.ImgFileListActivity;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.ImageItem;
import com.milevex.Shopowner.bean.CheckCommentAndPicsBean;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CheckItemDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Street address from the latest GPS or network fix with "中国" removed; stays null until the
     * listener gets one, and is drawn onto camera photos as it stands at that moment.
     */
    private String adress;
    public LocationClient mLocationClient = null;
    /**
     * Registered in process() and unregistered in onDestroy(); it stops the client after its first
     * non-null callback.
     */
    public BDLocationListener myListener = new MyLocationListener();


    /**
     * Created lazily the first time the grid has pictures to show, so it stays null until then.
     */
    private GridAdapter adapter;
    private GridView noScrollgridview;
    private TextView contentView;
    private RelativeLayout rightLayout;
    private RelativeLayout leftbtn;
    private TextView titleTextView;
    private LinearLayout ll_popup, weight_layout;
    private EditText remarkEt;
    private TextView tv_beizhu;
    private PopupWindow pop = null;
    private Button takePhoto;
    private String checkID = "";
    /**
     * Only read by the grid click handler: when non-empty, positions below its size take their
     * picture name from it instead of from the item.
     */
    private List<String> tpnamelist = new ArrayList<>();//网络图片名称
    /**
     * Paths handed back by the album picker under the "files" extra.
     */
    private ArrayList<String> listfile = new ArrayList<String>();
    private File vFile;
    /**
     * Path of the camera output file, set in camera() before the camera is launched and read later
     * on a worker thread once the photo returns.
     */
    private String path;
    /**
     * Used both as the camera request code and as the permission request code in camera().
     */
    private final static int PHOTO = 2;// 拍照标识
    private String query_CheckedPerson;
    private String query_CreateDate;
    /**
     * When it equals "QueryPage", the saved data is fetched with request1() using the two query
     * fields above; any other value, or none, uses request().
     */
    private String Flag;
    /**
     * Server picture URLs that are still kept; trimmed after the gallery deletes pictures and
     * joined into pictureUrls on submit.
     */
    private ArrayList<String> netImgList1 = new ArrayList<>();


    @Override
    protected void process(Bundle state) {
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);//根据需求添加地址信息
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);
        // Starts the client and asks for one fix at once; the listener stops the client after the
        // first result, so the address is looked up only once per screen.
        mLocationClient.start();
        mLocationClient.requestLocation();
        // Both values are only drawn into the watermark of camera photos.
        hotelName = SLoginState.getUSER_HotelName_S(CheckItemDetailActivity.this);
        userName = SLoginState.getName(CheckItemDetailActivity.this);

        if (getIntent() != null) {
            String titleString = getIntent().getStringExtra("CheckNo");
            checkID = getIntent().getStringExtra("CheckID");
            String contentString = getIntent().getStringExtra("WorkContent");
            titleTextView.setText(titleString);
            contentView.setText("工作内容：" + contentString);
            Flag = getIntent().getStringExtra("Flag");
            query_CheckedPerson = getIntent().getStringExtra("CheckedPerson");
            query_CreateDate = getIntent().getStringExtra("CreateDate");
            if (!StringUtils.isEmpty(Flag) && Flag.equals("QueryPage")) {
                request1();
            } else {
                request();
            }
        }
    }

    /**
     * Loads the current user's own record, so checkPerson and checkedPerson are both the logged-in
     * user number. A result of "0" fills the screen; any other result goes to the re-login dialog
     * with the server's message.
     */
    private void request() {
        String userno = SLoginState.getUserNo(CheckItemDetailActivity.this);
        Map<String, String> param = new LinkedHashMap<>();
        param.put("checkPerson", userno);
        param.put("checkedPerson", userno);
        param.put("checkID", checkID);
        RetrofitManager.getInstance().dpmsService.GetCheckCommentAndPics(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CheckCommentAndPicsBean>(new SubscriberOnNextListener<CheckCommentAndPicsBean>() {
                    @Override
                    public void onNext(final CheckCommentAndPicsBean commonBean) {
                        if ("0".equals(commonBean.getResult())) {
                            successResponse(commonBean.getResponseData());

                        } else {
                            DialogUtils.showLoginAgainDialog(commonBean.getResult(), commonBean.getMessage(), CheckItemDetailActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(CheckItemDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                        // Hides the submit button when loading fails, so nothing can be submitted
                        // without the saved data having loaded.
                        rightLayout.setVisibility(View.GONE);
                    }
                }, this, param));
    }


    /**
     * Loads another person's record for a given date, as passed in from the query page. Errors are
     * ignored here, so the submit button keeps whatever visibility the layout gives it.
     */
    private void request1() {
        Map<String, String> param = new LinkedHashMap<>();
        param.put("checkedPerson", query_CheckedPerson);
        param.put("date", query_CreateDate);
        param.put("checkID", checkID);
        RetrofitManager.getInstance().dpmsService.GetCheckResultCommentAndPics(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CheckCommentAndPicsBean>(new SubscriberOnNextListener<CheckCommentAndPicsBean>() {
                    @Override
                    public void onNext(final CheckCommentAndPicsBean commonBean) {
                        if ("0".equals(commonBean.getResult())) {
                            successResponse(commonBean.getResponseData());

                        } else {
                            DialogUtils.showLoginAgainDialog(commonBean.getResult(), commonBean.getMessage(), CheckItemDetailActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                }, this, param));
    }

    /**
     * Puts the saved comment in the edit box and shows the submit button unless the status is
     * "已完成". Server URLs are added to the shared list as items that carry only a URL, and are also
     * copied into netImgList1. The grid is built or refreshed only when at least one URL came
     * back.
     */
    private void successResponse(CheckCommentAndPicsBean.ResponseData responseData) {
        remarkEt.setText(responseData.getComment());
        if (responseData.getCheckStatus().equals("已完成")) {
            rightLayout.setVisibility(View.GONE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
        }
        // Cleared first so the URL list matches this response; the shared list is added to, not
        // replaced.
        netImgList1.clear();
        if (responseData.getManagerCheckPics() != null && responseData.getManagerCheckPics().length > 0) {
            for (int i = 0; i < responseData.getManagerCheckPics().length; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.setUrl(responseData.getManagerCheckPics()[i]);
                Bimp.tempSelectBitmap.add(imageItem);
                netImgList1.add(responseData.getManagerCheckPics()[i]);
            }
            if (adapter == null) {
                adapter = new GridAdapter(this);
                noScrollgridview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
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
        // Stops location updates and then empties the shared picture list, so the next opening of
        // this screen starts with no pictures.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        Bimp.tempSelectBitmap.clear();
    }

    /**
     * Finds the page views and builds the bottom popup with camera, album and cancel buttons;
     * weight_layout is hidden and the remark label is changed for this screen.
     */
    @Override
    protected void initPageView() {
        remarkEt = (EditText) findViewById(R.id.remark_et);
        rightLayout = (RelativeLayout) findViewById(R.id.rightBtn);
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.contentView);
        takePhoto = (Button) findViewById(R.id.take_photo);
        weight_layout = (LinearLayout) findViewById(R.id.weight_layout);
        weight_layout.setVisibility(View.GONE);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        tv_beizhu.setText("工作汇报:");
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
                null);
        ll_popup = view.findViewById(R.id.ll_popup);

        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = view.findViewById(R.id.parent);
        Button bt1 = view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the empty area of the popup layout closes it like the cancel button.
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
                // The camera is offered only while location service is on, since the address is
                // stamped on the photo; the popup closes either way.
                if (Utils.isLocServiceEnable(CheckItemDetailActivity.this)) {
                    // Five pictures is the cap, counting server URLs and local pictures together.
                    if (Bimp.tempSelectBitmap.size() < 5) {
                        camera();
                    } else {
                        Toast.makeText(CheckItemDetailActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
                    }
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the album picker with request code 0; its result is handled in
                // onActivityResult().
                if (Bimp.tempSelectBitmap.size() < 5) {
                    Intent intent = new Intent(CheckItemDetailActivity.this, ImgFileListActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(CheckItemDetailActivity.this, "图片已达5张", Toast.LENGTH_SHORT).show();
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
        // Opens GalleryActivity at the tapped position with a picture name; request code 3 brings
        // the user back to the delete handling in onActivityResult().
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(CheckItemDetailActivity.this, GalleryActivity.class);
                intent.putExtra("ID", position);
                // 网络图片
                if (tpnamelist.size() > 0 && tpnamelist != null) {
                    // 新添加的图片 >网络图片
                    if (position >= tpnamelist.size()) {
                        // Example: with two names in tpnamelist, tapping position 3 takes the name
                        // from the fourth item of the shared list.
                        intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
                    } else {
                        intent.putExtra("tpname", tpnamelist.get(position));
                    }
                } // 网络无
                else {
                    intent.putExtra("tpname", Bimp.tempSelectBitmap.get(position).getPhotoName());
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

    @Override
    public void onClick(View v) {
        // Back hides the keyboard and closes the screen, the photo button slides the popup in from
        // the bottom, and the right button submits.
        if (v.getId() == R.id.leftBtn) {
            com.milevex.OPMS.util.Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
            this.finish();
        } else if (v.getId() == R.id.take_photo) {
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            pop.showAtLocation(getLayoutInflater().inflate(R.layout.rated_item_detail, null), Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.rightBtn) {
            sendPhoto();
        }
    }

    /**
     * Builds pictures by putting "|" before each encoded item, so two items give "|A|B" with a
     * leading separator. pictureUrls has no leading separator: ["u1","u2"] gives "u1|u2". Both are
     * sent with the comment, the user number as checker and checked person, the check id and the
     * device model.
     */
    private void sendPhoto() {
        String pictures = "";
        String pictureUrls = "";
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            // Every item in the shared list goes through setPhotoList(), including items that hold
            // only a server URL.
            pictures += "|" + setPhotoList(Bimp.tempSelectBitmap.get(i).getBitmap());
        }
        if (netImgList1 != null && netImgList1.size() > 0) {
            pictureUrls = netImgList1.get(0);
            for (int i = 1; i < netImgList1.size(); i++) {
                pictureUrls += "|" + netImgList1.get(i);
            }
        }
        Log.e("pictureUrls", pictureUrls);
        String comment = remarkEt.getText().toString();
        String userno = SLoginState.getUserNo(CheckItemDetailActivity.this);
        Map<String, String> param = new HashMap<>();
        param.put("checkPerson", userno);
        param.put("checkedPerson", userno);
        param.put("checkID", checkID);
        param.put("comment", comment);
        param.put("pictures", pictures);
        param.put("pictureUrls", pictureUrls);
        param.put("phoneVersion", android.os.Build.MODEL);
        RetrofitManager.getInstance().dpmsService.SubmitCommentAndPics(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(final CommBean commonBean) {
                        // On result "0" the server message is shown and the screen closes; other
                        // results go to the re-login dialog.
                        if ("0".equals(commonBean.getResult())) {
                            DpmsToast.showWithCustomDuration(CheckItemDetailActivity.this, commonBean.getMessage(), Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            DialogUtils.showLoginAgainDialog(commonBean.getResult(), commonBean.getMessage(), CheckItemDetailActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(CheckItemDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, param));
    }

    /**
     * Filled in process() from the login state; empty strings until then.
     */
    private String userName = "", hotelName = "";

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // A camera photo is only processed while fewer than five pictures are held, the result is
        // OK and a path was recorded.
        if (requestCode == PHOTO) {// 拍照
            if (Bimp.tempSelectBitmap.size() < 5) {
                if (resultCode == RESULT_OK) {
                    if (resultCode == RESULT_OK) {
                        if (!TextUtils.isEmpty(path)) {
                            // Decoding, rotating, stamping and saving run on a worker thread, and
                            // only adding the item and refreshing the grid go back to the UI
                            // thread.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Decodes at half width and half height, so a 4000x3000 photo
                                    // becomes 2000x1500.
                                    options.inSampleSize = 2;
                                    Bitmap src = BitmapFactory
                                            .decodeFile(path, options);
                                    // Turns the bitmap by the rotation read from the file, so it
                                    // shows upright before text is drawn on it.
                                    src = ImageUtil.toTurn(src,ImageUtil.readPictureDegree(path));

                                    // 右下角依次写入地址、酒店名、时间与用户
                                    // Each call draws on the result of the previous one, so all
                                    // three texts end up on the same bitmap. `adress` is whatever
                                    // the location listener has set so far.
                                    src = ImageUtil.drawTextToRightBottom(getApplicationContext(), src, adress, 10, Color.WHITE, 3, 29);
                                    src = ImageUtil.drawTextToRightBottom(getApplicationContext(), src, hotelName, 10, Color.WHITE, 3, 15);
                                    src = ImageUtil.drawTextToRightBottom(getApplicationContext(), src, ImageUtil.getTime() + " " +
                                            ImageUtil.getCurSun() + " " + userName + " 店长定式", 10, Color.WHITE, 3, 1);
                                    // The stamped bitmap is saved, and the returned path is what
                                    // the grid and upload use from then on.
                                    String filePath = ImageUtil.saveImageToGallery(CheckItemDetailActivity.this, src);

                                    final ImageItem imageItem = new ImageItem();
                                    imageItem.setImagePath(filePath);
                                    imageItem.getSizeBitmap();
                                    // Named from the current millisecond time.
                                    imageItem.setPhotoName(System.currentTimeMillis() + ".jpep");
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // The thread can finish after the user has left;
                                            // returning here keeps the picture out of the shared
                                            // list that onDestroy() emptied.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            Bimp.tempSelectBitmap.add(imageItem);
                                            if (Bimp.tempSelectBitmap.size() > 0) {
                                                if (adapter == null) {
                                                    adapter = new GridAdapter(CheckItemDetailActivity.this);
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
                }
            }
        } else if (requestCode == 0) {// 相册
            // No data or no extras means nothing was picked; an extra named "no" without "files"
            // shows the same message before returning.
            Bundle b = null;
            if (data == null) {
                Toast.makeText(this, "未选择相册图片", Toast.LENGTH_SHORT).show();
            } else {
                b = data.getExtras(); // 获得Bundle
            }
            if (b == null) {
                return;
            }
            if (b.getStringArrayList("files") != null) {
                listfile = b.getStringArrayList("files");
            } else {
                if (b.getString("no") != null) {
                    Toast.makeText(this, "未选择相册图片", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (Bimp.tempSelectBitmap.size() < 5) {
                // Only result code 700 from the picker counts as a selection.
                if (resultCode == 700) {
                    if (listfile != null && listfile.size() > 0) {
                        // Returned paths are added only until five pictures are held.
                        if (Bimp.tempSelectBitmap.size() < 5) {
                            // Example: with three pictures held and four paths returned, two are
                            // added and the loop stops at five.
                            for (int i = 0; i < listfile.size() && Bimp.tempSelectBitmap.size() < 5; i++) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.setImagePath(listfile.get(i));
                                imageItem.getSizeBitmap();
                                Bimp.tempSelectBitmap.add(imageItem);
                            }
                        }
                    }
                    if (adapter == null) {
                        adapter = new GridAdapter(CheckItemDetailActivity.this);
                        noScrollgridview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == 3) { //删除回调
            //把原来的图片集合存起来，然后删除的时候取交集，最后赋值
            List<String> remainingUrls = new ArrayList<>();
            // Collects the URLs of server pictures still in the shared list after the gallery
            // returns; retainAll then keeps only those in netImgList1, so [u1,u2,u3] with u2
            // removed becomes [u1,u3] and u2 is not sent again. The adapter is set here because
            // the gallery opens only from a grid item.
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                if (!StringUtils.isEmpty(Bimp.tempSelectBitmap.get(i).getUrl())) {
                    remainingUrls.add(Bimp.tempSelectBitmap.get(i).getUrl());
                }
            }
            netImgList1.retainAll(remainingUrls);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns "" for a null bitmap. Otherwise it encodes as JPEG at quality 100 and drops quality
     * by 10 while the size in whole kilobytes is above 100, so a 300 KB result is retried at 90,
     * 80 and so on. The loop stops at quality 0 even if the output is still larger.
     */
    private String setPhotoList(final Bitmap bpic) {
        String imageString = "";
        if (bpic != null) {
            int options = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bpic.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Integer division means up to 103423 bytes counts as 100 KB and ends the loop.
            while (baos.toByteArray().length / 1024 > 100 && options > 0) {
                baos.reset();

                options -= 10;
                bpic.compress(Bitmap.CompressFormat.JPEG, options, baos);

            }
            byte[] myByte = baos.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks.
            imageString = Base64.encodeToString(myByte, Base64.DEFAULT);
            PhotoImage photoInfo = new PhotoImage();
            SimpleDateFormat sb = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = sb.format(new Date(System.currentTimeMillis()));
            photoInfo.setPhotoName(date + ".jpg");
            photoInfo.setPhotoData(imageString);
        }
        return imageString;

    }

    /**
     * Points the camera at a fixed "water.jpg" under external storage, deleting any old copy so
     * the camera writes a fresh file, and records its path before launching.
     */
    private void camera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 把文件地址转换成URI地址
        vFile = new File(Environment.getExternalStorageDirectory(),
                "water.jpg");
        if (!vFile.exists()) {
            vFile.getParentFile().mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        path = vFile.getPath();
        // From Android 6 both camera and storage permissions must already be granted; otherwise
        // they are requested with code PHOTO and the camera is not launched in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int CameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int WritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (CameraPermission == PackageManager.PERMISSION_GRANTED && WritePermission == PackageManager.PERMISSION_GRANTED) {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, CheckItemDetailActivity.this));
                startActivityForResult(takePhotoIntent, PHOTO);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO);
            }
        } else {

            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, UT.getFileUri(vFile, CheckItemDetailActivity.this));
            // 激活摄像头
            startActivityForResult(takePhotoIntent, PHOTO);
        }
    }


    /**
     * Grid of every picture in the shared list; getItem() and getItemId() return placeholders, so
     * items are read from the shared list by position.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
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
            return (Bimp.tempSelectBitmap.size());
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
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
            // 加载网络图片
            if (Bimp.tempSelectBitmap.get(position).getUrl() != null) {
                Picasso.with(CheckItemDetailActivity.this)
                        .load(Bimp.tempSelectBitmap.get(position).getUrl())
                        .resize(200, 400).centerCrop()
                        .into(holder.image);
            } else {
                Picasso.with(CheckItemDetailActivity.this)
                        .load("file:///" + Bimp.tempSelectBitmap.get(position).getImagePath())
                        .resize(200, 400).centerCrop()
                        .into(holder.image);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }


    /**
     * Only GPS and network fixes set the address; other result types keep the previous value.
     * Every occurrence of "中国" is removed from the text.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // 地区地址
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                adress = location.getAddrStr();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                adress = location.getAddrStr();
            }
            if (adress != null) {
                adress = adress.replace("中国", "");
            }
            // Stops after the first non-null callback, so the address is not updated again while
            // the screen is open.
            mLocationClient.stop();
        }
    }

}
