/*
 * Supplies Dagger with a MessagingHelper shared within a Singleton-scoped component, and an
 * unshared ExxtractorVersionHelper. Both are built with no-argument constructors.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * A {@link Module} that provides services for dependence injection
 */
@Module
public class ServicesModule{

    @Provides
    @Singleton
    MessagingHelper provideMesagingHelper() {

        return new MessagingHelper();
    }

    /**
     * Unlike the messaging helper, this binding has no scope, so each injection gets a fresh
     * instance.
     */
    @Provides
    ExxtractorVersionHelper providesExxtractorVersionHelper() {

        return new ExxtractorVersionHelper();
    }

}
