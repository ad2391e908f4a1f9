/*
 * Edits one alliance record passed in the Intent as a SalesDailyInfo: process fills the form from
 * it, and the form becomes read-only when the caller says it was submitted or the record's status
 * is not "1". Server images already on the record live in picUrl and are counted by NET_IMG_COUNT,
 * so the photo picker only offers the slots left out of IMG_COUNT. Each pick or preview result is
 * rebuilt into the add-image grid, compressed into a temp folder and zipped into feedback.zip.
 * saveRequest (type "0") and submitRequest (type "1", after a confirm dialog) validate the fields
 * and hand them to request, which uploads the fields, the kept image URLs and that zip. process
 * reads the views that initPageView binds, so those must be bound first.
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 说明 ： 编辑异业联盟页面
 */
public class UpdateAllianceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 照片总数
     */
    public static final int IMG_COUNT = 3;

    /**
     * Request code for the multi-select photo picker opened from the add tile; its result is
     * handled in onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 10;

    /**
     * Request code for DailyNetImgActivity, which shows the server images and may return a
     * shortened list under "returnData".
     */
    private static final int REQUEST_DELIMG_CODE = 30;

    /**
     * Request code for the preview of locally picked photos, whose result comes back under
     * "preview_result".
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * 网络图片总数
     */
    public int NET_IMG_COUNT = 0;

    private TextView title;

    /**
     * righttext triggers saveRequest and righttext1 triggers submitRequest, as routed in onClick.
     */
    private TextView righttext1, righttext;

    /**
     * rightBtn holds the save and submit actions and is hidden when the record is read-only.
     */
    private RelativeLayout leftBtn, rightBtn;

    private TextView beginTime;

    private TextView endTime;

    private TextView pane;

    /**
     * Popup bound to the pane text view; onClick opens it from that view.
     */
    private PanePopupWindow panePopupWindow;

    /**
     * Shown from the record but made non-focusable in initPageView, so the user cannot type into
     * it.
     */
    private EditText hotelCode;

    private EditText protocolName;

    private EditText companyName;

    private EditText fixedLine;

    private EditText mobilePhone;

    private EditText contacts;

    private EditText duties;

    private EditText companyAddress;

    /**
     * A TextView rather than an EditText, so it only shows the loaded signing address.
     */
    private TextView signedAddress;

    private EditText discount;

    /**
     * Hidden in initPageView, so it is never shown on this page.
     */
    private ImageView locationbtn;

    private RadioGroup discountGroup;

    /**
     * Checked only when discountType is "0"; it is made non-clickable, so the user cannot change
     * the type.
     */
    private RadioButton percentage;

    /**
     * Checked only when discountType is "1"; like percentage it cannot be clicked.
     */
    private RadioButton quota;

    private TextView discountTypeTitle;

    private LinearLayout agreementTypeLayout;

    private MyGridView gvNetImg;

    private LinearLayout netImg_layout;

    /**
     * Grid of locally picked photos plus a trailing add tile; hidden when the record is read-only
     * or all IMG_COUNT slots hold server images.
     */
    private SourcePanel etPicture;

    /**
     * Adapter for the server-image grid; it is created in process only when the record has at
     * least one image.
     */
    private DailyNetImgAdapter netImgAdapter;

    private AddImageAdapter addImageAdapter;

    /**
     * Temp folder that receives the compressed JPEGs before they are zipped.
     */
    private File tempfile;

    /**
     * Record id from the Intent; it is sent as the "id" part so the server knows which record to
     * modify.
     */
    private String id;

    /**
     * True when the form is read-only; it is passed to the server-image viewer as "IsSubmit".
     */
    private boolean isSubmit;

    /**
     * Paths of the locally picked photos; it stays null until the first pick, and request only
     * attaches the zip when it has entries.
     */
    private ArrayList<String> imagePaths;

    /**
     * Backing list of the add-image grid: one entry per picked path followed by an empty entity
     * that acts as the add tile.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();

    /**
     * Discount type taken from the record ("0" percentage, "1" fixed amount); it picks the
     * discount format check and is sent unchanged.
     */
    private String discountType;

    /**
     * Width of one cell in the add-image grid, computed in initPageView for three columns.
     */
    private int columnWidth;

    @Override
    protected void process(Bundle savedInstanceState) {
        // The record arrives as a Serializable extra under "SalesDailyInfo".
        DailyNewBean.SalesDailyInfo salesDailyInfo = (DailyNewBean.SalesDailyInfo) getIntent().getSerializableExtra("SalesDailyInfo");

        if (salesDailyInfo != null) {
            id = salesDailyInfo.getID();
            String[] info3 = salesDailyInfo.getPicUrl();
            // picUrl is cleared before it is refilled, so NET_IMG_COUNT and picUrl describe the
            // same server images.
            picUrl.clear();
            if (info3 != null) {
                NET_IMG_COUNT = info3.length;
                for (int i = 0; i < NET_IMG_COUNT; i++) {
                    picUrl.add(info3[i]);
                }
            }

            beginTime.setText(salesDailyInfo.getStartTime());
            endTime.setText(salesDailyInfo.getEndTime());
            pane.setText(salesDailyInfo.getPane());
            hotelCode.setText(salesDailyInfo.getHotelCode());
            protocolName.setText(salesDailyInfo.getAgreementName());
            companyName.setText(salesDailyInfo.getCompanyName());
            fixedLine.setText(salesDailyInfo.getCompanyTel());
            mobilePhone.setText(salesDailyInfo.getCompanyPhone());
            contacts.setText(salesDailyInfo.getContactName());
            duties.setText(salesDailyInfo.getPosition());
            companyAddress.setText(salesDailyInfo.getAddress());
            signedAddress.setText(salesDailyInfo.getAgreementSigned());
            discount.setText(salesDailyInfo.getDiscount());
            // "0" checks percentage and "1" checks quota; any other value leaves both radio
            // buttons unchecked.
            discountType = salesDailyInfo.getDiscountType();
            if (discountType.equals("0")) {
                percentage.setChecked(true);
            } else if (discountType.equals("1")) {
                quota.setChecked(true);
            }

        }

        String modify = getIntent().getStringExtra("IsSubmit");
        String status = salesDailyInfo.getStatus();

        // Read-only when the caller passes IsSubmit "1" or the record status is anything but "1":
        // save and submit are hidden, the add grid is hidden and the date and pane pickers stop
        // responding.
        if ("1".equals(modify) || (!status.equals("1"))) {
            rightBtn.setVisibility(View.GONE);
            etPicture.setVisibility(View.GONE);
            beginTime.setClickable(false);
            endTime.setClickable(false);
            pane.setClickable(false);
            isSubmit = true;
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            etPicture.setVisibility(View.VISIBLE);
            beginTime.setClickable(true);
            endTime.setClickable(true);
            pane.setClickable(true);
            isSubmit = false;
        }

        // The server-image grid and its adapter are set up only when the record has images; if
        // they fill all IMG_COUNT slots, e.g. 3 of 3, the add grid is hidden because no local
        // photo may be added.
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

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        pane.setOnClickListener(this);

        // The discount type cannot be changed on this page; it stays as loaded in process.
        percentage.setClickable(false);
        quota.setClickable(false);

        // Tapping a server image opens the viewer at that position with the full picUrl list; its
        // reply arrives under REQUEST_DELIMG_CODE and replaces picUrl. This grid gets items only
        // from the adapter made in process, so that adapter exists whenever the reply arrives.
        gvNetImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UpdateAllianceActivity.this, DailyNetImgActivity.class);
                intent.putExtra("IsSubmit", isSubmit);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("netImg", picUrl);
                startActivityForResult(intent, REQUEST_DELIMG_CODE);
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("异业联盟");

        righttext1 = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt1);
        righttext = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);

        beginTime = (TextView) findViewById(com.jalriro.secretary.R.id.begin_time);
        endTime = (TextView) findViewById(com.jalriro.secretary.R.id.end_time);

        pane = (TextView) findViewById(com.jalriro.secretary.R.id.tv_pane);
        // The popup is attached to pane, whose text the pane checks in saveRequest and
        // submitRequest read.
        panePopupWindow = new PanePopupWindow(this, pane);

        hotelCode = (EditText) findViewById(com.jalriro.secretary.R.id.et_hotel_code);
        hotelCode.setFocusable(false);

        protocolName = (EditText) findViewById(com.jalriro.secretary.R.id.et_protocol_name);
        companyName = (EditText) findViewById(com.jalriro.secretary.R.id.et_company_name);
        fixedLine = (EditText) findViewById(com.jalriro.secretary.R.id.et_fixed_line);
        mobilePhone = (EditText) findViewById(com.jalriro.secretary.R.id.et_mobile_phone);
        contacts = (EditText) findViewById(com.jalriro.secretary.R.id.et_contacts);
        duties = (EditText) findViewById(com.jalriro.secretary.R.id.et_duties);
        companyAddress = (EditText) findViewById(com.jalriro.secretary.R.id.et_company_address);
        signedAddress = (TextView) findViewById(com.jalriro.secretary.R.id.et_signed_address);
        discount = (EditText) findViewById(com.jalriro.secretary.R.id.et_agreement_discount);
        discountGroup = (RadioGroup) findViewById(com.jalriro.secretary.R.id.discount_group);
        percentage = (RadioButton) findViewById(com.jalriro.secretary.R.id.percentage);
        quota = (RadioButton) findViewById(com.jalriro.secretary.R.id.quota);
        discountTypeTitle = (TextView) findViewById(com.jalriro.secretary.R.id.discount_type_title);
        agreementTypeLayout = (LinearLayout) findViewById(com.jalriro.secretary.R.id.agreementType_layout);
        // The agreement type row is hidden, so discount type is only shown through the two radio
        // buttons.
        agreementTypeLayout.setVisibility(View.GONE);

        locationbtn = (ImageView) findViewById(com.jalriro.secretary.R.id.iv_locationbtn);
        locationbtn.setVisibility(View.GONE);

        gvNetImg = (MyGridView) findViewById(com.jalriro.secretary.R.id.gv_netImg);
        netImg_layout = (LinearLayout) findViewById(com.jalriro.secretary.R.id.netImg_layout);
        etPicture = (SourcePanel) findViewById(com.jalriro.secretary.R.id.et_picture);
        // Screen width, minus two space_size margins and two 14dp paddings, split into three
        // columns; for example a 1080-pixel screen, a 30-pixel space_size and 14dp giving 42
        // pixels yields (1080 - 60 - 84) / 3 = 312.
        columnWidth = (getResources().getDisplayMetrics().widthPixels - getResources()
                .getDimensionPixelOffset(com.jalriro.secretary.R.dimen.space_size) * 2 - Utils.dip2px(this, 14) * 2 - 0) / 3;

        // The grid starts with only the empty add entity, which every later rebuild keeps as the
        // last item.
        pictureList.add(new AddImageEntity());
        addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);

        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int position) {
                // The picker allows only the free slots, IMG_COUNT - NET_IMG_COUNT: with one
                // server image, up to 2 photos can be picked.
                PhotoPickerIntent intent = new PhotoPickerIntent(UpdateAllianceActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(IMG_COUNT - NET_IMG_COUNT); // 最多选择照片数量
                // Passing the current imagePaths lets the picker show earlier picks as selected;
                // before the first pick this is null.
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                // Previews the picked photos starting at the tapped one; the list the preview
                // returns replaces imagePaths.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(UpdateAllianceActivity.this);
                intent.setCurrentItem(position);//要预览的照片位置
                intent.setPhotoPaths(imagePaths);//所有图片地址
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });

    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_single_store);
    }

    /**
     * Single click handler for the header buttons, the two date fields and the pane field, routed
     * by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
                // The start-date picker uses the end date as a bound only when an end date has
                // been chosen; while the end field still shows its placeholder, the plain picker
                // is used.
                String prevDate = "";
                if (endTime.getText().toString().equals("结束时间")) {
                    prevDate = "";
                } else {
                    prevDate = endTime.getText().toString();
                }
                if (StringUtils.isEmpty(prevDate)) {
                    DatePickerUtil.initDatePicker(UpdateAllianceActivity.this, beginTime);
                } else {
                    DatePickerUtil.beginTimePicker(UpdateAllianceActivity.this, beginTime, prevDate);
                }
                break;
            case com.jalriro.secretary.R.id.end_time:
                // The end-date picker always gets the start field's text, which may still be its
                // placeholder.
                String nextDate = beginTime.getText().toString();
                DatePickerUtil.endTimePicker(UpdateAllianceActivity.this, endTime, nextDate);
                break;
            case com.jalriro.secretary.R.id.tv_pane:
                if (panePopupWindow != null) {
                    panePopupWindow.showPopupWindow(pane);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves a draft: only the start time is required, and the phone and discount are checked only
     * when filled in. The fields go to request with type "0".
     */
    private void saveRequest() {
        String beginTimeS = "";
        // Placeholder texts in the date fields count as empty, so they are never sent as dates.
        if (beginTime.getText().toString().equals("开始时间")) {
            beginTimeS = "";
        } else {
            beginTimeS = beginTime.getText().toString();
        }
        String endTimeS = "";
        if (endTime.getText().toString().equals("结束时间")) {
            endTimeS = "";
        } else {
            endTimeS = endTime.getText().toString();
        }
        String paneS = "";
        // Any pane text containing the placeholder word counts as no pane chosen.
        if (pane.getText().toString().contains("方格")) {
            paneS = "";
        } else {
            paneS = pane.getText().toString();
        }
        String hotelCodeS = hotelCode.getText().toString();
        String protocolNameS = protocolName.getText().toString();
        String companyNameS = companyName.getText().toString();
        String fixedLineS = fixedLine.getText().toString();
        String mobilePhoneS = mobilePhone.getText().toString();
        String contactsS = contacts.getText().toString();
        String dutiesS = duties.getText().toString();
        String companyAddressS = companyAddress.getText().toString();
        String signedAddressS = signedAddress.getText().toString();
        String discountS = discount.getText().toString();

        if (StringUtils.isEmpty(beginTimeS)) {
            Toast.makeText(this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!StringUtils.isEmpty(mobilePhoneS) && !Utils.isMobilePhone(mobilePhoneS)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Which discount format check runs depends on discountType: "0" uses isCorrect, "1" uses
        // isQuotaCorrect, and any other type skips both.
        if (!StringUtils.isEmpty(discountS)) {
            if (discountType.equals("0") && !StringUtils.isCorrect(discountS)) {
                Toast.makeText(this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }

            if (discountType.equals("1") && !StringUtils.isQuotaCorrect(discountS)) {
                Toast.makeText(this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        request(beginTimeS, endTimeS, paneS, hotelCodeS, protocolNameS, companyNameS, fixedLineS,
                mobilePhoneS, contactsS, dutiesS, companyAddressS, signedAddressS, discountS, "0");
    }

    /**
     * Final submit: every field except the fixed line must be filled, the phone must pass
     * isMobilePhone and the discount must fit its type. The fields are sent with type "1" only
     * after the user confirms the dialog.
     */
    private void submitRequest() {
        String beginTimeS = "";
        if (beginTime.getText().toString().equals("开始时间")) {
            beginTimeS = "";
        } else {
            beginTimeS = beginTime.getText().toString();
        }
        // Final copies of the computed strings, so the dialog callback below can read them.
        final String beginTimeS2 = beginTimeS;
        String endTimeS = "";
        if (endTime.getText().toString().equals("结束时间")) {
            endTimeS = "";
        } else {
            endTimeS = endTime.getText().toString();
        }
        final String endTimeS2 = endTimeS;
        String paneS = "";
        if (pane.getText().toString().contains("方格")) {
            paneS = "";
        } else {
            paneS = pane.getText().toString();
        }
        final String paneS2 = paneS;
        final String hotelCodeS = hotelCode.getText().toString();
        final String protocolNameS = protocolName.getText().toString();
        final String companyNameS = companyName.getText().toString();
        final String fixedLineS = fixedLine.getText().toString();
        final String mobilePhoneS = mobilePhone.getText().toString();
        final String contactsS = contacts.getText().toString();
        final String dutiesS = duties.getText().toString();
        final String companyAddressS = companyAddress.getText().toString();
        final String signedAddressS = signedAddress.getText().toString();
        final String discountS = discount.getText().toString();

        // The checks run in form order and stop at the first failure, so only one toast is shown
        // per tap.
        if (StringUtils.isEmpty(beginTimeS2)) {
            Toast.makeText(this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(endTimeS2)) {
            Toast.makeText(this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(paneS2)) {
            Toast.makeText(this, "请选择方格！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(hotelCodeS)) {
            Toast.makeText(this, "请输入酒店编号！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(protocolNameS)) {
            Toast.makeText(this, "请输入协议名称！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(companyNameS)) {
            Toast.makeText(this, "请输入公司名称！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(mobilePhoneS)) {
            Toast.makeText(this, "请输入公司手机！", Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.isMobilePhone(mobilePhoneS)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(contactsS)) {
            Toast.makeText(this, "请输入联系人！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(dutiesS)) {
            Toast.makeText(this, "请输入职务！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(companyAddressS)) {
            Toast.makeText(this, "请输入公司地址！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(signedAddressS)) {
            Toast.makeText(this, "请输入签署地址！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(discountS)) {
            Toast.makeText(this, "请输入协议折扣！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (discountType.equals("0") && !StringUtils.isCorrect(discountS)) {
            Toast.makeText(this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (discountType.equals("1") && !StringUtils.isQuotaCorrect(discountS)) {
            Toast.makeText(this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is sent when the dialog is shown; request runs only from the OK callback
        // registered just after.
        Utils.showIrregularDialog(UpdateAllianceActivity.this, "完成后不可更改，确定完成？");
        Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
            @Override
            public void onAlertDialogOk() {
                //提交修改
                request(beginTimeS2, endTimeS2, paneS2, hotelCodeS, protocolNameS, companyNameS, fixedLineS,
                        mobilePhoneS, contactsS, dutiesS, companyAddressS, signedAddressS, discountS, "1");
            }
        });
    }

    private ArrayList<String> picUrl = new ArrayList<>();

    /**
     * Every form value goes as a multipart text part, together with the record id, the logged-in
     * user id, the loaded discountType, the save/submit type and the kept server image URLs;
     * picked photos go as one zip in the "file" part.
     */
    private void request(String beginTimeS, String endTimeS, String paneS, String hotelCodeS, String protocolNameS,
                         String companyNameS, String fixedLineS, String mobilePhoneS, String contactsS, String dutiesS,
                         String companyAddressS, String signedAddressS, String discountS, String type) {

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("id", RequestBody.create(MediaType.parse("multipart/form-data"), id));
        params.put("startTime", RequestBody.create(MediaType.parse("multipart/form-data"), beginTimeS));
        params.put("endTime", RequestBody.create(MediaType.parse("multipart/form-data"), endTimeS));
        params.put("pane", RequestBody.create(MediaType.parse("multipart/form-data"), paneS));
        params.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), hotelCodeS));
        params.put("agreementName", RequestBody.create(MediaType.parse("multipart/form-data"), protocolNameS));
        params.put("companyName", RequestBody.create(MediaType.parse("multipart/form-data"), companyNameS));
        params.put("companyTel", RequestBody.create(MediaType.parse("multipart/form-data"), fixedLineS));
        params.put("companyPhone", RequestBody.create(MediaType.parse("multipart/form-data"), mobilePhoneS));
        params.put("contact", RequestBody.create(MediaType.parse("multipart/form-data"), contactsS));
        params.put("position", RequestBody.create(MediaType.parse("multipart/form-data"), dutiesS));
        params.put("address", RequestBody.create(MediaType.parse("multipart/form-data"), companyAddressS));
        params.put("agreementSigned", RequestBody.create(MediaType.parse("multipart/form-data"), signedAddressS));
        params.put("discount", RequestBody.create(MediaType.parse("multipart/form-data"), discountS));
        // The user id comes from the stored login state, not from the record.
        params.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_Rember_S(this)));
        // discountType is the value loaded in process, since the radio buttons cannot change it.
        params.put("discountType", RequestBody.create(MediaType.parse("multipart/form-data"), discountType));
        params.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), type));
        // picUrl holds the server images still kept after any deletions in the viewer, joined into
        // one string by Utils.strSplit.
        params.put("picUrl", RequestBody.create(MediaType.parse("multipart/form-data"), Utils.strSplit(picUrl)));

        MultipartBody.Part body = null;
        // The zip is attached only when photos were picked; it is the feedback.zip that
        // comPressPicture wrote after the last pick or preview. With no picks an empty "file" part
        // is sent instead.
        if (imagePaths != null && imagePaths.size() > 0) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip");
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        } else {
            body = MultipartBody.Part.createFormData("file", "");
        }

        // The call runs on the IO scheduler and its result is delivered on the main thread, so the
        // callbacks can show toasts and finish the activity.
        RetrofitManager.getInstance().dpmsService.ModifyAlliance(params,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean s) {
                        // Result "0" means success: the server message is shown, RESULT_OK tells
                        // the caller the record changed and the page closes. Any other result goes
                        // to showLoginAgainDialog with its code and message.
                        if ("0".equals(s.getResult())) {
                            Toast.makeText(UpdateAllianceActivity.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            DialogUtils.showLoginAgainDialog(s.getResult(), s.getMessage(), UpdateAllianceActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On a network or parsing failure the error message is shown and the page
                        // stays open, so the user can retry.
                        Toast.makeText(UpdateAllianceActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }, UpdateAllianceActivity.this));
    }

    /**
     * 回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK are handled; a cancelled picker, preview or viewer leaves
        // the current state as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // Each returned path is stored as picked. Only the compressed copy in the
                    // temp folder gets the ".jpg" extension.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    // loadAdpater must run before comPressPicture, which reads the photo paths
                    // back from the adapter.
                    loadAdpater(list);
                    comPressPicture();
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    // The preview may return fewer paths than it got, so the grid and the zip are
                    // rebuilt from its list.
                    loadAdpater(ListExtra);
                    comPressPicture();
                    break;
                case REQUEST_DELIMG_CODE:
                    picUrl.clear();
                    // The viewer's list replaces picUrl, and NET_IMG_COUNT and the two grids
                    // follow its size: null or empty hides the server grid and shows the add grid,
                    // a full list of IMG_COUNT hides the add grid, and anything between shows
                    // both. For example, 2 returned URLs set NET_IMG_COUNT to 2, so the picker
                    // then allows 1 photo.
                    picUrl = data.getStringArrayListExtra("returnData");
                    if (picUrl == null) {
                        NET_IMG_COUNT = 0;
                        etPicture.setVisibility(View.VISIBLE);
                        netImg_layout.setVisibility(View.GONE);
                    } else if (picUrl.size() == 0) {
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
                    // The adapter gets the new list object, since picUrl was reassigned rather
                    // than refilled.
                    netImgAdapter.setPicUrl(picUrl);
                    netImgAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }


    /**
     * 加载图片Apdater并处理数据逻辑
     */
    private void loadAdpater(ArrayList<String> paths) {
        // Replaces imagePaths and pictureList with the given paths and rebuilds the grid from
        // them. Two paths give three grid items: two photos and the add tile.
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

        // The empty entity is appended last so the add tile stays at the end; comPressPicture
        // drops it by removing the last item.
        pictureList.add(new AddImageEntity());

        // The adapter is normally created in initPageView, so the update branch is the usual one.
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 照片压缩
     */
    public void comPressPicture() {
        // The temp folder is deleted first, so photos removed since the last pick are not zipped
        // again.
        tempfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile");
        if (tempfile != null) {
            FileUtils.deleteDir(tempfile);
        }

        //照片压缩
        List<AddImageEntity> datas = new ArrayList<>();
        // A copy of the adapter data is taken so that removing the trailing add tile does not
        // change the grid.
        datas.addAll(addImageAdapter.getData());
        datas.remove(datas.size() - 1);
        Map<String, RequestBody> img_map = new HashMap<>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                try {
                    // Files that decode to a null bitmap are skipped, so an unreadable path
                    // produces no entry in the zip.
                    Bitmap bitmap = BitmapFactory.decodeFile(datas.get(i).img_path);
                    if (bitmap != null) {
                        // Each picture is written as a JPEG at quality 80, within 720x1080, into
                        // the temp folder that is zipped below, named like the picture with
                        // ".jpg", so "x/a.png" gives "a.jpg".
                        new Compressor(this)
                                .setMaxWidth(720)
                                .setMaxHeight(1080)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile")
                                .compressToFile(new File(datas.get(i).img_path), new File(datas.get(i).img_path).getName().replaceFirst("\\.[^.]*$", "") + ".jpg");
                    }
                } catch (IOException e) {
                    // A failed picture shows a toast but does not stop the loop, so the other
                    // pictures are still compressed and zipped.
                    e.printStackTrace();
                    Toast.makeText(this, "图片压缩失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }

        //图片zip压缩
        try {
            // Zips the temp folder into feedback.zip, the file request() uploads. Any exception
            // here removes the zip and is reported to the user.
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile",
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip");
        } catch (Exception e) {
            // Deleting the zip keeps request from uploading a partial or earlier archive after a
            // failed zip.
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip").delete();
            Toast.makeText(this, "图片压缩失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
