/*
 * Maps the root of a venue configuration document: the infrastructure block, default profile, PA
 * config and four top-level strings for the control version, venue_leid, name and passphrase.
 * Reading a venue document starts here, with each nested block delegated to the mix-in registered
 * for its type in the venue module.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfDefaultProfile;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfPaConfig;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * An unset infrastructure, default profile or PA config omits the whole key rather than writing
 * null.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueConfMixinAnnotations extends VenueConf {

    @JsonProperty("infrastructure")
    private VenueConfInfrastructure mInfrastructure;

    @JsonProperty("default_profile")
    private VenueConfDefaultProfile mDefaultProfile;

    @JsonProperty("pa_config")
    private VenueConfPaConfig mPaConfig;

    @JsonProperty("le_control_version")
    private String mLeControlVersion;

    @JsonProperty("venue_leid")
    private String mVenueLeid;

    @JsonProperty("venue_name")
    private String mVenueName;

    @JsonProperty("venue_passphrase")
    private String mVenuePassphrase;

    /**
     * Acts as the property-based creator: Jackson collects all seven keys first and then calls the
     * constructor, so key order in the JSON does not matter.
     */
    public VenueConfMixinAnnotations(@JsonProperty("infrastructure") VenueConfInfrastructure infrastructure,
                             @JsonProperty("default_profile") VenueConfDefaultProfile defaultProfile,
                             @JsonProperty("pa_config") VenueConfPaConfig paConfig,
                             @JsonProperty("le_control_version") String leControlVersion,
                             @JsonProperty("venue_leid") String venueLeid,
                             @JsonProperty("venue_name") String venueName,
                             @JsonProperty("venue_passphrase") String venuePassPhrase) {
        mInfrastructure = infrastructure;
        mDefaultProfile = defaultProfile;
        mPaConfig = paConfig;
        mLeControlVersion = leControlVersion;
        mVenueLeid = venueLeid;
        mVenueName = venueName;
        mVenuePassphrase = venuePassPhrase;
    }
}
