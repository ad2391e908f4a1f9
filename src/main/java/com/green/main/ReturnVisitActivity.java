/*
 * Records a phone return visit: start and end times, a pane value, visit content and result, and
 * up to three photos, then sends them to AddReturnVisit as one multipart request. Each picker or
 * preview result rebuilds the adapter list through loadAdpater. comPressPicture then recompresses
 * every photo into a temp folder and zips that folder into feedback.zip. saveRequest sends type
 * "0" and needs only a start time; submitRequest sends type "1" after checking every field and a
 * confirmation dialog. request attaches feedback.zip only when imagePaths is non-empty, so the zip
 * must come from an earlier picker result.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.google.zxing.R;
import com.green.adapter.AddImageAdapter;
import com.green.bean.AddImageEntity;
import com.green.bean.CommBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.FileUtils;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.utils.Utils;
import com.green.utils.ZipUtils;
import com.green.widget.PanePopupWindow;
import com.green.widget.SourcePanel;
import com.milevex.OPMS.util.DatePickerUtil;

import id.zelory.compressor.Compressor;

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

public class ReturnVisitActivity extends BaseActivity implements View.OnClickListener {


    private TextView title;
    private RelativeLayout leftBtn;
    private TextView righttext;
    private TextView righttext1;
    private TextView beginTime;
    private TextView endTime;
    private TextView tvPane;
    private EditText visitContent;
    private EditText visitResult;
    private TextView contentCharactersCount;
    private TextView resultCharactersCount;
    /**
     * Created in initPageView around tvPane; onClick only shows it, and the pane value is later
     * read back from tvPane's text.
     */
    private PanePopupWindow panePopupWindow;
    /**
     * comPressPicture passes this folder to FileUtils.deleteDir before writing the new compressed
     * copies into the same path.
     */
    private File tempfile;
    /**
     * These request codes let onActivityResult tell a picker result from a preview result; their
     * values only need to differ.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * Null until the first picker result. The same list object is handed to the picker as the
     * preselected paths and to the preview, and request uses its size to decide whether to attach
     * the zip.
     */
    private ArrayList<String> imagePaths;
    /**
     * Width of one photo cell, set in initPageView and passed to every AddImageAdapter created
     * here.
     */
    private int columnWidth;
    private SourcePanel etPicture;
    private AddImageAdapter addImageAdapter;
    /**
     * Holds one entry per chosen photo followed by one empty entry for adding more;
     * comPressPicture relies on that empty entry being last.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_return_visit);
    }


    @Override
    protected void process(Bundle savedInstanceState) {


    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        tvPane.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        // Both watchers only update a counter to the text length over 300, so 12 characters show
        // "12/300"; they do not limit the text themselves.
        visitContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contentCharactersCount.setText(s.length() + "/300");
            }
        });
        visitResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resultCharactersCount.setText(s.length() + "/300");
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("电话回访");
        righttext = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        righttext1 = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt1);
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        tvPane = (TextView)findViewById(com.jalriro.secretary.R.id.tv_pane);
        beginTime = (TextView)findViewById(com.jalriro.secretary.R.id.begin_time);
        endTime = (TextView)findViewById(com.jalriro.secretary.R.id.end_time);
        visitContent = (EditText)findViewById(com.jalriro.secretary.R.id.visit_content);
        visitResult = (EditText)findViewById(com.jalriro.secretary.R.id.visit_result);
        contentCharactersCount = (TextView)findViewById(com.jalriro.secretary.R.id.content_characters_count);
        resultCharactersCount = (TextView)findViewById(com.jalriro.secretary.R.id.result_characters_count);
        panePopupWindow = new PanePopupWindow(this, tvPane);

        etPicture = (SourcePanel) findViewById(com.jalriro.secretary.R.id.et_picture);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int windowsWidth = dm.widthPixels;
        int space_size = getResources().getDimensionPixelOffset(com.jalriro.secretary.R.dimen.space_size);
        int dip2px = Utils.dip2px(this,14);
        // Three cells share the screen width after space_size and 14dp are taken off each side.
        // For example, a 1080 px screen with space_size 30 and dip2px returning 42 gives (1080 -
        // 60 - 84) / 3 = 312.
        columnWidth = (windowsWidth - space_size * 2 - dip2px * 2) / 3;
        // The adapter starts with only the empty entry and no photos.
        pictureList.add(new AddImageEntity());
        addImageAdapter = new AddImageAdapter(this,pictureList,columnWidth);
        etPicture.setAdapter(addImageAdapter);
        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int position) {
                // Opens the multi-select picker with the camera option, a cap of three and the
                // current imagePaths preselected; onActivityResult treats the returned list as the
                // whole new selection.
                PhotoPickerIntent intent = new PhotoPickerIntent(ReturnVisitActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(3); // 最多选择照片数量
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                // The preview opens at the tapped index over imagePaths, which lines up with
                // pictureList because loadAdpater fills both in the same order.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(ReturnVisitActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case com.jalriro.secretary.R.id.righttxt:
                saveRequest();
                break;
            case com.jalriro.secretary.R.id.righttxt1:
                submitRequest();
                break;
            case com.jalriro.secretary.R.id.leftBtn:
                finish();
                break;
            case com.jalriro.secretary.R.id.tv_pane:
                if (panePopupWindow != null){
                    panePopupWindow.showPopupWindow(tvPane);
                }
                break;
            // While the end time still shows its placeholder text, the plain picker opens;
            // otherwise beginTimePicker also receives the chosen end time.
            case com.jalriro.secretary.R.id.begin_time:
                String end_time = "";
                if (endTime.getText().toString().equals("结束时间")) {
                    end_time = "";
                } else {
                    end_time = endTime.getText().toString();
                }
                if (StringUtils.isEmpty(end_time)){
                    DatePickerUtil.initDatePicker(this,beginTime);
                }else {
                    DatePickerUtil.beginTimePicker(this,beginTime,end_time);
                }
                break;
            case com.jalriro.secretary.R.id.end_time:
                // The begin text is passed on exactly as shown, so it can still be the placeholder
                // text.
                String begin_time = beginTime.getText().toString();
                DatePickerUtil.endTimePicker(this,endTime,begin_time);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK, such as a cancelled picker, leaves the selection and the
        // zip as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The selected files keep their paths. Only the compressed copies in tempfile
                    // get a .jpg name.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);

                    // Must follow loadAdpater, because it reads the photos back from the adapter's
                    // data and not from the returned list.
                    comPressPicture();
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ListExtra);

                    comPressPicture();
                    break;
            }
        }
    }

    /**
     * Replaces the selection instead of appending to it. imagePaths and pictureList are cleared
     * and refilled in order, and the empty entry goes last. For example, two paths give three
     * entries, the third with no img_path. The imagePaths list object is kept, so the picker and
     * preview later get this same instance.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        pictureList.clear();
        imagePaths.addAll(paths);
        for (int i = 0; i < imagePaths.size(); i++) {
            AddImageEntity pictureInfo = new AddImageEntity();
            pictureInfo.img_path = imagePaths.get(i);
            pictureList.add(pictureInfo);
        }

        pictureList.add(new AddImageEntity());

        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Rebuilds feedback.zip for the current selection. Each photo is first decoded only to check
     * that it is a readable image, and one that decodes to null is skipped. An IOException on one
     * file is logged and the loop moves on to the next file. Readable photos are compressed to
     * JPEG at quality 80, at most 720 by 1080, into the tempfile folder.
     */
    public void comPressPicture() {
        tempfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                + "tempfile");
        if (tempfile != null) {
            FileUtils.deleteDir(tempfile);
        }
        List<AddImageEntity> pictures = new ArrayList<>();
        pictures.addAll(addImageAdapter.getData());
        // the last entry is the "add" placeholder
        pictures.remove(pictures.size() - 1);
        Map<String, RequestBody> params = new HashMap<>();
        if (pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                try {
                    FileInputStream in = new FileInputStream(pictures.get(i).img_path);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (bitmap != null) {
                        int width = 720;
                        int height = 1080;
                        File compressed = new Compressor(this).setMaxWidth(width).setMaxHeight(height).setQuality(80).
                                setCompressFormat(Bitmap.CompressFormat.JPEG).
                                setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                                        + "tempfile").compressToFile(new File(pictures.get(i).img_path));
                        // Renames the compressed copy in place to a .jpg name, so the files zipped
                        // below carry that extension.
                        compressed.renameTo(new File(compressed.getParentFile(), jpgName(compressed.getName())));

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // A zip failure removes any earlier feedback.zip and tells the user. request() still
        // refers to feedback.zip by its path.
        try {
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                            + "tempfile",
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                            + "feedback" + ".zip");
        } catch (Exception e) {
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                    + "feedback" + ".zip").delete();
            // The toast appears only when there were photos to compress; with none, the zip is
            // just deleted.
            if (pictures.size() > 0) {
                Toast.makeText(ReturnVisitActivity.this, "图片压缩失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replaces whatever follows the last dot with "jpg", or appends ".jpg" when there is no dot:
     * "a.b.png" becomes "a.b.jpg" and "photo" becomes "photo.jpg".
     */
    private static String jpgName(String name) {
        int dot = name.lastIndexOf('.');
        return (dot < 0 ? name : name.substring(0, dot)) + ".jpg";
    }

    /**
     * Draft save. Placeholder texts in the time fields, and any pane text containing the pane
     * placeholder word, become empty strings. Only a start time is required before request runs
     * with type "0".
     */
    private void saveRequest(){
        String begin_time = "";    String end_time = "";    String content = "";    String result = "";    String pane = "";
        if (beginTime.getText().toString().equals("开始时间")) {
            begin_time = "";
        } else {
            begin_time = beginTime.getText().toString();
        }
        if (endTime.getText().toString().equals("结束时间")) {
            end_time = "";
        } else {
            end_time = endTime.getText().toString();
        }
        content = visitContent.getText().toString();
        result = visitResult.getText().toString();
        if (tvPane.getText().toString().contains("方格")){
            pane = "";
        }else {
            pane = tvPane.getText().toString();
        }
        if (StringUtils.isEmpty(begin_time)) {
            Toast.makeText(ReturnVisitActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        } else {
            request(begin_time,end_time,pane,content,result,"0");
        }
    }

    /**
     * Final submission. Fields are normalised as in saveRequest, then checked in the order start,
     * end, pane, content, result, and only the first empty one gets a toast. When all are present
     * a confirmation dialog opens, and request runs with type "1" only from its OK callback.
     */
    private void submitRequest() {
        String begin_time = "";    String end_time = "";    String content = "";    String result = "";    String pane = "";
        if (beginTime.getText().toString().equals("开始时间")) {
            begin_time = "";
        } else {
            begin_time = beginTime.getText().toString();
        }
        if (endTime.getText().toString().equals("结束时间")) {
            end_time = "";
        } else {
            end_time = endTime.getText().toString();
        }
        content = visitContent.getText().toString();
        result = visitResult.getText().toString();
        if (tvPane.getText().toString().contains("方格")){
            pane = "";
        }else {
            pane = tvPane.getText().toString();
        }
        if (StringUtils.isEmpty(begin_time)) {
            Toast.makeText(ReturnVisitActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        }else if (StringUtils.isEmpty(end_time)) {
            Toast.makeText(ReturnVisitActivity.this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(pane)) {
            Toast.makeText(ReturnVisitActivity.this, "请输入方格！", Toast.LENGTH_SHORT).show();
        }else if (StringUtils.isEmpty(content)) {
            Toast.makeText(ReturnVisitActivity.this, "请输入回访内容！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(result)) {
            Toast.makeText(ReturnVisitActivity.this, "请输入回访结果！", Toast.LENGTH_SHORT).show();
        } else {
            // These final copies let the anonymous OK listener capture the values as they were
            // when the dialog opened.
            final String bgTime = begin_time;
            final String edTime =end_time;
            final String pa = pane;
            final String conten = content;
            final String re = result;
            Utils.showIrregularDialog(ReturnVisitActivity.this, "完成后不可更改，确定完成？");
            Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
                @Override
                public void onAlertDialogOk() {
                    request(bgTime,edTime,pa,conten,re,"1");
                }
            });
        }

    }

    /**
     * Sends every value as a multipart text part, together with the user id and hotel code from
     * SLoginState and one "file" part. The zip is read from the fixed feedback.zip path, so it is
     * whatever comPressPicture last produced. With no photos, an empty "file" field is sent
     * instead.
     */
    private void request(String startTime, String endTime, String pane, String returnVisitContent, String returnVisitResult, String type){
        Map<String, RequestBody> params = new HashMap<>();
        params.put("startTime", RequestBody.create(MediaType.parse("multipart/form-data"), startTime));
        params.put("endTime", RequestBody.create(MediaType.parse("multipart/form-data"), endTime));
        params.put("pane", RequestBody.create(MediaType.parse("multipart/form-data"), pane));
        params.put("returnVisitContent", RequestBody.create(MediaType.parse("multipart/form-data"), returnVisitContent));
        params.put("returnVisitResult", RequestBody.create(MediaType.parse("multipart/form-data"), returnVisitResult));
        params.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_Rember_S(this)));
        params.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_HotelId(this)));
        params.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), type));

        MultipartBody.Part file = null;
        if (imagePaths != null && imagePaths.size() > 0) {
            File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                    + "feedback" + ".zip");
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
            file = MultipartBody.Part.createFormData("file", file2.getName(), body);
        } else {
            file = MultipartBody.Part.createFormData("file", "");
        }

        RetrofitManager.getInstance().dpmsService.AddReturnVisit(params, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {

                    @Override
                    public void onNext(CommBean data) {

                        // On result "0" the server message is toasted, RESULT_OK is returned to
                        // the caller and the screen closes. Any other result goes with its code to
                        // showLoginAgainDialog.
                        if ("0".equals(data.getResult())) {
                            Toast.makeText(ReturnVisitActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            DialogUtils.showLoginAgainDialog(data.getResult(),data.getMessage(),ReturnVisitActivity.this);
                        }

                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        Toast.makeText(ReturnVisitActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }

}
