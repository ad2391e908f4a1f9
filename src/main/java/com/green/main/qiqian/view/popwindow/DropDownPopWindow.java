/*
 * Shows a dimmed, full-width popup that asks for one text value and passes it to a listener. The
 * popup is built through the static create method. positionType decides which of the two input
 * rows stays visible and which field the confirm button reads. The popup closes only after the
 * value has been delivered to a listener.
 */
package com.green.main.qiqian.view.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.green.main.qiqian.OnDropDownResultListener;
import com.jalriro.secretary.R;
import com.zyyoona7.popup.BasePopup;

/**
 * Uses the BasePopup hooks initAttributes and initViews to build the content view and wire it up;
 * mPositionType must be fixed at construction, because initViews reads it.
 */
public class DropDownPopWindow extends BasePopup<DropDownPopWindow> {

    private Context mContext;

    private LinearLayout ll_hotel_code;
    private LinearLayout ll_visit_count;
    private Button btn_confirm;
    private EditText et_hotel_code;
    private EditText et_visit_count;

    private OnDropDownResultListener mOnDropDownResultListener;

    /**
     * 1 keeps only the visit-count row, 2 keeps only the hotel-code row, and any other value shows
     * both rows but makes confirm do nothing.
     */
    private int mPositionType;

    protected DropDownPopWindow(Context context, int positionType) {
        mContext = context;
        mPositionType = positionType;
        setContext(context);
    }

    public static DropDownPopWindow create(Context context, int positionType) {
        return new DropDownPopWindow(context, positionType);
    }

    @Override
    protected void initAttributes() {
        // Fills the width and wraps the height; focus and outside touches are enabled, and the
        // window behind is dimmed to half brightness.
        setContentView(R.layout.popwindow_drop_down, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view, DropDownPopWindow popup) {
        ll_hotel_code = findViewById(R.id.ll_hotel_code);
        ll_visit_count = findViewById(R.id.ll_visit_count);
        et_hotel_code = findViewById(R.id.et_hotel_code);
        et_visit_count = findViewById(R.id.et_visit_count);
        btn_confirm = findViewById(R.id.btn_confirm);

        // Hides the row whose field the confirm handler will not read, so the user only sees the
        // input that will be reported.
        if (mPositionType == 1) {
            ll_hotel_code.setVisibility(View.GONE);
        } else if (mPositionType == 2) {
            ll_visit_count.setVisibility(View.GONE);
        }

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mPositionType == 1) {
                    // 拜访次数
                    String visitCount = et_visit_count.getText().toString();
                    // With no listener set, the text is discarded and the popup stays open.
                    if (mOnDropDownResultListener != null) {
                        mOnDropDownResultListener.onResult(visitCount);
                        DropDownPopWindow.this.dismiss();
                    }
                } else if (mPositionType == 2) {
                    // 酒店编码
                    String hotelCode = et_hotel_code.getText().toString();
                    if (mOnDropDownResultListener != null) {
                        mOnDropDownResultListener.onResult(hotelCode);
                        DropDownPopWindow.this.dismiss();
                    }
                }

            }
        });
    }

    /**
     * Set this before the user taps confirm; the handler reads the field when the tap happens.
     */
    public void setOnDropDownResultListener(OnDropDownResultListener onDropDownResultListener) {
        mOnDropDownResultListener = onDropDownResultListener;
    }
}
