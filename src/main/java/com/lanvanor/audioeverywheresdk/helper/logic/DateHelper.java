/*
 * Computes future moments as Unix timestamps in whole seconds by moving the current local time
 * forward a random or fixed number of days.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

public class DateHelper {

    private static final String LOG_TAG="DateHelper";

    public static long getRandomFutureDate() {

        Date now = new Date();
        Random randomGenerator=new Random();
        // we generate a date that goes from one week in advance
        // up to thirteen days in advance
        int margin=randomGenerator.nextInt(7) + 7;

        // Adding nextInt(7), which yields 0 to 6, plus 7 gives a margin of 7 to 13 days.
        Calendar c=Calendar.getInstance();
        c.setTime(now);
        c.add(Calendar.DAY_OF_YEAR, margin);
        // Integer division by 1000 drops the milliseconds, e.g. 1234567 ms becomes 1234 s.
        return c.getTimeInMillis() / 1000;
    }

    public static long getAWeekFromToday(){
        Date today = new Date();
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(today);
        // Adding to DAY_OF_YEAR carries into the next year, so late December still gives a valid
        // date.
        cal.add(Calendar.DAY_OF_YEAR, 7);
        return cal.getTimeInMillis()/1000;
    }
}
