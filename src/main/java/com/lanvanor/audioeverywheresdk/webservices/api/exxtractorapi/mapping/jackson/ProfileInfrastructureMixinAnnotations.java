/*
 * Mix-in that maps the gps, timers and servers keys. The servers value is read as a JSON array,
 * and each element is built by ProfileServer's own mapping.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileServer;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ProfileInfrastructureMixinAnnotations extends Profile {
    /**
     * "servers" binds to a ProfileServer array; a missing key leaves the default empty array.
     */
    public ProfileInfrastructureMixinAnnotations(@JsonProperty("gps") String gps,
                                                 @JsonProperty("timers") String timers,
                                                 @JsonProperty("servers") ProfileServer[] servers) {
        this.mGPS = gps;
        this.mTimers = timers;
        this.mServers = servers;
    }

    @JsonProperty("gps")
    private String mGPS;

    @JsonProperty("timers")
    private String mTimers;

    /**
     * Written as a JSON array. A null array is omitted entirely under NON_NULL, while an empty one
     * is written as [].
     */
    @JsonProperty("servers")
    private ProfileServer[] mServers;
}
