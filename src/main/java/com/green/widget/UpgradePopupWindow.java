/*
 * Shows a full-screen popup with update text and an OK image, which dismisses the popup and passes
 * the download url to AppUpdateTools.installApp. A cancel image appears only when flag is "1".
 * showPopupWindow centers the popup and dims the host window to half opacity, and the dismiss
 * listener set in init restores full opacity, so any dismissal undoes the dim. The Context must be
 * an Activity, since both the dim and its restore cast to it.
 */
package com.green.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.utils.AppUpdateTools;
import com.jalriro.secretary.R;

public class UpgradePopupWindow extends PopupWindow {

    private View mPopView;
    private Context context;

    public UpgradePopupWindow(final Context context, final String flag, String content, final String url) {
        super(context);
        this.context = context;
        init(context, flag, content, url);
    }

    private void init(final Context context, String flag, String content, final String url) {
        // Inflated with no parent, so the layout's own root size is ignored; width and height are
        // set to MATCH_PARENT below instead.
        mPopView = LayoutInflater.from(context).inflate(R.layout.popupwindow_update, null);
        setContentView(mPopView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.upgradePopUpWindowAnimStyle);
        setOutsideTouchable(false);
        // Fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView txt_content = (TextView) mPopView.findViewById(R.id.content);
        ImageView iv_cancel = (ImageView) mPopView.findViewById(R.id.cancel);
        ImageView iv_ok = (ImageView) mPopView.findViewById(R.id.ok);

        txt_content.setText(content);
        // Any other value, null included, hides the cancel image and leaves OK as the only button
        // shown.
        if ("1".equals(flag)) {
            iv_cancel.setVisibility(View.VISIBLE);
        } else {
            iv_cancel.setVisibility(View.GONE);
        }

        iv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppUpdateTools apu = new AppUpdateTools(context);
                apu.setUrl(url);
                apu.installApp();
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    public void showPopupWindow(View view) {
        // Nothing is shown for a finishing Activity, whose window can no longer host the popup,
        // and the dim is skipped as well.
        if (((Activity) context).isFinishing()) {
            return;
        }
        showAtLocation(view, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
