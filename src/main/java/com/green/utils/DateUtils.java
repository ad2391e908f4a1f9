/*
 * Static helpers that parse date strings with SimpleDateFormat, rewrite them as yyyy-MM-dd,
 * compare them with each other or with the current time, and count calendar-day gaps between Date
 * objects. Each call builds its own formatter or Calendar, so these helpers share no formatter
 * state between calls or threads.
 */
package com.green.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式转换与比较。
 */
public class DateUtils {

    /** getSimpleDate 能识别的格式, 依次尝试 */
    private static final String[] PATTERNS = {"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm",
            "yyyy-MM-dd HH:mm", "yyyy/MM/dd", "yyyy-MM-dd"};

    /**
     * 把带时间的日期转成 "yyyy-MM-dd", 例如 "2019/03/05 08:30:00" 得到 "2019-03-05"。
     * 无法识别的字符串原样返回。
     */
    public static String getSimpleDate(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year. The next pattern is then tried, and if no pattern fits, the
            // input is returned unchanged.
            parser.setLenient(false);
            try {
                Date d = parser.parse(text);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
            } catch (ParseException e) {
                // 换下一个格式
            }
        }
        // Returns the original argument, surrounding spaces included, not the trimmed text.
        return date;
    }

    /**
     * 开始日期 startTime 不晚于结束日期 endTime 时为 true(两者相同也为 true)。
     * 任一日期不符合 format 时为 false。
     */
    public static boolean isAfterDatetime(String startTime, String endTime, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            // Equal dates give true here: both "2019-03-05" means end is not before start.
            return !end.before(start);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 当前日期已经在 time 之后(time 早于今天)时为 true。比较按 format 的精度进行,
     * 例如 format 为 "yyyy-MM-dd" 时今天的日期为 false。time 不符合 format 时为 false。
     */
    public static boolean isAfterCurrentDatetime(String time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            Date date = sdf.parse(time);
            // Formatting now and parsing it back cuts it to the pattern's precision. With
            // "yyyy-MM-dd", now becomes today's midnight, so a time of today compares equal and
            // gives false.
            Date now = sdf.parse(sdf.format(new Date()));
            return now.after(date);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 两个日期相差的天数(按日历日计算, 忽略时分秒), endDate 早于 startDate 时为负数。
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar from = Calendar.getInstance();
        from.setTime(startDate);
        clearTime(from);
        Calendar to = Calendar.getInstance();
        to.setTime(endDate);
        clearTime(to);
        // 毫秒差加半天再按整天取整, 夏令时造成的一小时偏差不影响结果
        long diff = to.getTimeInMillis() - from.getTimeInMillis();
        // Worked example: a 23-hour gap across a daylight-saving change gives (23h + 12h) / 24h =
        // 1.46, floored to 1. A backward gap of -24h gives floor(-0.5) = -1.
        return (int) Math.floor((diff + 12L * 3600 * 1000) / (24.0 * 3600 * 1000));
    }

    /**
     * Zeroes the time-of-day fields in place, so getGapCount compares the midnights of both dates
     * in the default time zone.
     */
    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
