/*
 * Collects an optional hotel name and date as a filter and returns them to the activity that
 * started it, which is QuerylistActivity in this code. On commit, both values go into the result
 * intent as "HotelName" and "Date" with RESULT_OK. The back button finishes without setting a
 * result.
 */
package com.milevex.Shopowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.main.BaseActivity;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.DatePickerUtil;

public class ScreenActivity extends BaseActivity implements OnClickListener {

    private RelativeLayout leftBtn;
    private TextView title;
    private EditText et_hotelName;
    private TextView tv_date;
    private TextView commit_btn;


    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        leftBtn = findViewById(R.id.leftBtn);
        title = findViewById(com.google.zxing.R.id.title);
        title.setText("筛选");
        et_hotelName = findViewById(R.id.et_hotelName);
        tv_date = findViewById(R.id.tv_date);
        commit_btn = findViewById(R.id.commit_btn);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.shopowner_avtivity_screen);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.tv_date:
                // The chosen date is not kept in a field; commit reads whatever text tv_date shows
                // at that moment.
                DatePickerUtil.initDatePicker1(this, tv_date);
                break;
            case R.id.commit_btn:
                // Blank inputs become empty strings, so on commit the caller receives both extras,
                // empty when nothing was entered.
                String hotelName = "";
                if (!StringUtils.isEmpty(et_hotelName.getText().toString())) {
                    hotelName = et_hotelName.getText().toString();
                }
                String date = "";
                if (!StringUtils.isEmpty(tv_date.getText().toString())) {
                    date = tv_date.getText().toString();
                }
                Intent intent = new Intent();
                intent.putExtra("HotelName", hotelName);
                intent.putExtra("Date", date);
                // RESULT_OK is what QuerylistActivity checks before applying the filter and
                // reloading from page 0.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
