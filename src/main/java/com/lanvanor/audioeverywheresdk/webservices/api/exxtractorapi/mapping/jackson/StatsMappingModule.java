/*
 * Registers StatMixinAnnotations for Stat; since that mix-in is an interface, only its method
 * annotations carry over to Stat.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class StatsMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);
        context.setMixInAnnotations(Stat.class, StatMixinAnnotations.class);
    }
}
