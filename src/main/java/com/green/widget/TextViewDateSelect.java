/*
 * Shows a title and a tappable text field that opens a date-picker dialog and writes the chosen
 * date back as text. The two-argument constructor inflates the layout into this view, lets the
 * ButterKnife binder fill tvTitle and tvSelect and hook taps on tvSelect to onClick, then applies
 * the titleName and isEdit attributes. onClick builds a fresh dialog each time; its confirm button
 * fills tvSelect and dismisses, and cancel only dismisses. getTvSelect and setTvSelect read and
 * write the shown text.
 */
package com.green.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.utils.DpmsDialog;
import com.jalriro.secretary.R;

public class TextViewDateSelect extends LinearLayout {

    private DatePicker datePicker;
    private AlertDialog alertDialog;
    private View dateView;

    TextView tvTitle;
    TextView tvSelect;

    private Boolean isEdit = true;
    private Context context;
    private boolean isShowTime;

    public TextViewDateSelect(Context context) {
        super(context);
    }

    public TextViewDateSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.select_textview, this, true);
        // inflate with attachToRoot true returns this view itself, so the binder targets this
        // instance; tvTitle and tvSelect stay null until this call.
        ButterKnife.bind(view);

        // attribute indices within the customAttr styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.customAttr);
        String title = ta.getString(R.styleable.customAttr_titleName);
        isShowTime = ta.getBoolean(R.styleable.customAttr_isShowTime, true);
        tvTitle.setText(title);
        isEdit = ta.getBoolean(R.styleable.customAttr_isEdit, true);
        ta.recycle();

        // Must run after binding: setting the click listener makes tvSelect clickable, so turning
        // that off here is what stops a non-editable field from opening the dialog.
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
        dateView = LayoutInflater.from(context).inflate(R.layout.textview_date_select, this, false);
        final DatePicker datePicker = (DatePicker) dateView.findViewById(R.id.date_picker);
        alertDialog = DpmsDialog.showCustomViewDialog(context, dateView, null, true, new DpmsDialog.DialogOnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Both buttons are looked up through the dialog, so its content must hold both ids; a
        // missing one makes the setOnClickListener calls below throw NullPointerException.
        Button btn_confirm = (Button) alertDialog.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) alertDialog.findViewById(R.id.btn_cancel);

        btn_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                        // DatePicker months are zero-based, hence the +1; nothing is zero-padded,
                        // so month index 2 and day 7 give year-3-7.
                        tvSelect.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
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
