/*
 * Builds a time-range picker in code: a title bar with cancel and confirm, then two tappable rows
 * for start and end time. Both rows share one CustomDatePickerPlus, and its result is written back
 * into the row that was tapped. Confirm reads both rows through valueOf, rejects missing or
 * out-of-order values with a toast, then dismisses and hands both strings to the listener. While
 * shown, a translucent black drawable sits on the dimView overlay, and dismiss takes it off again.
 */
package com.green.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.utils.ChangePxFromDp;
import com.green.utils.CustomDatePickerPlus;
import com.green.utils.DateUtils;

/**
 * 底部弹出的时间段选择: 开始时间、结束时间(格式 "yyyy-MM-dd HH:mm"), 确定时结束时间不能早于开始时间。
 * 用法: create → setDimView / setmOnConfirmListener → apply → showAtLocation。
 */
public class DatePopup extends PopupWindow {

    /**
     * The picker and DateUtils.isAfterDatetime both get this same pattern, so the row text and the
     * confirm check agree on one layout.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private static final String BEGIN_HINT = "请选择开始时间";
    private static final String OVER_HINT = "请选择结束时间";

    private Activity activity;
    private ViewGroup dimView;
    private ColorDrawable dimDrawable;
    private OnConfirmListener mOnConfirmListener;

    /**
     * 确定时回调开始时间和结束时间。
     */
    public interface OnConfirmListener {
        void onConfirm(String begin, String over);
    }

    private DatePopup(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static DatePopup create(Activity activity) {
        return new DatePopup(activity);
    }

    /**
     * 弹窗显示期间把 dimView 变暗。
     */
    public void setDimView(RelativeLayout dimView) {
        // Optional; if it is never set, showAtLocation skips the dimming.
        this.dimView = dimView;
    }

    public void setmOnConfirmListener(OnConfirmListener onConfirmListener) {
        // Optional; with no listener, a valid confirm still closes the popup.
        this.mOnConfirmListener = onConfirmListener;
    }

    /**
     * 生成弹窗内容并设置尺寸、背景, 要在 showAtLocation 之前调用。
     */
    public void apply() {
        // The views are rebuilt on every call, so calling apply again replaces the whole content
        // and the picker.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = createText("取消");
        TextView title = createText("设置维修时间");
        title.setGravity(Gravity.CENTER);
        TextView confirm = createText("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        // Each bar cell is 48dp tall. The title has zero width and weight 1, so it fills whatever
        // cancel and confirm leave and stays centred between them.
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(bar);

        final TextView begin = createText(BEGIN_HINT);
        final TextView over = createText(OVER_HINT);
        begin.setGravity(Gravity.CENTER_VERTICAL);
        over.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(begin, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        root.addView(over, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // The handler writes the chosen time into whichever TextView the picker hands back as
        // view, so the row that gets filled depends on the view arguments given to show.
        final CustomDatePickerPlus picker = new CustomDatePickerPlus(activity, new CustomDatePickerPlus.ResultHandler() {
            @Override
            public void handle(String time, View view, View otherView, boolean flag) {
                ((TextView) view).setText(time);
            }
        }, FORMAT);
        picker.setIsLoop(true);
        begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.setTitle("开始时间");
                // Passes the tapped row first and the other row second, with the flag false here
                // and true for the end row; a row still showing its hint passes "" as the starting
                // value.
                picker.show(valueOf(begin, BEGIN_HINT), FORMAT, begin, over, false);
            }
        });
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.setTitle("结束时间");
                picker.show(valueOf(over, OVER_HINT), FORMAT, over, begin, true);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the dim overlay is removed too.
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String beginStr = valueOf(begin, BEGIN_HINT);
                String overStr = valueOf(over, OVER_HINT);
                // Example: start is picked but the end row still shows its hint, so overStr is ""
                // and the popup stays open with a toast.
                if (beginStr.length() == 0 || overStr.length() == 0) {
                    Toast.makeText(activity, "请选择开始时间和结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a true result from isAfterDatetime(begin, over) lets the confirm go
                // through.
                if (!DateUtils.isAfterDatetime(beginStr, overStr, FORMAT)) {
                    Toast.makeText(activity, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissed before the callback, so the overlay is already gone when the listener
                // runs.
                dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(beginStr, overStr);
                }
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches and the back key. Outside-touchable plus a
        // background drawable lets a tap outside close it, which also runs the overridden dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (dimView != null) {
            dimDrawable = new ColorDrawable(Color.BLACK);
            // Bounds come from the dimView's current size, so it must already be laid out; a
            // zero-size view shows no dimming.
            dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
            // 102 of 255, about 40% opaque black.
            dimDrawable.setAlpha(102);
            ViewGroupOverlay overlay = dimView.getOverlay();
            overlay.add(dimDrawable);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dimView != null && dimDrawable != null) {
            dimView.getOverlay().remove(dimDrawable);
            // Cleared so a second dismiss does not try to remove it again.
            dimDrawable = null;
        }
    }

    /** 选过的时间, 还是提示文字时为 "" */
    private static String valueOf(TextView textView, String hint) {
        String text = textView.getText().toString();
        // Example: an end row still reading its hint text equals OVER_HINT and gives "", while a
        // picked time comes back unchanged.
        return hint.equals(text) ? "" : text;
    }

    private TextView createText(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        // Shared styling of 16sp dark grey centred text with 16dp side padding; callers change the
        // gravity afterwards where needed.
        textView.setPadding(dp(16), 0, dp(16), 0);
        return textView;
    }

    private int dp(int dp) {
        return ChangePxFromDp.dp2px(activity, dp);
    }
}
