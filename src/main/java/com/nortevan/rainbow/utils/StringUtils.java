package com.nortevan.rainbow.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks and display forms.
 */
public class StringUtils {

    /** http or https, a host, then anything without spaces. */
    private static final Pattern URL_PATTERN = Pattern.compile("^https?://[^\\s/?#]+[^\\s]*$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /** The text to show for a value that may be null: null becomes "". */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /** Text for a URL query, UTF-8 and %-escaped, e.g. "a&b c" gives "a%26b+c"; null stays null. */
    public static String urlEncode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch does not run.
            return value;
        }
    }

    /** A web address that a player or browser can open: http(s) with a host. */
    public static boolean isUrl(String str) {
        return !isEmpty(str) && URL_PATTERN.matcher(str.trim()).matches();
    }

    /** UserAccount.gender: 0 is female (女), 1 male (男); any other value shows nothing. */
    public static String getGender(int gender) {
        switch (gender) {
            case 0:
                return "女";
            case 1:
                return "男";
            default:
                return "";
        }
    }

    /** The server's date text as a Date; null when it is null or not a date. */
    public static Date toDate(String str) {
        return DateUtils.parse(str);
    }

    /** "yyyy-MM-dd", or "" for no date. */
    public static String getDateDateString(Date date) {
        // SimpleDateFormat keeps state while it formats, so one is made per call instead of
        // shared. The device's time zone applies.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** "HH:mm", or "" for no date. */
    public static String getDateTimeString(Date date) {
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /** A file size for people: "512B", "1.5KB", "12.3MB", "1.1GB". */
    public static String formatByteCount(long bytes) {
        // Below 1 KiB the count shows whole, e.g. "512B"; a negative size shows as "-5B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // 1536 gives 1.5KB and 1048576 gives 1.0MB. The unit stops at TB, so 2048 TiB shows as
        // "2048.0TB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, "%.1f%s", size, units[unit]);
    }
}
