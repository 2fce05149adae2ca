/*
 * Maps a single automation command to the JSON keys "name" and "args", with args a string array;
 * nulls are left out on output.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileCommandMixinAnnotations extends Profile{

    @JsonProperty("args")
    private String[] mArgs;

    @JsonProperty("name")
    private String mName;

    /**
     * Jackson looks for a target constructor taking (String[], String) and fills it from these two
     * keys.
     */
    public ProfileCommandMixinAnnotations(@JsonProperty("args") String[] args, @JsonProperty("name") String name) {
        mArgs = args;
        mName = name;
    }
}
