/*
 * Holds a serializable schedule: a list of clock times, a list of weekday indices, an expiration
 * in epoch seconds and a time zone label. It formats each part as a string in the locale taken
 * from the Context. Each formatter reads only its own field and returns an empty result when that
 * field is null. getDemoSchedule builds a filled instance covering every weekday.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Schedule implements Serializable {
    private static final String LOG_TAG = "Schedule";
    private static final Long MILIS_FACTOR = 1000L;
    private List<String> mHourRange;
    private List<Integer> mDaysRange;
    private Long mExpirationDate;
    private String mTimeZoneIdentifier;

    public List<String> getHourRange() {
        return mHourRange;
    }

    public void setHourRange(List<String> hourRange) {
        mHourRange = hourRange;
    }

    public List<Integer> getDaysRange() {
        return mDaysRange;
    }

    public void setDaysRange(List<Integer> daysRange) {
        mDaysRange = daysRange;
    }

    /**
     * Unboxes the Long field, so calling this before setExpirationDate throws
     * NullPointerException.
     */
    public long getExpirationDate() {
        return mExpirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        mExpirationDate = expirationDate;
    }

    public String getmTimeZoneIdentifier() {
        return mTimeZoneIdentifier;
    }

    public void setmTimeZoneIdentifier(String mTimeZoneIdentifier) {
        this.mTimeZoneIdentifier = mTimeZoneIdentifier;
    }

    public String getLocalizedExpirationDate(Context context) {
        String localizedDate = "";
        if (mExpirationDate != null){
            Locale locale = context.getResources().getConfiguration().locale;
            DateFormat timeFormat = DateFormat.getDateInstance( DateFormat.SHORT, locale );
            // The stored seconds are multiplied by 1000 to get milliseconds. A stored 86400
            // becomes 86,400,000 ms, one day after the epoch, which is then formatted as a short
            // date in the context's locale.
            localizedDate= timeFormat.format(mExpirationDate * MILIS_FACTOR);
        }
        return localizedDate;
    }

    public String getLocalizedDayListWithSeparator(Context context, int separatorStringId) {
        String daysFormated = "";
        if (mDaysRange != null){
            Locale locale = context.getResources().getConfiguration().locale;
            DateFormatSymbols dateSymbols = new DateFormatSymbols(locale);
            // getWeekdays() puts Sunday at index 1 and leaves index 0 empty, hence the +1. Stored
            // indices therefore run from 0 for Sunday to 6 for Saturday, and a value of 7 or more
            // throws.
            String[] days = dateSymbols.getWeekdays();
            if (mDaysRange.size() == 1){
                daysFormated = days[mDaysRange.get(0)+1];
            }else{
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mDaysRange.size(); i++) {
                    int day = mDaysRange.get(i) + 1;
                    if (stringBuilder.length() > 0){
                        // Every item after the first gets a comma, except the last, which gets the
                        // separator resource. For [1, 3, 5] the result is Monday, Wednesday, then
                        // the separator and Friday. An empty list builds nothing and returns an
                        // empty string.
                        if ((i+1) == mDaysRange.size()){
                            stringBuilder.append(context.getResources().getString(separatorStringId));
                        }else{
                            stringBuilder.append(", ");
                        }
                    }
                    stringBuilder.append(days[day]);
                }
                daysFormated = stringBuilder.toString();
            }
        }
        return daysFormated;
    }

    public List<String> getLocalizedRangeHours(Context context) {
        List<String> rangeHours = new ArrayList<>();
        if (mHourRange != null){
            Locale locale = context.getResources().getConfiguration().locale;
            // Stored hours are parsed with a fixed US pattern such as 2:00:00 PM, so the AM/PM
            // markers parse in any device language. They are then reformatted as a short time in
            // the context's locale.
            SimpleDateFormat hourFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
            DateFormat timeFormat = DateFormat.getTimeInstance( DateFormat.SHORT, locale );

            try {
                for (int i = 0; i < mHourRange.size(); i++) {
                    System.out.println("mHourRange[" + i + "]: " + mHourRange.get(i));
                    Date date = hourFormat.parse(mHourRange.get(i));
                    String localizedDate= timeFormat.format(date);
                    rangeHours.add(localizedDate);
                }
            } catch (ParseException e) {
                Log.e(LOG_TAG, "Error parsing the hour", e);
                rangeHours = new ArrayList<>();
            }
        }
        return rangeHours;
    }

    public static Schedule getDemoSchedule() {
        TimeZone tz = TimeZone.getDefault();
        Date date = new Date();
        // The label is the short display name of the default zone. The daylight name is chosen
        // when daylight time is in effect at the moment of the call.
        String timeZoneString = tz.getDisplayName(tz.inDaylightTime(date), TimeZone.SHORT);
        Schedule schedule = new Schedule();

        List<String> hourRangeList = new ArrayList<>();
        hourRangeList.add("10:00:00 AM");
        hourRangeList.add("2:00:00 PM");
        schedule.setHourRange(hourRangeList);
        List<Integer> daysRangeList = new ArrayList<>();
        for (int index = 0; index < 7; index++){
            daysRangeList.add(index);
        }
        schedule.setDaysRange(daysRangeList);
        // An expiration of 0 is the epoch itself, not null, so getLocalizedExpirationDate formats
        // it rather than returning an empty string.
        schedule.setExpirationDate(0L);
        schedule.setmTimeZoneIdentifier(timeZoneString);
        return schedule;
    }
}
