/*
 * Collects a conference attendee's sign-in details and one photo, then submits them as a multipart
 * request. loadLayout sets the layout and binds the views. initPageView builds the option popups,
 * the photo grid and the shared match list and query map. initPageViewListener attaches the click
 * handlers and a hotel-name watcher, which reads that list and map, so it needs initPageView to
 * have run. process reads intent extras and starts location callbacks. A picked photo is renamed,
 * compressed and zipped into feedback.zip, and submitRequest validates the form before uploading
 * that zip along with text parts.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.green.adapter.AddImageAdapter;
import com.green.bean.AddImageEntity;
import com.green.bean.CommBean;
import com.green.bean.FuzzyMatchingBean;
import com.green.bean.HotelAreaListBean;
import com.green.bean.SingleMatchingInfosBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.FileUtils;
import com.green.utils.LocationUtil;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.utils.Utils;
import com.green.utils.ZipUtils;
import com.green.widget.AttendeePopupWindow;
import com.green.widget.ParticipantPopupWindw;
import com.green.widget.SignInResultPopupWindow;
import com.green.widget.SourcePanel;
import com.jalriro.secretary.R;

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
 * 参会人信息页面
 */
public class FranchiseeCompanyActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The generated view binder assigns these fields after setContentView, and its unbinder sets
     * them back to null.
     */
    TextView title;
    RelativeLayout leftBtn;
    TextView submitBtn;
    TextView type;
    EditText name;
    TextView category;
    RelativeLayout categoryLayout;
    LinearLayout boyLayout;
    LinearLayout girlLayout;
    View boy;
    View girl;
    EditText phone;
    LinearLayout hotelnameLayout;
    EditText hotelName;
    EditText hotelCode;
    EditText projectNo;
    EditText remark;
    EditText idCard;
    EditText tableNum;
    EditText busNum;
    TextView projectCategory;
    RelativeLayout projectCategoryLayout;
    TextView province;
    RelativeLayout provinceLayout;
    EditText city;


    /**
     * Backs the photo grid. initPageView and loadAdpater both end it with an empty AddImageEntity
     * as the add slot, and comPressPicture relies on that trailing entry when it removes the last
     * item.
     */
    private List<AddImageEntity> pictureList = new ArrayList<AddImageEntity>();
    private SourcePanel etPicture;

    /**
     * The request codes let onActivityResult tell a picker result (10) from a preview result (20).
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Stays null until the first accepted picker or preview result. submitRequest treats null or
     * empty as no photo chosen.
     */
    private ArrayList<String> imagePaths;

    private File tempfile;
    /**
     * Reset at the start of each comPressPicture and set when a picture or the zip fails, so
     * submit reflects only the latest photo round.
     */
    private boolean pictureFailed = false;
    /**
     * The width in pixels of one grid column, computed in initPageView and handed to the adapter.
     */
    private int columnWidth;
    private AddImageAdapter addImageAdapter;

    private SignInResultPopupWindow popupWindow;

    private ArrayList<String> categoryList;
    private ParticipantPopupWindw participantPopupWindw;

    /**
     * Each of these starts as "" but is overwritten from the intent in process. getStringExtra
     * returns null for a missing extra.
     */
    private String aid = "";//参会人编号
    private String signType = "";//用于判断是否已报到
    private String Fid = "";//扫码ID
    private String attendeeNo = "";

    @Override
    protected void process(Bundle savedInstanceState) {

        LocationUtil.setOnGetLocationLatLongListener(new LocationUtil.OnGetLocationLatLongListener() {


            @Override
            public void onGetLocationLatLong(double longitude, double latitude, String address) {
                FranchiseeCompanyActivity.this.GPSadress = address;
                FranchiseeCompanyActivity.this.GPSlongitude = longitude + "";
                FranchiseeCompanyActivity.this.GPSlatitude = latitude + "";
            }
        }, FranchiseeCompanyActivity.this, false);

        if (getIntent() != null) {
            Fid = getIntent().getStringExtra("Fid");
            aid = getIntent().getStringExtra("aid");
            attendeeNo = getIntent().getStringExtra("AttendeeNo");
            signType = getIntent().getStringExtra("signType");
            // The value shown here is the one that submitRequest checks: anything other than "报到"
            // blocks submission with a dialog.
            type.setText(signType);
            signTitle = getIntent().getStringExtra("signTitle");
            canRefresh = getIntent().getBooleanExtra("canRefresh", false);
        }
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        projectCategoryLayout.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
        boyLayout.setOnClickListener(this);
        girlLayout.setOnClickListener(this);
        hotelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //酒店代码和项目编号重置
                hotelCode.setText("");
                projectNo.setText("");
                // These are static fields, so the reset also affects any other code reading
                // SingleMatchingInfosBean. submitRequest sends them as projectId, misHotelId and
                // brandCode.
                SingleMatchingInfosBean.MISHotelId = "";
                SingleMatchingInfosBean.ProjectId = "";
                SingleMatchingInfosBean.BrandCode = "";

                // Two characters is the threshold. After "A" the popup is dismissed and no request
                // is sent. After "AB" the popup is shown and a query starts.
                if (s.length() >= 2) {
                    if (!attendeePopupWindow.isShowing()) {
                        attendeePopupWindow.showPopupWindow();
                    }
                } else {
                    if (attendeePopupWindow.isShowing()) {
                        attendeePopupWindow.dismiss();
                    }
                }

                if (s.length() >= 2) {

                    datas.clear();
                    // The text at request time is captured so the response can be compared with
                    // the field when it arrives.
                    final String query = s.toString();

                    // Maps the chosen project category to proType: 意向 to 0, 单方签约 to 1, 双方签约 to 2.
                    // Because map is a shared field, any other text leaves the proType from an
                    // earlier query in place.
                    if (projectCategory.getText().toString().equals("意向")) {
                        map.put("proType", "0");
                    } else if (projectCategory.getText().toString().equals("单方签约")) {
                        map.put("proType", "1");
                    } else if (projectCategory.getText().toString().equals("双方签约")) {
                        map.put("proType", "2");
                    }
                    map.put("hotelName", s.toString());

                    // The request runs on the io scheduler, and results are delivered on the
                    // Android main thread so the popup can be updated directly.
                    Observable observable = RetrofitManager.getInstance().dpmsService.FuzzyMatching(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

                    SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<FuzzyMatchingBean>() {
                        @Override
                        public void onNext(FuzzyMatchingBean fuzzyMatchingBean) {
                            // A result of "0" means success. Any other result code and message go
                            // to DialogUtils.showLoginAgainDialog.
                            if ("0".equals(fuzzyMatchingBean.getResult())) {
                                // Drops out-of-order replies. If the user typed "AB" and then
                                // "ABC", the reply for "AB" no longer matches the field and is
                                // ignored.
                                if (!query.equals(hotelName.getText().toString())) {
                                    return;
                                }
                                List<FuzzyMatchingBean.ResponseDataBean.MatchingInfosBean> matchingInfos = fuzzyMatchingBean.getResponseData().getMatchingInfos();
                                // With no matches the popup is dismissed, but the empty list is
                                // still passed on to changeDatas below.
                                if (matchingInfos.size() < 1) {
                                    if (attendeePopupWindow.isShowing()) {
                                        attendeePopupWindow.dismiss();
                                    }
                                }

                                // datas is the same list instance given to AttendeePopupWindow in
                                // initPageView, so its contents are replaced rather than the list
                                // being swapped.
                                datas.clear();
                                datas.addAll(matchingInfos);

                                attendeePopupWindow.changeDatas(datas, s.toString());

                            } else {
                                DialogUtils.showLoginAgainDialog(fuzzyMatchingBean.getResult(), fuzzyMatchingBean.getMessage(), FranchiseeCompanyActivity.this);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            DpmsToast.showWithCustomDuration(FranchiseeCompanyActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    };

                    observable.subscribe(new ProgressSubscriber(onNextListener, FranchiseeCompanyActivity.this, map, false));
                }
            }
        });
    }

    @Override
    protected void initPageView() {
        title.setText("参会人信息");

        categoryList = new ArrayList<>();
        categoryList.add("加盟合作");
        categoryList.add("外部团队");
        categoryList.add("合作方");

        projectCategoryList = new ArrayList<>();
        projectCategoryList.add("意向");
        projectCategoryList.add("单方签约");
        projectCategoryList.add("双方签约");

        participantPopupWindw = new ParticipantPopupWindw(this, category, categoryList, categoryLayout);
        projectPopupWindw = new ParticipantPopupWindw(this, projectCategory, projectCategoryList, projectCategoryLayout);
        // The province choices come from HotelAreaListBean.getHotelAreas() rather than a fixed
        // list like the two above.
        provincePopupWindw = new ParticipantPopupWindw(this, province, HotelAreaListBean.getHotelAreas(), provinceLayout);

        etPicture = (SourcePanel) this.findViewById(R.id.et_picture);

        // Splits the screen width into three columns after removing twice space_size and twice
        // 14dp. With a 1080px screen, space_size of 30px and 14dp equal to 42px, this gives (1080
        // - 60 - 84) / 3 = 312.
        columnWidth = (getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelOffset(R.dimen.space_size) * 2) - Utils.dip2px(this, 14) * 2) / 3;
        // The single empty entry is the add slot, so the grid shows only the add button before any
        // photo is chosen.
        pictureList.add(new AddImageEntity());
        addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);

        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int position) {
                // The picker runs in multi-select mode but is capped at one photo, with the camera
                // offered. Passing imagePaths pre-selects the current choice.
                PhotoPickerIntent intent = new PhotoPickerIntent(FranchiseeCompanyActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(1); // 最多选择照片数量
                intent.setSelectedPaths(imagePaths);
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                // Opens the preview at the tapped position over the current paths. Its result
                // comes back under REQUEST_PREVIEW_CODE.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(FranchiseeCompanyActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });

        datas = new ArrayList<>();

        // The popup receives the hotel fields plus province and city, and the datas list it will
        // later display.
        attendeePopupWindow = new AttendeePopupWindow(this, hotelnameLayout, datas, hotelName, hotelCode, projectNo, province, city);

        // A single map is reused by every fuzzy-match request, so each query overwrites hotelName
        // and possibly proType.
        map = new HashMap<>();
    }

    @Override
    protected void loadLayout() {
        // setContentView must come first, because ButterKnife.bind looks the views up in the
        // content just set.
        setContentView(R.layout.activity_franchisee_company);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick or preview leaves the photos and the zip
        // from the previous round unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    //循环遍历 统一改为 .jpg 扩展名
                    for (int i = 0; i < list.size(); i++) {
                        // Swaps the extension for .jpg, so "/x/a.png" becomes "/x/a.jpg". The list
                        // entry is updated only if the rename succeeds; otherwise the old path is
                        // kept.
                        File file = new File(list.get(i).substring(0, list.get(i).lastIndexOf(".")) + ".jpg");
                        if (new File(list.get(i)).renameTo(file)) {
                            list.set(i, file.getAbsolutePath());
                        }
                    }
                    loadAdpater(list);
                    //图片压缩
                    comPressPicture();
                    break;
                case REQUEST_PREVIEW_CODE:

                    // The preview returns its own list of paths, which then replaces the current
                    // selection the same way a picker result does.
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    //循环遍历 统一改为 .jpg 扩展名
                    for (int i = 0; i < ListExtra.size(); i++) {
                        File file = new File(ListExtra.get(i).substring(0, ListExtra.get(i).lastIndexOf(".")) + ".jpg");
                        if (new File(ListExtra.get(i)).renameTo(file)) {
                            ListExtra.set(i, file.getAbsolutePath());
                        }
                    }
                    loadAdpater(ListExtra);
                    comPressPicture();
                    break;
            }
        }
    }

    /**
     * Replaces imagePaths with the given paths and rebuilds pictureList, one entry per path plus
     * the trailing add slot, so one path yields two grid entries.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        pictureList.clear();
        imagePaths.addAll(paths);
        for (int i = 0; i < imagePaths.size(); i++) {
            AddImageEntity addImageEntity = new AddImageEntity();
            addImageEntity.img_path = imagePaths.get(i);
            pictureList.add(addImageEntity);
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
     * 压缩图片
     */
    public void comPressPicture() {
        // Deletes the temp folder first so that the zip built below holds only this round's
        // compressed pictures.
        tempfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile");
        if (tempfile != null) {
            FileUtils.deleteDir(tempfile);
        }
        List<AddImageEntity> data = new ArrayList<>();
        // Copies the adapter's entries and drops the trailing add slot, leaving only the real
        // photos.
        data.addAll(addImageAdapter.getData());
        data.remove(data.size() - 1);
        pictureFailed = false;
        Map<String, RequestBody> map = new HashMap<>();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {

                try {
                    // The file is decoded only to check that it is a readable image. If decoding
                    // yields null, that photo is skipped without setting pictureFailed.
                    FileInputStream fis = new FileInputStream(data.get(i).img_path);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    if (bitmap != null) {

                        // Writes a JPEG of at most 720x1080 at quality 80 into the temp folder,
                        // which is the folder zipped next.
                        new Compressor(this)
                                .setMaxWidth(720)//最大宽度
                                .setMaxHeight(1080) //最大高度
                                .setQuality(80)//质量百分比
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile")//目标目录
                                .compressToFile(new File(data.get(i).img_path));//原图片

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    pictureFailed = true;
                }
            }
        }
        try {
            // Zips the temp folder into feedback.zip, the file submitRequest uploads. Any
            // exception here marks the pictures as failed.
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+File.separator+"tempfile",Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+File.separator+"feedback.zip");
        }catch (Exception e){
            pictureFailed = true;
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.category_layout:
                participantPopupWindw.showPopupWindow();
                break;
            case R.id.ll_boy:
                boy.setBackgroundResource(R.drawable.purchase_choose);
                girl.setBackgroundResource(R.drawable.purchase_default);
                sex = "男";
                break;
            case R.id.ll_girl:
                girl.setBackgroundResource(R.drawable.purchase_choose);
                boy.setBackgroundResource(R.drawable.purchase_default);
                sex = "女";
                break;
            case R.id.submit_btn:
                submitRequest();
                break;
            case R.id.project_category_layout:
                projectPopupWindw.showPopupWindow();
                break;
            case R.id.province_layout:
                provincePopupWindw.showPopupWindow();
                break;
        }
    }

    /**
     * These fields are filled in process and by the location callback, then read by submitRequest
     * and its result popup.
     */
    private boolean canRefresh = false;
    private String sex = "男";
    private String GPSadress = "";  //地址
    private String GPSlatitude = ""; //纬度
    private String GPSlongitude = "";  //经度
    private String signTitle = "";

    /**
     * 提交请求
     */
    private void submitRequest() {

        if (!"报到".equals(signType)) {
            Utils.showOneButtonDialog(this, "请先去报到！");
            return;
        }

        String NameStr = name.getText().toString();
        String categoryStr = category.getText().toString();
        String phoneStr = phone.getText().toString();
        String hotelnameStr = hotelName.getText().toString();
        String hotelCodeStr = hotelCode.getText().toString();
        String projectNoStr = projectNo.getText().toString();
        String remarkStr = remark.getText().toString();

        if (StringUtils.isEmpty(NameStr)) {
            Toast.makeText(this, "请输入参会人员姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(sex)) {
            Toast.makeText(this, "请选择参会人员性别", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(categoryStr)) {
            Toast.makeText(this, "请选择参会人员类别", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(phoneStr)) {
            Toast.makeText(this, "请输入参会人员联系方式！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isMobilePhone(phoneStr)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }

        String projectStr = projectCategory.getText().toString().trim();//项目类别
        if (StringUtils.isEmpty(projectStr)) {
            Toast.makeText(this, "请选择参会人员项目类别！", Toast.LENGTH_SHORT).show();
            return;
        }

        // For any category other than 加盟合作, an empty hotel name passes and is sent as an empty
        // part.
        if ((categoryStr.equals("加盟合作")) && (StringUtils.isEmpty(hotelnameStr))) {
            Toast.makeText(this, "请输入酒店名称！", Toast.LENGTH_SHORT).show();
            return;
        }


        if (imagePaths == null || imagePaths.size() < 1) {
            Toast.makeText(this, "请上传参会人员半身照片！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (pictureFailed) {
            Toast.makeText(this, "照片处理失败，请重新选择！", Toast.LENGTH_SHORT).show();
            return;
        }

        String idCardStr = idCard.getText().toString().trim();

        //加盟合作类别必须选择省份和地级市
        String provinceStr = province.getText().toString().trim();
        if (StringUtils.isEmpty(provinceStr) && categoryStr.equals("加盟合作")) {
            Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
            return;
        }

        String cityStr = city.getText().toString().trim();
        if (StringUtils.isEmpty(cityStr) && categoryStr.equals("加盟合作")) {
            Toast.makeText(this, "请选择地级市", Toast.LENGTH_SHORT).show();
            return;
        }

        // Every value is sent as a multipart/form-data text part keyed by the server's field
        // names.
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_Rember_S(this)));
        maps.put("fid", RequestBody.create(MediaType.parse("multipart/form-data"), Fid));
        maps.put("aid", RequestBody.create(MediaType.parse("multipart/form-data"), aid));
        maps.put("attendeeNo", RequestBody.create(MediaType.parse("multipart/form-data"), attendeeNo));
        maps.put("name", RequestBody.create(MediaType.parse("multipart/form-data"), NameStr));
        maps.put("sex", RequestBody.create(MediaType.parse("multipart/form-data"), sex));
        maps.put("category", RequestBody.create(MediaType.parse("multipart/form-data"), categoryStr));
        maps.put("contact", RequestBody.create(MediaType.parse("multipart/form-data"), phoneStr));
        maps.put("hotelName", RequestBody.create(MediaType.parse("multipart/form-data"), hotelnameStr));//酒店名称
        maps.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), hotelCodeStr));//酒店代码
        // The static match ids are sent as "" when empty. The hotel-name watcher empties them on
        // every edit.
        maps.put("projectId", RequestBody.create(MediaType.parse("multipart/form-data"), StringUtils.isEmpty(SingleMatchingInfosBean.ProjectId) ? "" : SingleMatchingInfosBean.ProjectId));
        maps.put("remark", RequestBody.create(MediaType.parse("multipart/form-data"), remarkStr));
        maps.put("misHotelId", RequestBody.create(MediaType.parse("multipart/form-data"), StringUtils.isEmpty(SingleMatchingInfosBean.MISHotelId) ? "" : SingleMatchingInfosBean.MISHotelId));
        maps.put("brandCode", RequestBody.create(MediaType.parse("multipart/form-data"), StringUtils.isEmpty(SingleMatchingInfosBean.BrandCode) ? "" : SingleMatchingInfosBean.BrandCode));

        maps.put("projectIndex", RequestBody.create(MediaType.parse("multipart/form-data"), projectNoStr));//项目索引

        maps.put("address", RequestBody.create(MediaType.parse("multipart/form-data"), GPSadress));//地址
        maps.put("longitude", RequestBody.create(MediaType.parse("multipart/form-data"), GPSlongitude));//经度
        maps.put("latitude", RequestBody.create(MediaType.parse("multipart/form-data"), GPSlatitude));//纬度

        maps.put("createrName", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUserName(this)));

        // attendKind is added only when the project category is one of the three known values,
        // copying that text.
        if (projectCategory.getText().toString().equals("意向")) {
            maps.put("attendKind", RequestBody.create(MediaType.parse("multipart/form-data"), "意向"));//参会项目类别
        } else if (projectCategory.getText().toString().equals("单方签约")) {
            maps.put("attendKind", RequestBody.create(MediaType.parse("multipart/form-data"), "单方签约"));//参会项目类别
        } else if (projectCategory.getText().toString().equals("双方签约")) {
            maps.put("attendKind", RequestBody.create(MediaType.parse("multipart/form-data"), "双方签约"));//参会项目类别
        }

        maps.put("busNum", RequestBody.create(MediaType.parse("multipart/form-data"), busNum.getText().toString().trim()));//车号
        maps.put("tableNum", RequestBody.create(MediaType.parse("multipart/form-data"), tableNum.getText().toString().trim()));//桌号
        maps.put("area", RequestBody.create(MediaType.parse("multipart/form-data"), provinceStr));
        maps.put("city", RequestBody.create(MediaType.parse("multipart/form-data"), cityStr));
        maps.put("identityNumber", RequestBody.create(MediaType.parse("multipart/form-data"), idCardStr));
        // A non-null brand code from the popup replaces the brandCode part put earlier, since put
        // on the same key overwrites it.
        if (attendeePopupWindow.getBrandCode() != null) {
            maps.put("brandCode", RequestBody.create(MediaType.parse("multipart/form-data"), attendeePopupWindow.getBrandCode()));

        }

        MultipartBody.Part body = null;
        if (imagePaths != null && imagePaths.size() > 0) {
            // Uploads the feedback.zip that comPressPicture produced for the current photo, under
            // the part name "file".
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+File.separator+"feedback.zip");
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        } else {
            body = MultipartBody.Part.createFormData("file", "");
        }


        // SignTwo receives the text parts and the file part, and runs off the main thread with the
        // result delivered back on it.
        Observable observable = RetrofitManager.getInstance().dpmsService.SignTwo(maps, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<CommBean>() {
            @Override
            public void onNext(CommBean commBean) {
                // Results "0" and "1" both open the result popup, which gets the code, the entered
                // name, signTitle and canRefresh. Other codes go to the login dialog.
                if ("0".equals(commBean.getResult()) || "1".equals(commBean.getResult())) {
                    popupWindow = new SignInResultPopupWindow(FranchiseeCompanyActivity.this, signTitle, commBean.getResult(), NameStr, canRefresh);
                    popupWindow.showPopupWindow(submitBtn);
                } else {
                    DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), FranchiseeCompanyActivity.this);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                Toast.makeText(FranchiseeCompanyActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };

        observable.subscribe(new ProgressSubscriber(onNextListener, this));

    }


    private AttendeePopupWindow attendeePopupWindow;

    /**
     * Shared with AttendeePopupWindow. The watcher clears and refills it for each accepted reply.
     */
    private List<FuzzyMatchingBean.ResponseDataBean.MatchingInfosBean> datas;

    private Map<String, String> map;

    private ParticipantPopupWindw projectPopupWindw;
    private ArrayList<String> projectCategoryList;

    private ParticipantPopupWindw provincePopupWindw;
}
