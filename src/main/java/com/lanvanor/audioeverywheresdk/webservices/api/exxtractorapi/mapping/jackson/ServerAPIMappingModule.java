/*
 * Registers ServerMixInAnnotations as the mix-in for Server, so any ObjectMapper given this module
 * reads and writes Server under that class's JSON names.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Server;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ServerAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);
        context.setMixInAnnotations(Server.class, ServerMixInAnnotations.class);
    }
}
