/*
 * Shows a list of strings in a popup that drops down from an anchor view, with item handling left
 * to RepeatDialogAdapter and its RepeatCallback. init sets the content view at once, but the size,
 * focus, animation, background and adapter are set in a view.post runnable. That runnable runs
 * after the anchor has been laid out, when its width is known. The popup matches the anchor's
 * width.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.green.adapter.RepeatDialogAdapter;
import com.green.listener.RepeatCallback;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.List;

public class RepeatWindow extends PopupWindow{
    private Context context;
    
    private View view;
    private RelativeLayout mPopView;


    private RecyclerView recyclerView;
    private List<String > datas;
    private RepeatDialogAdapter repeatDialogAdapter;
    private RepeatCallback repeatCallback;

    /**
     * The anchor, items and callback are stored before init, because the posted runnable reads
     * them.
     */
    public RepeatWindow(Context context,View view,List<String> datas,RepeatCallback repeatCallback) {
        super(context);
        this.view = view;
        this.context = context;

        this.datas = datas;
        this.repeatCallback = repeatCallback;
        init();
    }

    private void init(){
        mPopView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.default_list_layout,null);
        recyclerView = (RecyclerView)mPopView.findViewById(R.id.recyclerView);

        setContentView(mPopView);
        
        // Posting waits for the anchor's layout so getWidth returns its real width.
        view.post(new Runnable() {
            @Override
            public void run() {
                setWidth(view.getWidth());
                // With five items or fewer, each row gets 30 dp and 2 px are added; more items are
                // capped at 150 dp plus 2. If dp2px(30) returns 60, three items give 182 px.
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
                // A background drawable is set along with outside touch, so a tap outside closes
                // the popup.
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                repeatDialogAdapter = new RepeatDialogAdapter(context,datas,repeatCallback);
                recyclerView.setAdapter(repeatDialogAdapter);
            }
        });

    }

    /**
     * Opens directly below the anchor's left edge with no offset.
     */
    public void showPopupWindow(){
        //以某个控件的x和y的偏移量位置开始显示窗口
        showAsDropDown(view, 0, 0);

    }

}
