package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfReceiver;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Represents the json mapping for the venue conf file for the receiver
 */
@JsonSerialize(include = JsonSerialize.Inclusion.DEFAULT_INCLUSION)
public class VenueConfReceiverMixinAnnotations extends VenueConfReceiver {
    /**
     * Same key set as the mobile app mapping; keeping the two in step matters if both profile
     * kinds are parsed from the same profile list shape.
     */
    @JsonProperty("leid")
    private String mLeid;
    @JsonProperty("version")
    private int mVersion;
    @JsonProperty("name")
    private String mName;
    @JsonProperty("passphrase_required")
    private boolean mPassphraseRequired;
    @JsonProperty("passphrase")
    private String mPassphrase;

    /**
     * Default constructor
     * <p>
     * Different json properties will be used to build the VenueConfReceiver
     *
     * @param leid                 profile id
     * @param version              profile version
     * @param name                 profile name
     * @param passphraseRequired   profile passphrase is required
     * @param passphrase           profile pass phrase
     */
    public VenueConfReceiverMixinAnnotations(@JsonProperty("leid") String leid,
                                             @JsonProperty("version") int version,
                                             @JsonProperty("name") String name,
                                             @JsonProperty("passphrase_required") boolean passphraseRequired,
                                             @JsonProperty("passphrase") String passphrase) {
        // Absent keys give null strings, version zero and passphrase_required false, so a missing
        // flag reads as no passphrase needed.
        mLeid = leid;
        mVersion = version;
        mName = name;
        mPassphraseRequired = passphraseRequired;
        mPassphrase = passphrase;
    }
}
