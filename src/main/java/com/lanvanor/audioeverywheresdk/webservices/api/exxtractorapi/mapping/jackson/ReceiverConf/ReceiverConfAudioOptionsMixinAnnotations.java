package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.DEFAULT_INCLUSION)
public class ReceiverConfAudioOptionsMixinAnnotations extends ReceiverConfAudioOptions {

    /**
     * Each key here must match the key sent in the JSON exactly. Renaming a field is harmless, but
     * changing the string changes the wire format.
     */
    @JsonProperty("leid")
    private String mLeid;
    /**
     * This is a Boolean wrapper rather than a primitive, so a missing or null "hidden" stays null
     * instead of becoming false.
     */
    @JsonProperty("hidden")
    private Boolean mHidden;
    @JsonProperty("name")
    private String mName;
    @JsonProperty("passphrase")
    private String mPassphrase;
    /**
     * If "sources" is absent, the array is null, not empty. Each element is mapped through the
     * ReceiverConfSources mixin.
     */
    @JsonProperty("sources")
    private ReceiverConfSources[] mSources;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param mLeid        new value assignment to mLeid
     * @param mHidden      new value assignment to mHidden
     * @param mName        new value assignment to mName
     * @param mPassphrase  new value assignment to mPassphrase
     * @param mSources     new array assignment to mSources
     */
    public ReceiverConfAudioOptionsMixinAnnotations(@JsonProperty("leid") String mLeid,
                                            @JsonProperty("hidden") Boolean mHidden,
                                            @JsonProperty("name") String mName,
                                            @JsonProperty("passphrase") String mPassphrase,
                                            @JsonProperty("sources") ReceiverConfSources[] mSources) {
        // map values
        this.mLeid = mLeid;
        // The constructor parameter names must match the @JsonProperty keys on the fields. If they
        // differ, Jackson sees two properties for one value.
        this.mHidden = mHidden;
        this.mName = mName;
        this.mPassphrase = mPassphrase;
        this.mSources = mSources;

    }
}
