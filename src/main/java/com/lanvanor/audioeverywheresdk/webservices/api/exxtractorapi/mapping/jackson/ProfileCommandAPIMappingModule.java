package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is a Simple Module derived from
 * {@link SimpleModule}. The purpose of this is to be
 * able to create a Module that can be added to the ObjectMapper which contains
 * the configuration for the mix-in annotations that Jackson Mapper is to use
 * for serializing a ProfileCommand Object.
 */
public class ProfileCommandAPIMappingModule extends SimpleModule {

    /**
     * Registers only the ProfileCommand mix-in.
     */
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(ProfileCommand.class, ProfileCommandMixinAnnotations.class);
    }
}
