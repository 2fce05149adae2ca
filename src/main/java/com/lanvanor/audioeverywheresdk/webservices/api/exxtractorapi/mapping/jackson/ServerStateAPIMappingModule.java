/*
 * Registers ServerStateMixInAnnotations as the mix-in for ServerState on any ObjectMapper given
 * this module.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ServerState;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ServerStateAPIMappingModule extends SimpleModule{

    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);
        context.setMixInAnnotations(ServerState.class,ServerStateMixInAnnotations.class);
    }
}
