package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfResource;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * ReceiverConf Mixin Annotation object. Holds annotations to add to model object to create a
 * model-specific object to map to Json object received from the profile.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ReceiverConfResourceMixinAnnotations extends ReceiverConfResource {

    @JsonProperty("serial_number")
    private String mSerialNumber;
    /**
     * This is a primitive int, so an absent value becomes 0 and is always serialized.
     */
    @JsonProperty("resource_id")
    private int mResourceId;

    /**
     * Constructor for Jackson to import and serialize Json objects to the respective Pojos.
     *
     * @param serialNumber serial number of server chosen in infrastructure
     * @param resourceId   ID of server as included in sources
     */
    public ReceiverConfResourceMixinAnnotations(@JsonProperty("server_name") String serialNumber,
                                    @JsonProperty("server_serial") int resourceId) {
        // map values
        mSerialNumber = serialNumber;
        // The first constructor argument goes to the serial number and the second to the resource
        // id.
        mResourceId = resourceId;
    }

}
