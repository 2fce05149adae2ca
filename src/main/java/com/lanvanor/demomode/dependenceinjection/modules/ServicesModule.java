/*
 * Supplies the helper objects that are injected into the demo connection and the channel manager.
 */
package com.lanvanor.demomode.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module in charge of providing Services related objects.
 */
@Module
public class ServicesModule {

    @Provides
    @Singleton
    MessagingHelper provideMesagingHelper() {
        return new MessagingHelper();
    }

    /**
     * Unscoped: called again for each injection.
     */
    @Provides
    ExxtractorVersionHelper providesExxtractorVersionHelper(){
        return new ExxtractorVersionHelper();
    }
}
