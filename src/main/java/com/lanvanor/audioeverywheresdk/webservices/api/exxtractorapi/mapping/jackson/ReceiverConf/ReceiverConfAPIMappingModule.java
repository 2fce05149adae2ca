/*
 * Registers Jackson mix-in classes for the receiver configuration model types, so JSON keys such
 * as "audio_options" or "profile_leid" map onto model fields without annotating the model classes.
 * When the module is registered with an ObjectMapper, setupModule pairs each model type with its
 * mix-in, and Jackson applies the mix-in's field and constructor annotations to that type.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.ReceiverConf;

import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConf;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfCommands;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfMeta;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfResource;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfServers;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSettings;
import com.lanvanor.audioeverywheresdk.business.model.ReceiverConf.ReceiverConfSources;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * Module to map the ExXtractor JSON to ReceiverConf POJOs with Jackson
 */
public class ReceiverConfAPIMappingModule extends SimpleModule {

    /**
     * Jackson calls this when the module is registered; mix-ins must be in place before the mapper
     * first builds and caches a serializer or deserializer for these types.
     */
    @Override
    public void setupModule(final SetupContext context) {
        // Calling the base first keeps anything else registered on this SimpleModule in effect.
        super.setupModule(context);

        // JSON parsing mixins to context to deal with differences between transfer objects.
        // model and exxtractor-reported variables
        context.setMixInAnnotations(ReceiverConf.class, ReceiverConfMixinAnnotations.class);
        // Each call targets a different model type, so their order does not matter.
        context.setMixInAnnotations(ReceiverConfAudioOptions.class, ReceiverConfAudioOptionsMixinAnnotations.class);
        context.setMixInAnnotations(ReceiverConfAutomations.class, ReceiverConfAutomationsMixinAnnotations.class);
        context.setMixInAnnotations(ReceiverConfCommands.class, ReceiverConfCommandsMixinAnnotations.class);
        context.setMixInAnnotations(ReceiverConfInfrastructure.class, ReceiverConfInfrastructureMixinAnnotations.class);
        context.setMixInAnnotations(ReceiverConfMeta.class, ReceiverConfMetaMixinAnnotations.class);
        // The "resource" property of the sources mix-in holds this type, so this mapping applies
        // to each nested resource object.
        context.setMixInAnnotations(ReceiverConfResource.class, ReceiverConfResourceMixinAnnotations.class);
        context.setMixInAnnotations(ReceiverConfSources.class, ReceiverConfSourcesMixinAnnotations.class);
        // The servers mapping is reached through the "servers" array of the infrastructure mix-in.
        context.setMixInAnnotations(ReceiverConfServers.class, ReceiverConfServersMixinAnnotations.class);
        context.setMixInAnnotations(ReceiverConfSettings.class, ReceiverConfSettingsMixinAnnotations.class);

    }
}
