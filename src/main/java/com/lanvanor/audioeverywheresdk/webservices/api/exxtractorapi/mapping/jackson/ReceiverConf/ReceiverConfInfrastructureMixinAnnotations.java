package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfServers;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfInfrastructureMixinAnnotations extends ReceiverConfInfrastructure {

    /**
     * The "gps" and "timers" entries are kept as raw strings. Their contents are not parsed here.
     */
    @JsonProperty("gps")
    private String[] mGPS;
    @JsonProperty("timers")
    private String[] mTimers;
    /**
     * Each server element goes through the ReceiverConfServers mixin, so it needs "serial_number"
     * and "last_known_ip" keys.
     */
    @JsonProperty("servers")
    private ReceiverConfServers[] mServers;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param mGPS       new array assignment to mGPS
     * @param mTimers    new array assignment to mTimers
     * @param mServers   new array assignment to mServers
     */
    public ReceiverConfInfrastructureMixinAnnotations(@JsonProperty("gps") String[] mGPS,
                                        @JsonProperty("timers") String[] mTimers,
                                        @JsonProperty("servers") ReceiverConfServers[] mServers) {
        // map values
        this.mGPS = mGPS;
        // The arrays are stored by reference as Jackson built them. An absent key leaves null.
        this.mTimers = mTimers;
        this.mServers = mServers;
    }
}
