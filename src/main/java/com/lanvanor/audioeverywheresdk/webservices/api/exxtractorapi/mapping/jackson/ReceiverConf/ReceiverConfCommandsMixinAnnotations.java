package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfCommands;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfCommandsMixinAnnotations extends ReceiverConfCommands {

    /**
     * A missing "args" gives null, not an empty array. Because of NON_NULL, it is then also left
     * out when serialized.
     */
    @JsonProperty("args")
    private String[] mArgs;
    @JsonProperty("name")
    private String mName;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param mArgs new array assignment to mArgs
     * @param mName new value assignment to mName
     */
    public ReceiverConfCommandsMixinAnnotations(@JsonProperty("args") String[] mArgs, @JsonProperty("name") String mName) {
        // map values
        this.mArgs = mArgs;
        // No check links "name" to "args". Any combination the JSON holds is accepted.
        this.mName = mName;

    }
}
