/*
 * Describes when content applies: a list of hour strings, a list of day numbers, an expiration
 * value and a time-zone identifier string. The no-argument constructor gives empty lists, 0 for
 * the expiration and an empty zone, so a default instance holds no nulls. ProfileCustomButton
 * creates one of these as its default schedule.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.ArrayList;
import java.util.List;

public class ProfileSchedule {

    private List<String> mHourRange;
    private List<Integer> mDaysRange;
    private Long mExpirationDate;
    private String mTimeZoneIdentifier;
    public ProfileSchedule() {
        mExpirationDate = 0L;
        mTimeZoneIdentifier = "";
        mDaysRange = new ArrayList<>();
        mHourRange = new ArrayList<>();
    }

    /**
     * Keeps the given lists themselves, not copies, so later changes by the caller show through
     * the getters.
     */
    public ProfileSchedule(List<String>  mHourRange,List<Integer> mDaysRange,Long mExpirationDate,String mTimeZoneIdentifier) {
        this.mHourRange = mHourRange;
        this.mDaysRange = mDaysRange;
        this.mExpirationDate=mExpirationDate;
        this.mTimeZoneIdentifier=mTimeZoneIdentifier;
    }

    @Override
    public String toString() {
        // Lists print their elements through their own toString, and a null list prints as null.
        return "ProfileSchedule{"+
                "mHourRange=" + mHourRange +
                ", mDaysRange=" + mDaysRange +
                ", mExpirationDate=" + mExpirationDate +
                ", mTimeZoneIdentifier='" + mTimeZoneIdentifier + '\'' +
                '}';
    }

    /**
     * Returns the live list; adding to it changes this schedule.
     */
    public List<String> getmHourRange() {
        return mHourRange;
    }

    public void setmHourRange(List<String> mHourRange) {
        this.mHourRange = mHourRange;
    }

    public List<Integer> getmDaysRange() {
        return mDaysRange;
    }

    public void setmDaysRange(List<Integer> mDaysRange) {
        this.mDaysRange= mDaysRange;
    }

    /**
     * Is 0 after the no-argument constructor; this class never compares it against the current
     * time.
     */
    public Long getmExpirationDate() {
        return mExpirationDate;
    }

    public void setmExpirationDate(Long mExpirationDate) {
        this.mExpirationDate = mExpirationDate;
    }

    public String getmTimeZoneIdentifier() {
        return mTimeZoneIdentifier;
    }

    public void setmTimeZoneIdentifier(String mTimeZoneIdentifier) {
        this.mTimeZoneIdentifier = mTimeZoneIdentifier;
    }
}
