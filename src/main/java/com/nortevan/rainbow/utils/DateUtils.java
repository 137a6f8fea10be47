package com.nortevan.rainbow.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them: "2016-06-21T13:00:00.000+0000" (UserAccount.birthdate),
 * "yyyy-MM-dd HH:mm:ss", or "2018-10-24 20:30 星期三" (createDateStr, where the trailing weekday
 * is ignored).
 */
public class DateUtils {

    /** Tried in this order, the longest first, so a shorter pattern never cuts a longer date short. */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd"
    };

    /** Milliseconds since the epoch, or 0 when the text is not a date. */
    public static long getMilliFromString(String dateStr) {
        Date date = parse(dateStr);
        return date == null ? 0 : date.getTime();
    }

    /** The date, or the current date when the text is empty or not a date. */
    public static Date getDateFromString(String dateStr) {
        Date date = parse(dateStr);
        return date == null ? new Date() : date;
    }

    /** "yyyy-MM-dd HH:mm": the date and the time separated by one space. */
    public static String getFormatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** Null when the text is empty or matches none of the server's forms. */
    static Date parse(String dateStr) {
        // Leading and trailing spaces are trimmed before trying the patterns.
        if (dateStr == null) {
            return null;
        }
        dateStr = dateStr.trim();
        if (dateStr.length() == 0) {
            return null;
        }
        for (String pattern : PATTERNS) {
            // A new format is made on each try because SimpleDateFormat is not thread-safe. This
            // lets parse run on any thread.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects impossible fields such as month 13, which would otherwise
            // roll over into the next year.
            format.setLenient(false);
            try {
                // parse(String) reads from the start and ignores trailing text. That is why the
                // weekday after "yyyy-MM-dd HH:mm" is accepted.
                return format.parse(dateStr);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
