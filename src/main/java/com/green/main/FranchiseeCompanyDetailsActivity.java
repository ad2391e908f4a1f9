/*
 * Shows one attendee's details from the Intent, lets the user edit a few fields, pick a project
 * category and an area from popups, and submit the sign-in as a multipart request. When the sign
 * type is "报到" and no photo is on record, the user can pick one photo. It is compressed into a
 * temp folder under the public Pictures directory, and that folder is zipped to feedback.zip,
 * which submitRequest uploads. process writes into views that initPageView finds, so initPageView
 * must run first. GPS fields are filled in whenever the location callback fires and are sent with
 * whatever value they hold at submit time.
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
import android.widget.LinearLayout;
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
import com.green.bean.HotelAreaListBean;
import com.green.bean.SignDetailBean;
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
import com.green.widget.ParticipantPopupWindw;
import com.green.widget.SignInResultPopupWindow;
import com.green.widget.SourcePanel;
import com.squareup.picasso.Picasso;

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

/**
 * 加盟酒店反馈
 */
public class FranchiseeCompanyDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView title;
    //参会人员属性
    private TextView type;
    /**
     * Read-only values copied from the bean in process; they are never read back when submitting.
     */
    private TextView name, sex, category, phone, hotelName, hotelCode, projectNo, remark;
    private LinearLayout callphoneLayout;
    private TextView submit;
    private ImageView netimg;
    /**
     * Photo already on record for this attendee. Empty means none, which decides whether the
     * picker or the network image is shown and whether submitRequest lets the sign-in go ahead.
     */
    private String photoUrl;

    /**
     * Deserialized from the "SignDetailBean" extra in process; onClick later reads its contact
     * number again for the call dialog.
     */
    private SignDetailBean.ResponseDataBean signDetailBean;
    /**
     * These defaults are replaced in process by getStringExtra, which returns null for any extra
     * the caller did not set.
     */
    private String aid = "";
    private String aRemark = "";
    private String signType = "";
    private String Fid = "";
    private String signTitle = "";
    private String nameStr = "";
    private String attendeeNo = "";
    /**
     * Address and coordinates stay "" until the first location callback and are sent as text parts
     * in whatever state they are in at submit.
     */
    private String GPSadress = "";
    private String GPSlatitude = "";
    private String GPSlongitude = "";
    /**
     * Handed to the result popup, which receives it together with the sign-in result.
     */
    private boolean canRefresh;//签到成功后是否刷新主页列表

    private SignInResultPopupWindow popupWindow;//签到结果显示


    private AddImageAdapter addImageAdapter;
    /**
     * Pixel width of one of three image columns, computed in initPageView and passed to the
     * adapter.
     */
    private int columnWidth; // 每列宽度
    /**
     * Request codes that tell onActivityResult whether a result came from the picker or from the
     * preview.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Paths of the current selection. It stays null until the first successful pick, and a
     * non-empty list makes submitRequest require feedback.zip.
     */
    private ArrayList<String> imagePaths;
    /**
     * Points at the temp folder that holds compressed images; submitRequest uses its own local of
     * the same name for the zip.
     */
    private File tempfile;

    /**
     * Adapter data: one entry per selected path followed by one trailing entry with no path.
     * comPressPicture drops that last entry before reading paths.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();//签到图片集合
    private EditText idCard;
    private EditText tableNum;
    private EditText busNum;
    private TextView projectCategory;
    private TextView province;
    private EditText city;
    private RelativeLayout projectCategoryLayout, provinceLayout;

    /**
     * Choices in the same order as the codes "0", "1", "2" that process maps to these labels.
     */
    private ArrayList<String> projectCategoryList;
    private ParticipantPopupWindw projectPopupWindw, provincePopupWindw;
    /**
     * Image grid; it is shown only for "报到" when no photo is on record.
     */
    private SourcePanel etPicture;

    @Override
    protected void process(Bundle savedInstanceState) {
        // The callback can fire after process returns and each time it does it overwrites all
        // three GPS fields with strings such as "116.4".
        LocationUtil.setOnGetLocationLatLongListener(new LocationUtil.OnGetLocationLatLongListener() {
            @Override
            public void onGetLocationLatLong(double longitude, double latitude, String address) {
                GPSadress = address;
                GPSlongitude = "" + longitude;
                GPSlatitude = "" + latitude;
            }
        }, this, false);

        if (getIntent() != null) {
            aid = getIntent().getStringExtra("aid");
            aRemark = getIntent().getStringExtra("remark");
            signTitle = getIntent().getStringExtra("signTitle");
            signType = getIntent().getStringExtra("signType");
            attendeeNo = getIntent().getStringExtra("AttendeeNo");
            // The bean is read straight away, so the caller must always put this extra.
            signDetailBean = (SignDetailBean.ResponseDataBean) getIntent().getSerializableExtra("SignDetailBean");
            photoUrl = signDetailBean.getPhotoUrl();
            Fid = getIntent().getStringExtra("Fid");
            nameStr = signDetailBean.getName();
            type.setText(signType);
            name.setText(nameStr);
            sex.setText(signDetailBean.getSex());
            category.setText(signDetailBean.getCategory());
            phone.setText(signDetailBean.getContact());
            hotelName.setText(signDetailBean.getHotelName());
            hotelCode.setText(signDetailBean.getHotelCode());
            projectNo.setText(signDetailBean.getProjectIndex());
            remark.setText(signDetailBean.getNote());

            idCard.setText(signDetailBean.getIdentityNumber());
            tableNum.setText(signDetailBean.getTableNum());
            busNum.setText(signDetailBean.getBusNum());

            // The attend kind may come as a code or as its label; "1" and "单方签约" both show "单方签约".
            // Any other value leaves the layout's text, which can then fail the empty check in
            // submitRequest.
            if (signDetailBean.getAttendKind() != null) {
                if (signDetailBean.getAttendKind().equals("0") || signDetailBean.getAttendKind().equals("意向")) {
                    projectCategory.setText("意向");
                } else if (signDetailBean.getAttendKind().equals("1") || signDetailBean.getAttendKind().equals("单方签约")) {
                    projectCategory.setText("单方签约");
                } else if (signDetailBean.getAttendKind().equals("2") || signDetailBean.getAttendKind().equals("双方签约")) {
                    projectCategory.setText("双方签约");
                }
            }
            // Area and city are shown for editing and sent back under "area" and "city" on submit.
            province.setText(signDetailBean.getArea());
            city.setText(signDetailBean.getCity());

            canRefresh = getIntent().getBooleanExtra("canRefresh", false);
            if ("报到".equals(signType)) {//只有报到的情况才需要上传图片
                if (StringUtils.isEmpty(photoUrl)) {
                    etPicture.setVisibility(View.VISIBLE);
                    netimg.setVisibility(View.GONE);
                } else {
                    etPicture.setVisibility(View.GONE);
                    netimg.setVisibility(View.VISIBLE);
                    // The stored photo is shown resized to 400x400 and center-cropped instead of
                    // the picker, so no new photo can be chosen.
                    Picasso.with(this).load(photoUrl).resize(400, 400).centerCrop().into(netimg);
                }
            } else {//其他签到没有图片，不展示相关控件，有图片显示
                // For these types the picker is never shown, so imagePaths stays null and
                // submitRequest requires photoUrl instead.
                etPicture.setVisibility(View.GONE);
                if (StringUtils.isEmpty(photoUrl)) {
                    netimg.setVisibility(View.GONE);
                } else {
                    Picasso.with(this).load(photoUrl).resize(400, 400).centerCrop().into(netimg);
                    netimg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initPageViewListener() {
        // All six clickable views share onClick, which tells them apart by view id.
        leftBtn.setOnClickListener(this);
        callphoneLayout.setOnClickListener(this);
        submit.setOnClickListener(this);
        netimg.setOnClickListener(this);

        projectCategoryLayout.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("参会人信息");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        type = (TextView) findViewById(R.id.type);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        category = (TextView) findViewById(R.id.category);
        phone = (TextView) findViewById(R.id.phone);
        hotelName = (TextView) findViewById(R.id.hotel_name);
        hotelCode = (TextView) findViewById(R.id.hotel_code);
        projectNo = (TextView) findViewById(R.id.project_no);
        remark = (TextView) findViewById(R.id.remark);
        callphoneLayout = (LinearLayout) findViewById(R.id.callphone_layout);
        submit = (TextView) findViewById(R.id.submit);
        netimg = (ImageView) findViewById(R.id.netimg);
        idCard = (EditText) findViewById(R.id.id_card);
        tableNum = (EditText) findViewById(R.id.table_num);
        busNum = (EditText) findViewById(R.id.bus_num);
        projectCategory = (TextView) findViewById(R.id.project_category);
        province = (TextView) findViewById(R.id.province);
        city = (EditText) findViewById(R.id.city);
        projectCategoryLayout = (RelativeLayout) findViewById(R.id.project_category_layout);
        provinceLayout = (RelativeLayout) findViewById(R.id.province_layout);


        //上传图片相关
        etPicture = (SourcePanel) findViewById(R.id.et_picture);
        // Screen width minus twice space_size and twice 14dp, split into three columns with
        // integer division. At 1080px wide, a 16px space_size and density 3 (14dp = 42px): (1080 -
        // 32 - 84) / 3 = 321.
        columnWidth = (getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelOffset(R.dimen.space_size) * 2
                - Utils.dip2px(this, 14.0F) * 2) / 3;
        // Seeds the list with the trailing empty entry, so the grid starts with no selected paths.
        pictureList.add(new AddImageEntity());
        addImageAdapter = new AddImageAdapter(this, pictureList,
                columnWidth);

        etPicture.setAdapter(addImageAdapter);

        projectCategoryList = new ArrayList<String>();
        projectCategoryList.add("意向");
        projectCategoryList.add("单方签约");
        projectCategoryList.add("双方签约");
        // Built with the category list and the projectCategory view, whose text submitRequest
        // later checks and sends.
        projectPopupWindw = new ParticipantPopupWindw(this, projectCategory, projectCategoryList, projectCategoryLayout);

        // Area choices come from HotelAreaListBean; the chosen text ends up in province, which is
        // sent as "area".
        provincePopupWindw = new ParticipantPopupWindw(this, province, HotelAreaListBean.getHotelAreas(), provinceLayout);

        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int postion) {

                PhotoPickerIntent intent = new PhotoPickerIntent(FranchiseeCompanyDetailsActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(1); // 最多选择照片数量
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, REQUEST_CAMERA_CODE);

            }

            @Override
            public void onItemClick(int position) {
                // Opens a preview of the current selection at the tapped position; its result
                // returns under REQUEST_PREVIEW_CODE.
                PhotoPreviewIntent intent1 = new PhotoPreviewIntent(FranchiseeCompanyDetailsActivity.this);
                intent1.setCurrentItem(position);
                intent1.setPhotoPaths(imagePaths);
                startActivityForResult(intent1, REQUEST_PREVIEW_CODE);
            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_franchisee_company_details);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the current selection untouched.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos;
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    photos = data.getStringArrayListExtra("select_result");

                    // Each picked file is renamed to the same base name with a .jpg extension, for
                    // example "/a/IMG_1.png" becomes "/a/IMG_1.jpg". When the rename succeeds, the
                    // list is updated so that later steps read the new path.
                    for (int i = 0; i < photos.size(); i++) {
                        File file = new File(photos.get(i).substring(0, photos.get(i).lastIndexOf(".")) + ".jpg");
                        File oldFile = new File(photos.get(i));
                        if (oldFile.renameTo(file)) {
                            photos.set(i, file.getAbsolutePath());
                        }
                    }
                    // The adapter must be reloaded first, because comPressPicture reads the paths
                    // from the adapter's data and not from photos.
                    loadAdpater(photos);
                    comPressPicture();
                    break;
                // The preview returns the list the user kept, so photos removed there also leave
                // the selection and the zip when it is rebuilt below.
                case REQUEST_PREVIEW_CODE:
                    photos = data.getStringArrayListExtra("preview_result");

                    for (int i = 0; i < photos.size(); i++) {
                        File file = new File(photos.get(i).substring(0, photos.get(i).lastIndexOf(".")) + ".jpg");
                        File oldFile = new File(photos.get(i));
                        if (oldFile.renameTo(file)) {
                            photos.set(i, file.getAbsolutePath());
                        }
                    }
                    loadAdpater(photos);
                    comPressPicture();
                    break;
            }
        }
    }

    /**
     * Replaces the selection instead of appending to it. For example, ["/a/IMG_1.jpg"] gives
     * imagePaths with one path and pictureList with [that path, empty entry].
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
        // The trailing empty entry is kept last, which comPressPicture relies on when it removes
        // the final element.
        pictureList.add(new AddImageEntity());
        // initPageView always creates the adapter, so calls from onActivityResult take the setData
        // branch.
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 压缩图片文件
     */
    public void comPressPicture() {
        // The temp folder is emptied first so compressed files from an earlier selection do not
        // end up in the new zip.
        tempfile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                + "tempfile");
        if (tempfile != null) {
            FileUtils.deleteDir(tempfile);
        }
        // 单张或多张图片
        List<AddImageEntity> mList = new ArrayList<>();
        mList.addAll(addImageAdapter.getData());
        // Removes the trailing empty entry so that only real paths are compressed.
        mList.remove(mList.size() - 1);
        Bitmap bitmap = null;
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                try {
                    // Decoding checks that the file is a readable image. A file that decodes to
                    // null is skipped and not compressed.
                    FileInputStream in = new FileInputStream(mList.get(i).img_path);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }

                    if (bitmap != null) {
                        File actualImage = new File(mList.get(i).img_path);
                        int width = 720;
                        int height = 1080;
                        int quality = 80;
                        // Writes a JPEG at quality 80, bounded by 720x1080, into the temp folder
                        // that is zipped below.
                        new Compressor(this)
                                .setMaxWidth(width)
                                .setMaxHeight(height)
                                .setQuality(quality)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                                        + "tempfile").compressToFile(actualImage);

                    }
                } catch (IOException e) {
                    // A failure only affects this file; the loop goes on with the next one and the
                    // zip is still built.
                    e.printStackTrace();
                    Toast.makeText(this, "图片压缩失败，请重新选择！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        //压缩的list文件集合
        try {
            // The folder is packed into feedback.zip, which is the file submitRequest uploads. On
            // failure the zip is removed so no earlier selection's zip is uploaded.
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                            + "tempfile",
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                            + "feedback.zip");
        } catch (Exception e) {
            new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                    + "feedback.zip").delete();
            Toast.makeText(this, "图片压缩失败，请重新选择！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 参会人员签到接口
     */
    private void submitRequest() {
        // "报到" needs either a photo on record or a new selection. Any other type needs a photo on
        // record, which is only there once the check-in was done.
        if ("报到".equals(signType)) {
            if ((StringUtils.isEmpty(photoUrl) && (imagePaths == null || imagePaths.isEmpty()))) {
                Toast.makeText(this, "请上传参会人员半身照片！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (StringUtils.isEmpty(photoUrl)) {
                Utils.showOneButtonDialog(FranchiseeCompanyDetailsActivity.this, "请先去报到！");
                return;
            }
        }

        // The category text must not be blank; an unmatched attend kind from process can leave it
        // blank.
        if (StringUtils.isEmpty(projectCategory.getText().toString().trim())) {
            Toast.makeText(this, "请选择参会人员项目类别！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each value is sent as a text part keyed by the server's field name.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("aid", RequestBody.create(MediaType.parse("multipart/form-data"), aid));
        map.put("attendeeNo", RequestBody.create(MediaType.parse("multipart/form-data"), attendeeNo));
        // Adding "" turns a null remark into the text "null".
        map.put("remark", RequestBody.create(MediaType.parse("multipart/form-data"), aRemark + ""));
        map.put("fid", RequestBody.create(MediaType.parse("multipart/form-data"), Fid));
        map.put("address", RequestBody.create(MediaType.parse("multipart/form-data"), GPSadress));
        map.put("longitude", RequestBody.create(MediaType.parse("multipart/form-data"), GPSlongitude));
        map.put("latitude", RequestBody.create(MediaType.parse("multipart/form-data"), GPSlatitude));
        map.put("createrName", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUserName(this)));
        // The label is sent, not the numeric code. Text matching none of the three labels sends no
        // "attendKind" part.
        if (projectCategory.getText().toString().equals("意向")) {
            map.put("attendKind", RequestBody.create(MediaType.parse("multipart/form-data"), "意向"));
        } else if (projectCategory.getText().toString().equals("单方签约")) {
            map.put("attendKind", RequestBody.create(MediaType.parse("multipart/form-data"), "单方签约"));
        } else if (projectCategory.getText().toString().equals("双方签约")) {
            map.put("attendKind", RequestBody.create(MediaType.parse("multipart/form-data"), "双方签约"));
        }
        //加盟酒店反馈，多上传几个字段
        map.put("busNum", RequestBody.create(MediaType.parse("multipart/form-data"), busNum.getText().toString().trim()));
        // The edited fields are trimmed, so a value of only spaces is sent as "".
        map.put("tableNum", RequestBody.create(MediaType.parse("multipart/form-data"), tableNum.getText().toString().trim()));
        map.put("area", RequestBody.create(MediaType.parse("multipart/form-data"), province.getText().toString().trim()));
        map.put("city", RequestBody.create(MediaType.parse("multipart/form-data"), city.getText().toString().trim()));
        map.put("identityNumber", RequestBody.create(MediaType.parse("multipart/form-data"), idCard.getText().toString().trim()));

        MultipartBody.Part formData;
        // A zip is needed only when a new photo was picked. If comPressPicture failed and deleted
        // it, the request stops here.
        if (imagePaths != null && imagePaths.size() > 0) {
            File tempfile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator
                    + "feedback.zip");
            if (!tempfile.exists()) {
                Toast.makeText(this, "图片压缩失败，请重新选择！", Toast.LENGTH_SHORT).show();
                return;
            }
            RequestBody videoBody = RequestBody.create(MediaType.parse("multipart/form-data"), tempfile);
            formData = MultipartBody.Part.createFormData("file", tempfile.getName(), videoBody);
        } else {
            // Without a new photo a "file" part with an empty value is still sent, so the request
            // always carries that part.
            formData = MultipartBody.Part.createFormData("file", "");
        }
        // The call runs on the IO scheduler and results are handled on the main thread;
        // ProgressSubscriber receives the activity as context.
        RetrofitManager.getInstance()
                .dpmsService
                .SignOne(map, formData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean result) {
                        // Results "0" and "1" show the sign-in popup with that code. Any other
                        // result goes to showLoginAgainDialog with the server's code and message.
                        if ("0".equals(result.getResult()) || "1".equals(result.getResult())) {
                            popupWindow = new SignInResultPopupWindow(FranchiseeCompanyDetailsActivity.this, signTitle, result.getResult(), nameStr, canRefresh);
                            popupWindow.showPopupWindow(submit);
                        } else {
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), FranchiseeCompanyDetailsActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parse failures only show the error message, and the user can
                        // submit again.
                        Toast.makeText(FranchiseeCompanyDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.callphone_layout:
                //电话有号码才能打电话
                String str = signDetailBean.getContact();
                if (!StringUtils.isEmpty(str)) {
                    Utils.showCallTelDialog(FranchiseeCompanyDetailsActivity.this, str);
                }
                break;
            case R.id.submit:
                submitRequest();
                break;
            // The image can be tapped only while it is visible, which needs a non-empty photoUrl,
            // so the list holds that one URL.
            case R.id.netimg:
                ArrayList<String> strlist = new ArrayList<>();
                strlist.add(photoUrl);
                intent = new Intent(FranchiseeCompanyDetailsActivity.this, DailyNetImgActivity.class);
                intent.putExtra("IsSubmit", true);
                intent.putStringArrayListExtra("netImg", strlist);
                startActivity(intent);
                break;
            case R.id.project_category_layout:
                // The popups were built in initPageView, so they exist before any click.
                projectPopupWindw.showPopupWindow();
                break;
            case R.id.province_layout:
                provincePopupWindw.showPopupWindow();
                break;


        }
    }
}
