/*
 * Shows a drop-down list of strings under an anchor view, sized to the anchor's width. The
 * constructor inflates a layout that holds a RecyclerView. It defers sizing and adapter setup to a
 * post on the anchor. showPopupWindow drops the window below the anchor and turns the optional
 * indicator arrow to 180 degrees, and the dismiss listener turns it back to 0.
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

import com.green.adapter.RoomPrinceAdapter;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.List;

public class RoomPrincePopupWindow extends PopupWindow {

    private Context context;
    private View view; //用来定位popwindow的
    private RelativeLayout mPopView;
    private RecyclerView recyclerView; //弹出popwindow之后，里面的展示内容
    private RoomPrinceAdapter roomPrinceAdapter;
    private TextView dataView;
    private List<String> datas; //具体数据内容

    //底部指示器
    private ImageView iv;


    public RoomPrincePopupWindow(Context context, View view, List<String> datas, TextView dataView) {
        super(context);
        this.view = view;
        this.context = context;
        this.datas = datas;
        this.dataView = dataView;
        init();
    }

    private void init() {

        mPopView = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.default_list_layout, null);
        recyclerView = (RecyclerView) mPopView
                .findViewById(R.id.recyclerView);
        setContentView(mPopView);

        // Posting waits until the anchor has been laid out, so getWidth returns its measured
        // width; a width of 0 still falls back to 200dp.
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                setWidth(width == 0 ? ChangePxFromDp.dp2px(context, 200) : width);
                // Up to five items get 30dp per row plus 2 px, so 3 items give three rows. Longer
                // lists are capped at 150dp plus 2 px, which is five rows high, and the list
                // scrolls inside.
                if (datas.size() <= 5) {
                    setHeight(ChangePxFromDp.dp2px(context, 30) * datas.size() + 2);
                } else {
                    setHeight(ChangePxFromDp.dp2px(context, 150) + 2);
                }

                setFocusable(true);
                setAnimationStyle(R.style.popUpWindowAnimStyle);
                setOutsideTouchable(true);
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                roomPrinceAdapter = new RoomPrinceAdapter(context, datas, RoomPrincePopupWindow.this, dataView);
                recyclerView.setAdapter(roomPrinceAdapter);
            }
        });

        //popupWindow隐藏时监听
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (iv != null) {
                    iv.setRotation(0);
                }
            }
        });

    }


    /**
     * Optional; when it is unset, showing and dismissing skip the rotation.
     */
    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    public void showPopupWindow() {
        showAsDropDown(view, 0, 0);
        if (iv != null) {
            iv.setRotation(180);
        }
    }
}
