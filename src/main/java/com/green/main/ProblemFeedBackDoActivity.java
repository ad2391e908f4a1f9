/*
 * Collects a feedback report for one category passed in the Intent (text, phone, hotel number and
 * up to five photos) and posts it as a multipart request. Picker and preview results are renamed
 * to .jpg paths and rebuilt into the photo grid by loadAdpater. On submit, drawMarkTask rotates
 * and watermarks each photo in the background. Its onPostExecute then runs comPressPicture, which
 * compresses the photos into a temp folder and zips them to feedback.zip, and then runs
 * submitRequest. Fields, imagePaths, pictureList, zipFailed and the shared progressDialog carry
 * state between these steps: the dialog is shown before the background work and dismissed on each
 * outcome.
 */
package com.green.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.green.bean.CommBean;
import com.green.bean.FeedbackCategoryBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.ZipUtils;
import com.green.widget.DialogBox;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.FeedBackAddImageAdapter;
import com.milevex.OPMS.bean.AddImageEntity;
import com.milevex.OPMS.util.DensityUtil;
import com.milevex.OPMS.util.FileUtils;
import com.milevex.OPMS.util.ToastUtil;
import com.milevex.OPMS.view.SourcePanel;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功能：提交问题反馈
 */
public class ProblemFeedBackDoActivity extends BaseActivity {
    private RelativeLayout leftBtn;
    private TextView titletv, proplemTitle, proplemSubtitle;
    private EditText problemContent, phone,hotelNumber;
    private TextView statistics, submit;
    /**
     * These are filled when submit is clicked and read later by submitRequest, after the
     * background task has finished.
     */
    private String userId, categoryId, feedbackContent, phoneTxt;
    private SharedPreferences sp;
    /**
     * Shown in drawMarkTask.onPreExecute and dismissed on zip failure, server success, server
     * error result or network error, so it spans the whole submit pipeline.
     */
    private ProgressDialog progressDialog;
    /**
     * Category from the Intent extra "feedbackCategorysBean". If the extra is absent, the getter
     * calls in initPageView throw a NullPointerException.
     */
    private FeedbackCategoryBean.ResponseDataBean.FeedbackCategorysBean feedbackCategorysBean;
    private SourcePanel etPicture;
    /**
     * Grid entries for the adapter. The list always ends with one empty AddImageEntity that acts
     * as the add tile, after one entry per path in imagePaths.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();
    private FeedBackAddImageAdapter addImageAdapter;

    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Stays null until the first picker or preview result. It is passed to the picker as the
     * preselection, to the preview, and to drawMarkTask, which tolerates null.
     */
    private ArrayList<String> imagePaths;

