/*
 * A full-screen centred popup that compares two current prices with two prices about to be
 * submitted. The four strings passed to the constructor go into four TextViews, with the pending
 * values in the "red" views. Showing it dims the host activity window to 0.7 alpha, and the
 * dismiss listener restores 1. The context must be an Activity because of the casts.
 */
package com.green.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;

/**
 *
 * 房价表预览弹窗
 */
public class PricePreviewPopupWindow extends PopupWindow {
    private RelativeLayout mPopView;

    private Context context;
    /**
     * These are shown exactly as given, with no formatting. The current values go into the plain
     * views and the pending values go into the red views.
     */
    private String commonPriceNow;
    private String interfacePriceNow;
    private String commonPriceWillSubmit;
    private String interfacePriceWillSubmit;

    private ImageView cancel;
    private TextView normalPrice;
    private TextView mediumPrice;
    private TextView normalPriceRed;
    private TextView mediumPriceRed;

    public PricePreviewPopupWindow(Context context, String commonPriceNow, String interfacePriceNow, String commonPriceWillSubmit, String interfacePriceWillSubmit) {
        super(context);
        this.context = context;
        this.commonPriceNow = commonPriceNow;
        this.interfacePriceNow = interfacePriceNow;
        this.commonPriceWillSubmit = commonPriceWillSubmit;
        this.interfacePriceWillSubmit = interfacePriceWillSubmit;
        init(context);
    }

    private void init(final Context context) {
        mPopView = (RelativeLayout) LayoutInflater.from(context).inflate(com.jalriro.secretary.R.layout.housing_price_table_preview, null);
        setContentView(mPopView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(com.jalriro.secretary.R.style.popUpWindowAnimCenterStyle);
        // Outside touches do not close it. The cancel image is the on-screen way to close it.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel = mPopView.findViewById(R.id.cancel);
        normalPrice = mPopView.findViewById(R.id.normal_price);
        normalPriceRed = mPopView.findViewById(R.id.normal_price_red);
        mediumPrice = mPopView.findViewById(R.id.medium_price);
        mediumPriceRed = mPopView.findViewById(R.id.medium_price_red);
        normalPrice.setText(commonPriceNow);
        normalPriceRed.setText(commonPriceWillSubmit);
        mediumPrice.setText(interfacePriceNow);
        mediumPriceRed.setText(interfacePriceWillSubmit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();  
            }
        });
        // Every dismiss path goes through this listener, so the dimming set in showPopupWindow is
        // always undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    public void showPopupWindow() {
        // The decor view is only a token for showAtLocation. Gravity.CENTER with zero offsets
        // centres the full-screen content.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
