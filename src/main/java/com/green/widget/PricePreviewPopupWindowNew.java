/*
 * A full-screen centred popup that draws a price table of 8 rows by 5 columns built in code from a
 * room-rate bean. initData fills a String[8][5] matrix first. Column 0 holds the row labels,
 * columns 1 and 2 the common and interface values now, and columns 3 and 4 the common and
 * interface values to be submitted. init then turns each row into a horizontal LinearLayout of
 * weighted TextViews with 1dp dividers. Showing it dims the host activity to 0.7 alpha until it is
 * dismissed. The context must be an Activity.
 */
package com.green.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.jalriro.secretary.R;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.bean.RoomPriceList;
import com.green.utils.ChangePxFromDp;

/**
 *
 * 房价表预览弹窗
 */
public class PricePreviewPopupWindowNew extends PopupWindow {
    private RelativeLayout mPopView;
    /**
     * Rows are filled in initData and only read in init, so initData must run first.
     */
    private String[][] datas;
    private Context context;

    private ImageView cancel;
    private LinearLayout content;

    public PricePreviewPopupWindowNew(Context context, RoomPriceList.ResponseDataBean.RoomRatesBean data) {
        super(context);
        this.context = context;
        initData(data);
        init(context);
    }

    private void initData(RoomPriceList.ResponseDataBean.RoomRatesBean data) {
        // Eight rows match the eight labels below, and five columns are one label plus four
        // values. Every cell gets a value, so none stays null.
        datas = new String[8][5];
        datas[0][0] = "基础价";
        datas[1][0] = "门市价";
        datas[2][0] = "促销价";
        datas[3][0] = "去年同期酒店平均房价";
        datas[4][0] = "最终价";
        datas[5][0] = "会员折扣";
        datas[6][0] = "协议折扣";
        datas[7][0] = "中介折扣";

        // Each row follows the same column order: common now, interface now, common to submit,
        // interface to submit.
        setData(0, 1, data.getCommonBasePriceNow());
        setData(0, 2, data.getInterfaceBasePriceNow());
        setData(0, 3, data.getCommonBasePriceWillSubmit());
        setData(0, 4, data.getInterfaceBasePriceWillSubmit());

        setData(1, 1, data.getCommonMSPriceNow());
        setData(1, 2, data.getInterfaceMSPriceNow());
        setData(1, 3, data.getCommonMSPriceWillSubmit());
        setData(1, 4, data.getInterfaceMSPriceWillSubmit());

        setData(2, 1, data.getCommonCXPriceNow());
        setData(2, 2, data.getInterfaceCXPriceNow());
        setData(2, 3, data.getCommonCXPriceWillSubmit());
        setData(2, 4, data.getInterfaceCXPriceWillSubmit());

        setData(3, 1, data.getCommonAveragePriceNow());
        setData(3, 2, data.getInterfaceAveragePriceNow());
        setData(3, 3, data.getCommonAveragePriceWillSubmit());
        setData(3, 4, data.getInterfaceAveragePriceWillSubmit());

        setData(4, 1, data.getCommonPriceNow());
        setData(4, 2, data.getInterfacePriceNow());
        setData(4, 3, data.getCommonPriceWillSubmit());
        setData(4, 4, data.getInterfacePriceWillSubmit());

        setData(5, 1, data.getCommonVipDisNow());
        setData(5, 2, data.getInterfaceVipDisNow());
        setData(5, 3, data.getCommonVipDisWillSubmit());
        setData(5, 4, data.getInterfaceVipDisWillSubmit());

        setData(6, 1, data.getCommonAgreementDisNow());
        setData(6, 2, data.getInterfaceAgreementDisNow());
        setData(6, 3, data.getCommonAgreementDisWillSubmit());
        setData(6, 4, data.getInterfaceAgreementDisWillSubmit());

        setData(7, 1, data.getCommonAgencyDisNow());
        setData(7, 2, data.getInterfaceAgencyDisNow());
        setData(7, 3, data.getCommonAgencyDisWillSubmit());
        setData(7, 4, data.getInterfaceAgencyDisWillSubmit());
    }

    /**
     * A "--" value becomes an empty cell, and any other value is stored as is. value must not be
     * null, because equals is called on it.
     */
    private void setData(int m, int n, String value) {
        if (value.equals("--")) {
            datas[m][n] = "";
        } else datas[m][n] = value;
    }

    private void init(final Context context) {
        mPopView = (RelativeLayout) LayoutInflater.from(context).inflate(com.jalriro.secretary.R.layout.housing_price_table_preview_new, null);
        content = mPopView.findViewById(R.id.content);
        // Each pass adds a 1dp grey line and then the row, so every row, including the first, has
        // a divider above it.
        for (int i = 0; i< datas.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ChangePxFromDp.dp2px(context, 36));
            LinearLayout ll = new LinearLayout(context);
            ll.setLayoutParams(lp);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            // 5 columns give 5*2-1 = 9 children. Even j is a text cell for column j/2, and odd j
            // is a divider between cells. For j=6 the cell shows datas[i][3].
            for (int j = 0; j<datas[0].length*2-1; j++) {
                LinearLayout.LayoutParams vlp;
                if (j%2 == 0) {
                    // Width 0 with weights lets the row share its width by weight. The label
                    // column has weight 2 and each value column has weight 1, so the label takes
                    // 2/6 of the space left after the four 1dp dividers.
                    if (j == 0) vlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                    else vlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    TextView v = new TextView(context);
                    v.setLayoutParams(vlp);
                    v.setPadding(ChangePxFromDp.dp2px(context, 5), 0, ChangePxFromDp.dp2px(context, 5), 0);
                    v.setText(datas[i][j/2]);
                    v.setTextSize(12);
                    v.setGravity(Gravity.CENTER);
                    // Text cells at j = 0, 2 and 4 (the label and the two "now" columns) are dark.
                    // j = 6 and 8 (the two to-submit columns) are red.
                    if (j==0||j==2||j==4) v.setTextColor(Color.parseColor("#333333"));
                    else v.setTextColor(Color.parseColor("#FF0000"));
                    ll.addView(v);
                } else {
                    // The vertical divider is a 1dp-wide view filling the row height.
                    vlp = new LinearLayout.LayoutParams(ChangePxFromDp.dp2px(context, 1), LinearLayout.LayoutParams.MATCH_PARENT);
                    View v = new View(context);
                    v.setLayoutParams(vlp);
                    v.setBackgroundColor(Color.parseColor("#EFEFEF"));
                    ll.addView(v);
                }
            }
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ChangePxFromDp.dp2px(context, 1));
            View v = new View(context);
            v.setLayoutParams(vlp);
            v.setBackgroundColor(Color.parseColor("#EFEFEF"));
            content.addView(v);
            content.addView(ll);
        }
        // The table is added to content before setContentView, so the popup shows the completed
        // view tree.
        setContentView(mPopView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(com.jalriro.secretary.R.style.popUpWindowAnimCenterStyle);
        // Outside touches do not close it. The cancel view is the on-screen way to close it.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel = mPopView.findViewById(com.jalriro.secretary.R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();  
            }
        });
        // Every dismiss path restores the activity window to full opacity, undoing the 0.7 alpha
        // set in showPopupWindow.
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
        // The decor view is only used as the window token and parent for the centred full-screen
        // popup. The dimming is applied after it is shown.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
