/*
 * Maps one entry of the unit configuration's server_resources array: a nested resource object, its
 * type string, a passphrase-required flag and the passphrase. The nested "resource" object is read
 * and written through the resource mix-in registered in the same module.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfResource;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfServerResources;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UnitConfServerResourceMixinAnnotations extends UnitConfServerResources {

    @JsonProperty("resource")
    private UnitConfResource mResource;

    @JsonProperty("resource_type")
    private String mResourceType;

    /**
     * Being a primitive, "passphrase_required" is always written, whereas "passphrase" is left out
     * whenever it is null.
     */
    @JsonProperty("passphrase_required")
    private boolean mPassphraseRequired;

    @JsonProperty("passphrase")
    private String mPassphrase;

    public UnitConfServerResourceMixinAnnotations(@JsonProperty("resource") UnitConfResource resource,
                                                  @JsonProperty("resource_type") String resourceType,
                                                  @JsonProperty("passphrase_required") boolean passphraseRequired,
                                                  @JsonProperty("passphrase") String passphrase) {
        mResource = resource;
        mResourceType = resourceType;
        mPassphraseRequired = passphraseRequired;
        mPassphrase = passphrase;
    }
}
