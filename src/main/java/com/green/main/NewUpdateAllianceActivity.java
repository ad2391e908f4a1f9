/*
 * Displays one sales daily record as a read-only form. The record arrives as the Serializable
 * extra "salesDailyInfoBean". initPageViewListener binds every field and disables the text fields,
 * and process then copies the record's times, hotel code, agreement, company, contact and discount
 * values into them and hands its picture list to ThreeImgView. Without the extra the form stays
 * blank, but the back button still closes the page.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.green.bean.OnePersonOneDaySalesDailyBean;
import com.green.widget.ThreeImgView;
import com.jalriro.secretary.R;

public class NewUpdateAllianceActivity extends BaseActivity {
    private TextView begin_time;
    private TextView end_time;
    private EditText et_hotel_code;
    private EditText et_protocol_name;
    private EditText et_company_name;
    private EditText et_fixed_line;
    private EditText et_mobile_phone;
    private EditText et_contacts;
    private EditText et_duties;
    private EditText et_company_address;
    private TextView et_signed_address;
    private EditText et_agreement_discount;
    private OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean info;
    private ThreeImgView three_img;

    @Override
    protected void process(Bundle savedInstanceState) {
        // The back listener is set before the null check, so it works even when no record was
        // passed.
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast assumes the extra is a SalesDailyInfoBean; any other Serializable under this
        // key would throw ClassCastException here.
        info = (OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean) getIntent().getSerializableExtra("salesDailyInfoBean");
        if (info == null) {
            return;
        }
        // These calls use fields bound in initPageViewListener, so that method must have run
        // before process.
        begin_time.setText(info.getStartTime());
        end_time.setText(info.getEndTime());
        et_hotel_code.setText(info.getHotelCode());
        et_protocol_name.setText(info.getAgreementName());
        et_company_name.setText(info.getCompanyName());
        et_fixed_line.setText(info.getCompanyTel());
        et_mobile_phone.setText(info.getCompanyPhone());
        et_contacts.setText(info.getContactName());
        et_duties.setText(info.getPosition());
        et_company_address.setText(info.getAddress());
        et_signed_address.setText(info.getAgreementSigned());
        et_agreement_discount.setText(info.getDiscount());
        // The picture list is passed only when present; otherwise ThreeImgView keeps its initial
        // state.
        if (info.getPicUrl() != null) {
            three_img.setImgList(info.getPicUrl());
        }

    }

    @Override
    protected void initPageViewListener() {
        // View lookups are done here rather than in initPageView, which is empty.
        begin_time = (TextView) findViewById(R.id.begin_time);
        end_time = (TextView) findViewById(R.id.end_time);
        et_hotel_code = (EditText) findViewById(R.id.et_hotel_code);
        et_protocol_name = (EditText) findViewById(R.id.et_protocol_name);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_fixed_line = (EditText) findViewById(R.id.et_fixed_line);
        et_mobile_phone = (EditText) findViewById(R.id.et_mobile_phone);
        et_contacts = (EditText) findViewById(R.id.et_contacts);
        et_duties = (EditText) findViewById(R.id.et_duties);
        et_company_address = (EditText) findViewById(R.id.et_company_address);
        et_signed_address = (TextView) findViewById(R.id.et_signed_address);
        et_agreement_discount = (EditText) findViewById(R.id.et_agreement_discount);
        three_img = (ThreeImgView) findViewById(R.id.three_img);
        // Disabling right after lookup keeps the values that process shows from being edited;
        // three_img is not disabled.
        setNotEnable();
    }

    private void setNotEnable() {
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        et_hotel_code.setEnabled(false);
        et_protocol_name.setEnabled(false);
        et_company_name.setEnabled(false);
        et_fixed_line.setEnabled(false);
        et_mobile_phone.setEnabled(false);
        et_contacts.setEnabled(false);
        et_duties.setEnabled(false);
        et_company_address.setEnabled(false);
        et_signed_address.setEnabled(false);
        et_agreement_discount.setEnabled(false);
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.new_activity_single_alliance);
    }
}
