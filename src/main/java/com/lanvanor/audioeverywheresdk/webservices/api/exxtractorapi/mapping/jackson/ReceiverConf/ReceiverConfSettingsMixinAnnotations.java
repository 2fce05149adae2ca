package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSettings;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfSettingsMixinAnnotations extends ReceiverConfSettings {

    /**
     * The language values are free-form strings. No locale parsing is done here.
     */
    @JsonProperty("audio_language")
    private String mAudioLanguage;
    /**
     * The int and boolean settings are primitives. Missing keys become 0 or false and are always
     * serialized, even under NON_NULL.
     */
    @JsonProperty("auto_off_timeout")
    private int mAutoOffTimeout;
    @JsonProperty("auto_power")
    private boolean mAutoPower;
    /**
     * "brightness" is a string rather than a number, so the JSON value is kept in whatever text
     * form it arrives.
     */
    @JsonProperty("brightness")
    private String mBrightness;
    @JsonProperty("jack_sense")
    private boolean mJackSense;
    @JsonProperty("text_language")
    private String mTextLanguage;
    /**
     * No range check is applied. Any int from the JSON, including a negative one, is stored.
     */
    @JsonProperty("volume")
    private int mVolume;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param mAudioLanguage new value assignment to mAudioLanguage
     * @param mAutoOffTimeout new value assignment to mAutoOffTimeout
     * @param mAutoPower     new value assignment to mAutoPower
     * @param mBrightness    new value assignment to mBrightness
     * @param mJackSense     new assignment to mJackSense
     * @param mTextLanguage  new assignment to mTextLanguage
     * @param mVolume        new value assignment to mVolume
     */
    public ReceiverConfSettingsMixinAnnotations(@JsonProperty("audio_language") String mAudioLanguage,
                                       @JsonProperty("auto_off_timeout") int mAutoOffTimeout,
                                       @JsonProperty("auto_power") boolean mAutoPower,
                                       @JsonProperty("brightness") String mBrightness,
                                       @JsonProperty("jack_sense") boolean mJackSense,
                                       @JsonProperty("text_language") String mTextLanguage,
                                       @JsonProperty("volume") int mVolume) {
        // map values
        this.mAudioLanguage = mAudioLanguage;
        // Each argument is stored directly. A missing "auto_off_timeout" or "volume" ends up as 0.
        this.mAutoOffTimeout = mAutoOffTimeout;
        this.mAutoPower = mAutoPower;
        this.mBrightness = mBrightness;
        this.mJackSense = mJackSense;
        this.mTextLanguage = mTextLanguage;
        this.mVolume = mVolume;

    }
}
