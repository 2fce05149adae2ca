/*
 * Maps the JSON keys hour, timezone, days and expirationDate onto Schedule's fields and, through
 * NON_NULL, leaves any null-valued property out of written JSON. As a Schedule subclass with
 * annotated fields it can lend these names to Schedule when an ObjectMapper registers it as a
 * mix-in.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ScheduleMixinAnnotations extends Schedule {

    @JsonProperty("hour")
    private List<String> mHourRange;
    @JsonProperty("timezone")
    private String mTimeZoneIdentifier;
    @JsonProperty("days")
    private List<Integer> mDaysRange;
    @JsonProperty("expirationDate")
    private Long mExpirationDate;

    /**
     * Annotations on a mix-in constructor reach only the target constructor with the same
     * parameter types, so this signature has to mirror one declared on Schedule.
     */
    public ScheduleMixinAnnotations(
            @JsonProperty("hour") List<Integer> hours,
            @JsonProperty("days") List<Integer> daysOfTheWeek,
            @JsonProperty("expirationDate") Long expirationDate,
            @JsonProperty("timezone") String timezone) {
    }

}
