/*
 * Shows a drop-down list of fuzzy-match results under an anchor view, and hands the list's adapter
 * the form fields it fills in when a row is picked. The constructor stores the anchor, the data
 * and the fields, then init inflates a RecyclerView as the content and posts the sizing and
 * adapter setup to the anchor's queue. showPopupWindow drops the window beneath the anchor.
 * changeDatas later pushes a new list and brand code through the same adapter.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.adapter.AttendeeHotelAdapter;
import com.green.bean.FuzzyMatchingBean;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.List;

public class AttendeePopupWindow extends PopupWindow {
    private View view;
    private Context context;
    private EditText hotelName,hotelCode,projectNo;
    private TextView province;
    private EditText city;
    private RecyclerView mPopView;
    private AttendeeHotelAdapter attendeeHotelAdapter;
    private List<FuzzyMatchingBean.ResponseDataBean.MatchingInfosBean> datas;
    private String brandCode;

    public AttendeePopupWindow(Context context, View view, List<FuzzyMatchingBean.ResponseDataBean.MatchingInfosBean> datas,
                               EditText hotelName, EditText hotelCode, EditText projectNo, TextView province, EditText city) {
        super(context);
        this.view = view;
        this.context = context;
        this.datas = datas;
        this.hotelName = hotelName;
        this.hotelCode = hotelCode;
        this.projectNo = projectNo;
        this.province = province;
        this.city = city;

        init();
    }

    public String getBrandCode(){
        return brandCode;
    }

    private void init() {
        mPopView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.attendee_hotel_layout, null);
        setContentView(mPopView);
        // Posting defers setup until the anchor has been laid out, so getWidth returns its real
        // width rather than zero; the adapter is also created only inside this runnable.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The popup matches the anchor's width and is 150 dp tall, converted to pixels for
                // the device's density.
                setWidth(view.getWidth());
                setHeight(ChangePxFromDp.dp2px(context,150));
                setFocusable(false);
                setAnimationStyle(R.style.popUpWindowAnimStyle);// 设置PopupWindow出现和消失动画效果
                setOutsideTouchable(false);// 点击空白处不消失
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 不设置背景不起作用

                mPopView.setLayoutManager(new LinearLayoutManager(context));
                attendeeHotelAdapter = new AttendeeHotelAdapter(context,datas,AttendeePopupWindow.this,hotelName,hotelCode, projectNo,province,city,brandCode);
                mPopView.setAdapter(attendeeHotelAdapter);
            }
        });

    }

    public void showPopupWindow(){
        showAsDropDown(view, 0, 0);
    }

    /**
     * Relies on the posted setup having already run, because attendeeHotelAdapter is assigned only
     * there.
     */
    public void changeDatas(List<FuzzyMatchingBean.ResponseDataBean.MatchingInfosBean> datas, String brandCode){
        attendeeHotelAdapter.setDatas(datas,brandCode);
    }
}
