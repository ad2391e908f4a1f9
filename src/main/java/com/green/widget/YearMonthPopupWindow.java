/*
 * Shows a drop-down list of strings below an anchor view, matching the anchor's width, with an
 * indicator image that turns while the list is open. The list and window sizing are set up only
 * after the anchor is laid out. Call setIv before showPopupWindow, because showing and dismissing
 * both rotate that image.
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

import com.green.adapter.YearMonthPrinceAdapter;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.List;

//自定义的popupwindow控件
public class YearMonthPopupWindow extends PopupWindow {
    private View view;
    private Context context;
    private RelativeLayout mPopView;
    private RecyclerView recyclerView;
    private YearMonthPrinceAdapter yearMonthPrinceAdapter;
    private List<String> datas;
    private TextView dataView;
    private ImageView iv;

    public YearMonthPopupWindow(Context activity, View view, List<String> datas, TextView dataView) {
        super(activity);
        this.view = view;
        this.context = activity;
        this.datas = datas;
        this.dataView = dataView;
        init();
    }

    private void init() {

        mPopView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.default_list_layout, null);

        recyclerView = (RecyclerView) mPopView.findViewById(R.id.recyclerView);
        setContentView(mPopView);
        // Posted so the anchor is already measured; read directly in the constructor, getWidth
        // could still be zero.
        view.post(new Runnable() {
            @Override
            public void run() {
                setWidth(view.getWidth());
                // Height is 150 dp converted to pixels, plus 2 pixels.
                setHeight(ChangePxFromDp.dp2px(context, 150)+2);
                setFocusable(true);
                setAnimationStyle(R.style.popUpWindowAnimStyle);
                setOutsideTouchable(true);
                // A background drawable together with outside-touchable lets a tap outside close
                // the window.
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The adapter receives this window and the target TextView as well as the strings.
                yearMonthPrinceAdapter = new YearMonthPrinceAdapter(context, datas, YearMonthPopupWindow.this, dataView);
                recyclerView.setAdapter(yearMonthPrinceAdapter);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 180-degree turn made in showPopupWindow.
                iv.setRotation(0);
            }
        });
    }


    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    public void showPopupWindow() {
        // Opens directly under the anchor with no offset.
        showAsDropDown(view, 0, 0);
        iv.setRotation(180);

    }

}
