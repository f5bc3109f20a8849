package com.meltenex.epinews.api.infrastructure.user;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Converts the account service's birth dates. Format A is "dd/MM/yyyy", e.g. "31/12/1980". A new
 * formatter is made per call because SimpleDateFormat is not thread-safe.
 */
public class UserDateHelper {

    private static final String FORMAT_A = "dd/MM/yyyy";

    public static Calendar toCalendarFromFormatA(String formatA) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(FORMAT_A, Locale.US).parse(formatA));
        return calendar;
    }

    /**
     * A null calendar gives null.
     */
    public static String toFormatAfromCalendar(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return new SimpleDateFormat(FORMAT_A, Locale.US).format(calendar.getTime());
    }
}
