/*
 * Mix-in that gives ProfileSchedule its JSON shape: hour and days are arrays, expiration_date is a
 * number and timezone is a string. All four are bound through the constructor on read and written
 * from the fields when not null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileSchedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ProfileScheduleMixinAnnotations extends ProfileSchedule {
    public ProfileScheduleMixinAnnotations(@JsonProperty("hour") List<String> hourRange,
                                           @JsonProperty("days") List<Integer> daysRange,
                                           @JsonProperty("expiration_date") Long expirationDate,
                                           @JsonProperty("timezone") String timeZoneIdentifier) {
        this.mHourRange = hourRange;
        this.mDaysRange = daysRange;
        this.mExpirationDate = expirationDate;
        this.mTimeZoneIdentifier = timeZoneIdentifier;
    }

    /**
     * Each entry of the hour array is kept as a string, and nothing here parses it into a time.
     */
    @JsonProperty("hour")
    private List<String> mHourRange;

    /**
     * Day numbers are stored as read, and any meaning they carry is left to the code that uses
     * ProfileSchedule.
     */
    @JsonProperty("days")
    private List<Integer> mDaysRange;

    /**
     * This is a boxed Long, so an absent expiration_date stays null and is dropped on output.
     */
    @JsonProperty("expiration_date")
    private Long mExpirationDate;

    @JsonProperty("timezone")
    private String mTimeZoneIdentifier;
}
