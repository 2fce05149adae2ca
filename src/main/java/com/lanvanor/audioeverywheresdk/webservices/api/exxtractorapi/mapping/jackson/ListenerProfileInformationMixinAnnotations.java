/*
 * Gives each ListenerProfileInformation the JSON keys leid, name, passphrase_required and version.
 * ListenerProfileMenuAPIMappingModule registers it, so entries of a ListenerProfileMenu list map
 * through it, with null properties omitted.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ListenerProfileInformationMixinAnnotations extends ListenerProfileInformation {

    /**
     * Field annotations reach only a target field with this exact name, so renaming mLeid here or
     * there unlinks the "leid" key.
     */
    @JsonProperty("leid")
    private java.lang.String mLeid;

    @JsonProperty("name")
    private java.lang.String mName;

    @JsonProperty("passphrase_required")
    private boolean mPassphraseRequired;

    @JsonProperty("version")
    private int mVersion;

    /**
     * Needs a target constructor of (String, String, boolean, int) in this order; a missing
     * passphrase_required or version arrives as false or 0 by default.
     */
    public ListenerProfileInformationMixinAnnotations(@JsonProperty("leid") java.lang.String leid, @JsonProperty("name") java.lang.String name, @JsonProperty("passphrase_required") boolean isPassphraseRequired, @JsonProperty("version") int version) {
        mLeid = leid;
        mName = name;
        mPassphraseRequired = isPassphraseRequired;
        mVersion = version;
    }

}
