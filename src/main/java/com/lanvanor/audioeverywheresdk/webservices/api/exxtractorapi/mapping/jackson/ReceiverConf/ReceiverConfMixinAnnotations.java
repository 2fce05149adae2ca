package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfMeta;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSettings;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfMixinAnnotations extends ReceiverConf {

    /**
     * "settings" and "meta" hold single objects, while "audio_options" and "automations" hold
     * arrays. The JSON shape must match, or Jackson fails the whole ReceiverConf parse.
     */
    @JsonProperty("settings")
    private ReceiverConfSettings mSettings;
    @JsonProperty("audio_options")
    private ReceiverConfAudioOptions[] mAudioOptions;
    /**
     * A missing "meta" block leaves this field null rather than an object with default values.
     */
    @JsonProperty("meta")
    private ReceiverConfMeta mMeta;
    @JsonProperty("infrastructure")
    private ReceiverConfInfrastructure mInfrastructure;
    /**
     * The automations array is mapped element by element through the ReceiverConfAutomations
     * mixin.
     */
    @JsonProperty("automations")
    private ReceiverConfAutomations[] mAutomations;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param mSettings        new assignment to mSettings
     * @param mAudioOptions    new array assignment to mAudioOptions
     * @param mMeta            new assignment to mMeta
     * @param mInfrastructure  new assignment to mInfrastructure
     * @param mAutomations     new array assignment to mAutomations
     */
    public ReceiverConfMixinAnnotations(@JsonProperty("settings") ReceiverConfSettings mSettings,
                                       @JsonProperty("audio_options") ReceiverConfAudioOptions[] mAudioOptions,
                                       @JsonProperty("meta") ReceiverConfMeta mMeta,
                                       @JsonProperty("infrastructure") ReceiverConfInfrastructure mInfrastructure,
                                       @JsonProperty("automations") ReceiverConfAutomations[] mAutomations) {
        // map values
        this.mSettings = mSettings;
        // Arrays are kept as Jackson built them. An empty JSON array gives a zero-length array,
        // and an absent key gives null.
        this.mAudioOptions = mAudioOptions;
        this.mMeta = mMeta;
        // Callers must handle null for any block missing from the JSON. No defaults are filled in
        // here.
        this.mInfrastructure = mInfrastructure;
        this.mAutomations = mAutomations;
    }
}
