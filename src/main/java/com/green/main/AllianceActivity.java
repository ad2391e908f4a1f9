/*
 * Collects a partner-agreement form, validates it and posts it as a multipart request, either
 * saved as a draft (type "0") or submitted as final (type "1") after a confirmation dialog. Setup
 * runs through the BaseActivity hooks: loadLayout sets the layout, initPageView finds the views
 * and builds the image grid, and initPageViewListener wires clicks onto those views. Picked photos
 * flow from the picker or preview screen into onActivityResult. There loadAdpater rebuilds
 * imagePaths and pictureList, and comPressPicture compresses them into a temporary folder and zips
 * it. request later uploads that zip when imagePaths is non-empty. Location lookups fill the
 * signed-address field both on start and on demand.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AllianceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * righttext triggers a draft save and righttext1 a final submit; see onClick.
     */
    private TextView righttext,righttext1,title;
    private RelativeLayout leftBtn;
    /**
     * beginTime, endTime and pane show placeholder text until a value is picked, and the save and
     * submit paths turn that placeholder into an empty string.
     */
    private TextView beginTime , endTime, pane, signedAddress;
    private EditText hotelCode, protocolName, companyName, fixedLine, mobilePhone,
            contacts, duties, companyAddress, discount;
    private RadioGroup discountGroup;
    private RadioButton percentage, quota;
    private TextView discountTypeTitle;
    private LinearLayout agreementTypeLayout;
    /**
     * Selects which discount format check runs: "0" uses StringUtils.isCorrect and "1" uses
     * StringUtils.isQuotaCorrect. It is also sent to the server as discountType. Only its initial
     * value is assigned in this class.
     */
    private String discountType="0";
    private ImageView locationbtn;

    private SourcePanel etPicture;
    private AddImageAdapter addImageAdapter;
    private PanePopupWindow panePopupWindow;

    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Paths of the currently chosen photos, created lazily by loadAdpater. It stays null until the
     * first picker result, which request treats the same as an empty list.
     */
    private ArrayList<String> imagePaths;
    /**
     * Backing list for the grid adapter, holding one entry per photo plus a trailing empty
     * AddImageEntity that acts as the add button. comPressPicture relies on that last entry being
     * the placeholder.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();//存放图片路径紧集合

    /**
     * Pixel width of one grid cell, with three cells per row, computed once in initPageView and
     * reused if loadAdpater has to create a new adapter.
     */
    private int columnWidth;
    /**
     * Temporary folder under the public Pictures directory that holds the compressed JPEGs before
     * they are zipped.
     */
    private File tempfile;
    @Override
    protected void process(Bundle savedInstanceState) {

        // Requests a location as soon as the page is processed, so the signed address is filled
        // without the user tapping the location button. The callback writes the resolved address
        // string straight into signedAddress.
        LocationUtil.setOnGetLocationListener(new LocationUtil.OnGetLocationListener() {
            @Override
            public void onGetLocation(String addressstre) {
                signedAddress.setText(addressstre);
            }
        }, this, false);
    }

    /**
     * Relies on initPageView having already assigned these views, since every listener here is set
     * on a field it fills.
     */
    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        pane.setOnClickListener(this);
        locationbtn.setOnClickListener(this);
        // The two discount-type radio buttons cannot be clicked, so the user cannot switch the
        // discount type from this screen.
        percentage.setClickable(false);
        quota.setClickable(false);
    }

    @Override
    protected void initPageView() {
        title = (TextView)findViewById(R.id.title);
        title.setText("异业联盟");
        righttext1 = (TextView)findViewById(com.jalriro.secretary.R.id.righttxt1);
        righttext = (TextView)findViewById(com.jalriro.secretary.R.id.righttxt);
        leftBtn = (RelativeLayout)findViewById(com.jalriro.secretary.R.id.leftBtn);
        beginTime = (TextView)findViewById(com.jalriro.secretary.R.id.begin_time);
        endTime = (TextView)findViewById(com.jalriro.secretary.R.id.end_time);
        pane = (TextView)findViewById(com.jalriro.secretary.R.id.tv_pane);
        hotelCode = (EditText)findViewById(com.jalriro.secretary.R.id.et_hotel_code);
        // The hotel code comes from the logged-in state and is not focusable, so it normally
        // cannot be edited. submitRequest still checks it for emptiness in case the stored value
        // is blank.
        hotelCode.setText(SLoginState.getUSER_HotelId(AllianceActivity.this));
        hotelCode.setFocusable(false);
        protocolName = (EditText)findViewById(com.jalriro.secretary.R.id.et_protocol_name);
        companyName = (EditText)findViewById(com.jalriro.secretary.R.id.et_company_name);
        fixedLine = (EditText)findViewById(com.jalriro.secretary.R.id.et_fixed_line);
        mobilePhone = (EditText)findViewById(com.jalriro.secretary.R.id.et_mobile_phone);
        contacts = (EditText)findViewById(com.jalriro.secretary.R.id.et_contacts);
        duties = (EditText)findViewById(com.jalriro.secretary.R.id.et_duties);
        companyAddress = (EditText)findViewById(com.jalriro.secretary.R.id.et_company_address);
        signedAddress = (TextView)findViewById(com.jalriro.secretary.R.id.et_signed_address);
        discount = (EditText)findViewById(com.jalriro.secretary.R.id.et_agreement_discount);
        discountGroup = (RadioGroup)findViewById(com.jalriro.secretary.R.id.discount_group);
        percentage = (RadioButton)findViewById(com.jalriro.secretary.R.id.percentage);
        quota = (RadioButton)findViewById(com.jalriro.secretary.R.id.quota);
        discountTypeTitle = (TextView)findViewById(com.jalriro.secretary.R.id.discount_type_title);
        agreementTypeLayout = (LinearLayout)findViewById(com.jalriro.secretary.R.id.agreementType_layout);
        // Hides the agreement-type section of the shared layout.
        agreementTypeLayout.setVisibility(View.GONE);
        locationbtn = (ImageView)findViewById(com.jalriro.secretary.R.id.iv_locationbtn);

        panePopupWindow = new PanePopupWindow(AllianceActivity.this,pane);
        etPicture = (SourcePanel)findViewById(com.jalriro.secretary.R.id.et_picture);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int space_size = getResources().getDimensionPixelOffset(com.jalriro.secretary.R.dimen.space_size);
        // Splits the screen width into three columns after removing the outer spacing on both
        // sides and 14dp of padding twice. For example, 1080px wide, space_size 30 and dip2px(14)
        // = 42 give (1080 - 60 - 84) / 3 = 312px per cell.
        columnWidth = (dm.widthPixels - space_size*2 - Utils.dip2px(this,14)*2)/3 ;
        // Seeds the grid with only the trailing add-button placeholder, so an empty grid still
        // shows one add cell.
        pictureList.add(new AddImageEntity());
        addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);
        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            // Opens the multi-select picker with the camera enabled, capped at 3 photos in total.
            // It passes the current imagePaths so earlier choices stay selected; the result comes
            // back under REQUEST_CAMERA_CODE.
            @Override
            public void onAddClick(int position) {
                PhotoPickerIntent intent = new PhotoPickerIntent(AllianceActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                intent.setMaxTotal(3);//照片最大可选数量
                intent.setSelectedPaths(imagePaths);
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            // Opens a preview of the chosen photos at the tapped position. The preview may return
            // a changed list under REQUEST_PREVIEW_CODE.
            @Override
            public void onItemClick(int position) {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(AllianceActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
    }


    @Override
    protected void loadLayout() {
        this.setContentView(com.jalriro.secretary.R.layout.activity_single_store);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.jalriro.secretary.R.id.leftBtn:
                finish();
                break;
            // Checks whether an end time has already been picked. If so, the begin picker is given
            // the end date, presumably so it can limit the choice; otherwise a plain date picker
            // is shown.
            case com.jalriro.secretary.R.id.begin_time:
                String datetime1;
                if (endTime.getText().toString().equals("结束时间")){
                    datetime1 = "";
                }else {
                    datetime1 = endTime.getText().toString();
                }
                if (StringUtils.isEmpty(datetime1)){
                    DatePickerUtil.initDatePicker(AllianceActivity.this,beginTime);
                }else {
                    DatePickerUtil.beginTimePicker(AllianceActivity.this,beginTime,datetime1);}
                break;
            // Passes the begin field's text as is, even when it still holds its placeholder, and
            // leaves the picker utility to deal with that.
            case com.jalriro.secretary.R.id.end_time:
                String datetime2 = beginTime.getText().toString();
                DatePickerUtil.endTimePicker(AllianceActivity.this,endTime,datetime2);
                break;
            case com.jalriro.secretary.R.id.tv_pane:
                if (panePopupWindow != null){
                    panePopupWindow.showPopupWindow(pane);
                }
                break;
            // Repeats the location request from process, letting the user refresh the signed
            // address on demand.
            case com.jalriro.secretary.R.id.iv_locationbtn:
                LocationUtil.setOnGetLocationListener(new LocationUtil.OnGetLocationListener() {
                    @Override
                    public void onGetLocation(String addressstre) {
                        signedAddress.setText(addressstre);
                    }
                }, this, false);
                break;
            case com.jalriro.secretary.R.id.righttxt:
                saveRequest();
                break;
            case com.jalriro.secretary.R.id.righttxt1:
                submitRequest();
                break;

        }
    }
    /**
     * Saves a draft with loose checks. It requires only a begin time and a signed address. A
     * mobile number is checked only if one was typed, and the discount format only if a discount
     * was entered. On success it sends type "0".
     */
    private void saveRequest(){
        String b_time,e_time;
        // Placeholder labels are turned into empty strings, so the emptiness checks below and the
        // request body never carry the placeholder text.
        if (beginTime.getText().toString().equals("开始时间")){b_time= "";}else {b_time=beginTime.getText().toString();}
        if (endTime.getText().toString().equals("结束时间")){e_time= "";}else {e_time=endTime.getText().toString();}
        String pane1,hotelCode1,protocolName1,companyName1,fixedLine1,mobilePhone1,contacts1,duties1,companyAddress1,
            signedAddress1,discount1;
        // Any pane text containing the placeholder word counts as not chosen and is sent as empty.
        if (pane.getText().toString().contains("方格")){pane1= "";}else {pane1=pane.getText().toString();}
        hotelCode1 = hotelCode.getText().toString();
        protocolName1 = protocolName.getText().toString();
        companyName1 = companyName.getText().toString();
        fixedLine1 = fixedLine.getText().toString();
        mobilePhone1 = mobilePhone.getText().toString();
        contacts1 = contacts.getText().toString();
        duties1 = duties.getText().toString();
        companyAddress1 = companyAddress.getText().toString();
        signedAddress1 = signedAddress.getText().toString();
        discount1 = discount.getText().toString();

        if (StringUtils.isEmpty(b_time)) {
            Toast.makeText(AllianceActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtils.isEmpty(mobilePhone1)) {
            if (!Utils.isMobilePhone(mobilePhone1)) {
                Toast.makeText(AllianceActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(signedAddress1)) {
            Toast.makeText(AllianceActivity.this, "请输入签署地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        // When discountType holds neither "0" nor "1", no format check runs and the discount is
        // sent unchanged.
        if (!StringUtils.isEmpty(discount1)) {
            if (discountType.equals("0")) {
                if (!StringUtils.isCorrect(discount1)){
                    Toast.makeText(AllianceActivity.this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if (discountType.equals("1")){
                if (!StringUtils.isQuotaCorrect(discount1)){
                    Toast.makeText(AllianceActivity.this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        request(b_time,e_time,pane1,hotelCode1,protocolName1,companyName1,fixedLine1,mobilePhone1,contacts1,
                duties1,companyAddress1,signedAddress1,discount1,"0");

    }
    /**
     * Submits the agreement as final. Every field except the fixed-line number must be filled, and
     * the checks run in screen order, so only the first failure is reported as a toast. The
     * request is sent only after the user confirms a dialog warning that the record cannot be
     * changed afterwards.
     */
    private void submitRequest(){
        String b_time,e_time;
        if (beginTime.getText().toString().equals("开始时间")){b_time= "";}else {b_time=beginTime.getText().toString();}
        if (endTime.getText().toString().equals("结束时间")){e_time= "";}else {e_time=endTime.getText().toString();}
        String pane1,hotelCode1,protocolName1,companyName1,fixedLine1,mobilePhone1,contacts1,duties1,companyAddress1,
                signedAddress1,discount1;
        if (pane.getText().toString().contains("方格")){pane1= "";}else {pane1=pane.getText().toString();}
        hotelCode1 = hotelCode.getText().toString();
        protocolName1 = protocolName.getText().toString();
        companyName1 = companyName.getText().toString();
        fixedLine1 = fixedLine.getText().toString();
        mobilePhone1 = mobilePhone.getText().toString();
        contacts1 = contacts.getText().toString();
        duties1 = duties.getText().toString();
        companyAddress1 = companyAddress.getText().toString();
        signedAddress1 = signedAddress.getText().toString();
        discount1 = discount.getText().toString();

        if (StringUtils.isEmpty(b_time)) {
            Toast.makeText(AllianceActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(e_time)) {
            Toast.makeText(AllianceActivity.this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(pane1)) {
            Toast.makeText(AllianceActivity.this, "请选择方格！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(hotelCode1)) {
            Toast.makeText(AllianceActivity.this, "请输入酒店编号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(protocolName1)) {
            Toast.makeText(AllianceActivity.this, "请输入协议名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(companyName1)) {
            Toast.makeText(AllianceActivity.this, "请输入公司名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(mobilePhone1)) {
            Toast.makeText(AllianceActivity.this, "请输入公司手机！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike saveRequest, the mobile number here is required and must pass
        // Utils.isMobilePhone.
        if (!Utils.isMobilePhone(mobilePhone1)) {
            Toast.makeText(AllianceActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(contacts1)) {
            Toast.makeText(AllianceActivity.this, "请输入联系人！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(duties1)) {
            Toast.makeText(AllianceActivity.this, "请输入职务！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(companyAddress1)) {
            Toast.makeText(AllianceActivity.this, "请输入公司地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(signedAddress1)) {
            Toast.makeText(AllianceActivity.this, "请输入签署地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(discount1)) {
            Toast.makeText(AllianceActivity.this, "请输入协议折扣！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (discountType.equals("0")) {
            if (!StringUtils.isCorrect(discount1)) {
                Toast.makeText(AllianceActivity.this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (discountType.equals("1")) {
            if (!StringUtils.isQuotaCorrect(discount1)) {
                Toast.makeText(AllianceActivity.this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Copies the validated values into locals that are never reassigned, so the anonymous
        // dialog listener below can capture them.
        String b_time2 = b_time;
        String e_time2 = e_time;
        String pane2 = pane1;
        final String hotelCode2 = hotelCode1;
        final String protocolName2 = protocolName1;
        final String companyName2 = companyName1;
        final String fixedLine2 = fixedLine1;
        final String mobilePhone2 = mobilePhone1;
        final String contacts2 = contacts1;
        final String duties2 = duties1;
        final String companyAddress2 = companyAddress1;
        final String signedAddress2 = signedAddress1;
        final String discount2 = discount1;


        // Shows the confirmation dialog and then registers the OK callback through Utils. The
        // request is deferred until that callback fires, so cancelling the dialog sends nothing.
        Utils.showIrregularDialog(AllianceActivity.this,"完成后不可更改，确定完成？");
        Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
            @Override
            public void onAlertDialogOk() {

                request(b_time2,e_time2,pane2,hotelCode2,protocolName2,companyName2,fixedLine2,mobilePhone2,contacts2,
                        duties2,companyAddress2,signedAddress2,discount2,"1");
            }
        });
    }
    /**
     * Sends one form to the server. Every field becomes a multipart text part, and the logged-in
     * user id and the current discountType are added. type separates a draft ("0") from a final
     * submit ("1"). The photo zip built by comPressPicture is attached as the "file" part.
     */
    private void request(String b_time,String e_time,String pane1,String hotelCode1,String protocolName1,String companyName1,String fixedLine1,String mobilePhone1,String contacts1,
                         String duties1,String companyAddress1,String signedAddress1,String discount1,String type){
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("startTime", RequestBody.create(MediaType.parse("multipart/form-data"), b_time));
        map.put("endTime", RequestBody.create(MediaType.parse("multipart/form-data"), e_time));
        map.put("pane", RequestBody.create(MediaType.parse("multipart/form-data"), pane1));
        map.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), hotelCode1));
        map.put("agreementName", RequestBody.create(MediaType.parse("multipart/form-data"), protocolName1));
        map.put("companyName", RequestBody.create(MediaType.parse("multipart/form-data"), companyName1));
        map.put("companyTel", RequestBody.create(MediaType.parse("multipart/form-data"), fixedLine1));
        map.put("companyPhone", RequestBody.create(MediaType.parse("multipart/form-data"), mobilePhone1));
        map.put("contact", RequestBody.create(MediaType.parse("multipart/form-data"), contacts1));
        map.put("position", RequestBody.create(MediaType.parse("multipart/form-data"), duties1));
        map.put("address", RequestBody.create(MediaType.parse("multipart/form-data"), companyAddress1));
        map.put("agreementSigned", RequestBody.create(MediaType.parse("multipart/form-data"), signedAddress1));
        map.put("discount", RequestBody.create(MediaType.parse("multipart/form-data"), discount1));
        map.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"),SLoginState.getUSER_Rember_S(AllianceActivity.this)));
        map.put("discountType", RequestBody.create(MediaType.parse("multipart/form-data"), discountType));
        map.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), type));
        MultipartBody.Part body = null;
        // Attaches the fixed feedback.zip path only when photos were chosen. That archive must
        // already have been rebuilt by comPressPicture for the current selection. With no photos,
        // an empty "file" part is sent so the part is still present in the request.
        if (imagePaths != null && imagePaths.size() > 0 ) {
            // 上传压缩后打包的图片
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback" +".zip");
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        }else {
            body = MultipartBody.Part.createFormData("file", "");
        }
        // The call runs on the IO scheduler and its result is delivered on the main thread, so the
        // toasts, setResult and finish in the callbacks are safe to touch the UI.
        // ProgressSubscriber is given this activity as its second argument.
        RetrofitManager.getInstance().dpmsService.AddAlliance(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean commBean) {
                        // A result of "0" counts as success: the server message is shown,
                        // RESULT_OK is returned to the caller and the page closes. Any other
                        // result code goes, together with its message, to
                        // DialogUtils.showLoginAgainDialog.
                        if ("0".equals(commBean.getResult())) {
                            Toast.makeText(AllianceActivity.this, commBean.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), AllianceActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Toast.makeText(AllianceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }, this));

    }
    /**
     * Both the picker and the preview return a full replacement list. The grid is rebuilt first
     * because comPressPicture reads its photos from the adapter's data, so the two calls must keep
     * this order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                loadAdpater(list);
                comPressPicture();
            } else if (requestCode == REQUEST_PREVIEW_CODE) {
                ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                loadAdpater(ListExtra);
                comPressPicture();
            }
        }
    }


    /**
     * 添加图片addview
     */
    private void loadAdpater(ArrayList<String> paths) {
        // Replaces the selection rather than appending to it: imagePaths and pictureList are both
        // cleared and refilled from paths. The add placeholder is then appended last again. For
        // example, two returned paths give three grid entries.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        pictureList.clear();
        imagePaths.addAll(paths);
        for (int i = 0; i < imagePaths.size(); i++) {
            AddImageEntity aa = new AddImageEntity();
            aa.img_path = imagePaths.get(i);
            pictureList.add(aa);
        }
        pictureList.add(new AddImageEntity());
        // Normally the adapter already exists from initPageView and is only given the new list and
        // refreshed. The null branch builds a new adapter without attaching it to etPicture.
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Rebuilds the upload archive from scratch. It empties the temp folder and writes each chosen
     * photo into it as a JPEG scaled to at most 720x1080 at quality 80. It then zips the folder
     * into feedback.zip in the public Pictures directory, which request uploads. Clearing the
     * folder first keeps photos removed from the selection out of the new zip.
     */
    public void comPressPicture(){
        tempfile =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                File.separator + "tempfile");
        if (tempfile != null){
            FileUtils.deleteDir(tempfile);
        }
        // Works on a copy of the adapter data so that removing the trailing placeholder does not
        // alter the list the grid displays.
        List<AddImageEntity> ls =new ArrayList<AddImageEntity>();
        ls.addAll(addImageAdapter.getData());
        ls.remove(ls.size()-1); // 去掉最后一个添加按钮
        Map<String,String>map= new HashMap<String,String>();
        if(ls.size()>0) {
            for (int i = 0; i < ls.size(); i++) {
                try {
                    // Decoding first filters out paths that are not readable images. Such a path
                    // yields null and is skipped without any message.
                    Bitmap pp = BitmapFactory.decodeFile(ls.get(i).img_path);
                    if (pp != null) {
                        // The compressed copy is named by jpgName, so two source files that differ
                        // only in extension would land on the same output name.
                        File pp2=new Compressor(this).setMaxWidth(720).setMaxHeight(1080)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                                        File.separator + "tempfile").compressToFile(new  File(ls.get(i).img_path), jpgName(ls.get(i).img_path));

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(AllianceActivity.this, "图片压缩失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        try {
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                    File.separator + "tempfile", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                    File.separator + "feedback" +".zip");
        } catch (Exception e) {
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                    File.separator + "feedback" +".zip").delete();
            Toast.makeText(AllianceActivity.this, "图片打包失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swaps the extension after the last dot for .jpg to match the JPEG output format. For
     * example, "IMG_01.png" becomes "IMG_01.jpg", "a.b.c" becomes "a.b.jpg", and "photo" with no
     * dot becomes "photo.jpg".
     */
    private static String jpgName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf(".");
        return (dot < 0 ? name : name.substring(0, dot)) + ".jpg";
    }

}
