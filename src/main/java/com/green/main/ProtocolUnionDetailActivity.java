/*
 * Shows one agreement or alliance record passed in through the intent, lets the user edit it, and
 * sends it back either as a draft or as a final commit. initPageView binds the views and applies
 * read-only mode when IsSubmit is "1". It then starts requestData(), whose response fills the form
 * in susccessResponse. Picked photos go through onActivityResult into loadAdpater and
 * comPressPicture, which leave a compressed zip on external storage; the multipart requestData
 * overload attaches that zip beside the form fields. picUrl, NET_IMG_COUNT and imagePaths are
 * shared between these steps and together keep the picture count within IMG_COUNT.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.green.adapter.AddImageAdapter;
import com.green.adapter.DailyNetImgAdapter;
import com.green.bean.AddImageEntity;
import com.green.bean.AgreementDetailBean;
import com.green.bean.AgreementInfoBean;
import com.green.bean.CommBean;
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
import com.green.widget.LoadingUtil;
import com.green.widget.MyGridView;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @描述：协议维护、联盟维护详情
 */

public class ProtocolUnionDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper bound on pictures for one record, counting server images in picUrl plus newly picked
     * ones; the picker is limited to IMG_COUNT - NET_IMG_COUNT.
     */
    public static final int IMG_COUNT = 3;

    private RelativeLayout leftBtn, rightBtn;
    private LinearLayout type;
    private TextView title, righttext, righttext1;
    private ScrollView dataView;
    private TextView beginTime, endTime, pane;
    private EditText hotelCode, protocolName, companyName, fixedLine, mobilePhone,
            contacts, duties, companyAddress, discount;
    private TextView signedAddress;
    private SourcePanel etPicture;
    private AddImageAdapter addImageAdapter;
    private ImageView ivAdressbt;
    private LoadingUtil loadingUtil;

    /**
     * Pixel width of one picture cell, computed once in initPageView and reused if loadAdpater has
     * to create the adapter.
     */
    private int columnWidth;
    /**
     * Local paths of the currently picked photos; stays null until the first picker result, which
     * is why requestData checks it before attaching the zip.
     */
    private ArrayList<String> imagePaths;
    /**
     * Rows for AddImageAdapter; loadAdpater keeps one empty AddImageEntity at the end, and
     * comPressPicture strips that last entry before compressing.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();
    /**
     * Image URLs already stored on the server; replaced from the detail response and from
     * DailyNetImgActivity's result, and sent back as the picUrl field.
     */
    private List<String> picUrl = new ArrayList<>();
    /**
     * Request codes that onActivityResult switches on: photo picker, photo preview, and the server
     * image viewer, which returns a new URL list.
     */
    private final static int REQUEST_CAMERA_CODE = 10;
    private final static int REQUEST_PREVIEW_CODE = 20;
    private final static int REQUEST_DELIMG_CODE = 30;

    /**
     * Record handed over in the "agreenmentsBean" extra; its ID drives the detail query and, by
     * containing "A" or "B", the choice of save endpoint.
     */
    private AgreementInfoBean.ResponseDataBean.AgreenmentsBean agreenmentsBean;
    private String id;
    private RadioGroup discountGroup;
    private RadioButton percentage, quota;
    private TextView discountTypeTitle;
    /**
     * "0" for a percentage discount and "1" for a fixed amount; set from the response and from the
     * radio group, used to validate the discount field and sent as the discountType form field.
     */
    private String discountType;
    /**
     * Raw "IsSubmit" extra; "1" makes the screen read-only, and only "0" enables the locate
     * button. A null value also keeps the save button hidden.
     */
    private String isSubmit;
    private MyGridView gvNetImg;
    private LinearLayout netImg_layout;
    private DailyNetImgAdapter netImgAdapter;
    /**
     * Number of server images currently shown; kept in step with picUrl so the picker only offers
     * the remaining slots.
     */
    public int NET_IMG_COUNT = 0;
    private PanePopupWindow panePopupWindow;
    private File tempfile;

    @Override
    protected void process(Bundle savedInstanceState) {
        // Retry hook: shows the loading view again and repeats the detail request.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                loadingUtil.show();
                requestData();
            }
        });

        // The grid only has items once susccessResponse has attached netImgAdapter, so a click
        // here means server images exist; the viewer gets the whole URL list and its result comes
        // back under REQUEST_DELIMG_CODE.
        gvNetImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProtocolUnionDetailActivity.this, DailyNetImgActivity.class);
                intent.putExtra("IsSubmit", isSubmit);
                intent.putExtra("position", position);
                // The cast relies on picUrl being an ArrayList; it is assigned from getPicUrl()
                // and from getStringArrayListExtra.
                intent.putStringArrayListExtra("netImg", (ArrayList<String>) picUrl);
                startActivityForResult(intent, REQUEST_DELIMG_CODE);
            }
        });
    }

    /**
     * 请求协议详情
     */
    private void requestData() {
        // The detail query sends only the record's ID.
        Map<String, String> map = new HashMap<>();
        map.put("ID", agreenmentsBean.getID());
        RetrofitManager.getInstance().dpmsService
                .GetAgreementDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<AgreementDetailBean>(new SubscriberOnNextListener<AgreementDetailBean>() {
                    @Override
                    public void onNext(AgreementDetailBean bean) {
                        // A result of "0" means success; any other code goes to
                        // DialogUtils.showLoginAgainDialog together with the server message.
                        if ("0".equals(bean.getResult())) {
                            // The save button becomes visible only for an editable record that
                            // loaded successfully; initPageView hid it, and a null IsSubmit keeps
                            // it hidden.
                            if (isSubmit != null && !isSubmit.equals("1")) {
                                rightBtn.setVisibility(View.VISIBLE);
                            }
                            susccessResponse(bean);
                        } else {
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), ProtocolUnionDetailActivity.this);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable errorMessage) {
                        // Network failures only show the message; loadingUtil.cancel is not called
                        // on this path.
                        DpmsToast.showWithCustomDuration(ProtocolUnionDetailActivity.this, errorMessage.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map, false));
    }

    /**
     * 详情请求成功后的处理逻辑
     *
     * @param entity
     */
    private void susccessResponse(AgreementDetailBean entity) {
        // Copies every field of the response into the form, then cancels the loading view and
        // makes dataView visible.
        AgreementDetailBean.ResponseDataBean data = entity.getResponseData();

        beginTime.setText(data.getStartTime());
        endTime.setText(data.getEndTime());
        hotelCode.setText(data.getHotelCode());
        protocolName.setText(data.getAgreementName());
        companyName.setText(data.getCompanyName());
        fixedLine.setText(data.getCompanyTel());
        mobilePhone.setText(data.getCompanyPhone());
        contacts.setText(data.getContactName());
        duties.setText(data.getPosition());
        companyAddress.setText(data.getAddress());
        signedAddress.setText(data.getAgreementSigned());
        // For a record that can still be edited, the stored signing address is cleared and
        // replaced by the current location once LocationUtil reports one; until then the field
        // stays empty, which both saveRequest and commitData reject.
        if (isSubmit != null && !isSubmit.equals("1")) {
            signedAddress.setText("");
            LocationUtil.setOnGetLocationListener(new LocationUtil.OnGetLocationListener() {
                @Override
                public void onGetLocation(String address) {
                    signedAddress.setText(address);
                }
            }, this, false);
        }
        discount.setText(data.getDiscount());
        pane.setText(data.getPane());
        // The response's discount type must be non-null, since equals is called on it; values
        // other than "0" and "1" leave both radio buttons as they were.
        discountType = data.getDiscountType();
        if (data.getDiscountType().equals("0")) {
            percentage.setChecked(true);
            discountTypeTitle.setText("折扣");
        } else if (data.getDiscountType().equals("1")) {
            quota.setChecked(true);
            discountTypeTitle.setText("定额");
        }

        // Server images, for example: with 2 URLs NET_IMG_COUNT becomes 2 and the picker keeps one
        // slot; with 3 the picker panel is hidden entirely. With none, no adapter is created and
        // the server image layout keeps its visibility.
        picUrl.clear();
        picUrl = data.getPicUrl();
        NET_IMG_COUNT = picUrl.size();
        if (NET_IMG_COUNT > 0) {
            if (picUrl.size() == IMG_COUNT) {
                etPicture.setVisibility(View.GONE);
            }
            netImg_layout.setVisibility(View.VISIBLE);
            netImgAdapter = new DailyNetImgAdapter(this);
            netImgAdapter.setPicUrl(picUrl);
            gvNetImg.setAdapter(netImgAdapter);
        }
        loadingUtil.cancel();
        dataView.setVisibility(View.VISIBLE);

    }

    /**
     * 为不可编辑状态时，将相应View设置为不可操作
     */
    private void setNotEditable() {
        // Used when IsSubmit is "1": every input, the radio buttons, the pane selector and the
        // save button are disabled and given the same grey text, so the record can only be viewed.
        beginTime.setEnabled(false);
        protocolName.setEnabled(false);
        endTime.setEnabled(false);
        hotelCode.setEnabled(false);
        protocolName.setEnabled(false);
        companyName.setEnabled(false);
        fixedLine.setEnabled(false);
        mobilePhone.setEnabled(false);
        contacts.setEnabled(false);
        duties.setEnabled(false);
        companyAddress.setEnabled(false);
        signedAddress.setEnabled(false);
        discount.setEnabled(false);
        rightBtn.setEnabled(false);
        percentage.setEnabled(false);
        quota.setEnabled(false);
        discountGroup.setEnabled(false);
        pane.setClickable(false);
        pane.setEnabled(false);

        beginTime.setTextColor(Color.parseColor("#666666"));
        protocolName.setTextColor(Color.parseColor("#666666"));
        endTime.setTextColor(Color.parseColor("#666666"));
        hotelCode.setTextColor(Color.parseColor("#666666"));
        protocolName.setTextColor(Color.parseColor("#666666"));
        companyName.setTextColor(Color.parseColor("#666666"));
        fixedLine.setTextColor(Color.parseColor("#666666"));
        mobilePhone.setTextColor(Color.parseColor("#666666"));
        contacts.setTextColor(Color.parseColor("#666666"));
        duties.setTextColor(Color.parseColor("#666666"));
        companyAddress.setTextColor(Color.parseColor("#666666"));
        signedAddress.setTextColor(Color.parseColor("#666666"));
        discount.setTextColor(Color.parseColor("#666666"));
        percentage.setTextColor(Color.parseColor("#666666"));
        quota.setTextColor(Color.parseColor("#666666"));
        pane.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loading view so it does not stay up after the activity is gone.
        loadingUtil.cancel();
    }

    @Override
    protected void initPageViewListener() {
        // righttext saves a draft, righttext1 commits, and the time, pane and locate views open
        // their pickers; see onClick.
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        pane.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        ivAdressbt.setOnClickListener(this);
        // Keeps discountType in step with the radio buttons and switches the field title and input
        // hint between the percentage rule and the fixed-amount rule; saveRequest and commitData
        // check the same "0"/"1" codes.
        discountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (percentage.isChecked()) {
                    discountType = "0";
                    discountTypeTitle.setText("折扣");
                    discount.setHint("折扣范围:0-1，且最多保留2位小数");
                } else if (quota.isChecked()) {
                    discountType = "1";
                    discountTypeTitle.setText("定额");
                    discount.setHint("定额范围：大于1的整数");
                }
            }
        });
    }

    @Override
    protected void initPageView() {
        // The activity needs the "agreenmentsBean" extra, since getID() is called on it at once.
        agreenmentsBean = (AgreementInfoBean.ResponseDataBean.AgreenmentsBean) getIntent().getSerializableExtra("agreenmentsBean");
        id = agreenmentsBean.getID();
        isSubmit = getIntent().getStringExtra("IsSubmit");
        // These views are bound before the type check below, which uses them; the remaining views
        // follow afterwards.
        title = findViewById(R.id.title);
        type = findViewById(R.id.type);
        discountGroup = findViewById(R.id.discount_group);
        percentage = findViewById(R.id.percentage);
        quota = findViewById(R.id.quota);
        discountTypeTitle = findViewById(R.id.discount_type_title);
        // A type containing the agreement word gets the agreement title; the alliance type hides
        // the type row and fixes the discount to percentage, with both buttons disabled and
        // greyed.
        if (agreenmentsBean.getAgreementType().contains("协议")) {
            title.setText("协议维护");
        } else if (agreenmentsBean.getAgreementType().contains("异业联盟")) {
            title.setText("异业联盟维护");
            type.setVisibility(View.GONE);
            percentage.setChecked(true);
            percentage.setEnabled(false);
            quota.setEnabled(false);

            percentage.setTextColor(Color.parseColor("#666666"));
            quota.setTextColor(Color.parseColor("#666666"));
        }

        righttext = findViewById(R.id.righttxt);
        righttext1 = findViewById(R.id.righttxt1);
        leftBtn =  findViewById(R.id.leftBtn);
        rightBtn =  findViewById(R.id.rightBtn);
        // Hidden until the detail request succeeds for an editable record.
        rightBtn.setVisibility(View.GONE);

        beginTime = findViewById(R.id.begin_time);
        endTime = findViewById(R.id.end_time);
        pane = findViewById(R.id.tv_pane);
        hotelCode = findViewById(R.id.et_hotel_code);
        // The hotel code cannot receive focus even on an editable record.
        hotelCode.setFocusable(false);
        protocolName = findViewById(R.id.et_protocol_name);
        companyName = findViewById(R.id.et_company_name);
        fixedLine = findViewById(R.id.et_fixed_line);
        mobilePhone = findViewById(R.id.et_mobile_phone);
        contacts = findViewById(R.id.et_contacts);
        duties = findViewById(R.id.et_duties);
        companyAddress = findViewById(R.id.et_company_address);
        signedAddress = findViewById(R.id.et_signed_address);
        discount = findViewById(R.id.et_agreement_discount);
        ivAdressbt = findViewById(R.id.iv_adressbt);
        dataView = findViewById(R.id.data_view);
        gvNetImg = (MyGridView) findViewById(R.id.gv_netImg);
        netImg_layout = (LinearLayout) findViewById(R.id.netImg_layout);

        etPicture = (SourcePanel) findViewById(R.id.et_picture);

        // The popup is built for the pane TextView, and onClick shows it anchored on that view.
        panePopupWindow = new PanePopupWindow(this, pane);

        int space_size = getResources().getDimensionPixelOffset(R.dimen.space_size);
        int edit_padding = Utils.dip2px(this, 14.0F);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Three equal picture columns across the screen, minus two outer spaces and two paddings;
        // e.g. a 1080 px screen with 30 px spacing and 42 px padding gives (1080 - 60 - 84) / 3 =
        // 312 px.
        columnWidth = (screenWidth - space_size * 2 - edit_padding * 2) / 3;

        // Starts with a single empty entry, so the adapter has one item before any photo is
        // picked.
        pictureList.add(new AddImageEntity());

        addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);
        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {
            @Override
            public void onAddClick(int position) {
                PhotoPickerIntent intent = new PhotoPickerIntent(ProtocolUnionDetailActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                // For example, with 1 server image the picker allows 2 more; with 0 it allows all
                // 3.
                intent.setMaxTotal(IMG_COUNT - NET_IMG_COUNT); // 最多选择照片数量
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                // Preview opens at the tapped position over imagePaths; its result arrives under
                // REQUEST_PREVIEW_CODE and replaces the picked list.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(ProtocolUnionDetailActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });

        // Shown here and cancelled in susccessResponse once the form is filled; read-only mode is
        // applied before the data arrives.
        loadingUtil = new LoadingUtil(this);
        loadingUtil.show();
        if (isSubmit != null && isSubmit.equals("1")) {
            setNotEditable();
        }
        requestData();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_protocol_union_detail);
    }

    @Override
    public void onClick(View v) {
        // Shared by both date cases: for the start date it holds the current end date as a bound,
        // for the end date the current start date.
        String beginTimeS;
        switch (v.getId()) {
            case R.id.begin_time:
                // An end field still showing its placeholder counts as no end date, so the plain
                // date picker is used; otherwise beginTimePicker receives the end date.
                if (endTime.getText().toString().equals("结束时间")) {
                    beginTimeS = "";
                } else {
                    beginTimeS = endTime.getText().toString();
                }

                if (StringUtils.isEmpty(beginTimeS)) {
                    DatePickerUtil.initDatePicker(this, beginTime);
                } else {
                    DatePickerUtil.beginTimePicker(this, beginTime, beginTimeS);
                }
                break;

            case R.id.end_time:
                // The start text is passed as it stands, placeholder included.
                beginTimeS = beginTime.getText().toString();

                DatePickerUtil.endTimePicker(this, endTime, beginTimeS);
                break;

            case R.id.iv_adressbt:
                // Locating is only offered when IsSubmit is exactly "0", a stricter test than the
                // null-or-not-"1" check used elsewhere.
                if (isSubmit != null && isSubmit.equals("0")) {
                    LocationUtil.setOnGetLocationListener(new LocationUtil.OnGetLocationListener() {
                        @Override
                        public void onGetLocation(String address) {
                            signedAddress.setText(address);
                        }
                    }, this, false);
                }
                break;

            case R.id.leftBtn:
                finish();
                break;

            case R.id.righttxt:
                saveRequest();
                break;

            case R.id.righttxt1:
                commitData();
                break;

            case R.id.tv_pane:
                // The popup only exists after initPageView has run.
                if (panePopupWindow != null) {
                    panePopupWindow.showPopupWindow(pane);
                }
                break;

        }
    }

    /**
     * 暂存
     */
    private void saveRequest() {
        // Draft save, sent with type "0": only the start time and signing address are required,
        // and the mobile number and discount are checked only when filled in.
        String beginTimeS;
        String endTimeS;
        String panes;
        String hotelCodes;
        String protocolNames;
        String companyNames;
        String fixedLines;
        String mobilePhones;
        String contactss;
        String dutiess;
        String companyAddresss;
        String signedAddresss;
        String discounts;
        // The placeholder texts of the two date fields count as empty.
        if (beginTime.getText().toString().equals("开始时间")) {
            beginTimeS = "";
        } else {
            beginTimeS = beginTime.getText().toString();
        }
        if (endTime.getText().toString().equals("结束时间")) {
            endTimeS = "";
        } else {
            endTimeS = endTime.getText().toString();
        }
        panes = pane.getText().toString();
        hotelCodes = hotelCode.getText().toString();
        protocolNames = protocolName.getText().toString();
        companyNames = companyName.getText().toString();
        fixedLines = fixedLine.getText().toString();
        mobilePhones = mobilePhone.getText().toString();
        contactss = contacts.getText().toString();
        dutiess = duties.getText().toString();
        companyAddresss = companyAddress.getText().toString();
        signedAddresss = signedAddress.getText().toString();
        discounts = discount.getText().toString();

        if (StringUtils.isEmpty(beginTimeS)) {
            Toast.makeText(this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!StringUtils.isEmpty(mobilePhones)) {
            if (!Utils.isMobilePhone(mobilePhones)) {
                Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (StringUtils.isEmpty(signedAddresss)) {
            Toast.makeText(this, "请输入签署地址！", Toast.LENGTH_SHORT).show();
            return;
        }

        // discountType "0" uses StringUtils.isCorrect and "1" uses isQuotaCorrect, matching the
        // hints set in the radio listener; any other type skips the check.
        if (!StringUtils.isEmpty(discounts)) {
            if (discountType.equals("0")) {
                if (!StringUtils.isCorrect(discounts)) {
                    Toast.makeText(this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (discountType.equals("1")) {
                if (!StringUtils.isQuotaCorrect(discounts)) {
                    Toast.makeText(this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // Values go to the multipart overload in the order its parameters expect, with pane before
        // the dates.
        requestData("0", panes, beginTimeS, endTimeS,
                hotelCodes, protocolNames,
                companyNames, fixedLines,
                mobilePhones, contactss, dutiess,
                companyAddresss, signedAddresss, discounts);
    }

    /**
     * 提交数据校验
     */
    private void commitData() {
        // Final commit, sent with type "1": every field except hotel code, agreement name and
        // landline must be filled in, and the first failing check shows its message and returns.
        String beginTimeS;
        String endTimeS;
        String panes;
        String hotelCodes;
        String protocolNames;
        String companyNames;
        String fixedLines;
        String mobilePhones;
        String contactss;
        String dutiess;
        String companyAddresss;
        String signedAddresss;
        String discounts;

        if (beginTime.getText().toString().equals("开始时间")) {
            beginTimeS = "";
        } else {
            beginTimeS = beginTime.getText().toString();
        }
        if (endTime.getText().toString().equals("结束时间")) {
            endTimeS = "";
        } else {
            endTimeS = endTime.getText().toString();
        }
        hotelCodes = hotelCode.getText().toString();
        panes = pane.getText().toString();
        protocolNames = protocolName.getText().toString();
        companyNames = companyName.getText().toString();
        fixedLines = fixedLine.getText().toString();
        mobilePhones = mobilePhone.getText().toString();
        contactss = contacts.getText().toString();
        dutiess = duties.getText().toString();
        companyAddresss = companyAddress.getText().toString();
        signedAddresss = signedAddress.getText().toString();
        discounts = discount.getText().toString();

        // Final copies so the anonymous OK listener below can capture the values after this method
        // has returned.
        final String beginTimeCommit = beginTimeS;
        final String endTimeCommit = endTimeS;
        final String hotelCodeCommit = hotelCodes;
        final String paneCommit = panes;
        final String protocolNameCommit = protocolNames;
        final String companyNameCommit = companyNames;
        final String fixedLineCommit = fixedLines;
        final String mobilePhoneCommit = mobilePhones;
        final String contactsCommit = contactss;
        final String dutiesCommit = dutiess;
        final String companyAddressCommit = companyAddresss;
        final String signedAddressCommit = signedAddresss;
        final String discountCommit = discounts;

        if (StringUtils.isEmpty(beginTimeS)) {
            showMessage("请输入开始时间！");
            return;
        }

        if (StringUtils.isEmpty(endTimeS)) {
            showMessage("请输入结束时间！");
            return;
        }

        // A pane field still showing its placeholder counts as unselected.
        if (StringUtils.isEmpty(panes) || panes.equals("请选择方格")) {
            showMessage("请选择方格！");
            return;
        }

        if (StringUtils.isEmpty(companyNames)) {
            showMessage("请输入公司名称！");
            return;
        }


        // Unlike the draft path, the mobile number is mandatory here and must pass
        // Utils.isMobilePhone.
        if (StringUtils.isEmpty(mobilePhones)) {
            showMessage("请输入公司手机！");
            return;
        }
        if (!Utils.isMobilePhone(mobilePhones)) {
            showMessage("请输入正确的手机号码！");
            return;
        }

        if (StringUtils.isEmpty(contactss)) {
            showMessage("请输入联系人！");
            return;
        }

        if (StringUtils.isEmpty(dutiess)) {
            showMessage("请输入职务！");
            return;
        }

        if (StringUtils.isEmpty(companyAddresss)) {
            showMessage("请输入公司地址！");
            return;
        }

        if (StringUtils.isEmpty(signedAddresss)) {
            showMessage("请输入签署地址！");
            return;
        }

        if (StringUtils.isEmpty(discounts)) {
            showMessage("请输入协议折扣！");
            return;
        }

        if (discountType.equals("0")) {
            if (!StringUtils.isCorrect(discounts)) {
                Toast.makeText(this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (discountType.equals("1")) {
            if (!StringUtils.isQuotaCorrect(discounts)) {
                Toast.makeText(this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Nothing is sent yet: the request with type "1" runs only in the OK callback, after the
        // user confirms that the record cannot be changed afterwards.
        Utils.showIrregularDialog(this, "完成后不可更改，确定完成？");
        Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
            @Override
            public void onAlertDialogOk() {
                requestData("1", paneCommit, beginTimeCommit, endTimeCommit,
                        hotelCodeCommit, protocolNameCommit,
                        companyNameCommit, fixedLineCommit,
                        mobilePhoneCommit, contactsCommit,
                        dutiesCommit, companyAddressCommit,
                        signedAddressCommit, discountCommit);
            }
        });

    }

    /**
     * 数据请求
     *
     * @param type
     * @param pane
     * @param startTime
     * @param endTime
     * @param hotelCode
     * @param agreementName
     * @param companyName
     * @param companyTel
     * @param companyPhone
     * @param contact
     * @param position
     * @param companyAddress
     * @param agreementSigned
     * @param discount
     */
    private void requestData(final String type, String pane, String startTime, String endTime,
                             String hotelCode, String agreementName, String companyName,
                             String companyTel, String companyPhone, String contact, String position,
                             String companyAddress, String agreementSigned, String discount) {
        // Each field goes as its own multipart form-data part, keyed by the form field name.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("agreementNo", RequestBody.create(MediaType.parse("multipart/form-data"), agreenmentsBean.getAgreementNo()));
        // agreementType is only added for IDs containing "A", the same test that picks
        // AgreementRenew below.
        if (agreenmentsBean.getID().contains("A")) {
            map.put("agreementType", RequestBody.create(MediaType.parse("multipart/form-data"), agreenmentsBean.getAgreementType()));
        }
        map.put("id", RequestBody.create(MediaType.parse("multipart/form-data"), id));
        map.put("startTime", RequestBody.create(MediaType.parse("multipart/form-data"), startTime));
        map.put("pane", RequestBody.create(MediaType.parse("multipart/form-data"), pane));
        map.put("endTime", RequestBody.create(MediaType.parse("multipart/form-data"), endTime));
        map.put("hotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), hotelCode));
        map.put("agreementName", RequestBody.create(MediaType.parse("multipart/form-data"), agreementName));
        map.put("companyName", RequestBody.create(MediaType.parse("multipart/form-data"), companyName));
        map.put("companyTel", RequestBody.create(MediaType.parse("multipart/form-data"), companyTel));
        map.put("companyPhone", RequestBody.create(MediaType.parse("multipart/form-data"), companyPhone));
        map.put("contact", RequestBody.create(MediaType.parse("multipart/form-data"), contact));
        map.put("position", RequestBody.create(MediaType.parse("multipart/form-data"), position));
        map.put("companyAddress", RequestBody.create(MediaType.parse("multipart/form-data"), companyAddress));
        map.put("agreementSigned", RequestBody.create(MediaType.parse("multipart/form-data"), agreementSigned));
        map.put("discount", RequestBody.create(MediaType.parse("multipart/form-data"), discount));
        // Coordinates are always sent as empty strings.
        map.put("longitude", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        map.put("latitude", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        // The user id comes from SLoginState.getUSER_Rember_S.
        map.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_Rember_S(this)));
        map.put("discountType", RequestBody.create(MediaType.parse("multipart/form-data"), discountType));
        // "0" from saveRequest for a draft, "1" from commitData for the final commit.
        map.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), type));
        // The remaining server image URLs, combined into one value by Utils.strSplit.
        map.put("picUrl", RequestBody.create(MediaType.parse("multipart/form-data"), Utils.strSplit(picUrl)));

        MultipartBody.Part image;
        // With picked photos, the zip written earlier by comPressPicture is attached as "file";
        // this method does not rebuild it, so it reflects the last pick or preview result.
        if (imagePaths != null && imagePaths.size() > 0) {
            File zip = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    + File.separator + "feedback.zip");
            RequestBody zipBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), zip);
            image = MultipartBody.Part.createFormData("file", zip.getName(),
                    zipBody);
        } else {
            // Without picked photos an empty "file" part is still sent.
            image = MultipartBody.Part.createFormData("file", "");
        }

        // IDs containing "A" go to AgreementRenew, other IDs containing "B" go to AllianceRenew;
        // an ID with neither sends no request.
        if (agreenmentsBean.getID().contains("A")) {
            RetrofitManager.getInstance().dpmsService
                    .AgreementRenew(map, image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                        @Override
                        public void onNext(CommBean commBean) {
                            // Success closes the screen with RESULT_OK; other result codes go to
                            // showLoginAgainDialog.
                            if ("0".equals(commBean.getResult())) {
                                finishActivity(commBean);
                            } else {
                                DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), ProtocolUnionDetailActivity.this);
                            }

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ResponeThrowable) {
                            Toast.makeText(ProtocolUnionDetailActivity.this, ResponeThrowable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, this));
        } else if (agreenmentsBean.getID().contains("B")) {
            RetrofitManager.getInstance().dpmsService
                    .AllianceRenew(map, image)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                        @Override
                        public void onNext(CommBean commBean) {
                            if ("0".equals(commBean.getResult())) {
                                finishActivity(commBean);
                            } else {
                                DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), ProtocolUnionDetailActivity.this);
                            }

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ResponeThrowable) {
                            Toast.makeText(ProtocolUnionDetailActivity.this, ResponeThrowable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, this));
        }
    }

    /**
     * 提交成功后的处理
     *
     * @param commBean
     */
    private void finishActivity(CommBean commBean) {
        // Shows the server message and returns RESULT_OK to the caller before closing.
        Toast.makeText(this, commBean.getMessage(), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 显示Toast
     *
     * @param message
     */
    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored, so the previous picks and the server list stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // loadAdpater replaces the picked list with this result rather than appending
                    // to it.
                    ArrayList<String> list = intent.getStringArrayListExtra("select_result");
                    for (int i = 0; i < list.size(); i++) {
                        File oldFile = new File(list.get(i));
                        // Gives each picked file the same base name with a .jpg extension, e.g.
                        // "/p/a.png" becomes "/p/a.jpg". When the rename succeeds, the list then holds the new path.
                        File jpgFile = new File(list.get(i).substring(0, list.get(i).lastIndexOf(".")) + ".jpg");
                        // A failed rename keeps the original path in the list.
                        if (oldFile.renameTo(jpgFile)) {
                            list.set(i, jpgFile.getAbsolutePath());
                        }
                    }
                    // Order matters: loadAdpater updates the adapter data that comPressPicture
                    // reads, so it has to run first.
                    loadAdpater(list);
                    comPressPicture();
                    break;
                case REQUEST_PREVIEW_CODE:
                    // Handled like the picker result: rename to .jpg, reload the adapter,
                    // recompress and rezip.
                    ArrayList<String> ListExtra = intent.getStringArrayListExtra("preview_result");
                    for (int i = 0; i < ListExtra.size(); i++) {
                        File oldFile = new File(ListExtra.get(i));
                        File jpgFile = new File(ListExtra.get(i).substring(0, ListExtra.get(i).lastIndexOf(".")) + ".jpg");
                        if (oldFile.renameTo(jpgFile)) {
                            ListExtra.set(i, jpgFile.getAbsolutePath());
                        }
                    }
                    loadAdpater(ListExtra);
                    comPressPicture();
                    break;

                case REQUEST_DELIMG_CODE:
                    // The viewer's list replaces picUrl; NET_IMG_COUNT and both panels are
                    // recomputed from its size, e.g. 2 URLs leave both panels visible and one slot
                    // for new photos, while null or empty hides the server grid.
                    picUrl.clear();
                    picUrl = intent.getStringArrayListExtra("returnData");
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
                    // netImgAdapter exists here because this result only follows a grid click,
                    // which needs the adapter created in susccessResponse.
                    netImgAdapter.setPicUrl(picUrl);
                    netImgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 数据加载
     *
     * @param list
     */
    private void loadAdpater(ArrayList<String> list) {
        // Rebuilds both lists from the new selection: imagePaths gets the paths, and pictureList
        // gets one entry per path plus the trailing empty entry.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        pictureList.clear();
        imagePaths.addAll(list);
        for (int i = 0; i < imagePaths.size(); i++) {
            AddImageEntity item = new AddImageEntity();
            item.img_path = imagePaths.get(i);
            pictureList.add(item);
        }
        // This trailing empty entry is the one comPressPicture removes before compressing.
        pictureList.add(new AddImageEntity());

        // addImageAdapter is already set in initPageView, so normally the new data is pushed into
        // it and refreshed.
        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 图片压缩
     */
    public void comPressPicture() { // 压缩图片并打包为zip
        // Clears the staging folder under the public Pictures directory, so the zip holds only the
        // current selection.
        tempfile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + File.separator + "tempfile");
        if (tempfile != null) {
            FileUtils.deleteDir(tempfile);
        }

        // Reads the adapter's rows and drops the trailing empty entry; e.g. 2 picked photos give 3
        // rows and 2 files to compress.
        List<AddImageEntity> pictureList1 = new ArrayList<>();
        pictureList1.addAll(addImageAdapter.getData());
        pictureList1.remove(pictureList1.size() - 1);
        if (pictureList1.size() > 0) {
            for (int i = 0; i < pictureList1.size(); i++) {
                try {
                    FileInputStream fis = new FileInputStream(pictureList1.get(i).img_path);
                    // Decoding first skips files that are not readable images; an IOException for
                    // one file is printed and the loop moves on.
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    if (bitmap != null) {
                        // Each image is written as a JPEG of at most 720 x 1080 px at quality 80
                        // into the staging folder.
                        new Compressor(this)
                                .setMaxWidth(720)
                                .setMaxHeight(1080)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath()
                                        + File.separator + "tempfile")
                                .compressToFile(new File(pictureList1.get(i).img_path));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        // Zips the staging folder to feedback.zip, the file that requestData attaches; exceptions
        // here are caught and discarded.
        try {
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)
                            .getAbsolutePath() + File.separator + "tempfile",
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "feedback.zip");
        } catch (Exception e) {
        }
    }

}
