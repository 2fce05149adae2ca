/*
 * Mix-in that maps the three permission flags network_allowed, bluetooth_allowed and
 * manual_server_allowed to and from JSON.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfilePermissionsMixinAnnotations extends Profile {
    public ProfilePermissionsMixinAnnotations(@JsonProperty("network_allowed") Boolean networkAllowed,
                                              @JsonProperty("bluetooth_allowed") Boolean bluetoothAllowed,
                                              @JsonProperty("manual_server_allowed") Boolean manualServerAllowed) {
        this.mNetworkAllowed = networkAllowed;
        this.mBluetoothAllowed = bluetoothAllowed;
        this.mManualServerAllowed = manualServerAllowed;
    }

    /**
     * A boxed Boolean keeps three states: true, false, or null when the key is absent. A null flag
     * is left out on write, so an absent key stays absent when the object is written back.
     */
    @JsonProperty("network_allowed")
    private Boolean mNetworkAllowed;

    @JsonProperty("bluetooth_allowed")
    private Boolean mBluetoothAllowed;

    @JsonProperty("manual_server_allowed")
    private Boolean mManualServerAllowed;
}
