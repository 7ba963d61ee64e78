package com.velvolor.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class ToMyTime {
    /** seconds since 1970 as text in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public String InputStringTime(long seconds, String pattern) {
        // seconds × 1000 gives milliseconds. Formatting uses the device's time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Length of the span from start to end (both in pattern) as "X天Y小时Z分钟"; "" while either
     * cannot be read.
     */
    public String time_x(String start, String end, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Whole minutes, with the remaining seconds dropped. Example: 3065 minutes gives
            // "2天3小时5分钟". If end is before start, every part is negative.
            long minutes = (format.parse(end).getTime() - format.parse(start).getTime()) / 60000;
            return minutes / (24 * 60) + "天" + minutes % (24 * 60) / 60 + "小时" + minutes % 60 + "分钟";
        } catch (Exception e) {
            return "";
        }
    }
}
