/*
 * Binds ServerState's state property to the JSON key state, both through the field and as the
 * single creator argument.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
class ServerStateMixInAnnotations extends ServerState {

    @JsonProperty("state")
    public StateOfServer mState;

    ServerStateMixInAnnotations(@JsonProperty("state") StateOfServer state) {
    }
}
