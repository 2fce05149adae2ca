/*
 * Declares the injection entry points for the demo connection and channel manager, drawing on
 * ServicesModule and FactoryModule; @Singleton lets same-scoped bindings such as MessagingHelper
 * be shared per component instance.
 */
package com.lanvanor.demomode.dependenceinjection.components;

import com.lanvanor.demomode.DemoChannelManager;
import com.lanvanor.demomode.DemoExxtractorConnection;
import com.lanvanor.demomode.dependenceinjection.modules.FactoryModule;
import com.lanvanor.demomode.dependenceinjection.modules.ServicesModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Services Component for this project.
 */
@Singleton
@Component ( modules = { ServicesModule.class, FactoryModule.class })
public interface ServicesComponent {

    /** Injects Dependencies */
    void inject(DemoExxtractorConnection demoExxtractorConnection);

    void inject(DemoChannelManager demoChannelManager);

}
