/*
 * Collects a single-store agreement form, checks it, and sends it as a multipart request with the
 * chosen photos packed into one zip file. Photos come back from the picker or preview screen
 * through onActivityResult. loadAdpater then rebuilds imagePaths and the grid list, and
 * comPressPicture re-encodes the photos into a temp folder and zips that folder to feedback.zip in
 * the public Pictures directory. Save sends a draft with type "0" after light checks, and submit
 * sends type "1" after full checks and a confirm dialog. request reads feedback.zip from disk, so
 * it carries whatever the latest comPressPicture run wrote. The discountType field is shared by
 * the radio listener, both validators and request.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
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
import com.jalriro.secretary.R;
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
 * Screen for one agreement; every click goes through onClick, which switches on the view id, and
 * picker results come back through onActivityResult.
 */
public class SingleStoreActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private TextView righttext;
    private TextView righttext1;
    private RelativeLayout leftBtn;
    private ImageView locationbtn;

    private TextView beginTime; //协议开始时间
    private TextView endTime; //协议结束时间
    private TextView pane; //考核方格
    private EditText hotelCode; //协议酒店编号
    private EditText protocolName;  //协议名称
    private EditText companyName; //公司名称
    private EditText fixedLine; //固定电话
    private EditText mobilePhone; //手机
    private EditText contacts; //联系人
    private EditText duties; //职务
    private EditText companyAddress; //公司地址
    private TextView signedAddress; //签署地址
    private EditText discount; //协议折扣
    private RadioGroup discountGroup; //折扣类型
    private RadioButton percentage;
    private RadioButton quota;
    private TextView discountTypeTitle; //折扣title
    private String discountType = "0"; //折扣类型:0代表折扣，1代表定额

    /**
     * Built in initPageView with the pane view; onClick checks it for null before showing it
     * anchored on pane.
     */
    private PanePopupWindow panePopupWindow;
    //---------------------添加图片-----------------------
    private SourcePanel etPicture;
    /**
     * Works on pictureList, whose last entry is always an empty AddImageEntity used as the add
     * slot; comPressPicture relies on that trailing entry.
     */
    private AddImageAdapter addImageAdapter;
    /**
     * Request codes let onActivityResult tell a picker result from a preview result.
     */
    private static final int REQUEST_CAMERA_CODE    = 10;
    private static final int REQUEST_PREVIEW_CODE   = 20;
    /**
     * Stays null until the first picker result arrives; request and submitRequest treat null and
     * empty alike as having no pictures.
     */
    private ArrayList<String> imagePaths;
    /**
     * Holds one entity per picked path, then the empty add slot, so two picked photos give three
     * entries.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();
    /**
     * Computed once in initPageView and passed to the adapter, including when loadAdpater has to
     * create one.
     */
    private int columnWidth;

    /**
     * Points at Pictures/tempfile, which each comPressPicture run wipes and refills before zipping
     * it.
     */
    private File tempfile;   //临时文件夹用来压缩图片

    @Override
    protected void process(Bundle savedInstanceState) {
        // Registers the location callback at start, so signedAddress gets the location string when
        // it arrives; the location button registers the same callback again to refresh it.
        LocationUtil.setOnGetLocationListener(new LocationUtil.OnGetLocationListener() {
            @Override
            public void onGetLocation(String cacheLocation) {
                signedAddress.setText(cacheLocation);
            }
        }, this,false);
    }

    @Override
    protected void initPageViewListener() {
        // All of these go to onClick, which dispatches on the view id.
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        locationbtn.setOnClickListener(this);
        pane.setOnClickListener(this);

        discountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { //选择折扣类型
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the two buttons rather than the id argument. If neither is checked,
                // discountType keeps its last value. The typed discount is not cleared, so a value
                // entered under one type is checked against the new type at save time.
                if (percentage.isChecked()) {
                    discountType = "0";
                    discountTypeTitle.setText("折扣");
                    discount.setHint("折扣范围:0-1，且最多保留2位小数");
                }else if (quota.isChecked()) {
                    discountType = "1";
                    discountTypeTitle.setText("定额");
                    discount.setHint("定额范围：大于1的整数");
                }
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("单店协议");
        righttext = (TextView) findViewById(R.id.righttxt);
        righttext1 = (TextView) findViewById(R.id.righttxt1);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);

        beginTime = (TextView) findViewById(R.id.begin_time);
        endTime = (TextView) findViewById(R.id.end_time);
        pane = (TextView) findViewById(R.id.tv_pane);

        hotelCode = (EditText) findViewById(R.id.et_hotel_code);
        // Prefilled from the login state and made non-focusable so it is not typed in;
        // submitRequest still requires it to be non-empty.
        hotelCode.setText(SLoginState.getUSER_HotelId(SingleStoreActivity.this));
        hotelCode.setFocusable(false);

        protocolName = (EditText) findViewById(R.id.et_protocol_name);
        companyName = (EditText) findViewById(R.id.et_company_name);
        fixedLine = (EditText) findViewById(R.id.et_fixed_line);
        mobilePhone = (EditText) findViewById(R.id.et_mobile_phone);
        contacts = (EditText) findViewById(R.id.et_contacts);
        duties = (EditText) findViewById(R.id.et_duties);
        companyAddress = (EditText) findViewById(R.id.et_company_address);
        signedAddress = (TextView) findViewById(R.id.et_signed_address);
        discount = (EditText)findViewById(R.id.et_agreement_discount);
        discountGroup = (RadioGroup)findViewById(R.id.discount_group);
        percentage = (RadioButton)findViewById(R.id.percentage);
        quota = (RadioButton)findViewById(R.id.quota);
        discountTypeTitle = (TextView)findViewById(R.id.discount_type_title);
        locationbtn = (ImageView) findViewById(R.id.iv_locationbtn);

        //图片点加
        etPicture = (SourcePanel) findViewById(R.id.et_picture);
        panePopupWindow = new PanePopupWindow(SingleStoreActivity.this, pane);
        //计算每个图片的宽度：（屏幕总宽-两边间距*2-图片间距*2）/3
        columnWidth = (getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelOffset(R.dimen.space_size) * 2
                - Utils.dip2px(SingleStoreActivity.this, 14.0F) * 2) / 3;
        // Seeds the grid with just the add slot, so the add button shows before any picture is
        // chosen.
        pictureList.add(new AddImageEntity());
        addImageAdapter = new AddImageAdapter(SingleStoreActivity.this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);
        // onAddClick opens the picker and onItemClick opens the preview at the tapped position.
        // That position matches the index in imagePaths because photo entries come before the add
        // slot in pictureList.
        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener(){
            @Override
            public void onAddClick(int position) {
                PhotoPickerIntent intent = new PhotoPickerIntent(SingleStoreActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                // Up to 3 pictures in total. Passing imagePaths marks earlier choices as selected,
                // and loadAdpater replaces the list with the returned one rather than adding to
                // it.
                intent.setMaxTotal(3);
                intent.setSelectedPaths(imagePaths);

                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(SingleStoreActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                // The preview returns its own list under "preview_result", which onActivityResult
                // treats like a fresh pick.
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_single_store);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // righttxt saves a draft and righttxt1 submits; the two differ in checks, confirmation
            // and the type value sent.
            case R.id.righttxt:
                saveRequest();
                break;
            case R.id.righttxt1:
                submitRequest();
                break;
            case R.id.leftBtn:
                finish();
                break;
            case R.id.iv_locationbtn:
                // Registers the same location callback as process, writing the new location string
                // into signedAddress.
                LocationUtil.setOnGetLocationListener(new LocationUtil.OnGetLocationListener() {
                    @Override
                    public void onGetLocation(String cacheLocation) {
                        signedAddress.setText(cacheLocation);
                    }
                }, this,false);
                break;
            case R.id.begin_time:
                String et_end_time = "";
                // The placeholder text "结束时间" means no end date has been chosen. With no end date
                // a plain picker opens; otherwise beginTimePicker also receives the chosen end
                // date.
                if (endTime.getText().toString().equals("结束时间")){
                    et_end_time = "";
                }else{
                    et_end_time = endTime.getText().toString();
                }

                if (StringUtils.isEmpty(et_end_time)){
                    DatePickerUtil.initDatePicker(this, beginTime);
                }else {
                    DatePickerUtil.beginTimePicker(this,beginTime, et_end_time);
                }
                break;
            case R.id.end_time:
                // The begin text is passed as it stands, including the "开始时间" placeholder when no
                // begin date is set.
                String begin_date = beginTime.getText().toString();
                DatePickerUtil.endTimePicker(this,endTime, begin_date);
                break;
            case R.id.tv_pane:
                if (panePopupWindow != null){
                    panePopupWindow.showPopupWindow(pane);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Draft save: only the begin time and signed address are required, phone and discount are
     * checked only when filled, pictures are optional, and no confirm dialog is shown.
     */
    private void saveRequest(){
        String et_begin_time = "";
        String et_end_time = "";

        // Placeholder texts map to empty strings, so an unchosen date fails the isEmpty checks
        // below.
        if (beginTime.getText().toString().equals("开始时间")){
            et_begin_time = "";
        }else{
            et_begin_time = beginTime.getText().toString();
        }

        if (endTime.getText().toString().equals("结束时间")){
            et_end_time = "";
        }else{
            et_end_time = endTime.getText().toString();
        }

        String et_pane = "";
        // Any pane text containing "方格" counts as not chosen and is sent as an empty string.
        if (pane.getText().toString().contains("方格")) {
            et_pane = "";
        } else {
            et_pane = pane.getText().toString();
        }
        String et_hotel_code = hotelCode.getText().toString();
        String et_protocol_name = protocolName.getText().toString();
        String et_company_name = companyName.getText().toString();
        String et_fixed_line = fixedLine.getText().toString();
        String et_mobile_phone = mobilePhone.getText().toString();
        String et_contacts = contacts.getText().toString();
        String et_duties = duties.getText().toString();
        String et_company_address = companyAddress.getText().toString();
        String et_signed_added = signedAddress.getText().toString();
        String et_discount= discount.getText().toString();

        // 开始时间是必选内容 为空时 提交时提示选择开始时间
        if (StringUtils.isEmpty(et_begin_time)) {
            Toast.makeText(SingleStoreActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 联系电话（不为空验证格式）
        if(!StringUtils.isEmpty(et_mobile_phone)) {
            if (!Utils.isMobilePhone(et_mobile_phone)) {
                Toast.makeText(SingleStoreActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 签署地址
        if (StringUtils.isEmpty(et_signed_added)) {
            Toast.makeText(SingleStoreActivity.this, "请输入签署地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 协议折扣（不为空验证格式）
        if (!StringUtils.isEmpty(et_discount)) {
            // discountType picks the validator: "0" uses isCorrect and "1" uses isQuotaCorrect;
            // any other value skips the format check.
            if (discountType.equals("0")) {
                if (!StringUtils.isCorrect(et_discount)) {
                    Toast.makeText(SingleStoreActivity.this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (discountType.equals("1")) {
                if (!StringUtils.isQuotaCorrect(et_discount)) {
                    Toast.makeText(SingleStoreActivity.this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // The last argument "0" becomes the type part, marking the request as a save.
        request(et_begin_time,et_end_time,et_pane,et_hotel_code,et_protocol_name,et_company_name,
                et_fixed_line,et_mobile_phone,et_contacts,et_duties,et_company_address,et_signed_added,
                et_discount,"0");
    }

    /**
     * Full submit: checks run in a fixed order and the first failure shows one toast and returns.
     * The order is begin and end time, hotel code, agreement name, company, mobile (filled, then
     * format), contact, duty, company address, signed address, then discount (filled, then
     * format). The fixed line and pane are not checked here.
     */
    private void submitRequest(){
        String et_begin_time = "";
        String et_end_time = "";
        if (beginTime.getText().toString().equals("开始时间")){
            et_begin_time = "";
        }else{
            et_begin_time = beginTime.getText().toString();
        }
        if (endTime.getText().toString().equals("结束时间")){
            et_end_time = "";
        }else{
            et_end_time = endTime.getText().toString();
        }

        String et_pane = "";
        if (pane.getText().toString().contains("方格")) {
            et_pane = "";
        } else {
            et_pane = pane.getText().toString();
        }
        String et_hotel_code = hotelCode.getText().toString();
        String et_protocol_name = protocolName.getText().toString();
        String et_company_name = companyName.getText().toString();
        String et_fixed_line = fixedLine.getText().toString();
        String et_mobile_phone = mobilePhone.getText().toString();
        String et_contacts = contacts.getText().toString();
        String et_duties = duties.getText().toString();
        String et_company_address = companyAddress.getText().toString();
        String et_signed_added = signedAddress.getText().toString();
        String et_discount= discount.getText().toString();

        // 开始时间是必选内容 为空时 提交时提示选择开始时间
        if (StringUtils.isEmpty(et_begin_time)) {
            Toast.makeText(SingleStoreActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 结束时间是必选内容
        if (StringUtils.isEmpty(et_end_time)) {
            Toast.makeText(SingleStoreActivity.this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 酒店编号是必选内容
        if (StringUtils.isEmpty(et_hotel_code)) {
            Toast.makeText(SingleStoreActivity.this, "请输入酒店编号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 协议名称是必选内容
        if (StringUtils.isEmpty(et_protocol_name)) {
            Toast.makeText(SingleStoreActivity.this, "请输入协议名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        //公司名称是必选内容
        if (StringUtils.isEmpty(et_company_name)) {
            Toast.makeText(SingleStoreActivity.this, "请输入公司名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 公司手机
        if (StringUtils.isEmpty(et_mobile_phone)) {
            Toast.makeText(SingleStoreActivity.this, "请输入公司手机！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 手机号码格式
        if (!Utils.isMobilePhone(et_mobile_phone)) {
            Toast.makeText(SingleStoreActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 联系人
        if (StringUtils.isEmpty(et_contacts)) {
            Toast.makeText(SingleStoreActivity.this, "请输入联系人！", Toast.LENGTH_SHORT).show();
            return;
        }
        //职务
        if (StringUtils.isEmpty(et_duties)) {
            Toast.makeText(SingleStoreActivity.this, "请输入职务！", Toast.LENGTH_SHORT).show();
            return;
        }
        //公司地址
        if (StringUtils.isEmpty(et_company_address)) {
            Toast.makeText(SingleStoreActivity.this, "请输入公司地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 签署地址
        if (StringUtils.isEmpty(et_signed_added)) {
            Toast.makeText(SingleStoreActivity.this, "请输入签署地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        //协议折扣
        if (StringUtils.isEmpty(et_discount)) {
            Toast.makeText(SingleStoreActivity.this, "请输入协议折扣！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 协议折扣格式
        if (discountType.equals("0")) {
            if (!StringUtils.isCorrect(et_discount)){
                Toast.makeText(SingleStoreActivity.this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
        }else if(discountType.equals("1")){
            if (!StringUtils.isQuotaCorrect(et_discount)){
                Toast.makeText(SingleStoreActivity.this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // At least one picture is required; without one, only the toast is shown and nothing is
        // sent.
        if (imagePaths == null || imagePaths.size() == 0) {
            Toast.makeText(SingleStoreActivity.this, "请选择要上传的图片！", Toast.LENGTH_SHORT).show();
        } else {
            // The strings are copied into finals so the anonymous listener can capture them.
            // Inside the listener these names refer to the copies, not to the view fields they
            // shadow, so edits made after the dialog opens are not sent.
            Utils.showIrregularDialog(SingleStoreActivity.this, "完成后不可更改，确定完成？");
            final String beginTime = et_begin_time;
            final String endTime = et_end_time;
            final String pane = et_pane;
            final String hotelCode = et_hotel_code;
            final String protocolName = et_protocol_name;
            final String companyName = et_company_name;
            final String fixedLine = et_fixed_line;
            final String mobilePhone = et_mobile_phone;
            final String contacts = et_contacts;
            final String duties = et_duties;
            final String companyAddress = et_company_address;
            final String signedAddress = et_signed_added;
            final String discount = et_discount;
            Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
                @Override
                public void onAlertDialogOk() {
                    // "1" marks the request as a submit.
                    request(beginTime,endTime,pane,hotelCode,protocolName,companyName,
                            fixedLine,mobilePhone,contacts,duties,companyAddress,signedAddress,
                            discount,"1");
                }
            });
        }
    }

    /**
     * Wraps every value as a multipart/form-data text part under the server's field names.
     * agreementType is fixed at "1" for this screen. discountType is read from the field at call
     * time, not passed in, and type tells a save ("0") from a submit ("1").
     */
    private void request(String beginTime,String endTime, String pane, String hotelCode,String protocolName,String companyName,String fixedLine,
                         String mobilePhone,String contacts,String duties,String companyAddress,String signedAddress,String discount,String type){
        HashMap<String,RequestBody> params = new HashMap<>();
        params.put("startDate", RequestBody.create(MediaType.parse("multipart/form-data"),beginTime));  //开始时间
        params.put("endDate", RequestBody.create(MediaType.parse("multipart/form-data"),endTime));   //结束时间
        params.put("pane", RequestBody.create(MediaType.parse("multipart/form-data"),pane));  //考核方格
        params.put("agreementType", RequestBody.create(MediaType.parse("multipart/form-data"),"1"));  //单店协议
        params.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"),hotelCode));  //酒店编号
        params.put("agreementName", RequestBody.create(MediaType.parse("multipart/form-data"),protocolName));   //协议名称
        params.put("companyName", RequestBody.create(MediaType.parse("multipart/form-data"),companyName)); //公司名称
        params.put("companyTel", RequestBody.create(MediaType.parse("multipart/form-data"),fixedLine)); //固定电话
        params.put("companyPhone", RequestBody.create(MediaType.parse("multipart/form-data"),mobilePhone));  //手机
        params.put("contactName", RequestBody.create(MediaType.parse("multipart/form-data"),contacts));  //联系人
        params.put("position", RequestBody.create(MediaType.parse("multipart/form-data"),duties)); //职务
        params.put("companyAddress", RequestBody.create(MediaType.parse("multipart/form-data"),companyAddress)); //公司地址
        params.put("agreementSigned", RequestBody.create(MediaType.parse("multipart/form-data"),signedAddress));    //签署地址
        params.put("discount", RequestBody.create(MediaType.parse("multipart/form-data"),discount)); //协议折扣
        // The operator id comes from the login state, not from the form.
        params.put("userId",RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_Rember_S(this)));  //操作人ID
        params.put("discountType",RequestBody.create(MediaType.parse("multipart/form-data"), discountType)); //折扣类型
        params.put("type",RequestBody.create(MediaType.parse("multipart/form-data"), type));  //保存类型 :0代表保存,1代表提交

        MultipartBody.Part file = null;
        // With pictures, the part is built from the fixed feedback.zip path, so it sends the zip
        // from the latest comPressPicture run. Without pictures, an empty "file" part is still
        // added, so AddAgreement always gets a file part.
        if (imagePaths != null && imagePaths.size() > 0) {
            File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+File.separator+"feedback.zip");
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            file = MultipartBody.Part.createFormData("file", file1.getName(), requestBody);
        } else {
            file = MultipartBody.Part.createFormData("file","");
        }

        // The call runs on the io scheduler and results are observed on the main thread, so the
        // toasts, setResult and finish below run on the UI thread.
        RetrofitManager.getInstance().dpmsService.AddAgreement(params,file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(
                        new SubscriberOnNextListener<CommBean>() {
                            @Override
                            public void onNext(CommBean bean) {
                                // Result "0" means success: the server message is shown, RESULT_OK
                                // is returned to the caller, and the screen closes. Any other
                                // result code and its message go to
                                // DialogUtils.showLoginAgainDialog.
                                if("0".equals(bean.getResult())) {
                                    Toast.makeText(SingleStoreActivity.this,bean.getMessage(),Toast.LENGTH_SHORT).show();
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    DialogUtils.showLoginAgainDialog(bean.getResult(),bean.getMessage(),SingleStoreActivity.this);
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // On error only the message is shown; the screen stays open with
                                // its input, so the user can retry.
                                Toast.makeText(SingleStoreActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }, SingleStoreActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled picker or preview leaves the lists and the zip
        // as they were.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CAMERA_CODE:
                    // The picked files are left as they are; only their compressed copies get
                    // ".jpg" (see comPressPicture).
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    // loadAdpater must run first, because comPressPicture reads the photo list
                    // back from the adapter.
                    loadAdpater(list);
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
     * Replaces imagePaths with the given paths and rebuilds pictureList with the trailing add
     * slot. For example, [a, b] gives imagePaths [a, b] and pictureList [a, b, empty].
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // Clearing before addAll makes the result replace earlier picks instead of adding to them.
        imagePaths.clear();
        pictureList.clear();
        imagePaths.addAll(paths);
        for (int i = 0; i < imagePaths.size(); i++) {
            AddImageEntity entity = new AddImageEntity();
            entity.img_path = imagePaths.get(i);
            pictureList.add(entity);
        }
        pictureList.add(new AddImageEntity());
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(SingleStoreActivity.this, pictureList, columnWidth);
        } else {
            // pictureList is the list the adapter was built with, so setData followed by
            // notifyDataSetChanged redraws the grid with the rebuilt entries.
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Rebuilds feedback.zip from scratch: it wipes the temp folder, re-encodes each current photo
     * into it, then zips the folder. It runs after every pick or preview result.
     */
    public void comPressPicture(){
        // The folder is wiped first, so photos from earlier picks do not end up in the new zip.
        tempfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+File.separator+"tempfile");
        if (tempfile != null) {
            FileUtils.deleteDir(tempfile);
        }

        // Copies the adapter data and drops the last element, the add slot, leaving only photo
        // entries.
        List<AddImageEntity> list = new ArrayList<>();
        list.addAll(addImageAdapter.getData());
        list.remove(list.size()-1);

        HashMap<Bitmap,Integer> map = new HashMap<>();

        if(list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    // Each file is decoded first. A file that decodes to null is skipped and not
                    // re-encoded, so it is missing from the zip. An IOException on one file is
                    // printed and the loop goes on with the next file.
                    FileInputStream in = new FileInputStream(list.get(i).img_path);
                    Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if(bmp != null ) {
                        // Each image is scaled to fit within 720x1080 and written as an 80-quality
                        // JPEG into the temp folder, named like the image with ".jpg", so
                        // /x/IMG_1.png gives IMG_1.jpg. ZipFolder then packs that folder.
                        new Compressor(this).setMaxWidth(720)
                                .setMaxHeight(1080)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile")
                                .compressToFile(new File(list.get(i).img_path), new File(list.get(i).img_path).getName().replaceFirst("\\.[^.]*$", "") + ".jpg");

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            //将压缩后的图片文件夹打包成zip文件
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+File.separator+"tempfile", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip");
        } catch (Exception e) {
            e.printStackTrace();
            // On any zip failure the zip file is deleted and the user is asked to pick again, so
            // no zip from this failed run is left at that path.
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip").delete();
            Toast.makeText(SingleStoreActivity.this, "图片打包失败，请重新选择图片！", Toast.LENGTH_SHORT).show();
        }
    }
}
