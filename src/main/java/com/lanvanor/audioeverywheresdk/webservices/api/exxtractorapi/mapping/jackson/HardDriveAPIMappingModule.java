package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.HardDrive;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * Custom module to register Mixin annotations for mapping JSON data to Java objects
 *
 */
public class HardDriveAPIMappingModule extends SimpleModule {

    /**
     * {@inheritDoc}
     */
    @Override
    public void setupModule( SetupContext context ) {
        // Maps HardDrive through HardDriveMixInAnnotations from this package, not through
        // HardDriveMixinAnnotations in the exxtractorapi package.
        super.setupModule( context );
        context.setMixInAnnotations( HardDrive.class,
                HardDriveMixInAnnotations.class );
    }
}
