/*
 * Mix-in for ProfileSources that maps tag, type and a nested resource object.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileResource;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileSourcesMixinAnnotations extends ProfileSources {
    public ProfileSourcesMixinAnnotations(@JsonProperty("tag") String tag,
                                          @JsonProperty("type") String type,
                                          @JsonProperty("resource") ProfileResource resource) {
        this.mTag = tag;
        this.mType = type;
        this.mResource = resource;
    }

    @JsonProperty("tag")
    private String mTag;

    @JsonProperty("type")
    private String mType;

    /**
     * ProfileResource's own mapping builds this object before the constructor receives it. If
     * resource is absent, the parameter is null and NON_NULL omits it on write.
     */
    @JsonProperty("resource")
    private ProfileResource mResource;
}
