/*
 * Plugs a Jackson mix-in into the mapper so ProfileCustomButton reads and writes JSON under the
 * mix-in's key names.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileCustomButton;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ProfileCustomButtonMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        // SimpleModule's own setup runs first, and then the mix-in is added to the same context.
        super.setupModule(context);

        context.setMixInAnnotations(ProfileCustomButton.class, ProfileCustomButtonMixinAnnotations.class);
    }
}
