/*
 * Collects a repair report for a hotel room, with up to five photos, and uploads it as one
 * multipart request. initPageView sets up the form, the two option popups and the photo grid.
 * Picker and preview results come back through onActivityResult, which refills imagePaths and the
 * grid through loadAdpater. On submit the form is checked and confirmed, then drawMarkTask rotates
 * and stamps each photo off the main thread. comPressPicture shrinks the stamped copies and zips
 * them into repair.zip, and onPostExecute passes the paths to submitRequest, which uploads the
 * fields and that zip.
 */
package com.green.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.jalriro.secretary.R;
import com.green.bean.CommBean;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DesEncrypt;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.FileUtils;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.ZipUtils;
import com.green.widget.NoContentDialog;
import com.green.widget.RoomPrincePopupWindow;
import com.milevex.OPMS.adapter.FeedBackAddImageAdapter;
import com.milevex.OPMS.bean.AddImageEntity;
import com.milevex.OPMS.util.DensityUtil;
import com.milevex.OPMS.view.SourcePanel;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//
//  问题报修
//
public class RepairProblemDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private RelativeLayout backView;
    private EditText roomno, remark, floor, buildingNo;
    private RelativeLayout submitb;
    private VolleyRequestNethelper request;
    private TextView tv_hotel_code, tv_hotel_name;
    private TextView tv_name, tv_repair_type, tv_suggest;
    /**
     * Absolute paths of the chosen photos. It stays null until the first picker or preview result,
     * and loadAdpater replaces its whole contents on every result.
     */
    private ArrayList<String> imagePaths;
    /**
     * Request codes that onActivityResult uses to tell a picker result from a preview result.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private SourcePanel etPicture;
    /**
     * Grid model with one entry per photo, plus a trailing empty entry that the adapter shows as
     * the add slot while fewer than five photos are chosen.
     */
    private List<AddImageEntity> pictureList = new ArrayList<AddImageEntity>();
    private FeedBackAddImageAdapter addImageAdapter;
    private int columnWidth;//GridView每个条目的宽度
    private RoomPrincePopupWindow mTypePopupWindow;
    private ArrayList<String> mTypeList;
    private RoomPrincePopupWindow mSuggestPopupWindow;
    private ArrayList<String> mSuggestList;
    /**
     * Set by comPressPicture to the temp folder in the public Pictures directory, which is emptied
     * and refilled on each submission.
     */
    private File temp;

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageViewListener() {
        // Only these four views are handled in onClick; the photo grid reports its taps through
        // the adapter listener set in initPageView.
        backView.setOnClickListener(this);
        submitb.setOnClickListener(this);
        tv_repair_type.setOnClickListener(this);
        tv_suggest.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        titleText = (TextView) findViewById(R.id.title);
        tv_hotel_code = (TextView) findViewById(R.id.tv_hotel_code);
        tv_hotel_name = (TextView) findViewById(R.id.tv_hotel_name);
        tv_repair_type = (TextView) findViewById(R.id.tv_repair_type);
        tv_suggest = (TextView) findViewById(R.id.tv_suggest);
        tv_name = (TextView) findViewById(R.id.tv_name);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_soild_arrow);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The same drawable, with the bounds set above, serves as the right-hand arrow on both
        // option fields.
        tv_repair_type.setCompoundDrawables(null, null, drawable, null);
        tv_repair_type.setCompoundDrawablePadding(15);
        tv_suggest.setCompoundDrawables(null, null, drawable, null);
        tv_suggest.setCompoundDrawablePadding(15);
        // Fixed choices for the repair type and the room suggestion; the chosen text is uploaded
        // as repairType and roomState.
        mTypeList = new ArrayList<>();
        mTypeList.add("维修类");
        mTypeList.add("换新类");
        mTypeList.add("其他");
        mSuggestList = new ArrayList<>();
        mSuggestList.add("置为维修房");
        mSuggestList.add("无需置为维修房");
        mSuggestList.add("其他");
        // Each popup receives its option list and the TextView it belongs to; onClick opens it
        // when that TextView is tapped.
        mTypePopupWindow = new RoomPrincePopupWindow(this, tv_repair_type, mTypeList, tv_repair_type);
        mSuggestPopupWindow = new RoomPrincePopupWindow(this, tv_suggest, mSuggestList, tv_suggest);
        titleText = (TextView) findViewById(R.id.title);
        backView = (RelativeLayout) findViewById(R.id.leftBtn);
        roomno = (EditText) findViewById(R.id.problemdetail_room);
        remark = (EditText) findViewById(R.id.problemdetail_problem);
        floor = (EditText) findViewById(R.id.problemdetail_floor);
        buildingNo = (EditText) findViewById(R.id.problemdetail_buildingNo);
        submitb = (RelativeLayout) findViewById(R.id.repair_promble_button);
        titleText.setText("问题报修");
        // Hotel id, hotel name and reporter name come from the stored login state and are only
        // displayed here; submitRequest reads them again for the upload.
        tv_hotel_code.setText("酒店编号：" + SLoginState.getUSER_HotelId(this));
        tv_hotel_name.setText("酒店名称：" + SLoginState.getUSER_HotelName_S(this));
        tv_name.setText("报修人：" + SLoginState.getName(this));
        etPicture = (SourcePanel)findViewById(R.id.et_picture);
        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.space_size);
        // Three columns share the screen width after taking off the spacing on both sides and 14dp
        // on both sides. For example, a 1080 px screen with 20 px spacing and 14dp = 42 px gives
        // (1080 - 40 - 84) / 3 = 318 px, using integer division.
        columnWidth = (getResources().getDisplayMetrics().widthPixels - spacingInPixels * 2 - DensityUtil.dip2px(this,14f) * 2)/3;
        // The grid starts with just the empty add slot, so the first tap reaches onAddClick.
        pictureList.add(new AddImageEntity());
        addImageAdapter = new FeedBackAddImageAdapter(RepairProblemDetailActivity.this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);
        addImageAdapter.setOnInnerItemClickListener(new FeedBackAddImageAdapter.onInnerItemClickListener() {

            @Override
            public void onAddClick(int position) {
                // The storage permission is only checked here, not requested; without it the
                // picker never opens and the user is told to allow it in settings.
                if(!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    ToastUtils.showShort("请在设置中允许存储权限");
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(RepairProblemDetailActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(5); // 最多选择照片数量
                // The current paths are passed so the picker shows them as selected. Its result
                // replaces the whole list rather than adding to it.
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                // Opens the preview at the tapped photo. Its result comes back as preview_result
                // and replaces the list the same way a picker result does.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(RepairProblemDetailActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }

        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_ee);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                this.finish();
                break;
            case R.id.repair_promble_button:
                // Room, remark, floor, suggestion and repair type must all be non-empty. The
                // building number is not checked and may be sent empty.
                if (roomno.getText().toString().length() > 0 && remark.getText().toString().length() > 0 &&
                        floor.getText().toString().length() > 0 &&
                        tv_suggest.getText().toString().length() > 0 &&
                        tv_repair_type.getText().toString().length() > 0) {
                    NoContentDialog dialog = new NoContentDialog(this, "是否确认提交问题报修", "点错了", "确认");
                    dialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                        @Override
                        public void onSend(String result) {
                            // The upload starts only when the dialog reports "0"; any other result
                            // leaves the form as it is.
                            if (result.equals("0")) {
                                // The image work and the upload both run from drawMarkTask. With
                                // no photos chosen imagePaths is null, and the task still submits
                                // the form with an empty file part.
                                new drawMarkTask().execute(imagePaths);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(this, "请完整填写所有有关信息！", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case R.id.tv_repair_type:
                mTypePopupWindow.showPopupWindow();
                break;
            case R.id.tv_suggest:
                mSuggestPopupWindow.showPopupWindow();
                break;
        }
    }

    /**
     * Called only from onNext after its "0" check. It shows the server message and closes the
     * page.
     */
    private void susccessResponse(final CommBean bean) {
        if (null != bean) {
            if ("0".equals(bean.getResult())) {
                Toast.makeText(RepairProblemDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }
    }

    /**
     * Rebuilds both lists from the returned paths. For example, 3 paths give 3 photo entries plus
     * one add slot, while 5 paths give 5 entries and no add slot, which matches the picker limit
     * of five.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        pictureList.clear();
        imagePaths.addAll(paths);
        for (int i = 0; i < imagePaths.size(); i++) {
            AddImageEntity entity = new AddImageEntity();
            entity.img_path = imagePaths.get(i);
            pictureList.add(entity);
        }
        if (imagePaths.size() < 5) {
            pictureList.add(new AddImageEntity());
        }
        // initPageView has already created the adapter and attached it to etPicture, so the usual
        // path is setData followed by notifyDataSetChanged.
        if (addImageAdapter == null) {
            addImageAdapter = new FeedBackAddImageAdapter(this, pictureList, columnWidth);
        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Call back for activity PhotoPickerActivity and PhotoPreviewActivity
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview leaves imagePaths and the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                // Each returned file is renamed so everything from its last dot becomes ".jpg",
                // for example /p/a.png becomes /p/a.jpg. A path must contain a dot. The list takes
                // the new path only when renameTo succeeds.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < paths.size(); i++) {
                    File myFile = new File(paths.get(i).substring(0, paths.get(i).lastIndexOf(".")) + ".jpg");
                    File oldFile = new File(paths.get(i));
                    if (oldFile.renameTo(myFile)) {
                        paths.set(i, myFile.getAbsolutePath());
                    }
                }
                loadAdpater(paths);
            } else if (requestCode == REQUEST_PREVIEW_CODE) {
                // Preview results are renamed the same way as picker results before loadAdpater
                // replaces the list.
                ArrayList<String> paths = data.getStringArrayListExtra("preview_result");
                for (int i = 0; i < paths.size(); i++) {
                    File myFile = new File(paths.get(i).substring(0, paths.get(i).lastIndexOf(".")) + ".jpg");
                    File oldFile = new File(paths.get(i));
                    if (oldFile.renameTo(myFile)) {
                        paths.set(i, myFile.getAbsolutePath());
                    }
                }
                loadAdpater(paths);
            }
        }
    }

    //提交报修信息
    private void submitRequest(ArrayList<String> images) {
        // Each text field is wrapped as a multipart/form-data body keyed by its server field name;
        // assignTaskId is always sent empty.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("assignTaskId", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        params.put("remark", RequestBody.create(MediaType.parse("multipart/form-data"), remark.getText().toString()));
        String userID;
        // The user id is the stored phone number when it is non-empty, otherwise the remembered
        // login value.
        if (SLoginState.getUserPhone(RepairProblemDetailActivity.this) != null && SLoginState.getUserPhone(RepairProblemDetailActivity.this).length() > 0)
            userID = SLoginState.getUserPhone(RepairProblemDetailActivity.this);
        else
            userID = SLoginState.getUSER_Rember_S(RepairProblemDetailActivity.this);
        try {
            // The id is passed through DesEncrypt.encrypt. If that throws, the exception is
            // printed and the request goes out with no userId part.
            params.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), DesEncrypt.encrypt(userID)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("roomNo", RequestBody.create(MediaType.parse("multipart/form-data"), roomno.getText().toString()));
        params.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_HotelId(this)));
        params.put("floor", RequestBody.create(MediaType.parse("multipart/form-data"), floor.getText().toString()));
        params.put("buildingNo", RequestBody.create(MediaType.parse("multipart/form-data"), buildingNo.getText().toString()));
        params.put("repairType", RequestBody.create(MediaType.parse("multipart/form-data"), tv_repair_type.getText().toString()));
        params.put("roomState", RequestBody.create(MediaType.parse("multipart/form-data"), tv_suggest.getText().toString()));
        params.put("userName", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getName(RepairProblemDetailActivity.this)));
        MultipartBody.Part file1;
        // This zip path must match the one comPressPicture writes. doInBackground builds the zip
        // before onPostExecute calls this method. With no images, the "file" part is sent with an empty value.
        if (images != null && images.size() > 0) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "repair.zip");
            RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            file1 = MultipartBody.Part.createFormData("file", file.getName(), requestFile1);
        } else {
            file1 = MultipartBody.Part.createFormData("file", "");
        }
        // The upload runs on the io scheduler and its result arrives on the main thread, where the
        // toast, dialog and finish calls run.
        RetrofitManager.getInstance().dpmsService.SubmitEngineeringRepairInfo(params, file1)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean commBean) {
                        // A "0" result closes the page through susccessResponse. Any other result
                        // code and message go to DialogUtils.showLoginAgainDialog.
                        if ("0".equals(commBean.getResult())) {
                            susccessResponse(commBean);
                        } else {
                            DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), RepairProblemDetailActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failure shows its message as a short toast and keeps the form open, so
                        // the user can submit again.
                        DpmsToast.showWithCustomDuration(RepairProblemDetailActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, this, params, 0));
    }

    //压缩照片
    public void comPressPicture(ArrayList<String> paths) {
        // Each submission starts from an empty temp folder, so the zip holds only the photos
        // compressed in this run.
        temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator.toString() + "temp");
        FileUtils.deleteDir(temp);
        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                try {
                    // Each file is decoded first, and only files that decode to a bitmap are
                    // compressed into the temp folder.
                    InputStream is = new FileInputStream(paths.get(i));
                    Bitmap decoded;
                    try {
                        decoded = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }
                    if (decoded != null) {
                        // Images are limited to 720 x 1080 and written as JPEG at quality 85 into
                        // the temp folder that is zipped below.
                        new Compressor(this)
                                .setMaxWidth(720)
                                .setMaxHeight(1080)
                                .setQuality(85)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator.toString() + "temp")
                                .compressToFile(new File(paths.get(i)));
                    }
                } catch (IOException e) {
                    // A file that cannot be read is logged and skipped, and the remaining photos
                    // are still compressed.
                    e.printStackTrace();
                }
            }
        }
        // A zip error is logged and leaves no repair.zip on disk, so submitRequest cannot send a
        // zip from an earlier submission.
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "repair.zip");
        zip.delete();
        try {
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "temp", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "repair.zip");
        } catch (Exception e) {
            e.printStackTrace();
            zip.delete();
        }
    }


    /**
     * Runs the photo work off the main thread. doInBackground prepares and zips the images, then
     * onPostExecute starts the upload on the main thread.
     */
    private class drawMarkTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... params) {
            ArrayList<String> paths = new ArrayList<>();
            // With null or empty input the loop is skipped, but comPressPicture and the upload
            // still run with an empty list.
            if (params != null && params[0] != null && params[0].size() > 0) {
                Bitmap bitmap;
                for (int i = 0; i < params[0].size(); i++) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoding at half width and height cuts the pixel count to a quarter; for
                    // example, a 4000 x 3000 photo decodes as 2000 x 1500 before rotation.
                    options.inSampleSize = 2;   // width，hight设为原来的二分之一
                    bitmap = BitmapFactory.decodeFile(params[0].get(i), options);
                    try {
                        //旋转方向
                        int degree = ImageUtil.readPictureDegree(params[0].get(i));
                        //处理角度
                        bitmap = ImageUtil.toTurn(bitmap, degree);
                        // After rotation by the degree read from the original file, an icon is
                        // drawn onto the bitmap and the result is saved as a new image. Its
                        // returned path, not the original, is what gets compressed and zipped.
                        bitmap = ImageUtil.drawIconToBitmap(RepairProblemDetailActivity.this.getApplicationContext(), bitmap);
                        String url = ImageUtil.saveImage(RepairProblemDetailActivity.this, bitmap);
                        paths.add(url);
                    } catch (final Exception e) {
                        // Toast 只能在主线程显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A photo that fails is reported on the main thread and left out
                                // of paths, and the others still go ahead.
                                Toast.makeText(RepairProblemDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
            // Compression works on the stamped copies collected above, not on the photos the user
            // picked.
            comPressPicture(paths);
            return paths;
        }

        @Override
        protected void onPostExecute(ArrayList<String> path) {
            // path holds only the photos that were stamped without error. submitRequest uses it
            // only to decide whether to attach repair.zip.
            submitRequest(path);
        }
    }
}
