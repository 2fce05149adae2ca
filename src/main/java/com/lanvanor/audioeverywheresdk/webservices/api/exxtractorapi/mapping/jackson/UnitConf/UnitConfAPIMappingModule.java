/*
 * Registers Jackson mix-ins so the four unit configuration model classes read and write the
 * snake_case keys declared on the companion mixin classes. Registering this module on an
 * ObjectMapper is what activates those annotations; without it the model classes are mapped
 * without any of the keys declared here.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConf;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfNetwork;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfResource;
import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfServerResources;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class UnitConfAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(SetupContext context) {
        // Calling the superclass first keeps any serializers or deserializers added to this
        // SimpleModule registered alongside the mix-ins.
        super.setupModule(context);
        context.setMixInAnnotations(UnitConf.class, UnitConfMixinAnnotations.class);
        context.setMixInAnnotations(UnitConfNetwork.class, UnitConfNetworkMixinAnnotations.class);
        context.setMixInAnnotations(UnitConfResource.class, UnitConfResourceMixinAnnotations.class);
        context.setMixInAnnotations(UnitConfServerResources.class, UnitConfServerResourceMixinAnnotations.class);
    }
}
