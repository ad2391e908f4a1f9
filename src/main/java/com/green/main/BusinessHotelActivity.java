/*
 * Lets the user pick one hotel from the list saved as JSON at login and makes it the current hotel
 * in SLoginState. It then opens the screen chosen by the intent's type and closes itself. process
 * parses the list and fills the ListView with one label per hotel in the same order, so a tapped
 * position indexes straight into mHotelList. targetOf maps the type string to a screen class.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.bean.QuickLoginBean;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号登录的用户 (业主) 先在自己的门店列表里选一家, 选中的门店存为当前门店, 再打开 extra "type"
 * 指定的功能: Owner 业主, break 扫早餐, Emp 酒店排名, ManagerToReply 点评回复, RoomManagement 客房,
 * Elec 发票, DailySale 酒店销售, business 经营数据。
 */
public class BusinessHotelActivity extends BaseActivity {

    private RelativeLayout leftBtn;
    private TextView title;
    private ListView lv_hotel;
    private TextView tv_no_data;
    private List<QuickLoginBean.ResponseData.HotelList> mHotelList;
    /**
     * Read once in process and used when a hotel is tapped.
     */
    private String type;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_business_hotel);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        title.setText("选择酒店");
        lv_hotel = (ListView) findViewById(R.id.lv_hotel);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_hotel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuickLoginBean.ResponseData.HotelList hotel = mHotelList.get(position);
                // The current hotel is stored before the next screen starts, so that screen reads
                // the chosen hotel code and name.
                SLoginState.setUSER_HotelId(BusinessHotelActivity.this, hotel.getHotelCode());
                SLoginState.setUSER_HotelName_S(BusinessHotelActivity.this, hotel.getHotelName());
                Class<?> target = targetOf(type);
                // A missing or unknown type opens nothing; the hotel is still stored and this
                // screen still finishes.
                if (target != null) {
                    startActivity(new Intent(BusinessHotelActivity.this, target));
                }
                // Because this screen finishes here, Back from the opened screen skips this
                // chooser.
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        mHotelList = new Gson().fromJson(SLoginState.getUSER_HotelList(this),
                new TypeToken<List<QuickLoginBean.ResponseData.HotelList>>() {
                }.getType());
        // A missing or empty list hides the ListView and shows the no-data text; no adapter is
        // set, so no item click can happen.
        if (mHotelList == null || mHotelList.size() == 0) {
            lv_hotel.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
            return;
        }
        List<String> names = new ArrayList<>();
        for (QuickLoginBean.ResponseData.HotelList hotel : mHotelList) {
            // Label example: name "A" and code "001" give "A（001）", with full-width parentheses.
            names.add(hotel.getHotelName() + "（" + hotel.getHotelCode() + "）");
        }
        lv_hotel.setAdapter(new ArrayAdapter<>(this, R.layout.item_business_hotel, R.id.tv_hotel_name, names));
    }

    /**
     * Uses an exact, case-sensitive string match; null or any other value returns null.
     */
    private static Class<?> targetOf(String type) {
        if ("Owner".equals(type)) {
            return OwnerActivity.class;
        } else if ("break".equals(type)) {
            return CaptureActivity.class;
        } else if ("Emp".equals(type)) {
            return EmployeeActivity.class;
        } else if ("ManagerToReply".equals(type)) {
            return ManagerToReplyNewActivity.class;
        } else if ("RoomManagement".equals(type)) {
            return RoomManagementActivity.class;
        } else if ("Elec".equals(type)) {
            return ElectronicInvoiceActivity.class;
        } else if ("DailySale".equals(type)) {
            return DailySaleActivity.class;
        } else if ("business".equals(type)) {
            return BusinessDataActivity.class;
        }
        return null;
    }
}
