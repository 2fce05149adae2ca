package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is a Simple Module derived from
 * {@link SimpleModule}. The purpose of this is to be
 * able to create a Module that can be added to the ObjectMapper which contains
 * the configuration for the mix-in annotations that Jackson Mapper is to use
 * for serializing a ProfileAutomations Object.
 */
public class ProfileAutomationAPIMappingModule extends SimpleModule {

    /**
     * Registers only the ProfileAutomations mix-in, for mappers that need automations without the
     * full profile module.
     */
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(ProfileAutomations.class, ProfileAutomationsMixinAnnotations.class);
    }
}
