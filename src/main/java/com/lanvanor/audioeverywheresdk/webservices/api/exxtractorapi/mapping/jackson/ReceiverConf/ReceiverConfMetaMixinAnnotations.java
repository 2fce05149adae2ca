package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfMeta;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfMetaMixinAnnotations extends ReceiverConfMeta {

    /**
     * With NON_NULL, null strings from this block are omitted when written back out.
     */
    @JsonProperty("venue_name")
    private String mVenueName;
    @JsonProperty("profile_name")
    private String mProfileName;
    /**
     * This is a primitive int. A missing "profile_version" becomes 0, which cannot be told apart
     * from an explicit 0. Because it is a primitive, it is also always written on output, even
     * under NON_NULL.
     */
    @JsonProperty("profile_version")
    private int mProfileVersion;
    /**
     * The "_leid" keys are read as opaque strings with no format check.
     */
    @JsonProperty("profile_leid")
    private String mProfileLeid;
    @JsonProperty("venue_leid")
    private String mVenueLeid;
    /**
     * The "le_control_version" value is kept as a string, so it is not compared or parsed as a
     * number.
     */
    @JsonProperty("le_control_version")
    private String mLeControlVersion;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param mVenueName        new value assignment to mVenueName
     * @param mProfileName      new value assignment to mProfileName
     * @param mProfileVersion   new value assignment to mProfileVersion
     * @param mProfileLeid      new value assignment to mProfileLeid
     * @param mVenueLeid        new value assignment to mVenueLeid
     * @param mLeControlVersion new value assignment to mLeControlVersion
     */
    public ReceiverConfMetaMixinAnnotations(@JsonProperty("venue_name") String mVenueName,
                                            @JsonProperty("profile_name") String mProfileName,
                                            @JsonProperty("profile_version") int mProfileVersion,
                                            @JsonProperty("profile_leid") String mProfileLeid,
                                            @JsonProperty("venue_leid") String mVenueLeid,
                                            @JsonProperty("le_control_version") String mLeControlVersion) {
        // map values
        this.mVenueName = mVenueName;
        // Values are assigned as received. An empty string stays empty and is still written out,
        // because NON_NULL drops only nulls.
        this.mProfileName = mProfileName;
        this.mProfileVersion = mProfileVersion;
        this.mProfileLeid = mProfileLeid;
        this.mVenueLeid = mVenueLeid;
        this.mLeControlVersion = mLeControlVersion;
    }
}
