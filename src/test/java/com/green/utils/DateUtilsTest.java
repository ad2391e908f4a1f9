/*
 * Pins down four DateUtils helpers with fixed inputs, except the past-date case, which builds
 * today and yesterday from the clock at run time so it passes on any day.
 */
package com.green.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates the report and room-price screens send and check: the inspection dates go out as
 * yyyy-MM-dd, a price range may not end before it starts, and a price date may not lie in the past.
 */
public class DateUtilsTest {

    private static final String FORMAT = "yyyy-MM-dd";

    @Test
    public void inspectionDatesAreSentAsPlainDates() {
        // Slash or dash separators, with or without a time, are all expected to reduce to the
        // dashed date alone.
        assertEquals("2019-03-05", DateUtils.getSimpleDate("2019/03/05 08:30:00"));
        assertEquals("2019-12-31", DateUtils.getSimpleDate("2019-12-31 23:59:59"));
        assertEquals("2019-03-05", DateUtils.getSimpleDate("2019/03/05"));
    }

    @Test
    public void rangeMayEndOnItsStartDayButNotBeforeIt() {
        // The first argument is the start and the second the end; an equal pair passes, so a range
        // may end on its start day.
        assertTrue(DateUtils.isAfterDatetime("2020-03-05", "2020-03-05", FORMAT));
        assertTrue(DateUtils.isAfterDatetime("2020-03-05", "2020-04-01", FORMAT));
        assertFalse(DateUtils.isAfterDatetime("2020-03-05", "2020-03-04", FORMAT));
    }

    @Test
    public void onlyDaysBeforeTodayCountAsPast() {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.CHINA);
        Calendar day = Calendar.getInstance();
        String today = sdf.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = sdf.format(day.getTime());

        // Today parses to midnight, which is before now, yet it must not count as past, so the
        // comparison has to be by day rather than by instant.
        assertFalse(DateUtils.isAfterCurrentDatetime(today, FORMAT));
        assertTrue(DateUtils.isAfterCurrentDatetime(yesterday, FORMAT));
    }

    @Test
    public void gapCountsCalendarDaysAcrossMonths() throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Only two hours apart, yet the count is 3: from late one evening past a leap February's
        // 28th and 29th to early on the 1st, day boundaries are counted, not elapsed time.
        assertEquals(3, DateUtils.getGapCount(sdf.parse("2020-02-27 23:00"), sdf.parse("2020-03-01 01:00")));
        // Nearly 24 hours inside one day gives 0.
        assertEquals(0, DateUtils.getGapCount(sdf.parse("2020-03-01 00:10"), sdf.parse("2020-03-01 23:50")));
    }
}
