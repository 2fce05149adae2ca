package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileMenu;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * <p>
 * This is a Simple Module derived from {@link com.fasterxml.jackson.databind.module.SimpleModule}. The purpose of
 * this is to be able to create a Module that can be added to the ObjectMapper which contains the configuration for the
 * mix-in annotations that Jackson Mapper is to use for serializing ListenerProfileMenu Object.
 * </p>
 */

public class ListenerProfileMenuAPIMappingModule extends SimpleModule {

    /**
     * Registers the mix-ins for the listener profile menu and for each entry inside its list.
     */
    @Override
    public void setupModule(com.fasterxml.jackson.databind.Module.SetupContext context) {
        // Keeps whatever SimpleModule registers by default before the mix-ins are added.
        super.setupModule(context);

        context.setMixInAnnotations(ListenerProfileMenu.class, ListenerProfileMenuMixinAnnotations.class);
        // Without this line the list entries would map with the plain member names of
        // ListenerProfileInformation.
        context.setMixInAnnotations(ListenerProfileInformation.class, ListenerProfileInformationMixinAnnotations.class);
    }
}
