/*
 * Shows room-type entries in a popup that drops down from an anchor view and matches its width. A
 * rotated arrow image marks the popup as open. init sets the content view at once and puts the
 * sizing, behaviour and adapter in a view.post runnable, so they wait for the anchor's layout. The
 * adapter receives this popup and a TextView. getRoomTypeId reads the adapter's current value.
 * setIv must be called before showPopupWindow and before any dismissal, because both turn the
 * arrow.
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

import com.green.adapter.RoomPrinceNewAdapter;
import com.green.bean.RoomTypeNewBean;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.List;

public class RoomPrinceNewPopupWindow extends PopupWindow{
    private Context context;
    
    private View view;
    private RelativeLayout mPopView;
    
    
    private RecyclerView recyclerView;
    private List<RoomTypeNewBean.ResponseDataBean > datas;
    private RoomPrinceNewAdapter roomPrinceNewAdapter;

    private TextView dataView;
    /**
     * The arrow image; it is not set by the constructor, only by setIv.
     */
    private ImageView iv;

    /**
     * Stores the anchor, items and target TextView before init, because the posted runnable reads
     * them.
     */
    public RoomPrinceNewPopupWindow(Context context, View view, List< RoomTypeNewBean.ResponseDataBean> datas,TextView dataView) {
        super(context);
        this.view = view;
        this.context = context;

        this.datas = datas;
        this.dataView = dataView;
        init();
    }

    /**
     * The adapter is assigned only inside the posted runnable, so this needs that runnable to have
     * run first.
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
                // At five items or fewer the height is 30 dp per row plus 2 px; above that it is
                // fixed at 150 dp plus 2. If dp2px(30) returns 60, four items give 242 px.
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
                // The adapter is given this popup and dataView.
                roomPrinceNewAdapter = new RoomPrinceNewAdapter(context,datas,RoomPrinceNewPopupWindow.this,dataView);
                recyclerView.setAdapter(roomPrinceNewAdapter);

            }
        });
        // Puts the arrow back at 0 degrees whenever the popup closes, including by an outside tap.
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
     * Opens flush below the anchor and turns the arrow to 180 degrees.
     */
    public void showPopupWindow(){
        //以某个控件的x和y的偏移量位置开始显示窗口
        showAsDropDown(view, 0, 0);
        iv.setRotation(180);

    }

}
