/*
 * Builds a DatePickerViewPlus1 on a bare activity, gives it three scores starting at "0.5" with
 * looping on, and moves it with synthetic touch gestures. Each value reported through onSelect is
 * added to picked, and the test checks the whole sequence. Traced: one row up goes from 0.5 to
 * 1.0, one more wraps to 0.0, and one row down wraps back to 1.0.
 */
package com.milevex.QPMS.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The score wheel of a rated item: dragging it up a row picks the next score and reports it, and
 * with loop on the last score is followed by the first.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerViewPlus1Test {

    private final List<String> picked = new ArrayList<String>();

    /**
     * One gesture is a down, a move halfway, a move to the end and an up, all at x 50 and 10 ms
     * apart, so the drag arrives in two steps.
     */
    private void drag(DatePickerViewPlus1 view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void draggingUpOneRowPicksTheNextScoreAndLoops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One row is 32 dp in pixels, so at density d each drag covers 32 × d pixels.
        float row = 32 * activity.getResources().getDisplayMetrics().density;
        DatePickerViewPlus1 wheel = new DatePickerViewPlus1(activity);
        wheel.setData(Arrays.asList("0.0", "0.5", "1.0"));
        wheel.setSelected("0.5");
        wheel.setIsLoop(true);
        wheel.setOnSelectListener(new DatePickerViewPlus1.onSelectListener() {
            @Override
            public void onSelect(String text) {
                picked.add(text);
            }
        });

        drag(wheel, 200, 200 - row);
        drag(wheel, 200, 200 - row);
        drag(wheel, 200, 200 + row);

        assertEquals(Arrays.asList("1.0", "0.0", "1.0"), picked);
    }
}
