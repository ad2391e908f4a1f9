/*
 * Collects one leaflet-handout record (begin and end time, grid square, address, area, position,
 * participants, carried and handed-out counts, up to three photos) and uploads it as a multipart
 * request. Photo picks and previews go through loadAdpater, which rebuilds the shared imagePaths
 * and pictureList. comPressPicture then writes JPEG copies into a temp folder under Pictures and
 * zips that folder to feedback.zip. Save sends type "0" after checking only begin time and
 * address. Finish checks every field, asks for confirmation and sends type "1". Both go through
 * request, which attaches the zip only when imagePaths is non-empty.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.jalriro.secretary.R;
import com.green.adapter.AddImageAdapter;
import com.green.bean.AddImageEntity;
import com.green.bean.CommBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.FileUtils;
import com.green.utils.LocationUtil;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 单页发放
 */


public class SinglePageActivity extends BaseActivity implements View.OnClickListener {
    private TextView title,righttext,righttext1;
    private RelativeLayout leftBtn;
    private TextView beginTime,endTime;
    private ImageView locationBtn;
    private TextView etAddress;
    private EditText etArea;
    private EditText etPosition;
    private EditText etParticipant;
    private EditText bringCount;
    private EditText grantCount;
    private TextView tvPane;
    private PanePopupWindow panePopupWindow;
    private SourcePanel etPicture;
    private AddImageAdapter addImageAdapter;
    /**
     * Paths from the last picker or preview result. Stays null until the first result arrives, and
     * whether it is non-empty decides if request attaches the zip.
     */
    private ArrayList<String> imagePaths;
    /**
     * Backing list for the photo grid: one entity per picked path, followed by an empty entity
     * that acts as the add tile. Both initPageView and loadAdpater append that entity, so the list
     * is never empty.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();
    /**
     * Tile width in pixels, passed to every AddImageAdapter created here.
     */
    private int columnWidth;
    /**
     * The two request codes let onActivityResult tell a picker result from a preview result.
     */
    private final static int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Assigned on each comPressPicture call to the temp folder that receives the compressed
     * copies.
     */
    private File tempfile;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_single_page);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("单页发放");
        righttext = (TextView) findViewById(R.id.righttxt);
        righttext1 = findViewById(R.id.righttxt1);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        beginTime = findViewById(R.id.begin_time);
        endTime = findViewById(R.id.end_time);
        etAddress = findViewById(R.id.et_address);
        locationBtn = findViewById(R.id.iv_locationbtn);
        etArea = findViewById(R.id.et_area);
        etPosition = findViewById(R.id.et_position);
        etParticipant = findViewById(R.id.et_participant);
        bringCount = findViewById(R.id.et_bring_count);
        grantCount = findViewById(R.id.et_grant_count);
        tvPane = findViewById(R.id.tv_pane);
        panePopupWindow = new PanePopupWindow(this, tvPane);
        //申诉图片
        etPicture = (SourcePanel) findViewById(R.id.et_picture);
        // Three tiles share the screen width minus two space_size margins and two 14dp paddings,
        // using integer division. For example, with width 1080, space_size 30 and dip2px returning
        // 42: (1080 - 60 - 84) / 3 = 312.
        columnWidth = (getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelOffset(R.dimen.space_size) * 2 - Utils.dip2px(this,14) * 2) / 3;
        //默认没有图片时，加入一个+图片
        AddImageEntity defineEntity = new AddImageEntity();
        // Starts the grid with only the add tile. comPressPicture relies on this placeholder being
        // the last entry.
        pictureList.add(defineEntity);
        addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);
        //图片点击+ 可以新增图片，图片点击 查看大图
        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int position) {
                // Opens the multi-select picker with the camera shown, capped at three photos in
                // total. The current imagePaths is passed in (null before the first pick), and
                // loadAdpater clears the old lists, so the result replaces the selection rather
                // than adding to it.
                PhotoPickerIntent intent = new PhotoPickerIntent(SinglePageActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(3); // 最多选择照片数量
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                // Opens the preview at the tapped position over imagePaths. The preview returns a
                // possibly changed list under "preview_result", which is handled like a new pick.
                PhotoPreviewIntent intent2 = new PhotoPreviewIntent(SinglePageActivity.this);
                intent2.setCurrentItem(position);
                intent2.setPhotoPaths(imagePaths);
                startActivityForResult(intent2, REQUEST_PREVIEW_CODE);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //获取定位地址
        LocationUtil.setOnGetLocationListener(new LocationUtil.OnGetLocationListener() {
            // Fills the address field with a location as soon as the screen starts, so saving can
            // pass the address check without a manual tap.
            public void onGetLocation(String locationAddress) {
                etAddress.setText(locationAddress);
            }
        }, this, false);
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        tvPane.setOnClickListener(this);
        endTime.setOnClickListener(this);
        locationBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                this.finish();
                break;
            case R.id.tv_pane:
                if(panePopupWindow!=null){
                    panePopupWindow.showPopupWindow(tvPane);
                }
                break;
            case R.id.righttxt://保存按钮
                saveRequest();
                break;
            case R.id.righttxt1://完成按钮
                submitRequest();
                break;
            case R.id.begin_time://开始时间
                // The end field shows the text "结束时间" until a date is chosen, so that text counts
                // as empty here. With no end date the picker is unbounded; otherwise the begin
                // date is picked against the chosen end date.
                String endTimeStr = endTime.getText().toString().equals("结束时间") ? "" : endTime.getText().toString();
                if(StringUtils.isEmpty(endTimeStr)){
                    DatePickerUtil.initDatePicker(this,beginTime);
                }else {
                    DatePickerUtil.beginTimePicker(this,beginTime,endTimeStr);
                }
                break;
            case R.id.end_time://结束时间
                String beginTimeStr = beginTime.getText().toString();
                // The begin field's text is passed to the end-date picker as it stands.
                DatePickerUtil.endTimePicker(this,endTime,beginTimeStr);

                break;
            case R.id.iv_locationbtn://定位按钮
                // Fetches the location again and overwrites whatever address is currently shown.
                LocationUtil.setOnGetLocationListener(new LocationUtil.OnGetLocationListener() {
                    public void onGetLocation(String locationAddress) {
                        etAddress.setText(locationAddress);
                    }
                }, this, false);

                break;

        }
    }


    /**
     * 选择图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview changes nothing, so the previous selection and the
        // previous feedback.zip stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:

                    // The picked files are left as they are; only their compressed copies get
                    // ".jpg" (see comPressPicture).
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    comPressPicture();
                    break;
                case REQUEST_PREVIEW_CODE:
                    // The preview result goes through the same rebuild-then-compress path as a
                    // pick.
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ListExtra);
                    comPressPicture();
                    break;
            }

        }
    }

    private void loadAdpater(ArrayList<String> paths) {
        // Rebuilds both lists from paths, with the add tile last. For example, two paths give
        // imagePaths of size 2 and pictureList of size 3.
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
        AddImageEntity defineEntity = new AddImageEntity();
        pictureList.add(defineEntity);

        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        } else {
            // Usually taken, since initPageView creates the adapter. The adapter then gets
            // pictureList again and redraws.
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 压缩相片
     */
    public void comPressPicture() {
        // The same Pictures/tempfile path is rebuilt by hand in the Compressor and ZipUtils calls
        // below, so all three must change together.
        tempfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile");
        if (tempfile != null) {

            // Clears the folder before compressing, so copies from an earlier selection are not
            // zipped with the current one.
            FileUtils.deleteDir(tempfile);

        }

        List<AddImageEntity> list = new ArrayList<AddImageEntity>();
        list.addAll(addImageAdapter.getData());
        // Drops the last adapter entry, which is the empty add-tile entity, so only real photo
        // paths remain.
        list.remove(list.size() - 1);
        HashMap<String, String> compressMap = new HashMap<String, String>();
        // With no photos the loop is skipped and the folder is zipped right after being cleared.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    // The image is decoded only to check that it is readable. A file that gives no
                    // bitmap is skipped without a message. An IOException is printed and the loop
                    // moves on to the next photo.
                    FileInputStream fis = new FileInputStream(list.get(i).img_path);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                    if (bitmap != null) {
                        // Writes a JPEG of at most 720x1080 at quality 80 into the temp folder,
                        // named like the picture with ".jpg", so "x/a.png" gives "a.jpg". That
                        // folder is what gets zipped below.
                        new Compressor(this)
                                .setMaxWidth(720)
                                .setMaxHeight(1080)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile")
                                .compressToFile(new File(list.get(i).img_path), new File(list.get(i).img_path).getName().replaceFirst("\\.[^.]*$", "") + ".jpg");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } // 压缩相片
        }
        try {
            // The whole temp folder is zipped into Pictures/feedback.zip, which request() uploads.
            // On failure the old zip is removed and the user is told.
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip");
        } catch (Exception e) {
            e.printStackTrace();
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip").delete();
            Toast.makeText(this, "图片压缩失败，请重新选择图片！", Toast.LENGTH_SHORT).show();
        }
    }
    private void saveRequest(){
        // The placeholder texts "开始时间" and "结束时间" become empty strings, and any grid text
        // containing "方格" counts as not chosen.
        String beginTimeStr = beginTime.getText().toString().equals("开始时间") ? "" : beginTime.getText().toString();
        String endTimeStr = endTime.getText().toString().equals("结束时间") ? "" : endTime.getText().toString();
        String paneStr = tvPane.getText().toString().contains("方格") ? "" : tvPane.getText().toString();
        String addressStr = etAddress.getText().toString();
        String areaStr = etArea.getText().toString();
        String positionStr = etPosition.getText().toString();
        String participantStr = etParticipant.getText().toString();
        String bringCountStr = bringCount.getText().toString();
        String grantCountStr = grantCount.getText().toString();
        // A draft only needs a begin time and an address. Every other field may be sent empty, and
        // only the first missing one is reported.
        if(StringUtils.isEmpty(beginTimeStr)){
            Toast.makeText(this,"请输入开始时间！",Toast.LENGTH_SHORT).show();
        }else if(StringUtils.isEmpty(addressStr)){
            Toast.makeText(this,"请输入发放地址！",Toast.LENGTH_SHORT).show();
        }else {
            //保存
            request(beginTimeStr,endTimeStr,paneStr,addressStr,areaStr,positionStr,participantStr,bringCountStr,grantCountStr,"0");
        }
    }
    private void submitRequest(){
        String beginTimeStr = beginTime.getText().toString().equals("开始时间") ? "" : beginTime.getText().toString();
        String endTimeStr = endTime.getText().toString().equals("结束时间") ? "" : endTime.getText().toString();
        String paneStr = tvPane.getText().toString().contains("方格") ? "" : tvPane.getText().toString();
        String addressStr = etAddress.getText().toString();
        String areaStr = etArea.getText().toString();
        String positionStr = etPosition.getText().toString();
        String participantStr = etParticipant.getText().toString();
        String bringCountStr = bringCount.getText().toString();
        String grantCountStr = grantCount.getText().toString();
        // The checks run in on-screen order and stop at the first empty field. For example, with
        // the grid not chosen but the area also blank, only "请选择方格！" is shown.
        if(StringUtils.isEmpty(beginTimeStr)){
            Toast.makeText(this,"请输入开始时间！",Toast.LENGTH_SHORT).show();
        }else if(StringUtils.isEmpty(endTimeStr)){
            Toast.makeText(this,"请输入结束时间！",Toast.LENGTH_SHORT).show();
        }else if(StringUtils.isEmpty(paneStr)){
            Toast.makeText(this,"请选择方格！",Toast.LENGTH_SHORT).show();
        }else if(StringUtils.isEmpty(addressStr)){
            Toast.makeText(this,"请输入发放地址！",Toast.LENGTH_SHORT).show();
        }else if(StringUtils.isEmpty(areaStr)){
            Toast.makeText(this,"请输入区域！",Toast.LENGTH_SHORT).show();
        }
        else if(StringUtils.isEmpty(positionStr)){
            Toast.makeText(this,"请输入所属职位！",Toast.LENGTH_SHORT).show();
        }
        else if(StringUtils.isEmpty(participantStr)){
            Toast.makeText(this,"请输入参与人员！",Toast.LENGTH_SHORT).show();
        }else if(StringUtils.isEmpty(bringCountStr)){
            Toast.makeText(this,"请输入本次携带单页数量！",Toast.LENGTH_SHORT).show();
        }else if(StringUtils.isEmpty(grantCountStr)){
            Toast.makeText(this,"请输入本次发放单页数量！",Toast.LENGTH_SHORT).show();
        }else {
            //完成
            Utils.showIrregularDialog(this,"完成后不可更改，确定完成？");
            Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
                @Override
                public void onAlertDialogOk() {
                    request(beginTimeStr,endTimeStr,paneStr,addressStr,areaStr,positionStr,participantStr,bringCountStr,grantCountStr,"1");
                }
            });
        }
    }

    /**
     * 保存，完成请求
     */
    private void request( String startTime,  String endTime,  String pane,  String address,  String domain,  String position, String joinPerson, String carryCount, String releaseCount,String type){
        // Every field, including empty ones, becomes a multipart/form-data text part under its
        // server key.
        HashMap<String, RequestBody> params = new HashMap<>();//这是上传参数
        params.put("startTime", RequestBody.create(MediaType.parse("multipart/form-data"), startTime));
        params.put("endTime", RequestBody.create(MediaType.parse("multipart/form-data"), endTime));
        params.put("pane", RequestBody.create(MediaType.parse("multipart/form-data"), pane));
        params.put("address", RequestBody.create(MediaType.parse("multipart/form-data"), address));
        params.put("domain", RequestBody.create(MediaType.parse("multipart/form-data"), domain));
        params.put("position", RequestBody.create(MediaType.parse("multipart/form-data"), position));
        params.put("joinPerson", RequestBody.create(MediaType.parse("multipart/form-data"), joinPerson));
        params.put("carryCount", RequestBody.create(MediaType.parse("multipart/form-data"), carryCount));
        params.put("releaseCount", RequestBody.create(MediaType.parse("multipart/form-data"), releaseCount));
        // The user id and hotel code come from the stored login state, not from the form.
        params.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"),  SLoginState.getUSER_Rember_S(this)));
        params.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_HotelId(this)));
        params.put("type", RequestBody.create(MediaType.parse("multipart/form-data"),  type));

        MultipartBody.Part part;
        // The zip is attached only when photos were picked. The file is read from
        // Pictures/feedback.zip, as written by the last comPressPicture call.
        if (imagePaths != null && imagePaths.size() > 0) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip");
            RequestBody roomCard = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData("file", file.getName(), roomCard);
        } else {
            // Without photos, a "file" part with an empty value is still sent.
            part = MultipartBody.Part.createFormData("file", "");
        }
        RetrofitManager.getInstance().dpmsService.AddLeaflets(params,part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean responesatus) {

                        // Result "0" shows the server message, returns RESULT_OK to the caller and
                        // closes the screen. Any other result code and message go to
                        // DialogUtils.showLoginAgainDialog.
                        if ("0".equals(responesatus.getResult())) {
                            Toast.makeText(SinglePageActivity.this,responesatus.getMessage(),Toast.LENGTH_SHORT).show();
                            SinglePageActivity.this.setResult(RESULT_OK);
                            SinglePageActivity.this.finish();

                        } else {
                            DialogUtils.showLoginAgainDialog(responesatus.getResult(), responesatus.getMessage(), SinglePageActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On a network or parse error the screen stays open with the form intact,
                        // so the user can retry.
                        Toast.makeText(SinglePageActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }, SinglePageActivity.this));
    }
}
