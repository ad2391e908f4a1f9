/*
 * Drop-down list of hotel search results driven by HousingSearchNewAdapter. The constructor
 * inflates a RecyclerView as content, then a task posted to the anchor sets the popup's size and
 * style and attaches the adapter once the anchor has a width. Until that task runs the adapter
 * field is null, so the delegating methods cannot be used yet.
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

import com.green.adapter.HousingSearchNewAdapter;
import com.green.bean.KeySearchBean;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.List;

public class HousingSearchPopupWindowNew extends PopupWindow {
    private  Context context;
    private  View view;
    private RecyclerView mPopView;
    private List<KeySearchBean.ResponseDataBean.HotelSearchListBean> datas;
    private HousingSearchNewAdapter housingSearchAdapter;
    private EditText hotelName;

    public HousingSearchPopupWindowNew(Context context, View v, List<KeySearchBean.ResponseDataBean.HotelSearchListBean> datas, EditText hotelName ){
        super(context);
        view = v;
        this.context = context;
        this.datas = datas;
        this.hotelName = hotelName;
        init();
    }
    /**
     * Reads the code from the adapter, so the posted setup must have completed.
     */
    public String getHotelCode(){
        return housingSearchAdapter.getHotelCode();
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.attendee_hotel_layout, null);
        mPopView = (RecyclerView) contentView;
        setContentView(contentView);
        // Deferred to the anchor's message queue so its width is known when the popup is sized.
        view.post(new Runnable() {
            @Override
            public void run() {
                setWidth(view.getWidth());
                // Height is fixed at 150 dp converted to pixels, while width follows the anchor.
                setHeight(ChangePxFromDp.dp2px(context,150));
                setFocusable(false);
                setAnimationStyle(R.style.popUpWindowAnimStyle);
                // Outside touches are not treated as dismiss requests for this popup.
                setOutsideTouchable(false);
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mPopView.setLayoutManager(new LinearLayoutManager(context));
                // Receives this popup and the hotel name field together with the results.
                housingSearchAdapter = new HousingSearchNewAdapter(context,datas,HousingSearchPopupWindowNew.this,hotelName);
                mPopView.setAdapter(housingSearchAdapter);
            }
        });
    }

    //根据所点击控件位置弹出弹窗
    public void showPopupWindow() {
        showAsDropDown(view,0,0);
    }
    public void changeDatas(List<KeySearchBean.ResponseDataBean.HotelSearchListBean> datas,String key){
       // Replaces the list shown by the adapter, together with the search key.
       housingSearchAdapter.setDatas(datas,key);
    }
}
