package com.milevex.QPMS.util;

import android.app.Activity;
import android.widget.EditText;

import com.milevex.OPMS.util.DatePickerUtil;

/**
 * 到店、离店时间选择 ("yyyy-MM-dd HH:mm"). Built with the text of the field being picked and the
 * text of the other one; the arrival can't go past the leave time and the leave time can't come
 * before the arrival.
 */
public class DateTimePickDialogUtil {

    private Activity activity;
    private String initDateTime;
    private String otherDateTime;

    public DateTimePickDialogUtil(Activity activity, String initDateTime, String otherDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        this.otherDateTime = otherDateTime;
    }

    public void arrivePicKDialog(EditText editText) {
        DatePickerUtil.show(activity, editText, initDateTime, true, null, otherDateTime, false);
    }

    public void leavePicKDialog(EditText editText) {
        DatePickerUtil.show(activity, editText, initDateTime, true, otherDateTime, null, false);
    }
}
