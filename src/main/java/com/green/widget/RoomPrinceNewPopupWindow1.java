/*
 * Shows currency-type entries from CurrencyTypeLis in a drop-down popup that matches its anchor
 * view's width. A rotated arrow image marks whether the popup is open. The content view is set at
 * once, while the size, focus, animation, background and RoomPrinceNewAdapter1 are set in a
 * view.post runnable once the anchor has been laid out. The adapter receives this popup and a
 * TextView. getRoomTypeId returns what the adapter reports. The arrow set through setIv is turned
 * on show and reset on dismiss, so it must be set before either happens.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.RoomPrinceNewAdapter1;
import com.green.bean.CurrencyTypeLis;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.List;

public class RoomPrinceNewPopupWindow1 extends PopupWindow{
    private Context context;
    
    private View view;
    private RelativeLayout mPopView;
    
    
    private RecyclerView recyclerView;
    private List<CurrencyTypeLis.ResponseDataBean> datas;
    private RoomPrinceNewAdapter1 roomPrinceNewAdapter;

    private TextView dataView;
    /**
     * Left null until setIv is called; both showing and dismissing rotate it.
     */
    private ImageView iv;

    /**
     * Fields are assigned before init, since the deferred runnable uses the anchor, the list and
     * dataView.
     */
    public RoomPrinceNewPopupWindow1(Context context, View view, List<CurrencyTypeLis.ResponseDataBean> datas,TextView dataView) {
        super(context);
        this.view = view;
        this.context = context;

        this.datas = datas;
        this.dataView = dataView;
        init();
    }

    /**
     * Delegates to the adapter, which exists only after the posted runnable has executed.
     */
    public String getRoomTypeId(){
        return roomPrinceNewAdapter.getRoomTypeId();
    }

    private void init(){
        mPopView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.default_list_layout,null);
        recyclerView = (RecyclerView)mPopView.findViewById(R.id.recyclerView);

        setContentView(mPopView);

        view.post(new Runnable() {
            @Override
            public void run() {
                setWidth(view.getWidth());
                // Height is 30 dp per row plus 2 px for up to five rows, otherwise capped at 150
                // dp plus 2. If dp2px(30) returns 60, two items give 122 px.
                if(datas.size()<=5){
                    setHeight(ChangePxFromDp.dp2px(context,30)*datas.size()+2);
                }else{
                    setHeight(ChangePxFromDp.dp2px(context,150)+2);
                }
                //可以点击
                setFocusable(true);
                setAnimationStyle(R.style.popUpWindowAnimStyle);
                //点击外部关闭
                setOutsideTouchable(true);
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // This popup and dataView are handed to the adapter.
                roomPrinceNewAdapter = new RoomPrinceNewAdapter1(context,datas,RoomPrinceNewPopupWindow1.this,dataView);
                recyclerView.setAdapter(roomPrinceNewAdapter);

            }
        });
        // Resets the arrow to 0 degrees on every dismissal, whatever the cause.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                iv.setRotation(0);
            }
        });
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    /**
     * Drops the popup below the anchor with zero offset and rotates the arrow to 180 degrees.
     */
    public void showPopupWindow(){
        //以某个控件的x和y的偏移量位置开始显示窗口
        showAsDropDown(view, 0, 0);
        iv.setRotation(180);

    }

}
