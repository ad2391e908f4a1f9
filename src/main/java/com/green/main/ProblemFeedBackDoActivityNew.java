/*
 * Collects a feedback report for one category passed in by the launching intent: text, an optional
 * phone number, a hotel code and up to five photos. It posts them as one multipart request. The
 * picture grid's list always ends with an empty placeholder entry. Photos come from the album
 * picker, the preview screen or the camera. Each change to imagePaths is followed by loadAdpater,
 * which rebuilds the grid, and comPressPicture, which recompresses the images into a temp folder
 * under the public Pictures directory and zips that folder to feedback.zip. Submit uploads that
 * zip when imagePaths is non-empty, without rebuilding it.
 */
package com.green.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.green.utils.FileUtils;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.ZipUtils;
import com.green.utils.formatUtil;
import com.green.widget.DialogBox;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.FeedBackAddImageAdapter;
import com.milevex.OPMS.bean.AddImageEntity;
import com.milevex.OPMS.util.DensityUtil;
import com.milevex.OPMS.util.ToastUtil;
import com.milevex.OPMS.view.SourcePanel;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProblemFeedBackDoActivityNew extends BaseActivity {
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Adapter of the picture grid; its data is pictureList, rebuilt by loadAdpater, and
     * comPressPicture reads the image paths back from it.
     */
    private FeedBackAddImageAdapter addImageAdapter;

    /**
     * Path of the camera target water.jpg, set by camera() and read by the background decode in
     * the request-code-2 branch of onActivityResult.
     */
    private String path;

    private RelativeLayout leftBtn;
    private TextView submit;
    private TextView titletv;
    private TextView statistics;
    private EditText problemContent;
    private TextView proplemTitle;
    private TextView proplemSubtitle;
    private String categoryId;
    private String feedbackContent;
    private String userId;
    private String phoneTxt;
    private EditText phone;
    private EditText hotelNumber;//酒店自编编号
    private SourcePanel etPicture; //添图片
    private PopupWindow pop;
    /**
     * Sent with the request as categoryId; its name and description fill the two header texts.
     */
    private FeedbackCategoryBean.ResponseDataBean.FeedbackCategorysBean feedbackCategorysBean;//选择的分类
    /**
     * Preferences file "userPhone"; its "mPhone" key prefills the phone field.
     */
    private SharedPreferences sp;
    private File vFile;
    /**
     * Grid data: one entry per image path followed by one empty AddImageEntity appended on every
     * rebuild; comPressPicture drops that last entry before reading paths.
     */
    private List<AddImageEntity> pictureList =new ArrayList<>();
    /**
     * Pixel width of one of three grid columns, computed once in initPageView.
     */
    private int columnWidth;
    /**
     * Held by the picker and preview intents so they start from the current selection; the add
     * handlers refuse new images once it holds five.
     */
    private ArrayList<String> imagePaths;//存放添加的图片路径地址
    private File temp;

    @Override
    protected void initPageViewListener() {
        // Same confirmation dialog as onBackPressed, warning that unsubmitted content will be
        // cleared.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBox.showDialogBox(ProblemFeedBackDoActivityNew.this, "您的反馈未提交，退出后即将清空反馈内容");
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are re-read on every tap, so edits made after the page opened are sent.
                categoryId = feedbackCategorysBean.getCategoryId();
                feedbackContent = problemContent.getText().toString();
                userId = SLoginState.getUSER_Rember_S(ProblemFeedBackDoActivityNew.this);
                // Only an empty string is rejected; whitespace-only content passes because it is
                // not trimmed.
                if (feedbackContent.isEmpty()) {
                    ToastUtil.showShortToast("请输入问题反馈内容");
                    return;
                }

                phoneTxt = phone.getText().toString();
                // The phone is optional: "" skips the check, while any other text must satisfy
                // formatUtil.isPhone, otherwise a toast is shown and nothing is sent.
                if (!formatUtil.isPhone(phoneTxt) && !phoneTxt.equals("")) {
                    ToastUtil.showShortToast("请填入正确的手机号");
                    return;
                }
                // Each text field becomes its own form-data part keyed by the field name the
                // service expects; hotelCode comes from the editable field, not from the saved
                // login.
                HashMap<String, RequestBody> map = new HashMap<>();
                RequestBody categoryIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), categoryId);
                map.put("categoryId", categoryIdBody);
                RequestBody feedbackContentBody = RequestBody.create(MediaType.parse("multipart/form-data"), feedbackContent);
                map.put("feedbackContent", feedbackContentBody);
                RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                map.put("userId", userIdBody);
                RequestBody hotelCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), hotelNumber.getText().toString());
                map.put("hotelCode", hotelCodeBody);
                RequestBody phoneNoBody = RequestBody.create(MediaType.parse("multipart/form-data"), phoneTxt);
                map.put("phoneNo", phoneNoBody);
                MultipartBody.Part body;
                // The zip sent is the one comPressPicture last wrote after the latest selection
                // change; it is not rebuilt here.
                if (imagePaths!=null&&imagePaths.size()>0) {
                    File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ File.separator + "feedback.zip");
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
                    body =MultipartBody.Part.createFormData("file",photo.getName(),photoRequestBody);
                } else {

                    // With no images an empty "file" field is still sent, so the request always
                    // carries the same parts.
                    body =MultipartBody.Part.createFormData("file","");
                }

                // The call runs on the IO scheduler and delivers to the main thread;
                // ProgressSubscriber gets this activity as its context.
                RetrofitManager.getInstance().dpmsService.AddFeedbackNew(map, body).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
                            @Override
                            public void onNext(CommBean commBean) {
                                // Result "0" means success: toast and close the page; any other
                                // code, with its message, goes to
                                // DialogUtils.showLoginAgainDialog.
                                if ("0".equals(commBean.getResult())) {
                                    ToastUtil.showShortToast("提交成功");
                                    finish();
                                } else {
                                    DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), ProblemFeedBackDoActivityNew.this);
                                }

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // Request failures only show the exception message; the page and
                                // its content stay as they were.
                                Toast.makeText(ProblemFeedBackDoActivityNew.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, ProblemFeedBackDoActivityNew.this));
            }
        });
    }

    @Override
    protected void initPageView() {
        Intent intent = getIntent();
        sp = getSharedPreferences("userPhone", Context.MODE_PRIVATE);
        // Precondition: the intent must carry feedbackCategorysBean, because it is dereferenced
        // right away.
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
        // Prefills the phone from preferences and the hotel code from the saved login; both stay
        // editable.
        phone.setText(sp.getString("mPhone", ""));
        hotelNumber.setText(SLoginState.getUSER_HotelId(this));
        statistics = findViewById(R.id.statistics);
        submit = findViewById(R.id.submit);
        imagePaths =new ArrayList<>();
        etPicture =findViewById(R.id.et_picture);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Screen width minus twice space_size and twice 14dp, split in three; e.g. 1080 px, a 30
        // px space_size and 42 px for 14dp give (1080-60-84)/3 = 312.
        columnWidth = (width-getResources().getDimensionPixelOffset(R.dimen.space_size)*2-DensityUtil.dip2px(this,14)*2)/3;
        // The grid starts with only the placeholder entry.
        pictureList.add(new AddImageEntity());
        addImageAdapter = new FeedBackAddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);
        addImageAdapter.setOnInnerItemClickListener(new FeedBackAddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int position) {
                // Only read-storage permission is checked here; without it the user gets a toast
                // and no permission request is made.
                boolean isGranted = PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!isGranted){
                    ToastUtils.showShort("请在设置中允许存储权限");
                    return;
                }
                View rootview = getWindow().getDecorView();
                pop.showAtLocation(rootview, Gravity.BOTTOM,0,0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the window to 0.7 while the source popup shows; the dismiss listener sets
                // alpha back to 1.
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
            }

            @Override
            public void onItemClick(int position) {
                // Opens the preview at the tapped position over the current paths; its result
                // arrives under REQUEST_PREVIEW_CODE and replaces imagePaths.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(ProblemFeedBackDoActivityNew.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent,ProblemFeedBackDoActivityNew.REQUEST_PREVIEW_CODE);
            }
        });

        problemContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count against 300, e.g. "42/300"; the watcher itself does not cut
                // longer text.
                statistics.setText(s.length() + "/300");
            }
        });

        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_camera_select, null);

        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // A fully transparent background is set so that, together with setOutsideTouchable, a
        // touch outside the popup dismisses it.
        ColorDrawable dw = new ColorDrawable(0x00000000);

        pop.setBackgroundDrawable(dw);

        pop.setFocusable(true);

        pop.setOutsideTouchable(true);

        pop.setContentView(view);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // A tap on the popup's outer layout dismisses it.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() { //拍照
            @Override
            public void onClick(View v) {

                // At five images the camera is not opened and a toast is shown; the popup closes
                // in both cases.
                if (imagePaths.size() < 5) {
                    camera();
                } else {
                    Toast.makeText(ProblemFeedBackDoActivityNew.this, "图片已达5张", Toast.LENGTH_SHORT).show();
                }
                pop.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {//相册
            @Override
            public void onClick(View v) {

                if (imagePaths.size() < 5) {
                    // 开启相册
                    PhotoPickerIntent intent = new PhotoPickerIntent(ProblemFeedBackDoActivityNew.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(false);
                    // Passing the current paths with a total of five lets the picker return the
                    // whole selection, which the REQUEST_CAMERA_CODE branch uses to replace
                    // imagePaths instead of appending.
                    intent.setMaxTotal(5);
                    intent.setSelectedPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    Toast.makeText(ProblemFeedBackDoActivityNew.this, "图片已达5张", Toast.LENGTH_SHORT).show();
                }

                pop.dismiss();
            }
        });
        //取消按钮
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                pop.dismiss();
            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_problem_feed_back_do);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    public void onBackPressed() {
        DialogBox.showDialogBox(ProblemFeedBackDoActivityNew.this, "您的反馈未提交，退出后即将清空反馈内容");
    }

    /**
     * Prepares water.jpg at the external storage root as the capture target, then starts
     * ACTION_IMAGE_CAPTURE with request code 2 and the file's URI as EXTRA_OUTPUT. On API 23 and
     * later, if CAMERA or WRITE_EXTERNAL_STORAGE is missing, it requests both with code 2 and does
     * not start the camera on that tap.
     */
    private void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        vFile = new File(Environment.getExternalStorageDirectory(), "water.jpg");
        // Either creates the parent folder or removes the previous water.jpg, so the camera writes
        // a fresh file.
        if (!vFile.exists()) {
            vFile.getParentFile().mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        // Set before the permission check, so path is non-empty even when the capture was not
        // started on this tap.
        path = vFile.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(ProblemFeedBackDoActivityNew.this, Manifest.permission.CAMERA);
            int checkCallWriteExternalPermission = ContextCompat.checkSelfPermission(ProblemFeedBackDoActivityNew.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED || checkCallWriteExternalPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ProblemFeedBackDoActivityNew.this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(vFile, this));
                startActivityForResult(intent, 2);
            }
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(vFile, this));
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and the current selection is kept.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // REQUEST_CAMERA_CODE is the album picker, REQUEST_PREVIEW_CODE the preview screen
                // and 2 the camera capture.
                case REQUEST_CAMERA_CODE:
                    // Cleared because the picker returns the full selection, which was seeded from
                    // these same paths.
                    imagePaths.clear();
                    ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < select_result.size(); i++) {
                        // Each path must contain a dot: the extension after the last dot becomes
                        // ".jpg" and the file on disk is renamed to match; if the rename fails the
                        // original path is kept. A path without a dot
                        // makes lastIndexOf return -1 and substring throw.
                        File f = new File(select_result.get(i).substring(0, select_result.get(i).lastIndexOf(".")) + ".jpg");
                        File file = new File(select_result.get(i));
                        if (!file.renameTo(f)) {
                            f = file;
                        }
                        select_result.set(i, f.getAbsolutePath());
                        imagePaths.add(select_result.get(i));
                    }
                    loadAdpater(imagePaths);
                    comPressPicture();
                    break;
                // The preview returns its remaining paths in preview_result; they replace
                // imagePaths with the same dot-based .jpg renaming as the album branch.
                case REQUEST_PREVIEW_CODE:
                    imagePaths.clear();
                    ArrayList<String> preview_result = data.getStringArrayListExtra("preview_result");
                    for (int i = 0; i < preview_result.size(); i++) {
                        File f = new File(preview_result.get(i).substring(0, preview_result.get(i).lastIndexOf(".")) + ".jpg");
                        File file = new File(preview_result.get(i));
                        if (!file.renameTo(f)) {
                            f = file;
                        }
                        preview_result.set(i, f.getAbsolutePath());
                        imagePaths.add(preview_result.get(i));
                    }
                    loadAdpater(imagePaths);
                    comPressPicture();
                    break;
                case 2:
                    // Guards against a capture result arriving with no target path set.
                    if (TextUtils.isEmpty(path)) return;
                    // Decoding, rotating and saving run on a worker thread; imagePaths and the
                    // adapter are touched only inside runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Sample size 2 halves each side, e.g. a 4000x3000 photo decodes as
                            // 2000x1500, a quarter of the pixels.
                            options.inSampleSize = 2;
                            final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                            try {
                                //图片上加图标
                                Bitmap bitmaps = ImageUtil.toTurn(bitmap, ImageUtil.readPictureDegree(path));
                                Bitmap newBitmaps = ImageUtil.drawIconToBitmap(getApplicationContext(), bitmaps);
                                //保存图片到本地并返回图片路径
                                final String imgPath = ImageUtil.saveImageToGallery(ProblemFeedBackDoActivityNew.this, newBitmaps);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The path of the saved gallery copy is added, not
                                        // water.jpg, and the grid and zip are rebuilt as after any
                                        // other change.
                                        imagePaths.add(imgPath);
                                        loadAdpater(imagePaths);
                                        comPressPicture();
                                    }
                                });
                            } catch (final Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any failure in rotate, draw or save only shows its
                                        // message; imagePaths stays unchanged.
                                        Toast.makeText(ProblemFeedBackDoActivityNew.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                    break;
            }
        }
    }
    /**
     *压缩图片进文件夹，然后打包成Zip
     * */
    public void  comPressPicture(){
        // The temp folder is emptied first so the zip holds only images of the current selection.
        this.temp=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ File.separator+ "temp");
        if (temp!=null){
            com.milevex.OPMS.util.FileUtils.deleteDir(temp);
        }
        List<AddImageEntity> saveImagePath =new ArrayList<>();
        // Works on a copy of the adapter data and drops the last entry, the placeholder; with no
        // images the list is empty and the loop is skipped.
        saveImagePath.addAll(addImageAdapter.getData());
        saveImagePath.remove(saveImagePath.size()-1);
        if(saveImagePath.size()>0){
            for(int i=0;i<saveImagePath.size();i++){
                    try {
                        // Each file is decoded first; a null bitmap skips it, otherwise Compressor
                        // writes a JPEG at quality 80, within 720x1080, into the temp folder.
                        FileInputStream fileInputStream = new FileInputStream(saveImagePath.get(i).img_path);
                        Bitmap bitmapfal = BitmapFactory.decodeStream(fileInputStream);
                        fileInputStream.close();
                        if (bitmapfal != null) {
                            new Compressor(this)
                                    .setMaxWidth(720)
                                    .setMaxHeight(1080)
                                    .setQuality(80)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ File.separator+ "temp")
                                    .compressToFile(new File(saveImagePath.get(i).img_path));
                        }
                    } catch (IOException e) {
                        // An unreadable file is only logged; the remaining images are still
                        // compressed.
                        e.printStackTrace();
                    }
            }
        }
        try {
            // If zipping fails, feedback.zip is removed and the user is told, so no old zip is
            // uploaded from the same path.
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ File.separator+ "temp",Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ File.separator+ "feedback.zip");
        }catch (Exception e){
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ File.separator+ "feedback.zip").delete();
            // The toast appears only when there were images; with none, a failure just removes any
            // old zip.
            if (saveImagePath.size()>0) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Rebuilds pictureList as one entry per path plus a trailing placeholder; entries are read
     * from imagePaths by index, so callers pass imagePaths itself, as every call here does.
     */
    private void loadAdpater(ArrayList<String> paths) {
        pictureList.clear();
        for (int i =0;i<paths.size();i++){
            AddImageEntity entity =new AddImageEntity();
            entity.img_path=imagePaths.get(i);
            pictureList.add(entity);
        }
        pictureList.add(new AddImageEntity());
        // initPageView already creates the adapter, so after it runs the else branch hands back
        // the same list and redraws the grid.
        if (addImageAdapter == null) {
            addImageAdapter = new FeedBackAddImageAdapter(ProblemFeedBackDoActivityNew.this, pictureList, columnWidth);
        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }
}
