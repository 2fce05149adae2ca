/*
 * Registers the Jackson mix-ins for channel list payloads, pairing each target model with its
 * annotation class so that a mapper carrying this module can parse audio channels, custom buttons,
 * their schedules and the lists that wrap them.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.CustomButtonChannelInfo;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * Custom module to register Mixin annotations for mapping JSON data to Java objects
 *
 *
 */
@SuppressWarnings( "WeakerAccess" )
public class ChannelInfoAPIMappingModule extends SimpleModule {

    /**
     * {@inheritDoc}
     */
    @Override
    public void setupModule( SetupContext context ) {
        // The parent's setup runs first so that whatever SimpleModule registers itself is kept.
        // The mix-ins take effect only on a mapper that registers this module before it reads or
        // writes.
        super.setupModule ( context );
        context.setMixInAnnotations( AudioChannel.class,
                AudioChannelMixInAnnotations.class );
        context.setMixInAnnotations( CustomButton.class,
                CustomButtonMixinAnnotations.class );
        context.setMixInAnnotations( Schedule.class,
                ScheduleMixinAnnotations.class );
        // AudioChannelInfo and CustomButtonChannelInfo both read the "channelInfo" key, so the
        // target type passed to the mapper decides whether the list holds channels or buttons.
        context.setMixInAnnotations( AudioChannelInfo.class,
                AudioChannelInfoMixinAnnotations.class );
        context.setMixInAnnotations( CustomButtonChannelInfo.class,
                CustomButtonChannelInfoMixinAnnotations.class );
    }
}
