/*
 * A drop-down popup that shows a SquareView grid under an anchor view and writes the chosen item
 * into a given TextView. While it is showing, the host activity's window is dimmed to 0.9 alpha,
 * and the dismiss listener restores full opacity. The context must be an Activity and the view
 * must be a TextView, or the casts throw ClassCastException.
 */
package com.green.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalriro.secretary.R;

/**
 * 方格弹出框
 */
public class PanePopupWindow extends PopupWindow {
    private SquareView mPopView;
    /**
     * The same TextView gets the hint at construction and the chosen item text later.
     */
    private View view;
    private Context context;

    public interface OnStrSelectClickListener{
        public void onStrSelectClick(String str);
    }

    private OnStrSelectClickListener onStrSelectClickListener;
    public void setOnStrSelectClickListener(OnStrSelectClickListener onStrSelectClickListener) {

        this.onStrSelectClickListener = onStrSelectClickListener;
    }

    public PanePopupWindow(Context context, final View view) {
        super(context);
        ((TextView)view).setHint("请选择方格");
        this.view = view;
        this.context = context;
        init(context);
    }

    private void init(final Context context) {
        mPopView = (SquareView) LayoutInflater.from(context).inflate(R.layout.pane_popupwindow, null);
        setContentView(mPopView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a non-null background together let taps outside the
        // popup close it. Closing it that way also runs the dismiss listener that restores alpha.
        setFocusable(true);
        setAnimationStyle(R.style.popUpWindowAnimStyle);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopView.setView(view);//传自定义View进来
        mPopView.setOnItemClickListener(new SquareView.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                ((TextView)view).setText(item);
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor, 0, 0);
        // The dimming is applied after showing and is undone only through the dismiss listener.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.9f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
