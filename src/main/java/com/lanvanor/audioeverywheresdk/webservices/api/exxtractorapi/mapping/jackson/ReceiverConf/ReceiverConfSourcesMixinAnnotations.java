package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfResource;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfSourcesMixinAnnotations extends ReceiverConfSources {

    /**
     * "tag" and "type" are kept as raw strings with no value restrictions.
     */
    @JsonProperty("tag")
    private String mTag;
    @JsonProperty("type")
    private String mType;
    /**
     * The nested "resource" object is mapped through the ReceiverConfResource mixin.
     */
    @JsonProperty("resource")
    private ReceiverConfResource mResource;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param mTag      new assignment to mTag
     * @param mType     new value assignment to mType
     * @param mResource new assignment to mResource
     */
    public ReceiverConfSourcesMixinAnnotations(@JsonProperty("tag") String mTag,
                                              @JsonProperty("type") String mType,
                                              @JsonProperty("resource") ReceiverConfResource mResource) {
        // map values
        this.mTag = mTag;
        // If "resource" is absent, the field is null and is omitted on output.
        this.mType = mType;
        this.mResource = mResource;

    }
}
