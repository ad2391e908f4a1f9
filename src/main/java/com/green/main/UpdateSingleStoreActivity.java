/*
 * Loads an existing single-store agreement record from the launching intent's "SalesDailyInfo"
 * extra, lets the user edit it while it is still editable, and sends it to the server's
 * ModifyAgreement call. Saving sends type "0" after light checks; submitting needs every field and
 * a confirmation dialog, then sends type "1". initPageView binds the views and the add-image grid,
 * process fills them from the record and chooses editable or read-only, and initPageViewListener
 * wires the clicks. process reads views that initPageView binds, so it depends on that method
 * running first. Images come from two places: server URLs in picUrl, counted by NET_IMG_COUNT, and
 * locally picked paths in imagePaths. Picked pictures are compressed into a tempfile folder and
 * zipped to feedback.zip, which request attaches as the "file" part.
 */
package com.green.main;

import android.app.Activity;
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

/*
 * 修改单店填写
 *
 * **/
public class UpdateSingleStoreActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private TextView righttext, righttext1;

    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;

    private TextView beginTime, endTime, pane;
    private EditText hotelCode, protocolName, companyName, fixedLine,
            mobilePhone, contacts, duties, companyAddress, discount;
    private TextView signedAddress;
    private RadioGroup discountGroup;
    private RadioButton percentage, quota;
    private TextView discountTypeTitle;
    /**
     * "0" means a percentage discount and "1" a fixed amount; it is set from the record and from
     * the radio group, chooses the validator in save and submit, and is sent as the discountType
     * field.
     */
    private String discountType;
    private PanePopupWindow panePopupWindow;

    private ImageView locationbtn;
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int REQUEST_DELIMG_CODE = 30;
    /**
     * Width in pixels of one of the three grid columns, computed in initPageView and handed to the
     * add-image adapter.
     */
    private int columnWidth;
    /**
     * Stays null until the first pick result; each picker or preview result replaces its whole
     * content, and a non-empty list makes request attach feedback.zip.
     */
    private ArrayList<String> imagePaths;
    /**
     * Backing list of the add-image adapter: one entry per picked path plus one trailing entry
     * with no path, which comPressPicture drops before reading files.
     */
    private List<AddImageEntity> pictureList = new ArrayList<>();
    private AddImageAdapter addImageAdapter;
    private SourcePanel etPicture;

    private MyGridView gvNetImg;

    private DailyNetImgAdapter netImgAdapter;
    private LinearLayout netImg_layout;

    /**
     * True when the record is shown read-only; it is passed on to DailyNetImgActivity.
     */
    private boolean isSubmit;
    /**
     * Upper bound on server images plus locally picked images.
     */
    public static final int IMG_COUNT = 3;
    /**
     * Number of server image URLs in picUrl; the picker limit and the submit image check both read
     * it, and it is updated when DailyNetImgActivity returns.
     */
    public int NET_IMG_COUNT = 0;
    /**
     * Server image URLs still kept for the record; request sends them joined by Utils.strSplit in
     * the picUrl field.
     */
    private ArrayList<String> picUrl = new ArrayList<>();

    /**
     * Folder holding the compressed copies; comPressPicture empties it at the start of every pass.
     */
    private File tempfile;

    /**
     * Record ID from the intent, sent as the id field of the ModifyAgreement request.
     */
    private String id;

    @Override
    protected void process(Bundle savedInstanceState) {
        DailyNewBean.SalesDailyInfo mInfo = (DailyNewBean.SalesDailyInfo) getIntent().getSerializableExtra("SalesDailyInfo");
        if (mInfo != null) {
            id = mInfo.getID();
            // Server image URLs are copied into picUrl and counted; a null array leaves picUrl
            // empty and the count at 0.
            String[] temp = mInfo.getPicUrl();
            picUrl.clear();
            if (temp != null) {
                NET_IMG_COUNT = temp.length;
                for (int a = 0; a < NET_IMG_COUNT; a++) {
                    picUrl.add(temp[a]);
                }
            }
            beginTime.setText(mInfo.getStartTime());
            endTime.setText(mInfo.getEndTime());
            pane.setText(mInfo.getPane());
            hotelCode.setText(mInfo.getHotelCode());
            protocolName.setText(mInfo.getAgreementName());
            companyName.setText(mInfo.getCompanyName());
            fixedLine.setText(mInfo.getCompanyTel());
            mobilePhone.setText(mInfo.getCompanyPhone());
            contacts.setText(mInfo.getContactName());
            duties.setText(mInfo.getPosition());
            companyAddress.setText(mInfo.getAddress());
            signedAddress.setText(mInfo.getAgreementSigned());
            discount.setText(mInfo.getDiscount());
            discountType = mInfo.getDiscountType();
            // Only "0" and "1" check a radio button; any other value leaves both unchecked.
            if (discountType.equals("0")) {
                percentage.setChecked(true);
            } else if (discountType.equals("1")) {
                quota.setChecked(true);
            }
        }

        // The form is editable only when the caller did not pass IsSubmit "1" and the record
        // status is "1". For example, IsSubmit missing with status "1" gives an editable form,
        // while IsSubmit "1" locks it whatever the status. Locking hides the save and submit
        // buttons and the picker, and sets isSubmit.
        String IsSubmit = getIntent().getStringExtra("IsSubmit");
        String status = mInfo.getStatus();
        if ((!"1".equals(IsSubmit)) && status.equals("1")) {
            rightBtn.setVisibility(
                    View.VISIBLE);
            etPicture.setVisibility(
                    View.VISIBLE);
            beginTime.setClickable(
                    true);
            endTime.setClickable(
                    true);
            pane.setClickable(
                    true);
            protocolName.setEnabled(
                    true);
            companyName.setEnabled(
                    true);
            fixedLine.setEnabled(
                    true);
            mobilePhone.setEnabled(
                    true);
            contacts.setEnabled(
                    true);
            duties.setEnabled(
                    true);
            companyAddress.setEnabled(
                    true);
            signedAddress.setEnabled(
                    true);
            discount.setEnabled(
                    true);
            discountGroup.setEnabled(
                    true);
            isSubmit = false;
        } else
            {
                rightBtn.setVisibility(
                        View.GONE);
                etPicture.setVisibility(
                        View.GONE);
                beginTime.setClickable(
                        false);
                endTime.setClickable(
                        false);
                pane.setClickable(
                        false);
                protocolName.setEnabled(
                        false);
                companyName.setEnabled(
                        false);
                fixedLine.setEnabled(
                        false);
                mobilePhone.setEnabled(
                        false);
                contacts.setEnabled(
                        false);
                duties.setEnabled(
                        false);
                companyAddress.setEnabled(
                        false);
                signedAddress.setEnabled(
                        false);
                discount.setEnabled(
                        false);
                discountGroup.setEnabled(
                        false);
                isSubmit = true;
            }

        // Server images get their own grid. With all 3 slots taken by server images the picker is
        // hidden; with 1 or 2 it keeps whatever visibility the branch above gave it.
        if (NET_IMG_COUNT > 0)

        {
            if (NET_IMG_COUNT == IMG_COUNT) {
                etPicture.setVisibility(
                        View.GONE);
            }
            netImg_layout.setVisibility(View.VISIBLE);
            netImgAdapter = new DailyNetImgAdapter(UpdateSingleStoreActivity.this);
            netImgAdapter.setPicUrl(picUrl);
            gvNetImg.setAdapter(netImgAdapter);
        }
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        pane.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        // Switching the type updates discountType at once, so the next save or submit validates
        // the discount against the new type; the title and hint text follow the choice.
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
        // A tap on a server image opens DailyNetImgActivity with the full URL list, the tapped
        // position and the read-only flag; its result returns under REQUEST_DELIMG_CODE with the
        // URLs left.
        gvNetImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UpdateSingleStoreActivity.this, DailyNetImgActivity.class);
                intent.putExtra("IsSubmit", isSubmit);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("netImg", picUrl);
                startActivityForResult(intent, REQUEST_DELIMG_CODE);
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        title.setText("单店协议");

        righttext = (TextView) findViewById(R.id.righttxt);
        righttext1 = (TextView) findViewById(R.id.righttxt1);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);

        beginTime = (TextView) findViewById(R.id.begin_time);
        endTime = (TextView) findViewById(R.id.end_time);
        pane = (TextView) findViewById(R.id.tv_pane);
        // Built once with the pane view; tapping that view in onClick shows it.
        panePopupWindow = new PanePopupWindow(this, pane);
        hotelCode = (EditText) findViewById(R.id.et_hotel_code);
        // process never changes the hotel code's state, so this field stays non-focusable even
        // when the others are enabled.
        hotelCode.setFocusable(false);
        protocolName = (EditText) findViewById(R.id.et_protocol_name);
        companyName = (EditText) findViewById(R.id.et_company_name);
        fixedLine = (EditText) findViewById(R.id.et_fixed_line);
        mobilePhone = (EditText) findViewById(R.id.et_mobile_phone);
        contacts = (EditText) findViewById(R.id.et_contacts);
        duties = (EditText) findViewById(R.id.et_duties);
        companyAddress = (EditText) findViewById(R.id.et_company_address);
        signedAddress = (TextView) findViewById(R.id.et_signed_address);
        discount = (EditText) findViewById(R.id.et_agreement_discount);
        discountGroup = (RadioGroup) findViewById(R.id.discount_group);
        percentage = (RadioButton) findViewById(R.id.percentage);
        quota = (RadioButton) findViewById(R.id.quota);
        discountTypeTitle = (TextView) findViewById(R.id.discount_type_title);

        locationbtn = (ImageView) findViewById(R.id.iv_locationbtn);
        locationbtn.setVisibility(View.GONE);

        gvNetImg = (MyGridView) findViewById(R.id.gv_netImg);
        netImg_layout = (LinearLayout) findViewById(R.id.netImg_layout);
        etPicture = (SourcePanel) findViewById(R.id.et_picture);
        // Screen width minus two space_size margins and two 14dp paddings, split into three
        // columns. For example, 1080 px minus 2×30 px minus 2×42 px (14dp at 3x density) leaves
        // 936 px, so columnWidth is 312; integer division drops any remainder.
        int width = getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelOffset(R.dimen.space_size) * 2
                - Utils.dip2px(this, 14.0f) * 2;
        columnWidth = width / 3;
        // Seeds the grid with the single trailing entry that has no path, the same shape
        // loadAdpater rebuilds later.
        AddImageEntity info = new AddImageEntity();
        pictureList.add(info);
        addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        etPicture.setAdapter(addImageAdapter);
        addImageAdapter.setOnInnerItemClickListener(new AddImageAdapter.onInnerItemClickListener() {

            @Override
            public void onAddClick(int position) {
                PhotoPickerIntent intents = new PhotoPickerIntent(UpdateSingleStoreActivity.this);
                intents.setSelectModel(SelectModel.MULTI);
                intents.setShowCarema(true); // 是否显示拍照
                // The picker may only fill the slots left after server images: with 1 server
                // image, at most 2 pictures can be picked.
                intents.setMaxTotal(IMG_COUNT - NET_IMG_COUNT); // 最多选择照片数量
                intents.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intents, REQUEST_CAMERA_CODE);
            }

            @Override
            public void onItemClick(int position) {
                // Preview opens at the tapped position over the current selection; its result
                // returns under REQUEST_PREVIEW_CODE.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(UpdateSingleStoreActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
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
        switch (v.getId()) {
            case R.id.begin_time:
                // When the end date still shows its placeholder or is empty, the plain picker is
                // used; otherwise the chosen end date is passed to beginTimePicker.
                String et = "";
                if (endTime.getText().toString().equals("结束时间")) {
                    et = "";
                } else {
                    et = endTime.getText().toString();
                }
                if (StringUtils.isEmpty(et)) {
                    DatePickerUtil.initDatePicker(this, beginTime);
                } else {
                    DatePickerUtil.beginTimePicker(this, beginTime, et);

                }
                break;
            case R.id.end_time:
                // The begin label is passed as it stands, placeholder text included when no start
                // date was picked.
                String st1 = beginTime.getText().toString();
                DatePickerUtil.endTimePicker(this, endTime, st1);
                break;
            case R.id.leftBtn:
                finish();
                break;
            case R.id.righttxt:// 保存
                saveRequest();
                break;
            case R.id.righttxt1:// 提交
                submitRequest();
                break;
            case R.id.tv_pane:
                if (panePopupWindow != null) {
                    panePopupWindow.showPopupWindow(pane);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Save path: only the start date is required, while phone and discount are validated only when
     * filled in, and the request goes out with type "0". Placeholder label texts are turned into
     * empty strings first.
     */
    private void saveRequest() {
        String startDate;
        if (beginTime.getText().toString().equals("开始时间")) {
            startDate = "";
        } else {
            startDate = beginTime.getText().toString();
        }
        String endDate = "";
        if (endTime.getText().toString().equals("结束时间")) {
            endDate = "";
        } else {
            endDate = endTime.getText().toString();
        }
        String paneS;
        // Any pane text containing 方格 counts as nothing selected and is sent as an empty string.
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

        if (StringUtils.isEmpty(startDate)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ((!StringUtils.isEmpty(mobilePhoneS)) && !Utils.isMobilePhone(mobilePhoneS)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }

        // A filled discount is checked by type: "0" uses StringUtils.isCorrect and "1" uses
        // StringUtils.isQuotaCorrect; any other type passes unchecked.
        if (!StringUtils.isEmpty(discountS)) {
            if (discountType.equals("0") && !StringUtils.isCorrect(discountS)) {
                Toast.makeText(UpdateSingleStoreActivity.this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            } else if (discountType.equals("1") && !StringUtils.isQuotaCorrect(discountS)) {
                Toast.makeText(UpdateSingleStoreActivity.this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        request(startDate, endDate, paneS, hotelCodeS, protocolNameS, companyNameS, fixedLineS, mobilePhoneS,
                contactsS, dutiesS, companyAddressS, signedAddressS, discountS, "0");
    }

    /**
     * Submit path: every field but the fixed line is required, the phone must pass
     * Utils.isMobilePhone, the discount must fit its type, and at least one image must exist. The
     * checks run in form order and stop at the first failure with a toast.
     */
    private void submitRequest() {

        String startDate;
        if (beginTime.getText().toString().equals("开始时间")) {
            startDate = "";
        } else {
            startDate = beginTime.getText().toString();
        }
        String endDate;
        if (endTime.getText().toString().equals("结束时间")) {
            endDate = "";
        } else {
            endDate = endTime.getText().toString();
        }
        final String hotelCodeS = hotelCode.getText().toString();
        String paneS;
        if (pane.getText().toString().contains("方格")) {
            paneS = "";
        } else {
            paneS = pane.getText().toString();
        }
        final String protocolNameS = protocolName.getText().toString();
        final String companyNameS = companyName.getText().toString();
        final String fixedLineS = fixedLine.getText().toString();
        final String mobilePhoneS = mobilePhone.getText().toString();
        final String contactsS = contacts.getText().toString();
        final String dutiesS = duties.getText().toString();
        final String companyAddressS = companyAddress.getText().toString();
        final String signedAddressS = signedAddress.getText().toString();
        final String discountS = discount.getText().toString();


        if (StringUtils.isEmpty(startDate)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(endDate)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(paneS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请选择方格！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(hotelCodeS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入酒店编号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(protocolNameS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入协议名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(companyNameS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入公司名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(mobilePhoneS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入公司手机！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isMobilePhone(mobilePhoneS)) {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(contactsS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入联系人！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(dutiesS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入职务！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(companyAddressS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入公司地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(signedAddressS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入签署地址！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(discountS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "请输入协议折扣！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (discountType.equals("0") && !StringUtils.isCorrect(discountS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "协议折扣格式不正确！", Toast.LENGTH_SHORT).show();
            return;
        } else if (discountType.equals("1") && !StringUtils.isQuotaCorrect(discountS)) {
            Toast.makeText(UpdateSingleStoreActivity.this, "定额格式不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A local picture is demanded only when the record has no server images; a record with 2
        // server URLs can be submitted without picking anything.
        if (NET_IMG_COUNT == 0) {
            if ((imagePaths == null) || (imagePaths.size() < 1)) {
                Toast.makeText(UpdateSingleStoreActivity.this, "请选择要上传的图片！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The request runs only from the OK listener registered next, so cancelling the dialog
        // sends nothing.
        Utils.showIrregularDialog(UpdateSingleStoreActivity.this, "完成后不可更改，确定完成？");
        final String finalStartDate = startDate;
        final String finalEndDate = endDate;
        final String finalPaneS = paneS;
        Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
            @Override
            public void onAlertDialogOk() {
                request(finalStartDate, finalEndDate, finalPaneS, hotelCodeS, protocolNameS, companyNameS,
                        fixedLineS, mobilePhoneS, contactsS, dutiesS, companyAddressS, signedAddressS,
                        discountS, "1");
            }
        });
    }

    /**
     * Builds a multipart request: each text value becomes a form part keyed by its server field
     * name, with agreementType fixed at "1" and userId read from SLoginState. A "file" part is
     * added as well. The call runs on the io scheduler and its callbacks on the main thread, so
     * they may touch the views and finish the activity.
     */
    private void request(String startDate, String endDate, String pane, String hotelCode, String agreementName,
                         String companyName, String companyTel, String companyPhone, String contactName,
                         String position, String companyAddress, String agreementSigned, String discount,
                         String type) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // 创建RequestBody，用于封装构建RequestBody
        RequestBody id1_ = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        map.put("id", id1_);

        RequestBody startDate_ = RequestBody.create(MediaType.parse("multipart/form-data"), startDate);
        map.put("startDate", startDate_);
        RequestBody endDate_ = RequestBody.create(MediaType.parse("multipart/form-data"), endDate);
        map.put("endDate", endDate_);
        RequestBody pane_ = RequestBody.create(MediaType.parse("multipart/form-data"), pane);
        map.put("pane", pane_);
        RequestBody agreementType = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        map.put("agreementType", agreementType);
        RequestBody hotelCode_ = RequestBody.create(MediaType.parse("multipart/form-data"), hotelCode);
        map.put("hotelCode", hotelCode_);
        RequestBody agreementName_ = RequestBody.create(MediaType.parse("multipart/form-data"), agreementName);
        map.put("agreementName", agreementName_);
        RequestBody companyName_ = RequestBody.create(MediaType.parse("multipart/form-data"), companyName);
        map.put("companyName", companyName_);
        RequestBody companyTel_ = RequestBody.create(MediaType.parse("multipart/form-data"), companyTel);
        map.put("companyTel", companyTel_);
        RequestBody companyPhone_ = RequestBody.create(MediaType.parse("multipart/form-data"), companyPhone);
        map.put("companyPhone", companyPhone_);
        RequestBody contactName_ = RequestBody.create(MediaType.parse("multipart/form-data"), contactName);
        map.put("contactName", contactName_);
        RequestBody position_ = RequestBody.create(MediaType.parse("multipart/form-data"), position);
        map.put("position", position_);
        RequestBody address = RequestBody.create(MediaType.parse("multipart/form-data"), companyAddress);
        map.put("companyAddress", address);
        RequestBody agreementSigned_ = RequestBody.create(MediaType.parse("multipart/form-data"), agreementSigned);
        map.put("agreementSigned", agreementSigned_);
        RequestBody discount_ = RequestBody.create(MediaType.parse("multipart/form-data"), discount);
        map.put("discount", discount_);
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"),
                SLoginState.getUSER_Rember_S(this));
        map.put("userId", userId);
        // Taken from the field rather than a parameter, so it reflects the radio group at send
        // time.
        RequestBody disType = RequestBody.create(MediaType.parse("multipart/form-data"), discountType);
        map.put("discountType", disType);
        RequestBody type_ = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        map.put("type", type_);
        // Holds only the server URLs still kept after any removals made in DailyNetImgActivity.
        RequestBody picUrl_ = RequestBody.create(MediaType.parse("multipart/form-data"), Utils.strSplit(picUrl));
        map.put("picUrl", picUrl_);
        // 创建RequestBody，用于封装要上传的文件
        MultipartBody.Part body;
        // The zip path must match the one comPressPicture writes; that method runs after every
        // pick or preview result, so the zip follows the current imagePaths.
        if (imagePaths != null && imagePaths.size() > 0) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator + "feedback.zip");
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        } else {
            // With no local pictures a "file" part with an empty value is still sent.
            body = MultipartBody.Part.createFormData("file", "");
        }

        RetrofitManager.getInstance().dpmsService.ModifyAgreement(map, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {

                    @Override
                    public void onNext(CommBean response) {
                        // A result of "0" counts as success: the server message is shown,
                        // RESULT_OK is returned to the caller, and the screen closes. Other codes
                        // go to DialogUtils.showLoginAgainDialog.
                        if ("0".equals(response.getResult())) {
                            Toast.makeText(UpdateSingleStoreActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            DialogUtils.showLoginAgainDialog(response.getResult(), response.getMessage(),
                                    UpdateSingleStoreActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        Toast.makeText(UpdateSingleStoreActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current selection and server list stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                // The picked files are left as they are on disk; only their compressed copies get
                // ".jpg" (see comPressPicture).
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                loadAdpater(list);
                comPressPicture();
            } else if (requestCode == REQUEST_PREVIEW_CODE) {
                // The preview returns the selection left after removals.
                ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                loadAdpater(ListExtra);
                comPressPicture();
            } else if (requestCode == REQUEST_DELIMG_CODE) {
                // The returned list replaces picUrl and sets the layout. Null or empty means no
                // server images, so the picker shows and the grid hides. Exactly 3 hides the
                // picker. Otherwise both show, and for 2 URLs NET_IMG_COUNT becomes 2, so the next
                // pick is limited to 1.
                picUrl.clear();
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
                // netImgAdapter exists here because this result only follows a tap on the
                // server-image grid, which gets an adapter only when process found server images.
                netImgAdapter.setPicUrl(picUrl);
                netImgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the whole selection with paths and rebuilds pictureList as one entry per path plus
     * the trailing empty entry: 2 paths give 3 entries.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        imagePaths.clear();
        pictureList.clear();
        imagePaths.addAll(paths);

        for (int i = 0; i < imagePaths.size(); i++) {
            AddImageEntity info = new AddImageEntity();
            info.img_path = imagePaths.get(i);
            pictureList.add(info);
        }
        AddImageEntity info = new AddImageEntity();
        pictureList.add(info);

        if (addImageAdapter == null) {
            addImageAdapter = new AddImageAdapter(this, pictureList, columnWidth);
        } else {
            addImageAdapter.setData(pictureList);
            addImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the upload from the current selection. It empties the tempfile folder, writes a
     * JPEG copy of each picked image scaled to at most 720×1080 at quality 80, then zips the
     * folder into feedback.zip for request to attach.
     */
    public void comPressPicture() {
        tempfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + File.separator + "tempfile");
        if (tempfile != null) {
            FileUtils.deleteDir(tempfile);
        }

        List<AddImageEntity> tmp = new ArrayList<>();
        tmp.addAll(addImageAdapter.getData());
        // Drops the trailing empty entry so that only entries with a real path are read.
        tmp.remove(tmp.size() - 1);
        HashMap<String, Bitmap> map = new HashMap<>();
        if (tmp.size() > 0) {
            for (int a = 0; a < tmp.size(); a++) {
                try {

                    // The picture is decoded only to check that it is a readable image; a file
                    // that decodes to null gets no compressed copy and is left out of the zip.
                    FileInputStream in = new FileInputStream(tmp.get(a).img_path);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (bitmap != null) {
                        // The copy is named like the picture with ".jpg": "/a/b.png" gives "b.jpg".
                        new Compressor(this)
                                .setMaxWidth(720)
                                .setMaxHeight(1080)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "tempfile")
                                .compressToFile(new File(tmp.get(a).img_path), new File(tmp.get(a).img_path).getName().replaceFirst("\\.[^.]*$", "") + ".jpg");
                    }
                } catch (IOException e) {
                    // An IOException skips only the current picture; the loop goes on with the
                    // rest.
                    e.printStackTrace();
                }
            }
        }

        try {
            // Zips whatever copies the folder now holds into the same path that request uploads.
            ZipUtils.ZipFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .getAbsolutePath() + File.separator + "tempfile",
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .getAbsolutePath() + File.separator + "feedback.zip");
        } catch (Exception e) {
            e.printStackTrace();
            // A failed zip is deleted and the user is asked to pick the pictures again.
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + File.separator + "feedback.zip").delete();
            Toast.makeText(this, "图片压缩失败，请重新选择图片！", Toast.LENGTH_SHORT).show();
        }
    }
}
