/*
 * Gives the per-resource fields their JSON keys: input, stereo, delay and gain. All four are
 * primitives, so NON_NULL never drops any of them and every serialized resource carries all four
 * keys, while a missing key on read yields 0 or false.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfResource;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UnitConfResourceMixinAnnotations extends UnitConfResource {

    @JsonProperty("input")
    private int mInput;

    @JsonProperty("stereo")
    private boolean mStereo;

    @JsonProperty("delay")
    private int mDelay;

    @JsonProperty("gain")
    private int mGain;

    /**
     * The parameter types must match a model constructor taking (int, boolean, int, int) in this
     * order for these names to attach.
     */
    public UnitConfResourceMixinAnnotations(@JsonProperty("input") int input,
                                           @JsonProperty("stereo") boolean stereo,
                                           @JsonProperty("delay") int delay,
                                           @JsonProperty("gain") int gain) {
        mInput = input;
        mStereo = stereo;
        mDelay = delay;
        mGain = gain;
    }
}
