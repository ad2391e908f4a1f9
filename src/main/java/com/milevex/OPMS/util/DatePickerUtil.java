package com.milevex.OPMS.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalriro.secretary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期、时间选择框. The *Time* pickers write "yyyy-MM-dd HH:mm" into the TextView, the *Date* ones
 * and initDatePicker1 write "yyyy-MM-dd". A begin picker refuses a value after the end text, an
 * end picker one before the begin text; a text that is no date (a placeholder such as 开始时间)
 * sets no limit. With notPast, a value before now is refused too.
 */
public class DatePickerUtil {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /** Patterns a date text is read with, the longest first. */
    private static final String[] PATTERNS = {DATE_TIME, "yyyy/MM/dd HH:mm", DATE, "yyyy/MM/dd"};

    public static void initDatePicker(Activity activity, TextView textView) {
        show(activity, textView, textView.getText().toString(), true, null, null, false);
    }

    public static void initDatePicker(Activity activity, TextView textView, boolean notPast) {
        show(activity, textView, textView.getText().toString(), true, null, null, notPast);
    }

    public static void beginTimePicker(Activity activity, TextView textView, String endTime) {
        show(activity, textView, textView.getText().toString(), true, null, endTime, false);
    }

    public static void beginTimePicker(Activity activity, TextView textView, String endTime, boolean notPast) {
        show(activity, textView, textView.getText().toString(), true, null, endTime, notPast);
    }

    public static void endTimePicker(Activity activity, TextView textView, String beginTime) {
        show(activity, textView, textView.getText().toString(), true, beginTime, null, false);
    }

    public static void endTimePicker(Activity activity, TextView textView, String beginTime, boolean notPast) {
        show(activity, textView, textView.getText().toString(), true, beginTime, null, notPast);
    }

    public static void initDatePicker1(Activity activity, TextView textView) {
        show(activity, textView, textView.getText().toString(), false, null, null, false);
    }

    public static void beginDatePicker(Activity activity, TextView textView, String endDate) {
        show(activity, textView, textView.getText().toString(), false, null, endDate, false);
    }

    public static void endDatePicker(Activity activity, TextView textView, String beginDate) {
        show(activity, textView, textView.getText().toString(), false, beginDate, null, false);
    }

    /**
     * Reads "2020-03-05 09:07", "2020/3/5 9:07", "2020-3-5" or "2020/03/05"; null for anything
     * else.
     */
    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * Opens the picker on initText (now when that is no date), with minText and maxText as the
     * limits. 确定 writes the chosen value into textView, or shows why it is refused and leaves
     * the text as it was.
     */
    public static void show(final Activity activity, final TextView textView, String initText,
                            final boolean withTime, String minText, String maxText, final boolean notPast) {
        final Date min = parse(minText);
        final Date max = parse(maxText);
        final SimpleDateFormat format = new SimpleDateFormat(withTime ? DATE_TIME : DATE, Locale.CHINA);

        Calendar calendar = Calendar.getInstance();
        Date current = parse(initText);
        if (current != null) {
            calendar.setTime(current);
        }
        View view = activity.getLayoutInflater().inflate(R.layout.opms_date_time_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dp_date);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.tp_time);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setVisibility(withTime ? View.VISIBLE : View.GONE);

        new AlertDialog.Builder(activity)
                .setTitle(withTime ? "选择时间" : "选择日期")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        datePicker.clearFocus();
                        timePicker.clearFocus();
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (withTime) {
                            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            chosen.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        }
                        String text = format.format(chosen.getTime());
                        Date picked = parse(text);
                        if (min != null && picked.before(min)) {
                            Toast.makeText(activity, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (max != null && picked.after(max)) {
                            Toast.makeText(activity, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (notPast && picked.before(parse(format.format(new Date())))) {
                            Toast.makeText(activity, "不能选择已过去的时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        textView.setText(text);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
