/*
 * Jackson ObjectMapper for the SDK's web service JSON. Constructing one registers sixteen mapping
 * modules and relaxes unknown-property handling. The constructor asks the private builder for a
 * fresh module list, hands it to registerModules, and then sets the deserialization flag. A mapper
 * is therefore fully set up once new returns and needs no further calls.
 */
package com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ChannelInfoAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.DocumentCategoryMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.HardDriveAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ListenerProfileMenuAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.LocationMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.LogFileAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.PlaybackAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ProfileAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf.ReceiverConfAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ServerAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ServerConfigInfoAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ServerStateAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.StatsMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf.UnitConfAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UserAPIMappingModule;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf.VenueConfAPIMappingModule;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * In this class we prepare mappings list and initialize an object mapper based on that list.
 */
public class AppObjectMapper extends ObjectMapper {

    /**
     * Both steps act on this mapper itself, since the class extends ObjectMapper rather than
     * wrapping one, and registration happens before the flag is changed.
     */
    public AppObjectMapper() {
        registerModules(buildMappingModuleList());
        // With the flag false, JSON fields that match no property of the target class are skipped
        // instead of raising an exception, so responses that carry extra fields still deserialize.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private List<Module> buildMappingModuleList(){
        // Built as an anonymous ArrayList subclass whose instance initializer adds each module.
        // Each call creates a new list and new module instances, and the add order is the order in
        // which registerModules receives them.
        return new ArrayList<Module>() {
            {
                add(new ChannelInfoAPIMappingModule());
                add(new DocumentCategoryMappingModule());
                add(new LocationMappingModule());
                add(new LogFileAPIMappingModule());
                add(new PlaybackAPIMappingModule());
                add(new ServerAPIMappingModule());
                add(new ServerConfigInfoAPIMappingModule());
                add(new ServerStateAPIMappingModule());
                add(new UserAPIMappingModule());
                add(new HardDriveAPIMappingModule());
                add(new StatsMappingModule());
                add(new ProfileAPIMappingModule());
                add(new ListenerProfileMenuAPIMappingModule());
                add(new VenueConfAPIMappingModule());
                add(new UnitConfAPIMappingModule());
                add(new ReceiverConfAPIMappingModule());
            }
        };
    }
}
