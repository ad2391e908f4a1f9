/*
 * Screen listing the logged-in user's hotels for project review. The hotel list is read from login
 * state as a JSON string, parsed with Gson and shown in a RecyclerView. With no hotels it shows
 * the no-data text instead. Tapping a hotel serializes it back to JSON and opens AtyProgrammeList
 * with it.
 */
package com.green.main.programme.view.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.bean.QuickLoginBean;
import com.green.main.BaseActivity;
import com.green.main.programme.presenter.adapter.AdapterRvHotelList;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工程点评的酒店列表
 */
public class AtyHotelList extends BaseActivity {
    private TextView title;
    private TextView tv_no_data;
    private RecyclerView rv_hotel_list;
    /**
     * This empty list is replaced in process by the Gson result, which is null when the stored
     * string is null or empty.
     */
    private List<QuickLoginBean.ResponseData.HotelList> mHotelList = new ArrayList<>();
    private AdapterRvHotelList mAdapterRvHotelList;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AtyHotelList.class);
        context.startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        String user_hotelList = SLoginState.getUSER_HotelList(this);
        mHotelList = new Gson().fromJson(user_hotelList, new TypeToken<List<QuickLoginBean.ResponseData.HotelList>>() {
        }.getType());
        // Null and empty lists both switch to the no-data text and skip adapter setup, so
        // mAdapterRvHotelList stays null in that case.
        if (mHotelList == null || mHotelList.size() == 0) {
            rv_hotel_list.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
            return;
        }

        mAdapterRvHotelList = new AdapterRvHotelList(this, mHotelList);
        rv_hotel_list.setAdapter(mAdapterRvHotelList);
        //adapter设置点击监听
        mAdapterRvHotelList.setOnItemClickListener(new AdapterRvHotelList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, QuickLoginBean.ResponseData.HotelList Item) {
                //点击跳转到工程点评列表 ， 传递当前选中的酒店到工程点评列表
                AtyProgrammeList.actionStart(AtyHotelList.this, new Gson().toJson(Item));
            }
        });

    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        title.setText("酒店列表");
        rv_hotel_list = (RecyclerView) findViewById(R.id.rv_hotel_list);
        // The layout manager is set once here; without one the RecyclerView lays out no rows.
        rv_hotel_list.setLayoutManager(new LinearLayoutManager(this));


    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_hotel_list);
    }
}
