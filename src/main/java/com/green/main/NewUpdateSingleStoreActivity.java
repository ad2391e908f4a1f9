/*
 * Shows one single-store entry of a daily sales report as a read-only form. The entry comes from
 * the intent extra salesDailyInfoBean. initPageViewListener looks up the fields and disables each
 * of them. process copies the bean's time range, hotel code, agreement name, company name,
 * landline, mobile number, contact, duty, company address, signing address and discount into them,
 * then hands over the picture list when one exists.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.green.bean.OnePersonOneDaySalesDailyBean;
import com.green.widget.ThreeImgView;
import com.jalriro.secretary.R;

/**
 * <p>
 * :单店
 */

public class NewUpdateSingleStoreActivity extends BaseActivity {

    private TextView begin_time;
    private TextView end_time;
    private EditText et_hotel_code; // 酒店代码
    private EditText et_protocol_name; // 协议名称
    private EditText et_company_name;  // 公司名称
    private EditText et_fixed_line; // 固定电话
    private EditText et_mobile_phone;  // 移动电话
    private EditText et_contacts;  // 联系人
    private EditText et_duties;  // 职务
    private EditText et_company_address; // 公司地址
    /**
     * Held as a TextView, unlike the neighbouring inputs, which are EditTexts.
     */
    private TextView et_signed_address; // 协议签订地址
    private EditText et_agreement_discount;  // 协议折扣
    private OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean info;
    private ThreeImgView three_img;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.new_activity_single_store);
    }

    /**
     * Every view that process writes to is found here, so this must run first or process would
     * call setText on null fields.
     */
    @Override
    protected void initPageViewListener() {
        begin_time = (TextView) findViewById(R.id.begin_time); // 开始时间
        end_time = (TextView) findViewById(R.id.end_time);     // 结束时间
        et_hotel_code = (EditText) findViewById(R.id.et_hotel_code); // 酒店代码
        et_protocol_name = (EditText) findViewById(R.id.et_protocol_name); // 协议名称
        et_company_name = (EditText) findViewById(R.id.et_company_name);   // 公司名称
        et_fixed_line = (EditText) findViewById(R.id.et_fixed_line);    // 固定电话
        et_mobile_phone = (EditText) findViewById(R.id.et_mobile_phone); // 移动电话
        et_contacts = (EditText) findViewById(R.id.et_contacts); // 联系人
        et_duties = (EditText) findViewById(R.id.et_duties);     // 职务
        et_company_address = (EditText) findViewById(R.id.et_company_address);   // 公司地址
        et_signed_address = (TextView) findViewById(R.id.et_signed_address);     // 协议签订地址
        et_agreement_discount = (EditText) findViewById(R.id.et_agreement_discount);   // 协议折扣
        three_img = (ThreeImgView) findViewById(R.id.three_img);

        setNotEnable();
    }

    /**
     * All twelve text fields are disabled so the stored agreement details can be viewed but not
     * changed. The image widget is not disabled.
     */
    private void setNotEnable() {
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        et_hotel_code.setEnabled(false);        // 酒店代码
        et_protocol_name.setEnabled(false);     // 协议名称
        et_company_name.setEnabled(false);      // 公司名称
        et_fixed_line.setEnabled(false);        // 固定电话
        et_mobile_phone.setEnabled(false);      // 移动电话
        et_contacts.setEnabled(false);      // 联系人
        et_duties.setEnabled(false);      // 职务
        et_company_address.setEnabled(false);        // 公司地址
        et_signed_address.setEnabled(false);         // 协议签订地址
        et_agreement_discount.setEnabled(false);        // 协议折扣

    }

    @Override
    protected void initPageView() {

    }


    @Override
    protected void process(Bundle bundle) {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without the extra, the method returns after wiring the back button and the form stays
        // empty.
        info = (OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean) getIntent().getSerializableExtra("salesDailyInfoBean");
        if (info == null) {
            return;
        }

        begin_time.setText(info.getStartTime()); // 开始时间
        end_time.setText(info.getEndTime());     // 结束时间
        et_hotel_code.setText(info.getHotelCode());        // 酒店代码
        et_protocol_name.setText(info.getAgreementName()); // 协议名称
        et_company_name.setText(info.getCompanyName());    // 公司名称
        // The landline field reads getCompanyTel and the mobile field reads getCompanyPhone;
        // swapping these would put each number under the other label.
        et_fixed_line.setText(info.getCompanyTel());       // 固定电话
        et_mobile_phone.setText(info.getCompanyPhone());   // 手机号
        et_contacts.setText(info.getContactName());        // 联系人
        // The duty field reads getPosition, the same getter the single-page screen shows as
        // position.
        et_duties.setText(info.getPosition());             // 职务
        // The company address reads getAddress, which the single-page screen shows as its
        // location.
        et_company_address.setText(info.getAddress());     // 公司地址
        et_signed_address.setText(info.getAgreementSigned());    // 协议签订地址
        et_agreement_discount.setText(info.getDiscount());       // 协议折扣
        // The picture list is passed on only when it is non-null.
        if (info.getPicUrl() != null)
            three_img.setImgList(info.getPicUrl());
    }


}
