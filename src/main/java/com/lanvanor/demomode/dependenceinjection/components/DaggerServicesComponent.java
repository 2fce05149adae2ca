/*
 * Builds the demo mode's object graph and fills the injectable members of DemoExxtractorConnection
 * and DemoChannelManager. The Builder collects the two modules and creates a default for any
 * module not supplied. The constructor then wires a cached MessagingHelper provider before any
 * inject call can run. Each inject call passes the instance to member injectors. Both targets
 * receive the same MessagingHelper, while the version helper and the web service factory are
 * created anew on every injection.
 */
package com.lanvanor.demomode.dependenceinjection.components;

import com.lanvanor.audioeverywheresdk.ExxChannelManager_MembersInjector;
import com.lanvanor.audioeverywheresdk.ExxConnection_MembersInjector;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.lanvanor.demomode.DemoChannelManager;
import com.lanvanor.demomode.DemoExxtractorConnection;
import com.lanvanor.demomode.DemoExxtractorConnection_MembersInjector;
import com.lanvanor.demomode.dependenceinjection.modules.FactoryModule;
import com.lanvanor.demomode.dependenceinjection.modules.FactoryModule_ProvideExxtractorWebServiceFactoryFactory;
import com.lanvanor.demomode.dependenceinjection.modules.ServicesModule;
import com.lanvanor.demomode.dependenceinjection.modules.ServicesModule_ProvideMesagingHelperFactory;
import com.lanvanor.demomode.dependenceinjection.modules.ServicesModule_ProvidesExxtractorVersionHelperFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServicesComponent implements ServicesComponent {

  private Provider<MessagingHelper> provideMesagingHelperProvider;

  private final ServicesModule servicesModule;

  private final FactoryModule factoryModule;

  /**
   * initialize must run here because both inject paths call provideMesagingHelperProvider.get(),
   * which would fail on a null field otherwise.
   */
  private DaggerServicesComponent(ServicesModule servicesModule, FactoryModule factoryModule) {
    this.servicesModule = servicesModule;
    this.factoryModule = factoryModule;
    initialize(servicesModule, factoryModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ServicesComponent create() {
    return builder().build();
  }

  private void initialize(ServicesModule servicesModule, FactoryModule factoryModule) {

    this.provideMesagingHelperProvider =
        DoubleCheck.provider(
            ServicesModule_ProvideMesagingHelperFactory.create(servicesModule));
  }

  @Override
  public void inject(DemoExxtractorConnection exxtractorConnection) {
    injectDemoExxtractorConnection(exxtractorConnection);
  }

  @Override
  public void inject(DemoChannelManager channelManager) {
    injectDemoChannelManager(channelManager);
  }

  private DemoExxtractorConnection injectDemoExxtractorConnection(
      DemoExxtractorConnection instance) {

    ExxConnection_MembersInjector.injectMMessagingHelper(
        instance, provideMesagingHelperProvider.get());

    // Not cached: each injection calls the module method again, so two connections injected by one
    // component get separate ExxtractorVersionHelper objects.
    DemoExxtractorConnection_MembersInjector.injectMVersionHelper(
        instance, ServicesModule_ProvidesExxtractorVersionHelperFactory.providesExxtractorVersionHelper(this.servicesModule));
    return instance;
  }

  private DemoChannelManager injectDemoChannelManager(
      DemoChannelManager instance) {

    ExxChannelManager_MembersInjector.injectMMessagingHelper(
        instance, provideMesagingHelperProvider.get());

    // Also uncached, so each channel manager gets its own ExxtractorRetrofitWebServiceFactory from
    // the module.
    ExxChannelManager_MembersInjector.injectMServiceFactory(
        instance,
        FactoryModule_ProvideExxtractorWebServiceFactoryFactory.provideExxtractorWebServiceFactory(
            this.factoryModule));
    return instance;
  }

  public static final class Builder {
    private FactoryModule factoryModule;
    private ServicesModule servicesModule;

    private Builder() {}

    public Builder servicesModule(ServicesModule servicesModule) {
      // A null module throws NullPointerException here, not later in build().
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public Builder factoryModule(FactoryModule factoryModule) {
      this.factoryModule = Preconditions.checkNotNull(factoryModule);
      return this;
    }

    /**
     * Unset modules become defaults, so create() equals build() with no modules given; a module
     * passed explicitly replaces its default.
     */
    public ServicesComponent build() {
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (factoryModule == null) {
        this.factoryModule = new FactoryModule();
      }
      return new DaggerServicesComponent(servicesModule, factoryModule);
    }
  }
}
