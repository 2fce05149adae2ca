/*
 * Declares the graph built from ServicesModule and FactoryModule that fills @Inject members of
 * playback, channel, connection and messaging objects. @Singleton lets singleton-scoped bindings
 * be shared within one component instance.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.components;

import com.lanvanor.audioeverywheresdk.ChannelManager;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.FactoryModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ServicesModule.class, FactoryModule.class})
public interface ServicesComponent {
    // Each overload fills fields on an object that already exists. Run it before that object reads
    // any injected field.
    void inject(PlaybackService service);
    void inject(ChannelManager manager);
    void inject(ManagerExxtractorConnection manager);
    void inject(ExxtractorConnection connection);
    void inject(MessagingHelper helper);
}
