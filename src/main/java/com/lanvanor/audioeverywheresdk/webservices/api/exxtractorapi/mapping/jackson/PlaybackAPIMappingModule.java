package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioStreamInformation;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.PlaybackRequest;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * <p>
 * This is a Simple Module derived from {@link SimpleModule}. The purpose of
 * this is to be able to create a Module that can be added to the ObjectMapper
 * which contains the configuration for the mix-in annotations that Jackson
 * Mapper is to use for serializing Playback Object.
 * </p>
 *
 */
public class PlaybackAPIMappingModule extends SimpleModule {

    /**
     * Maps a playback request along with the stream and device objects it contains.
     */
    @Override
    public void setupModule(SetupContext context) {
        // Keeps SimpleModule's default setup before the mix-ins are added.
        super.setupModule(context);

        context.setMixInAnnotations(PlaybackRequest.class, PlaybackMixInAnnotations.class);
        context.setMixInAnnotations(AudioStreamInformation.class, AudioStreamMixInAnnotations.class);
        context.setMixInAnnotations(DeviceInformation.class, DeviceInformationMixinAnnotation.class);
    }
}
