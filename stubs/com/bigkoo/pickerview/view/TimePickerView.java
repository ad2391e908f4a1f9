// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): year/month/day/hour/minute/second
// wheels (as many as its layout holds, hidden where setType says false) limited to the range; returnData() hands
// the date on the wheels to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    /** The value each field shows, e.g. values[0] = 2024, values[1] = 7 (July). */
    private final int[] values = new int[6];
    private final int[] mins = new int[6];

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable,
                          OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          boolean[] type) {
        super(context, layoutRes, customListener, outSideCancelable);
        this.listener = listener;
        this.start = start;
        this.end = end;
        Calendar initial = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = initial.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        for (int i = 0; i < wheels.size() && i < 6; i++) {
            final int field = i;
            WheelView wheel = wheels.get(i);
            if (type != null && i < type.length && !type[i]) {
                wheel.setVisibility(View.GONE);
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[field] = mins[field] + newVal;
                    refreshWheels();
                }
            });
        }
        refreshWheels();
    }

    /** Sets each wheel's items from the range, keeping every value inside it. */
    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            int min = lowest(i);
            int max = highest(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            mins[i] = min;
            if (i < wheels.size()) {
                List<String> items = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    items.add(String.format(Locale.CHINA, i == 0 ? "%d" : "%02d", v) + LABELS[i]);
                }
                wheels.get(i).setItems(items);
                wheels.get(i).setCurrentItem(values[i] - min);
            }
        }
    }

    /** True when every field before i is at the range's start (or end), so i is limited by it. */
    private boolean atEdge(Calendar edge, int i) {
        if (edge == null) {
            return false;
        }
        for (int k = 0; k < i; k++) {
            if (values[k] != edge.get(FIELDS[k]) + (k == 1 ? 1 : 0)) {
                return false;
            }
        }
        return true;
    }

    private int lowest(int i) {
        int min = i == 0 ? 1900 : (i == 1 || i == 2 ? 1 : 0);
        return atEdge(start, i) ? start.get(FIELDS[i]) + (i == 1 ? 1 : 0) : min;
    }

    private int highest(int i) {
        int max;
        if (i == 0) {
            max = 2100;
        } else if (i == 1) {
            max = 12;
        } else if (i == 2) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(values[0], values[1] - 1, 1);
            max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            max = i == 3 ? 23 : 59;
        }
        return atEdge(end, i) ? Math.min(max, end.get(FIELDS[i]) + (i == 1 ? 1 : 0)) : max;
    }

    /** Hands the date now on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(c.getTime(), null);
    }
}
