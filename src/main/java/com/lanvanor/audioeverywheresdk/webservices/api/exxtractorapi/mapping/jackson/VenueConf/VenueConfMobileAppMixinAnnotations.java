package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfMobileApp;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Represents the json mapping for the venue conf file for the mobile app
 */
@JsonSerialize(include = JsonSerialize.Inclusion.DEFAULT_INCLUSION)
public class VenueConfMobileAppMixinAnnotations extends VenueConfMobileApp {
    /**
     * These fields shadow same-named ones that the model class may declare, so Jackson binds and
     * writes the JSON keys named here. DEFAULT_INCLUSION writes null values too, unlike the
     * NON_NULL mappings beside it.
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
     * Different json properties will be used to build the VenueConfMobileApp
     *
     * @param leid                 profile id
     * @param version              profile version
     * @param name                 profile name
     * @param passphraseRequired   profile passphrase is required
     * @param passphrase           profile pass phrase
     */
    public VenueConfMobileAppMixinAnnotations(@JsonProperty("leid") String leid,
                                              @JsonProperty("version") int version,
                                              @JsonProperty("name") String name,
                                              @JsonProperty("passphrase_required") boolean passphraseRequired,
                                              @JsonProperty("passphrase") String passphrase) {
        // Jackson calls this constructor with every key it finds. Absent keys arrive as null for
        // strings, zero for version and false for passphrase_required, so a missing version cannot
        // be told apart from version zero.
        mLeid = leid;
        mVersion = version;
        mName = name;
        mPassphraseRequired = passphraseRequired;
        mPassphrase = passphrase;
    }
}
