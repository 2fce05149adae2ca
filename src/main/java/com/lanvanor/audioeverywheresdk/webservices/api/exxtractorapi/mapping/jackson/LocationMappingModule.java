package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Advertisement;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Skin;
import com.lanvanor.audioeverywheresdk.business.model.VenueDetail;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * <p>
 * This is a Simple Module derived from {@link com.fasterxml.jackson.databind.module.SimpleModule}. The purpose of
 * this is to be able to create a Module that can be added to the ObjectMapper which contains the configuration for the
 * mix-in annotations that Jackson Mapper is to use for serializing Location Object.
 * </p>
 *
 */

public class LocationMappingModule extends SimpleModule {

    /**
     * Maps Location together with the Advertisement, Skin and VenueDetail values it holds.
     */
    @Override
    public void setupModule(com.fasterxml.jackson.databind.Module.SetupContext context) {
        // Keeps SimpleModule's default setup before the mix-ins are added.
        super.setupModule(context);

        context.setMixInAnnotations(Advertisement.class, AdvertisementMixinAnnotations.class);
        context.setMixInAnnotations(Skin.class, SkinMixinAnnotation.class);
        context.setMixInAnnotations(VenueDetail.class, VenueDetailMixinAnnotations.class);
        // Mix-ins are looked up per class when a type is resolved, so the order of these four
        // calls has no effect on the result.
        context.setMixInAnnotations(Location.class, LocationMixinAnnotations.class);
    }
}
