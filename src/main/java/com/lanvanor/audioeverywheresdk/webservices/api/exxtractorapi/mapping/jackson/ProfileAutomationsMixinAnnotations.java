/*
 * Shapes an automation entry: a trigger_id string plus a commands array whose ProfileCommand
 * elements go through ProfileCommandMixinAnnotations; null properties are omitted.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileAutomationsMixinAnnotations extends Profile {


    @JsonProperty("commands")
    private ProfileCommand[] mCommands;

    @JsonProperty("trigger_id")
    private String mTrigger_id;

    /**
     * The target creator must take (ProfileCommand[], String) in this order.
     */
    public ProfileAutomationsMixinAnnotations(@JsonProperty("commands") ProfileCommand[] commands,
            @JsonProperty("trigger_id") String trigger_id) {

        mCommands = commands;
        mTrigger_id = trigger_id;
    }

}
