/*
 * Installs three mix-ins in one module: ServerConfigInfo, the HardDrive type held in its hardDrive
 * property, and ServerInfo. Registering them together means a single module registration maps a
 * config object along with the hard-drive value inside it.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.lanvanor.audioeverywheresdk.business.model.ServerConfigInfo;
import com.lanvanor.audioeverywheresdk.business.model.ServerInfo;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ServerConfigInfoAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(SetupContext context){
        // The base SimpleModule setup runs first so that anything added to this module itself is
        // installed as well.
        super.setupModule(context);
        context.setMixInAnnotations(ServerConfigInfo.class, ServerConfigInfoMixInAnnotations.class);
        context.setMixInAnnotations(HardDrive.class,HardDriveMixInAnnotations.class);
        context.setMixInAnnotations(ServerInfo.class, ServerInfoMixinAnnotations.class);
    }

}
