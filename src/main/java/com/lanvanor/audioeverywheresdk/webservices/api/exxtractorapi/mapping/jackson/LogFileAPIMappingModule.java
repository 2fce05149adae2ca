/*
 * Registers LogFileMixInAnnotations as LogFile's mix-in when the module is added to an
 * ObjectMapper.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class LogFileAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(SetupContext context) {
        // Runs SimpleModule's setup first so anything added to this module through its own API
        // still takes effect.
        super.setupModule(context);

        context.setMixInAnnotations(LogFile.class, LogFileMixInAnnotations.class);
    }

}
