/*
 * Shows a centred popup for choosing between two purchase ranges, then opens PurchaseWebActivity
 * with the URL and title that match the choice. The constructor inflates the layout and wires all
 * the listeners. The two option rows set isOne and swap the highlight drawables on bg1 and bg2,
 * and confirm reads isOne to pick the extras. showPopupWindow dims the host window to alpha 0.8
 * and the dismiss listener sets it back to 1, so the context must be an Activity for both casts to
 * succeed.
 */
package com.green.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.main.PurchaseWebActivity;
import com.jalriro.secretary.R;

public class PurchasePopupWindow extends PopupWindow {
    private View mPopView;
    private Button confirm, cancel;
    private LinearLayout hotel, shell;
    private TextView title1, title2;
    private View bg1, bg2;
    private Context context;
    /**
     * Selection state shared by the option handlers and confirm. It starts true, matching the
     * first option, so confirming without tapping a row opens the first gallery.
     */
    private boolean isOne = true;//采购范围默认为酒店采购

    public PurchasePopupWindow(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private void init(final Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.hotel_popupwindow, null);
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.popUpWindowAnimStyle);
        setOutsideTouchable(true);
        // 设置PopuWindow以外的背景颜色
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirm = (Button) mPopView.findViewById(R.id.confirm);
        cancel = (Button) mPopView.findViewById(R.id.cancel);
        hotel = (LinearLayout) mPopView.findViewById(R.id.hotel);
        shell = (LinearLayout) mPopView.findViewById(R.id.shell);
        title1 = (TextView) mPopView.findViewById(R.id.title1);
        title2 = (TextView) mPopView.findViewById(R.id.title2);
        bg1 = mPopView.findViewById(R.id.bg1);
        bg2 = mPopView.findViewById(R.id.bg2);
        // Each option row marks itself: the chosen row's bg view gets purchase_choose and the
        // other gets purchase_default, so exactly one option is highlighted after any tap.
        hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bg1.setBackgroundResource(R.drawable.purchase_choose);
                bg2.setBackgroundResource(R.drawable.purchase_default);
                isOne = true;
            }
        });
        shell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bg1.setBackgroundResource(R.drawable.purchase_default);
                bg2.setBackgroundResource(R.drawable.purchase_choose);
                isOne = false;
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(context, PurchaseWebActivity.class);
                // The title extra is the label of the chosen option, read from title1 or title2 at
                // click time, so the opened page's heading matches the text the user picked.
                if (isOne) {
                    myIntent.putExtra("url", "https://b2c.mall.example/gallery-1168.html");
                    myIntent.putExtra("title", title1.getText());
                } else {
                    myIntent.putExtra("url", "https://b2c.mall.example/gallery-1187.html");
                    myIntent.putExtra("title", title2.getText());
                }
                context.startActivity(myIntent);
                // Dismissing after starting the activity also fires the dismiss listener, which
                // restores the window alpha.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs for every way the popup closes (confirm, cancel or an outside touch), so the
        // dimming applied in showPopupWindow is always undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 隐藏窗口后，将alpha值设置回来
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                // 指定透明度
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Shows the popup centred in the window that holds view, then lowers the Activity window's
     * alpha to 0.8 so the content behind the popup looks dimmed.
     */
    public void showPopupWindow(View view) {
        // 显示窗口
        showAtLocation(view, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        // 指定透明度
        lp.alpha = 0.8f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
