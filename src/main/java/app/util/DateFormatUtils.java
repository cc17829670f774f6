/*
 * Formats dates with caller-supplied patterns, defaulting to GMT+8, by reconfiguring one shared
 * SimpleDateFormat under a lock.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtils {

	public static TimeZone utcZone = TimeZone.getTimeZone("GMT+0");

	public static TimeZone gmt8Zone = TimeZone.getTimeZone("GMT+8");

    /**
     * SimpleDateFormat is not thread-safe, so every use goes through the synchronized block in
     * formatDateInZone.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat();


    /**
     * Formats millis in pattern in GMT+8 timezone.
     */
    public static String formatMillis(String pattern, long dateMillis) {
        return formatDate(pattern, new Date(dateMillis));
    }

    public static String formatDate(String pattern, Date date) {
        return formatDateInZone(pattern, date, gmt8Zone);
    }

    public static String formatDateInZone(String pattern, Date date, TimeZone zone) {
        // Zone and pattern must be set and used within one lock hold; e.g. pattern HH:mm at millis
        // 0 gives 08:00 in GMT+8.
        synchronized (formatter) {
            formatter.setTimeZone(zone);
            formatter.applyPattern(pattern);
            return formatter.format(date);
        }
    }
}
