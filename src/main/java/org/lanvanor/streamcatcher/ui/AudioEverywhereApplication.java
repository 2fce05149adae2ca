/*
 * Sets up application-wide state when the process starts. The component is built with a flag read
 * from resources and an analytics module.
 */
package org.lanvanor.streamcatcher.ui;

import android.app.Application;
import android.content.Context;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.dependenceinjection.components.AudioEverywhereComponent;
import org.lanvanor.streamcatcher.dependenceinjection.components.DaggerAudioEverywhereComponent;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AnalyticsModule;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule;

/**
 * The application: it keeps the application context and builds the Dagger component once, before
 * any activity is created, so that every class can reach both through the static getters.
 */
public class AudioEverywhereApplication extends Application {
    /**
     * Null until onCreate runs, so any code calling getContext earlier receives null.
     */
    private static Context sContext;
    private static AudioEverywhereComponent sComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set first: the component's context provider hands it out.
        sContext = getApplicationContext();
        // The scanOverEthernet resource lets a build choose Ethernet scanning without code
        // changes; the module receives it once, at construction.
        sComponent = DaggerAudioEverywhereComponent.builder()
                .audioEverywhereModule(new AudioEverywhereModule(getResources().getBoolean(R.bool.scanOverEthernet)))
                .analyticsModule(new AnalyticsModule())
                .build();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Returns null before onCreate, and afterwards the same component for the life of the process.
     */
    public static AudioEverywhereComponent getComponent() {
        return sComponent;
    }
}