    private int columnWidth;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_problem_feed_back_do);
    }

    @Override
    protected void initPageView() {
        Intent intent = getIntent();
        // Fallback store for the phone number under the key "mPhone", used only when the
        // login-state phone is empty.
        sp = getSharedPreferences("userPhone", Context.MODE_PRIVATE);
        feedbackCategorysBean = (FeedbackCategoryBean.ResponseDataBean.FeedbackCategorysBean) intent.getSerializableExtra("feedbackCategorysBean");
        categoryId = feedbackCategorysBean.getCategoryId();

        leftBtn = findViewById(R.id.leftBtn);
        titletv = (TextView) findViewById(R.id.title);
        titletv.setText("问题反馈");
        problemContent = findViewById(R.id.problem_content);
        proplemTitle = findViewById(R.id.proplem_title);
        proplemSubtitle = findViewById(R.id.proplem_subtitle);
        proplemTitle.setText(feedbackCategorysBean.getCategoryName());
        proplemSubtitle.setText(feedbackCategorysBean.getCategoryDescription());
        phone = findViewById(R.id.phone);
        hotelNumber = findViewById(R.id.hotel_number);
        String rememberPhone = SLoginState.getUserPhone(this);
        if (!rememberPhone.equals("")) {//检测之前记录手机号码
            phone.setText(rememberPhone);
        } else {
            phone.setText(sp.getString("mPhone", ""));
        }
        hotelNumber.setText(SLoginState.getUSER_HotelId(this));
        statistics = findViewById(R.id.statistics);
        submit = findViewById(R.id.submit);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//进度的样式
        progressDialog.setMessage("上传中...");
        progressDialog.setCancelable(false);
        etPicture = findViewById(R.id.et_picture);

        //每列宽度：屏幕宽度减去两侧边距后三等分
        int gridWidth = getResources().getDisplayMetrics().widthPixels - 2 * getResources()
                .getDimensionPixelOffset(R.dimen.space_size) - 2 * DensityUtil.dip2px(this, 14);
        // Integer division drops the remainder. For example, a 1080px screen with a 16px
        // space_size and 14dp = 42px gives 1080 - 32 - 84 = 964, so each column is 321px.
        columnWidth = gridWidth / 3;
        //添加加号添加图
        pictureList.add(new AddImageEntity());
        // The adapter receives the same pictureList instance that loadAdpater later clears and
        // refills in place.
        addImageAdapter = new FeedBackAddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);
        addImageAdapter.setOnInnerItemClickListener(new FeedBackAddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int position) {
                // The permission is only checked, not requested; without it the user just sees a
                // toast and the picker does not open.
                if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ToastUtils.showShort("请在设置中允许存储权限");
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(ProblemFeedBackDoActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(5); // 最多选择照片数量
                // Passing the current paths preselects them, so the returned list is the full new
                // selection and replaces the old one rather than adding to it.
                intent.setSelectedPaths(imagePaths);
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(ProblemFeedBackDoActivity.this);
                // The position indexes imagePaths directly, which works because pictureList keeps
                // the photos in the same order with the add tile placed last.
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });

        problemContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only displays the current length against 300; nothing in this method cuts
                // the text.
                statistics.setText(s.length() + "/300");
            }
        });

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox.showDialogBox(ProblemFeedBackDoActivity.this, "您的反馈未提交，退出后即将清空反馈内容");
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is re-read at click time, so edits made after the page loaded are
                // what gets sent.
                categoryId = feedbackCategorysBean.getCategoryId();
                feedbackContent = problemContent.getText().toString();
                phoneTxt = phone.getText().toString();
                userId = SLoginState.getUSER_Rember_S(ProblemFeedBackDoActivity.this);
                // Only the content is required. Phone and hotel number may be empty and are still
                // sent.
                if (feedbackContent.isEmpty()) {
                    ToastUtil.showShortToast("请输入问题反馈内容");
                } else {
                    // imagePaths may be null if no photo was chosen; doInBackground then returns
                    // an empty list and the request goes out without a zip.
                    new drawMarkTask().execute(imagePaths);
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave imagePaths and the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                ArrayList<String> list = data.getStringArrayListExtra("select_result");

                for (int i = 0; i < list.size(); i++) {
                    // Each path must contain a dot, or substring gets -1 and throws. The extension
                    // is swapped for .jpg, so "/x/IMG_1.png" becomes "/x/IMG_1.jpg". If renameTo
                    // fails, the entry keeps the old path.
                    String filePath = list.get(i).substring(0, list.get(i).lastIndexOf("."));
                    File file = new File(filePath+".jpg");
                    File oldFile = new File(list.get(i));
                    if (!oldFile.renameTo(file)) {
                        file = oldFile;
                    }
                    String newFilePath = file.getAbsolutePath();
                    list.set(i, newFilePath);
                }
                loadAdpater(list);
            } else if (requestCode == REQUEST_PREVIEW_CODE) {
                // This runs the same .jpg renaming as the picker branch. The preview result
                // replaces the whole selection, so photos removed in the preview drop out of the
                // grid.
                ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                for (int i = 0; i < ListExtra.size(); i++) {
                    // As above, a path without a dot makes substring throw, and a failed rename
                    // keeps the original path.
                    String filePath = ListExtra.get(i).substring(0, ListExtra.get(i).lastIndexOf("."));
                    File file = new File(filePath + ".jpg");
                    File oldFile = new File(ListExtra.get(i));
                    if (!oldFile.renameTo(file)) {
                        file = oldFile;
                    }
                    String newFilePath = file.getAbsolutePath();
                    ListExtra.set(i, newFilePath);
                }
                loadAdpater(ListExtra);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always shows the confirm box instead of finishing directly; the leave decision is
        // left to DialogBox.
        DialogBox.showDialogBox(this, "您的反馈未提交，退出后将清空反馈内容");
    }

    /**
     * 参数：categoryId：选择的问题的id；feedbackContent：填写的问题内容；userId：当前登陆人的id；
     * hotelCode：酒店编号；phoneNo：手机号码；file：打包后的图片zip
     *
     * @param picturePathList 处理后的图片路径，非空时上传feedback.zip
     */
    private void submitRequest(ArrayList<String> picturePathList) {
        // Each text value becomes a separate form-data part keyed by the name the server expects.
        Map<String, RequestBody> param = new HashMap<>();
        param.put("categoryId", RequestBody.create(
                MediaType.parse("multipart/form-data"), categoryId));

        param.put("feedbackContent", RequestBody.create(
                MediaType.parse("multipart/form-data"), feedbackContent));

        param.put("userId",
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        userId));
        param.put("hotelCode",
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        hotelNumber.getText().toString()));
        param.put("phoneNo", RequestBody.create(MediaType.parse("multipart/form-data"), phoneTxt));

        MultipartBody.Part file;
        // The zip is read from the fixed path that comPressPicture writes. The two paths must
        // match, or a missing or stale file would be sent.
        if (picturePathList != null && picturePathList.size() > 0) {
            File filePic = new File(Environment.getExternalStoragePublicDirectory(Environment
                            .DIRECTORY_PICTURES).getAbsolutePath()
                    + File.separator + "feedback.zip");
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), filePic);
            file = MultipartBody.Part.createFormData("file", filePic.getName(), requestFile);
        } else {
            // With no photos, an empty "file" field is still sent, so the same AddFeedbackNew call
            // is used in both cases.
            file = MultipartBody.Part.createFormData("file", "");
        }
        Observable<CommBean> observable = RetrofitManager.getInstance().dpmsService.AddFeedbackNew(param, file);
        // The network call runs on the io scheduler, and the callbacks run on the main thread
        // because they touch the dialog, toasts and finish().
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean commBean) {
                        // A result of "0" means success and closes the page. Any other code goes
                        // to DialogUtils with the server message, for example to handle an expired
                        // login.
                        if ("0".equals(commBean.getResult())) {
                            ToastUtil.showShortToast("提交成功");
                            progressDialog.dismiss();
                            finish();
                        } else {
                            progressDialog.dismiss();
                            DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), ProblemFeedBackDoActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        progressDialog.dismiss();
                        Toast.makeText(ProblemFeedBackDoActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, this, param, 0));

    }

    /**
     * Decodes, rotates and watermarks each selected photo off the UI thread, then hands the new
     * paths to the compress, zip and upload steps on the UI thread.
     */
    private class drawMarkTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();//添加等待dialog
        }

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... params) {
            ArrayList<String> newArrList = new ArrayList<>();
            // A null or empty input yields an empty list, which later leads to a request without a
            // zip.
            if (params != null && params[0] != null && params[0].size() > 0) {
                for (int i = 0; i < params[0].size(); i++) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A value of 2 halves each dimension, so a 4000x3000 photo decodes as
                    // 2000x1500, a quarter of the pixels, before any further work.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeFile(params[0].get(i), options);
                    try {
                        // The photo is first turned by the EXIF degree so it stands upright, then
                        // the watermark is drawn on top, and the result is saved to a new file.
                        bitmap = ImageUtil.toTurn(bitmap, ImageUtil.readPictureDegree(params[0].get(i)));
                        bitmap = ImageUtil.drawIconToBitmap(getApplicationContext(), bitmap);
                        //返回加了水印并旋转到正向的图片路径
                        String json = ImageUtil.saveImage(ProblemFeedBackDoActivity.this, bitmap);
                        newArrList.add(json);
                    } catch (final Exception e) {
                        //Toast只能在UI线程显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ProblemFeedBackDoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
            return newArrList;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // This runs on the main thread, since onPostExecute is called there, and sets
            // zipFailed before the check below.
            comPressPicture(result);
            // A zip error stops the upload only when there are photos. Without photos no zip is
            // attached, so a failure there does not matter.
            if (zipFailed && result.size() > 0) {
                progressDialog.dismiss();
                Toast.makeText(ProblemFeedBackDoActivity.this, "图片打包失败", Toast.LENGTH_SHORT).show();
                return;
            }
            submitRequest(result);
        }
    }

    /**
     * This is reassigned on each call and used only to clear the temp folder.
     */
    private File temp;
    /**
     * This is reset to false at the start of each comPressPicture call and set to true only when
     * ZipFolder throws.
     */
    private boolean zipFailed;

    //压缩图片并打包成zip
    public void comPressPicture(ArrayList<String> jsonPicList) {
        //在这里压缩图片
        zipFailed = false;
        // The temp folder is deleted first so that photos from an earlier submission are not
        // zipped with the current ones.
        temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "temp");
        FileUtils.deleteDir(temp);
        if (jsonPicList.size() > 0) {//有数据的情况下压缩到临时文件夹
            for (int i = 0; i < jsonPicList.size(); i++) {
                try {
                    FileInputStream fis = new FileInputStream(jsonPicList.get(i));
                    Bitmap bitmapQuality;
                    try {
                        // Decoding is done only as a check: files that don't decode to a bitmap
                        // are left out of the temp folder and so out of the zip.
                        bitmapQuality = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                    if (bitmapQuality != null) {
                        // Each photo is compressed as a JPEG at quality 80 within 720x1080 into
                        // the temp folder, from where ZipFolder picks it up below.
                        new Compressor(this)
                                .setMaxWidth(720)//最大宽度
                                .setMaxHeight(1080)//最大高度
                                .setQuality(80)//质量压缩百分比
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)//压缩的格式
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "temp")//压缩后的路径
                                .compressToFile(new File(jsonPicList.get(i)));
                    }
                } catch (IOException e) {
                    // An IOException skips just that photo and does not set zipFailed, so the zip
                    // may hold fewer images than the list.
                    e.printStackTrace();
                }
            }
        }
        //压缩临时文件夹到zip
        try {
            // The whole temp folder is zipped to feedback.zip in Pictures, which is the exact file
            // submitRequest attaches.
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "temp", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip");
        } catch (Exception e) {
            e.printStackTrace();
            zipFailed = true;
        }
    }

    private void loadAdpater(ArrayList<String> imagePathList) {

        // The imagePaths instance is created once and then reused, being cleared and refilled in
        // place, so later picker calls receive the same object.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        pictureList.clear();
        imagePaths.addAll(imagePathList);
        for (int i = 0; i < imagePaths.size(); i++) {
            AddImageEntity addImageEntity = new AddImageEntity();
            addImageEntity.img_path = imagePaths.get(i);
            pictureList.add(addImageEntity);
        }
        // The add tile is appended again after the photos, keeping it as the last grid cell.
        pictureList.add(new AddImageEntity());
        if (addImageAdapter == null) {
            addImageAdapter = new FeedBackAddImageAdapter(this, pictureList, columnWidth);
        } else {
            // The existing adapter gets the rebuilt pictureList and a full refresh.
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }
}
