/*
 * Dagger module that binds the AppTracking interface to a single GoogleAnalyticsAppTracking
 * instance.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.lanvanor.streamcatcher.bussines.AppTracking;
import org.lanvanor.streamcatcher.webservice.app.tracking.GoogleAnalyticsAppTracking;

@Module
public class AnalyticsModule {

    @Provides @Singleton
    AppTracking providesAppTracking()
    {
        return new GoogleAnalyticsAppTracking();
    }

}
