package com.green.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 开始、结束日期的选择对话框(格式 "yyyy-MM-dd"), 保证开始日期不晚于结束日期。
 */
public class DateDialogUtil {

    private static final String FORMAT = "yyyy-MM-dd";

    private Activity activity;
    /** 要修改的那个日期的当前值 */
    private String date;
    /** 另一个日期(选开始日期时是结束日期, 反之是开始日期), 为空时不比较 */
    private String otherDate;

    public DateDialogUtil(Activity activity, String date, String otherDate) {
        this.activity = activity;
        this.date = date;
        this.otherDate = otherDate;
    }

    /**
     * 选择开始日期, 晚于结束日期时提示并不修改。
     */
    public void startPicKDialog(final EditText editText) {
        showDialog(editText, true);
    }

    /**
     * 选择结束日期, 早于开始日期时提示并不修改。
     */
    public void endPicKDialog(final EditText editText) {
        showDialog(editText, false);
    }

    private void showDialog(final EditText editText, final boolean isStart) {
        if (activity.isFinishing()) {
            return;
        }
        final SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        if (!StringUtils.isEmpty(date)) {
            try {
                calendar.setTime(sdf.parse(date));
            } catch (ParseException e) {
                // 当前值不是日期时从今天开始选
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                String time = sdf.format(picked.getTime());
                if (!StringUtils.isEmpty(otherDate)) {
                    String start = isStart ? time : otherDate;
                    String end = isStart ? otherDate : time;
                    if (!DateUtils.isAfterDatetime(start, end, FORMAT)) {
                        Toast.makeText(activity, isStart ? "开始日期不能大于结束日期" : "结束日期不能小于开始日期",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                editText.setText(time);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(isStart ? "请选择开始日期" : "请选择结束日期");
        dialog.show();
    }
}
