/*
 * Registers ProfileScheduleMixinAnnotations as the Jackson mix-in for ProfileSchedule once this
 * module is added to a mapper.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileSchedule;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ProfileScheduleAPIMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        // The base SimpleModule setup runs before the mix-in is attached.
        super.setupModule(context);

        context.setMixInAnnotations(ProfileSchedule.class, ProfileScheduleMixinAnnotations.class);
    }
}
