/*
 * Maps one audio option of a profile, under keys leid, hidden, name, passphrase_required,
 * passphrase, sources and mobile_app, with null properties left out; ProfileAPIMappingModule
 * registers it for ProfileAudioOptions.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileAudioOptionsMixinAnnotations extends Profile {

    @JsonProperty("leid")
    private String mLeid;

    @JsonProperty("hidden")
    private Boolean mHidden;

    @JsonProperty("name")
    private String mName;

    /**
     * Held as a String here, while ListenerProfileInformationMixinAnnotations reads the same key
     * into a boolean.
     */
    @JsonProperty("passphrase_required")
    private String mPassphraseRequired;

    @JsonProperty("passphrase")
    private String mPassphrase;

    /**
     * An array rather than a List: each JSON source object maps through ProfileSources' own
     * mix-in, and an absent key leaves the field null.
     */
    @JsonProperty("sources")
    private ProfileSources[] mSources;

    @JsonProperty("mobile_app")
    private ProfileAudioMobileApp mAudioMobileApp;

    /**
     * Seven parameters whose types and order must match a target constructor for Jackson to use it
     * as the creator.
     */
    public ProfileAudioOptionsMixinAnnotations(@JsonProperty("leid") String leid,
            @JsonProperty("hidden") Boolean hidden,
            @JsonProperty("name") String name,
            @JsonProperty("passphrase_required") String passphraseRequired,
            @JsonProperty("passphrase") String passphrase,
            @JsonProperty("sources") ProfileSources[] sources,
            @JsonProperty("mobile_app") ProfileAudioMobileApp audioMobileApp) {
        mLeid = leid;
        mHidden = hidden;
        mName = name;
        mPassphraseRequired = passphraseRequired;
        mPassphrase = passphrase;
        mSources = sources;
        mAudioMobileApp = audioMobileApp;
    }
}
