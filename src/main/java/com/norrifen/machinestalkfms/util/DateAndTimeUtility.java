package com.norrifen.machinestalkfms.util;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateAndTimeUtility {

    private DateAndTimeUtility() {
        //No instance created
    }

    /**
     * @param month zero-based, as the date picker gives it
     */
    public static String getDateFormat(int year, int month, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    public static String getTimeFormat(int hour, int minute, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * True when the time "from" lies strictly before "to", both as "HH:mm:ss"; false when either is
     * missing or unreadable.
     */
    public static boolean isBefore(String from, String to) {
        if (StringUtil.isEmptyOrNull(from) || StringUtil.isEmptyOrNull(to)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        try {
            return format.parse(from).before(format.parse(to));
        } catch (ParseException e) {
            Logger.i("time not parsed :" + e.getMessage());
            return false;
        }
    }
}
