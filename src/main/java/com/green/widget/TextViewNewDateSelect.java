/*
 * A date-select field that can also pick a time of day. Construction inflates the select_textview
 * layout, binds tvTitle and tvSelect, reads titleName, isShowTime and isEdit, and disables taps
 * when isEdit is false. Each onClick inflates a dialog with a DatePicker and a TimePicker and
 * hides the time picker unless isShowTime is set. The confirm button writes the date into
 * tvSelect, followed by the time when isShowTime is set.
 */
package com.green.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.green.utils.DpmsDialog;
import com.jalriro.secretary.R;

public class TextViewNewDateSelect extends LinearLayout {

    private DatePicker datePicker;
    private AlertDialog alertDialog;
    private View dateView;

    TextView tvTitle;
    TextView tvSelect;

    private Boolean isEdit = true;
    private Context context;
    private boolean isShowTime;

    public TextViewNewDateSelect(Context context) {
        super(context);
    }

    public TextViewNewDateSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.select_textview, this, true);
        ButterKnife.bind(view);

        // attribute indices within the customAttr styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.customAttr);
        String title = ta.getString(R.styleable.customAttr_titleName);
        // Defaults to true, so the time part is shown unless the attribute sets it false; both
        // onClick and its confirm handler read it.
        isShowTime = ta.getBoolean(R.styleable.customAttr_isShowTime, true);
        tvTitle.setText(title);
        isEdit = ta.getBoolean(R.styleable.customAttr_isEdit, true);
        ta.recycle();

        // Placed after binding because the binder's setOnClickListener makes tvSelect clickable
        // again.
        if (!isEdit) {
            tvSelect.setClickable(false);
            tvSelect.setFocusable(false);
        }
    }

    public String getTvSelect() {
        return tvSelect.getText().toString().trim();
    }

    public void setTvSelect(String tvSelect) {
        this.tvSelect.setText(tvSelect);
    }

    public void onClick() {
        dateView = LayoutInflater.from(context).inflate(R.layout.newtextview_date_select, this, false);
        final DatePicker datePicker = (DatePicker) dateView.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) dateView.findViewById(R.id.time_picker);

        // Both pickers are drawn at 70% size; scaling changes only how they are drawn, not the
        // space each takes in the layout.
        ViewCompat.setScaleX(datePicker,0.7f);
        ViewCompat.setScaleY(datePicker,0.7f);
        ViewCompat.setScaleX(timePicker,0.7f);
        ViewCompat.setScaleY(timePicker,0.7f);
        // Also matches the text written on confirm, since getCurrentHour returns 0 to 23 whatever
        // the display mode.
        timePicker.setIs24HourView(true);
        if (isShowTime) {
            timePicker.setVisibility(View.VISIBLE);
        } else {
            timePicker.setVisibility(View.GONE);
        }
        alertDialog = DpmsDialog.showCustomViewDialog(context, dateView, true, new DpmsDialog.DialogOnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Found through the dialog, so its content must contain both ids, or the listener calls
        // below throw NullPointerException.
        Button btn_confirm = (Button) alertDialog.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) alertDialog.findViewById(R.id.btn_cancel);

        btn_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowTime) {
                    // Hour and minute are unpadded: 9:05 is written, after two spaces, as 9 : 5.
                    tvSelect.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() + "  " + timePicker.getCurrentHour() + " : " + timePicker.getCurrentMinute());
                } else {
                    tvSelect.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
