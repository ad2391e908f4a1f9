/*
 * Exercises DatePickerUtil's begin and end pickers, and DateDialogUtil.compareTime, on a bare
 * Activity. Each picker call opens an AlertDialog with a DatePicker and a TimePicker. pick fills
 * both and presses the positive button, and the test then reads the TextView that was handed to
 * the picker. The string passed with the TextView is the other end of the range; a placeholder
 * word in its place sets no limit.
 */
package com.milevex.OPMS.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jalriro.secretary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The search and edit screens' date fields: 确定 writes the chosen value, and a range whose start
 * would come after its end is refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerUtilTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The month argument is 1-based like the expected text, and DatePicker takes it 0-based, hence
     * month - 1. The looper is idled so any work the button posts runs before the assertions.
     */
    private void pick(int year, int month, int day, int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.dp_date);
        TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.tp_time);
        datePicker.updateDate(year, month - 1, day);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void beginTimeIsWrittenWhenNotAfterTheEnd() {
        TextView beginTime = new TextView(activity);
        beginTime.setText("开始时间");

        DatePickerUtil.beginTimePicker(activity, beginTime, "2020-03-05 10:00");
        // 09:30 is earlier than the 10:00 limit, so the value is written, with the hour
        // zero-padded to 09.
        pick(2020, 3, 5, 9, 30);

        assertEquals("2020-03-05 09:30", beginTime.getText().toString());
    }

    @Test
    public void beginTimeAfterTheEndIsRefused() {
        TextView beginTime = new TextView(activity);
        beginTime.setText("开始时间");

        DatePickerUtil.beginTimePicker(activity, beginTime, "2020-03-05 10:00");
        // 11:00 is later than the 10:00 limit, so the placeholder text stays and a toast explains
        // why.
        pick(2020, 3, 5, 11, 0);

        assertEquals("开始时间", beginTime.getText().toString());
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endDateBeforeTheBeginIsRefusedAndPlaceholderSetsNoLimit() {
        TextView endDate = new TextView(activity);

        // The limit "2020-3-5" is not zero-padded. Picking 4 March, before that begin date, leaves
        // the field empty.
        DatePickerUtil.endDatePicker(activity, endDate, "2020-3-5");
        pick(2020, 3, 4, 0, 0);
        assertEquals("", endDate.getText().toString());

        // A non-date placeholder as the limit sets no bound, so the same 4 March is written,
        // zero-padded as 2020-03-04.
        DatePickerUtil.endDatePicker(activity, endDate, "开始日期");
        pick(2020, 3, 4, 0, 0);
        assertEquals("2020-03-04", endDate.getText().toString());
    }

    @Test
    public void compareTimeRefusesAStartAfterTheEnd() {
        // Equal dates pass, and an empty end date passes without any comparison; only a start
        // later than the end is refused.
        assertFalse(DateDialogUtil.compareTime(activity, "2020-3-6", "2020-3-5"));
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(DateDialogUtil.compareTime(activity, "2020-3-5", "2020-3-5"));
        assertTrue(DateDialogUtil.compareTime(activity, "2020-3-6", ""));
    }
}
