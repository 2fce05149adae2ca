package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAutomations;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfAutomationsMixinAnnotations extends ReceiverConfAutomations {

    /**
     * Elements are ProfileCommand, not ReceiverConfCommands, so this module registers no mixin for
     * them. Their mapping depends on ProfileCommand's own setup.
     */
    @JsonProperty("commands")
    private ProfileCommand[] mCommands;
    /**
     * The JSON key uses a snake_case name. If it is absent, the value is null and, with NON_NULL,
     * is left out on output.
     */
    @JsonProperty("trigger_id")
    private String mTrigger_id;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param mCommands   new array assignment to mCommands
     * @param mTrigger_id new value assignment to mTrigger_id
     */
    public ReceiverConfAutomationsMixinAnnotations(@JsonProperty("commands") ProfileCommand[] mCommands,
                                                   @JsonProperty("trigger_id") String mTrigger_id) {
        // map values
        this.mCommands = mCommands;
        // Both values are stored as given, with no null or empty checks. An automation with no
        // commands keeps a null array.
        this.mTrigger_id = mTrigger_id;

    }
}
