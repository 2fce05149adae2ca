/*
 * Maps a venue's infrastructure section, the container for its assets, beacons array, profiles,
 * servers array and an operators map. Nested objects and array elements are handed to the mix-ins
 * registered for their own types, so the keys inside them come from those classes.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfAssets;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfBeacons;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfProfiles;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfServers;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.HashMap;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfInfrastructureMixinAnnotations extends VenueConfInfrastructure {

    @JsonProperty("assets")
    private VenueConfAssets mAssets;

    @JsonProperty("beacons")
    private VenueConfBeacons[] mBeacons;

    @JsonProperty("profiles")
    private VenueConfProfiles mProfiles;

    @JsonProperty("servers")
    private VenueConfServers[] mServers;

    /**
     * Operators is a flat map of string keys to string values: each JSON member becomes one entry,
     * a repeated key keeps the last value under default settings, and a scalar value such as 3 is
     * coerced to the string "3".
     */
    @JsonProperty("operators")
    private HashMap<String, String> mOperators;

    public VenueConfInfrastructureMixinAnnotations(@JsonProperty("assets") VenueConfAssets assets,
                                 @JsonProperty("beacons") VenueConfBeacons[] beacons,
                                 @JsonProperty("profiles") VenueConfProfiles profiles,
                                 @JsonProperty("servers") VenueConfServers[] servers,
                                 @JsonProperty("operators") HashMap<String, String> operators) {
        mAssets = assets;
        mBeacons = beacons;
        mProfiles = profiles;
        mServers = servers;
        mOperators = operators;
    }
}
