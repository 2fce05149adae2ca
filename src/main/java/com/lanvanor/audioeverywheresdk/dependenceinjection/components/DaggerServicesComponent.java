/*
 * Wires a shared MessagingHelper, a service factory and a version helper into
 * ExxtractorConnection, ChannelManager, ManagerExxtractorConnection and PlaybackService. A Builder
 * supplies the two modules and creates a default instance for any module not set. The constructor
 * then runs initialize, which builds the one memoized MessagingHelper provider that all injections
 * reuse. Each public inject method calls a private helper that sets fields through static setters
 * on the MembersInjector classes. Those helpers request the factory and the version helper
 * straight from the modules on every call.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.components;

import com.lanvanor.audioeverywheresdk.ChannelManager;
import com.lanvanor.audioeverywheresdk.ExxChannelManager_MembersInjector;
import com.lanvanor.audioeverywheresdk.ExxConnection_MembersInjector;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection_MembersInjector;
import com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection;
import com.lanvanor.audioeverywheresdk.ManagerExxtractorConnection_MembersInjector;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService;
import com.lanvanor.audioeverywheresdk.business.services.PlaybackService_MembersInjector;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.FactoryModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.FactoryModule_ProvideExxtractorWebServiceFactoryFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule_ProvideMesagingHelperFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.ServicesModule_ProvidesExxtractorVersionHelperFactory;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerServicesComponent implements ServicesComponent {
  /**
   * Both modules are kept because the factory and the version helper are requested from them at
   * each injection, while the messaging helper goes through a provider.
   */
  private final FactoryModule factoryModule;
  private final ServicesModule servicesModule;
  private Provider<MessagingHelper> provideMesagingHelperProvider;

  /**
   * The constructor is private, so instances come only from the Builder, which makes sure both
   * modules are non-null before initialize runs.
   */
  private DaggerServicesComponent(ServicesModule servicesModuleParam, FactoryModule factoryModuleParam) {
    this.factoryModule = factoryModuleParam;
    this.servicesModule = servicesModuleParam;
    initialize(servicesModuleParam, factoryModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a component on default modules only.
   */
  public static ServicesComponent create() {
    return new Builder().build();
  }

  private void initialize(final ServicesModule servicesModuleParam,
      final FactoryModule factoryModuleParam) {
    // DoubleCheck memoizes the module's factory: the first get() creates the MessagingHelper, and
    // every later get() from any injection returns that same object.
    this.provideMesagingHelperProvider = DoubleCheck.provider(ServicesModule_ProvideMesagingHelperFactory.create(servicesModuleParam));

  }

  @Override
  public void inject(ExxtractorConnection connection) {
    injectExxtractorConnection(connection);
  }

  @Override
  public void inject(ChannelManager manager) {
    injectChannelManager(manager);
  }

  @Override
  public void inject(ManagerExxtractorConnection connection) {
    injectManagerExxtractorConnection(connection);
  }

  @Override
  public void inject(PlaybackService service) {
    injectPlaybackService(service);
  }

  /**
   * There are no members to set here, so a MessagingHelper passed in is left as it was.
   */
  @Override
  public void inject(MessagingHelper messagingHelper) {
  }

  /**
   * Sets three fields. The shared messaging helper goes in through the ExxConnection injector,
   * then a service factory and a version helper come from the module methods, with no caching at
   * this level.
   */
  private ExxtractorConnection injectExxtractorConnection(
      ExxtractorConnection instance) {
    ExxConnection_MembersInjector.injectMMessagingHelper(instance, provideMesagingHelperProvider.get());
    ExxtractorConnection_MembersInjector.injectMServiceFactory(instance, FactoryModule_ProvideExxtractorWebServiceFactoryFactory.provideExxtractorWebServiceFactory(factoryModule));
    ExxtractorConnection_MembersInjector.injectMVersionHelper(instance, ServicesModule_ProvidesExxtractorVersionHelperFactory.providesExxtractorVersionHelper(servicesModule));
    return instance;
  }

  /**
   * Receives the shared messaging helper and a service factory, but no version helper.
   */
  private ChannelManager injectChannelManager(ChannelManager instance) {
    ExxChannelManager_MembersInjector.injectMMessagingHelper(instance, provideMesagingHelperProvider.get());
    ExxChannelManager_MembersInjector.injectMServiceFactory(instance, FactoryModule_ProvideExxtractorWebServiceFactoryFactory.provideExxtractorWebServiceFactory(factoryModule));
    return instance;
  }

  /**
   * Receives a version helper and a service factory but no messaging helper, so the shared
   * provider is not touched here.
   */
  private ManagerExxtractorConnection injectManagerExxtractorConnection(
      ManagerExxtractorConnection instance) {
    ManagerExxtractorConnection_MembersInjector.injectMVersionHelper(instance, ServicesModule_ProvidesExxtractorVersionHelperFactory.providesExxtractorVersionHelper(servicesModule));
    ManagerExxtractorConnection_MembersInjector.injectMServiceFactory(instance, FactoryModule_ProvideExxtractorWebServiceFactoryFactory.provideExxtractorWebServiceFactory(factoryModule));
    return instance;
  }

  private PlaybackService injectPlaybackService(PlaybackService instance) {
    PlaybackService_MembersInjector.injectMMessagingHelper(instance, provideMesagingHelperProvider.get());
    return instance;
  }

  /**
   * Both modules are optional. Each setter rejects null, and build replaces any module left unset
   * with a new default instance.
   */
  public static final class Builder {
    private ServicesModule servicesModule;

    private FactoryModule factoryModule;

    private Builder() {
    }

    public ServicesComponent build() {
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (factoryModule == null) {
        this.factoryModule = new FactoryModule();
      }
      return new DaggerServicesComponent(servicesModule, factoryModule);
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      // checkNotNull throws NullPointerException on null, so a null module is rejected here
      // instead of reaching build.
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public Builder factoryModule(FactoryModule factoryModule) {
      this.factoryModule = Preconditions.checkNotNull(factoryModule);
      return this;
    }
  }
}
