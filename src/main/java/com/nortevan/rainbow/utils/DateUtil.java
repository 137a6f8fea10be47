package com.nortevan.rainbow.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display and timestamp helpers for the Q&A and live screens; parsing is DateUtils'.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A question's or answer's time as shown under it: "刚刚" within a minute, "N分钟前" within an
     * hour, "N小时前" within a day, then the date and time ("MM-dd HH:mm" this year,
     * "yyyy-MM-dd HH:mm" before). Text that is not a date is shown as it came ("" for null).
     */
    public static String Fortime(String createDateStr) {
        Date date = DateUtils.parse(createDateStr);
        if (date == null) {
            return createDateStr == null ? "" : createDateStr;
        }
        // A time in the future gives a negative diff. It skips the relative forms and is shown as
        // a date.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            // Whole units are rounded down. For example, 150000 ms gives "2分钟前", and 7199999 ms
            // gives "1小时前".
            return diff / MINUTE + "分钟前";
        }
        if (diff >= 0 && diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String GetNow() {
        // The time is in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * The Unix timestamp in seconds of a "yyyy-MM-dd HH:mm:ss" time, as text (the unit of the IM
     * messages' timestamp() it is compared with).
     */
    public static String Time_data(String time) {
        // Text that can't be parsed gives "0". For example, "2018-10-24 20:30:00" in UTC+8 gives
        // "1540384200".
        return String.valueOf(DateUtils.getMilliFromString(time) / 1000);
    }
}
