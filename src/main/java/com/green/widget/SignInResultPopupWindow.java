/*
 * Shows the outcome of a sign-in as a centered popup with the project name, the attendee name and
 * a state label. It is neither focusable nor outside-touchable, so its button is the way to close
 * it, and that button also finishes the host activity. Showing dims the activity to half alpha,
 * and dismissal restores it.
 */
package com.green.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.main.SignInDetailActivity;
import com.jalriro.secretary.R;

public class SignInResultPopupWindow extends PopupWindow {

    private Activity context;
    private View mPopView;
    private String projectStr;
    private String stateStr;
    private String nameStr;
    /**
     * Copied to SignInDetailActivity.canRefresh only for the success state.
     */
    private boolean canRefresh;

    public SignInResultPopupWindow(Activity context, String projectStr, String stateStr, String nameStr, boolean canRefresh) {
        super(context);
        this.context = context;
        this.projectStr = projectStr;
        this.stateStr = stateStr;
        this.nameStr = nameStr;
        this.canRefresh = canRefresh;
        init(context);
    }

    private void init(Activity context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.signin_result_popupwindow, null);
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside touch both off, tapping outside does not dismiss the popup.
        setFocusable(false);
        setAnimationStyle(R.style.upgradePopUpWindowAnimStyle);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView projectname = (TextView) mPopView.findViewById(R.id.projectname);
        TextView state = (TextView) mPopView.findViewById(R.id.state);
        TextView name = (TextView) mPopView.findViewById(R.id.name);
        ImageView submitbtn = (ImageView) mPopView.findViewById(R.id.submitbtn);
        ImageView bgpic = (ImageView) mPopView.findViewById(R.id.bgpic);

        //设置数据和样式
        projectname.setText(projectStr);
        name.setText(nameStr);

        // "0" means success: it uses the success header and copies canRefresh into the static
        // SignInDetailActivity.canRefresh. "1" marks a repeat sign-in. Any other value leaves the
        // state text and background as the layout defines them, and canRefresh is not copied.
        if ("0".equals(stateStr)) {
            bgpic.setBackgroundResource(R.drawable.signinhead);
            SignInDetailActivity.canRefresh = canRefresh;
            state.setText("签到成功");
        } else if ("1".equals(stateStr)) {
            bgpic.setBackgroundResource(R.drawable.bg_repeat);
            state.setText("重复签到");
        }

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finishing restores the window alpha through the dismiss
                // listener.
                dismiss();
                context.finish();
            }
        });

        //重置背景色
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = context.getWindow().getAttributes();
                wl.alpha = 1.0f;
                context.getWindow().setAttributes(wl);
            }
        });
    }

    public void showPopupWindow(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 0.5f;
        context.getWindow().setAttributes(wl);
    }

}
