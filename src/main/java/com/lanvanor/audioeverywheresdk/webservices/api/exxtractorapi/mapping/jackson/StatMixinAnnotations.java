/*
 * Maps Stat's unique-id property to the JSON key id for both reading and writing, by annotating a
 * getter and setter matched to Stat methods of the same signatures.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public interface StatMixinAnnotations {
    @JsonProperty("id")
    String getmUniqueId();
    @JsonProperty("id")
    void setmUniqueId(String id);
}
