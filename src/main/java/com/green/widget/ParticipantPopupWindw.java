/*
 * A drop-down list of participant names shown under a bound view. Picking a row writes that name
 * into the given TextView and closes the window. Most of the setup is posted to the TextView's
 * message queue, so it runs after layout, when the bound view has a real width. Until that
 * runnable has run, the window has no width or list adapter set.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.adapter.ParticipantAdapter;
import com.jalriro.secretary.R;

import java.util.List;

/**
 *
 * 可选参与人PopupWindow弹窗
 */
public class ParticipantPopupWindw extends PopupWindow {

    private Context context;
    /**
     * The TextView receives the picked name. mView is the anchor whose width sets the popup width.
     */
    private TextView textView;//popupWindow关联上的TextView
    private View mView;
    private List<String> items;
    private View mPopView;
    private ParticipantAdapter adapter;
    private ListView listView;

    public ParticipantPopupWindw(Context context, TextView textView, List<String> items, View mView) {

        this.context = context;
        this.textView = textView;
        this.items = items;
        this.mView = mView;
        init();
    }


    /**
     * 初始化界面和数据
     */
    private void init() {

        mPopView = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        setContentView(mPopView);
        // Posting defers the setup until the views have been measured. Reading getWidth() directly
        // in the constructor could return 0 before layout.
        textView.post(new Runnable() {
            @Override
            public void run() {
                //下拉窗口宽度等于绑定控件的宽度
                setWidth(mView.getWidth());
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Not focusable, so the window does not take key focus from the activity.
                // Outside-touchable with a background set allows tapping outside to close it.
                setFocusable(false);
                setOutsideTouchable(true);
                setAnimationStyle(R.style.popUpWindowAnimStyle);
                setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                listView = mPopView.findViewById(R.id.listview);
                adapter = new ParticipantAdapter(context, items);
                listView.setAdapter(adapter);
                //当下拉窗口点击事件，下拉窗口消失
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes straight into the list passed to the constructor,
                        // so that list has to stay the same one the adapter shows.
                        textView.setText(items.get(position));
                        dismiss();
                    }
                });
            }
        });

    }

    /**
     * mView为PopupWindow弹窗的绑定控件
     */
    public void showPopupWindow() {

        // Offsets are zero, so the list's left edge lines up with mView and starts just below it.
        showAsDropDown(mView, 0, 0);
    }
}
