/*
 * Edits an existing leaflet-distribution record handed in through the launching intent and sends
 * the changed form back to the server. process fills the form from the record and decides whether
 * it may still be edited. Picker and preview results pass through onActivityResult into
 * loadAdpater, then comPressPicture writes compressed copies to a temp folder and zips them to
 * feedback.zip. saveRequest and submitRequest read and check the form, then call request, which
 * uploads the fields and that zip as one multipart call. imagePaths, picUrl and NET_IMG_COUNT are
 * shared: they set the picker limit, the server-image grid and the upload, and the zip must exist
 * before request reads it.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.google.zxing.R;
import com.green.adapter.AddImageAdapter;
import com.green.adapter.DailyNetImgAdapter;
import com.green.bean.AddImageEntity;
import com.green.bean.CommBean;
import com.green.bean.DailyNewBean;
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
import com.green.widget.MyGridView;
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
 * 修改单页
 */
public class UpdateSinglePageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cap on images per record, counting server images and newly picked ones together; it is also
     * the number of grid columns used to size each cell.
     */
    public static final int IMG_COUNT = 3;
    /**
     * Folder of compressed copies; comPressPicture empties it before each run so only the current
     * picks end up zipped.
     */
    private File tempfile;
    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_single_page);
    }

    //基础页面控件
    private TextView title;
    private RelativeLayout leftBtn, rightBtn;
    private TextView righttext, righttext1;
    private TextView beginTime, endTime, etAddress,tvPane;
    private ImageView locationBtn;//定位按钮
    private EditText etArea, etPosition, etParticipant, bringCount, grantCount;
    private SourcePanel etPicture;
    private MyGridView gvNetImg;

    /**
     * Shown only while at least one server image remains.
     */
    private LinearLayout netImg_layout;//网络图片display来判断是否显示


    /**
     * Record id from the launching intent, sent back as the "id" part so the server updates this
     * record.
     */
    private String id;//单页id

    private AddImageAdapter addImageAdapter;

    /**
     * Local paths of the current picks; null until the first picker result, and its being
     * non-empty is what makes request attach feedback.zip.
     */
    private ArrayList<String> imagePaths;
    private int columnWidth;//图片列宽

    /**
     * Adapter data for the picker grid; by the rule kept in initPageView and loadAdpater its last
     * entry is a blank one standing for the add button.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();

    /**
     * Number of images already on the server; the picker allows IMG_COUNT minus this, so with 1
     * server image at most 2 can be picked.
     */
    public int NET_IMG_COUNT = 0;
    /**
     * URLs of the server images still kept; request joins them with Utils.strSplit into the
     * "picUrl" part.
     */
    private ArrayList<String> picUrl = new ArrayList<>();
    private DailyNetImgAdapter netImgAdapter;

    /**
     * Request codes that let onActivityResult tell the picker, preview and server-image results
     * apart.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int REQUEST_DELIMG_CODE = 30;


    /**
     * True when the record is read-only; passed to DailyNetImgActivity so that screen can tell
     * whether images may be removed.
     */
    private boolean isSubmit;//是否提交状态

    /**
     * 方格弹窗
     */
    private PanePopupWindow panePopupWindow;

    /**
     * Binds the views, sizes the picker cells and wires the add and preview actions of the picker
     * grid.
     */
    @Override
    protected void initPageView() {

        title = (TextView) findViewById(R.id.title);
        title.setText("单页发放");
        righttext = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        righttext1 = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt1);

        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);

        beginTime = (TextView) findViewById(com.jalriro.secretary.R.id.begin_time);
        endTime = (TextView) findViewById(com.jalriro.secretary.R.id.end_time);
        etAddress = (TextView) findViewById(com.jalriro.secretary.R.id.et_address);
        locationBtn = (ImageView) findViewById(com.jalriro.secretary.R.id.iv_locationbtn);
        locationBtn.setVisibility(View.GONE);
        etArea = (EditText) findViewById(com.jalriro.secretary.R.id.et_area);
        etPosition = (EditText) findViewById(com.jalriro.secretary.R.id.et_position);
        etParticipant = (EditText) findViewById(com.jalriro.secretary.R.id.et_participant);

        tvPane = (TextView) findViewById(com.jalriro.secretary.R.id.tv_pane);
        panePopupWindow = new PanePopupWindow(this, tvPane);

        bringCount = (EditText) findViewById(com.jalriro.secretary.R.id.et_bring_count);
        grantCount = (EditText) findViewById(com.jalriro.secretary.R.id.et_grant_count);
        gvNetImg = (MyGridView) findViewById(com.jalriro.secretary.R.id.gv_netImg);
        netImg_layout = (LinearLayout) findViewById(com.jalriro.secretary.R.id.netImg_layout);

        etPicture = (SourcePanel) findViewById(com.jalriro.secretary.R.id.et_picture);

        // Cell width is screen width minus two page margins and two 14dp insets, split over
        // IMG_COUNT columns; e.g. 1080px, 30px margin and 42px inset give (1080-60-84)/3 = 312.
        columnWidth = (
                getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(com.jalriro.secretary.R.dimen.space_size) * 2
                        - Utils.dip2px(this, 14) * 2) / IMG_COUNT;

        // Seeds the list with the blank add entry so the add button shows before anything is
        // picked.
        AddImageEntity addEntity = new AddImageEntity();
        pictureList.add(addEntity);

        addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);

        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int position) {
                PhotoPickerIntent intent = new PhotoPickerIntent(UpdateSinglePageActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // is show camera
                intent.setMaxTotal(IMG_COUNT - NET_IMG_COUNT); // max selected image number
                // Passing the earlier picks pre-selects them; the picker returns the whole new
                // selection, which replaces imagePaths.
                intent.setSelectedPaths(imagePaths); // already selected paths（the format is List<String>）
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                // Opens a preview of the picks at the tapped position; the list it returns may be
                // shorter if pictures were dropped there.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(UpdateSinglePageActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths); // list（the format is List<String>）
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        tvPane.setOnClickListener(this);

        // Tapping a server image opens DailyNetImgActivity with the full URL list; the list it
        // keeps comes back under "returnData".
        gvNetImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UpdateSinglePageActivity.this, DailyNetImgActivity.class);
                intent.putExtra("IsSubmit", isSubmit);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("netImg", picUrl);
                startActivityForResult(intent, REQUEST_DELIMG_CODE);
            }
        });

    }


    @Override
    protected void process(Bundle savedInstanceState) {
        // The record to edit arrives as the serializable extra "SalesDailyInfo"; its fields fill
        // the form below.
        DailyNewBean.SalesDailyInfo salesDailyInfo = (DailyNewBean.SalesDailyInfo) getIntent().getSerializableExtra("SalesDailyInfo");

        if (salesDailyInfo != null) {

            id = salesDailyInfo.getID();

            String[] urls = salesDailyInfo.getPicUrl();
            picUrl.clear();
            if (urls != null) {
                // The server image count is taken from the URL array, and the URLs are copied one
                // by one into picUrl.
                NET_IMG_COUNT = urls.length;
                for (int i = 0; i < NET_IMG_COUNT; i++) {
                    picUrl.add(urls[i]);
                }
            }

            beginTime.setText(salesDailyInfo.getStartTime());
            endTime.setText(salesDailyInfo.getEndTime());
            etAddress.setText(salesDailyInfo.getAddress());
            tvPane.setText(salesDailyInfo.getPane());
            etArea.setText(salesDailyInfo.getDomain());
            etPosition.setText(salesDailyInfo.getPosition());
            etParticipant.setText(salesDailyInfo.getJoinPerson());
            bringCount.setText(salesDailyInfo.getCarryCount());
            grantCount.setText(salesDailyInfo.getReleaseCount());
        }


        // The submitted flag is a string extra; only "1" counts as submitted, so a missing extra
        // counts as not submitted.
        String IsSubmit = getIntent().getStringExtra("IsSubmit");
        String status = salesDailyInfo.getStatus();

        //未提交且状态为1时可以增、删、改图片
        if (!"1".equals(IsSubmit) && status.equals("1")) {
            rightBtn.setVisibility(View.VISIBLE);
            etPicture.setVisibility(View.VISIBLE);
            tvPane.setClickable(true);

            beginTime.setClickable(true);
            endTime.setClickable(true);

            isSubmit = false;
        }
        //否则不可以增、删、改图片
        else {
            rightBtn.setVisibility(View.GONE);
            etPicture.setVisibility(View.GONE);

            beginTime.setClickable(false);
            endTime.setClickable(false);
            tvPane.setClickable(false);
            isSubmit = true;
        }

        // The server-image grid is built only when there are server images; with all IMG_COUNT
        // slots taken the picker is hidden, since no more images may be added.
        if (NET_IMG_COUNT > 0) {

            if (NET_IMG_COUNT == IMG_COUNT) {
                etPicture.setVisibility(View.GONE);
            }
            netImg_layout.setVisibility(View.VISIBLE);

            netImgAdapter = new DailyNetImgAdapter(this);

            netImgAdapter.setPicUrl(picUrl);
            gvNetImg.setAdapter(netImgAdapter);
        }
    }

    /**
     * Routes taps: back closes, the two right-hand texts save or submit, and the time and pane
     * fields open their pickers.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case com.jalriro.secretary.R.id.leftBtn:
                finish();
                break;
            case com.jalriro.secretary.R.id.righttxt:
                saveRequest();
                break;
            case com.jalriro.secretary.R.id.righttxt1:
                submitRequest();
                break;
            case com.jalriro.secretary.R.id.begin_time:
                // The end time counts only when it no longer shows its placeholder; with an end
                // time set, the begin picker is bounded by it, otherwise a plain date picker
                // opens.
                String end = "";
                if (!endTime.getText().toString().equals("结束时间")) {
                    end = endTime.getText().toString();
                }

                if (StringUtils.isEmpty(end)) {
                    DatePickerUtil.initDatePicker(this, beginTime);
                } else {
                    DatePickerUtil.beginTimePicker(this, beginTime, end);
                }

                break;

            case com.jalriro.secretary.R.id.end_time:
                // The begin text is passed as it stands, placeholder included, as the lower bound
                // for the end picker.
                String begin = beginTime.getText().toString();
                DatePickerUtil.endTimePicker(this, endTime, begin);
                break;

            case com.jalriro.secretary.R.id.tv_pane:
                if (panePopupWindow != null) {
                    panePopupWindow.showPopupWindow(tvPane);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current picks and server images stay as
        // they were.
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

                    // The preview result replaces the picks the same way as a picker result, and
                    // the zip is rebuilt to match.
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ListExtra);

                    comPressPicture();
                    break;

                case REQUEST_DELIMG_CODE:
                    // The kept URL list from DailyNetImgActivity replaces picUrl; null or empty
                    // hides the grid and frees all slots, a full list hides the picker, and
                    // anything in between shows both. E.g. deleting 1 of 3 leaves size 2, so
                    // NET_IMG_COUNT becomes 2 and one more pick is allowed.
                    picUrl.clear();
                    ArrayList<String> returnData = data.getStringArrayListExtra("returnData");
                    picUrl = returnData;
                    if (returnData == null) {
                        NET_IMG_COUNT = 0;
                        etPicture.setVisibility(View.VISIBLE);
                        netImg_layout.setVisibility(View.GONE);

                    } else if (returnData.size() == 0) {
                        NET_IMG_COUNT = 0;
                        etPicture.setVisibility(View.VISIBLE);
                        netImg_layout.setVisibility(View.GONE);

                    } else if (picUrl.size() == IMG_COUNT) {
                        NET_IMG_COUNT = IMG_COUNT;
                        etPicture.setVisibility(View.GONE);
                        netImg_layout.setVisibility(View.VISIBLE);

                    } else {
                        NET_IMG_COUNT = picUrl.size();
                        etPicture.setVisibility(View.VISIBLE);
                        netImg_layout.setVisibility(View.VISIBLE);
                    }
                    // The grid adapter is handed the new list and redrawn so removed images
                    // disappear.
                    netImgAdapter.setPicUrl(picUrl);
                    netImgAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    /**
     * Rebuilds the picks from the returned paths, replacing earlier ones rather than adding to
     * them, and appends the blank add entry again; 2 paths give a list of 3 entries.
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
        AddImageEntity entity = new AddImageEntity();
        pictureList.add(entity);

        // The adapter made in initPageView normally exists, so it is given the rebuilt list and
        // refreshed in place.
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the temp folder, writes a compressed JPEG copy of each pick into it (at most
     * 720x1080, quality 80), then zips the folder into feedback.zip beside it, which request later
     * uploads.
     */
    public void comPressPicture() {

        tempfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + File.separator + "tempfile");
        if (tempfile != null) {
            FileUtils.deleteDir(tempfile);
        }
        List<AddImageEntity> dataList = new ArrayList<>();
        // Works on a copy of the adapter data and drops the last entry, relying on the trailing
        // blank add entry kept by loadAdpater.
        dataList.addAll(addImageAdapter.getData());
        // 去掉末尾的添加按钮项
        dataList.remove(dataList.size() - 1);

        HashMap<String, RequestBody> mhashMap = new HashMap<>();
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                try {
                    // Each file is first decoded only to check that it is a readable image; files
                    // that do not decode are skipped and so are left out of the zip.
                    FileInputStream fis = new FileInputStream(dataList.get(i).img_path);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    if (bitmap != null) {
                        // The copy is named like the picture with ".jpg", so a/b.png gives b.jpg.
                        File fileimage = new Compressor(this)
                                .setMaxWidth(720)
                                .setMaxHeight(1080)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                        .getAbsolutePath() + File.separator + "tempfile")
                                .compressToFile(new File(dataList.get(i).img_path), new File(dataList.get(i).img_path).getName().replaceFirst("\\.[^.]*$", "") + ".jpg");
                    }
                } catch (IOException e) {
                    // An IO failure on one picture skips just that picture; the loop goes on with
                    // the rest.
                    e.printStackTrace();
                }
            }
        }

        try {
            // The zip is rebuilt from whatever copies the folder holds, so it always reflects the
            // latest selection.
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator + "tempfile", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator + "feedback.zip");

        } catch (Exception e) {
            // On a zip failure the partial zip is deleted and the user is asked to pick the
            // pictures again.
            e.printStackTrace();
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator + "feedback.zip").delete();
            Toast.makeText(this, "图片压缩失败，请重新选择图片", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 保存请求
     */
    private void saveRequest() {
        // Save reads the form with placeholder texts turned into empty strings; only the begin
        // time is required, and the call is sent with type "0".
        String mbeginTime = "";
        if (!beginTime.getText().toString().equals("开始时间")) {
            mbeginTime = beginTime.getText().toString();
        }


        String mendTime = "";
        if (!endTime.getText().toString().equals("结束时间")) {
            mendTime = endTime.getText().toString();
        }

        String mMethod = "";
        // Pane text still containing the placeholder word counts as no pane chosen.
        if (!tvPane.getText().toString().contains("方格")) {
            mMethod = tvPane.getText().toString();
        }



        String mAddress = etAddress.getText().toString();
        String mArea = etArea.getText().toString();
        String mPosition = etPosition.getText().toString();
        String mParticipant = etParticipant.getText().toString();
        String mBringCount = bringCount.getText().toString();
        String mGrantCount = grantCount.getText().toString();

        if (StringUtils.isEmpty(mbeginTime)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        } else {
            request(mbeginTime, mendTime, mMethod, mAddress, mArea, mPosition, mParticipant, mBringCount, mGrantCount, "0");
        }
    }

    /**
     * 提交申请
     */
    private void submitRequest() {
        // Submit requires every field, checked in the order below, and shows a toast for the first
        // missing one; the call is sent with type "1".
        String mbeginTime = "";
        if (!beginTime.getText().toString().equals("开始时间")) {
            mbeginTime = beginTime.getText().toString();
        }

        String mendTime = "";
        if (!endTime.getText().toString().equals("结束时间")) {
            mendTime = endTime.getText().toString();
        }

        String mMethod = "";
        if (!tvPane.getText().toString().contains("方格")) {
            mMethod = tvPane.getText().toString();
        }

        String mAddress = etAddress.getText().toString();
        String mArea = etArea.getText().toString();
        String mPosition = etPosition.getText().toString();
        String mParticipant = etParticipant.getText().toString();
        String mBringCount = bringCount.getText().toString();
        String mGrantCount = grantCount.getText().toString();

        if (StringUtils.isEmpty(mbeginTime)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mendTime)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mMethod)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请选择方格！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mAddress)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请选择发放地址！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mArea)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请输入区域！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mPosition)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请输入所属职位！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mParticipant)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请输入参与人员！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mBringCount)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请输入本次携带单页数量！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(mGrantCount)) {
            Toast.makeText(UpdateSinglePageActivity.this, "请输入本次发放单页数量！", Toast.LENGTH_SHORT).show();
        } else {
            // The request runs only from the dialog's OK listener, after the user confirms that
            // the record can no longer be changed.
            Utils.showIrregularDialog(UpdateSinglePageActivity.this, "完成后不可更改，确定完成？");
            final String finalBeginTime = mbeginTime;
            final String finalEndTime = mendTime;
            final String finalMethod = mMethod;
            Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
                @Override
                public void onAlertDialogOk() {
                    request(finalBeginTime, finalEndTime, finalMethod, mAddress, mArea, mPosition, mParticipant, mBringCount, mGrantCount, "1");
                }
            });
        }
    }


    /**
     * Sends every field as a form-data text part, together with the user id and hotel code read
     * from the stored login state and the kept server image URLs.
     */
    private void request(String begin, String end, String pane, String addr, String area, String position,
                         String partici, String bringCount, String grantCount, String type){
        HashMap<String, RequestBody> mhashMap = new HashMap<>();
        mhashMap.put("id", RequestBody.create(MediaType.parse("multipart/form-data"), id));
        mhashMap.put("startTime", RequestBody.create(MediaType.parse("multipart/form-data"), begin));
        mhashMap.put("endTime", RequestBody.create(MediaType.parse("multipart/form-data"), end));
        mhashMap.put("pane", RequestBody.create(MediaType.parse("multipart/form-data"), pane));
        mhashMap.put("address", RequestBody.create(MediaType.parse("multipart/form-data"), addr));
        mhashMap.put("domain", RequestBody.create(MediaType.parse("multipart/form-data"), area));
        mhashMap.put("position", RequestBody.create(MediaType.parse("multipart/form-data"), position));
        mhashMap.put("joinPerson", RequestBody.create(MediaType.parse("multipart/form-data"), partici));
        mhashMap.put("carryCount", RequestBody.create(MediaType.parse("multipart/form-data"), bringCount));
        mhashMap.put("releaseCount", RequestBody.create(MediaType.parse("multipart/form-data"), grantCount));
        mhashMap.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_Rember_S(this)));
        mhashMap.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_HotelId(this)));
        mhashMap.put("picUrl", RequestBody.create(MediaType.parse("multipart/form-data"), Utils.strSplit(picUrl)));
        mhashMap.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), type));

        MultipartBody.Part body;
        // The zip from comPressPicture is attached only when there are picks; otherwise an empty
        // "file" part is sent.
        if (imagePaths != null && imagePaths.size() > 0) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator + "feedback.zip");
            RequestBody requestBody = RequestBody
                    .create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        } else {
            body = MultipartBody.Part.createFormData("file", "");
        }

        // The call runs on the IO scheduler and its result is handled on the main thread, with the
        // activity passed to ProgressSubscriber.
        RetrofitManager.getInstance().dpmsService.ModifyLeaflets
                (mhashMap, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean bean) {
                        // Result "0" means success: the message is shown, RESULT_OK lets the
                        // caller refresh, and this screen closes; any other code goes to
                        // DialogUtils.showLoginAgainDialog with its code and message.
                        if ("0".equals(bean.getResult())) {
                            Toast.makeText(UpdateSinglePageActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), UpdateSinglePageActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Network or parsing failures only show the error message; the form stays
                        // open so the user can retry.
                        Toast.makeText(UpdateSinglePageActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, UpdateSinglePageActivity.this));
    }
}
