/*
 * Builds one object graph and fills the fields of activities, fragments, adapters and helpers from
 * it. A builder takes a required AudioEverywhereModule and an optional AnalyticsModule, the
 * constructor wires a provider for each shared dependency, and each public inject overload sets
 * the fields of one kind of target. Providers wrapped by DoubleCheck create their object on the
 * first get() and return that same object afterwards, so every target injected by one component
 * shares one connection facade, skin manager, tracker, rater and networking helper. The debug
 * information retriever and PDF loader are instead fetched from the module again on each
 * injection. A component must be built through Builder before anything can be injected.
 */
package org.lanvanor.streamcatcher.dependenceinjection.components;

import android.content.Context;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.demomode.DemoExxtractorConnection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.bussines.AppTracking;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AnalyticsModule;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AnalyticsModule_ProvidesAppTrackingFactory;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule_ProvideDebugInformationRetrieverFactory;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule_ProvideNetworkingHelperFactory;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule_ProvideSkinManagerFactory;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule_ProvidesAppRateObjectFactory;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule_ProvidesAudioEverywhereFactory;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule_ProvidesConnectionFacadeFactory;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule_ProvidesContextFactory;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule_ProvidesDemoAudioEverywhereFactory;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule_ProvidesPdfLoaderHelperFactory;
import org.lanvanor.streamcatcher.helpers.AutomaticAppRate;
import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever;
import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever_MembersInjector;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade_MembersInjector;
import org.lanvanor.streamcatcher.helpers.PlaybackBarManager;
import org.lanvanor.streamcatcher.helpers.PlaybackBarManager_MembersInjector;
import org.lanvanor.streamcatcher.helpers.QRCodeScannerManager;
import org.lanvanor.streamcatcher.helpers.QRCodeScannerManager_MembersInjector;
import org.lanvanor.streamcatcher.helpers.logic.networking.NetworkingHelper;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;
import org.lanvanor.streamcatcher.ui.activities.MainActivity_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.AboutFragment;
import org.lanvanor.streamcatcher.ui.fragment.AboutFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.BarcodeScannerFragment;
import org.lanvanor.streamcatcher.ui.fragment.BarcodeScannerFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.ChannelListFragment;
import org.lanvanor.streamcatcher.ui.fragment.ChannelListFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.ContentDetailFragment;
import org.lanvanor.streamcatcher.ui.fragment.ContentDetailFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.DebugScreenFragment;
import org.lanvanor.streamcatcher.ui.fragment.DebugScreenFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.DiscoveredVenueFragment;
import org.lanvanor.streamcatcher.ui.fragment.DiscoveredVenueFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.GenericContentButtonFragment;
import org.lanvanor.streamcatcher.ui.fragment.GenericContentButtonFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.HelpFragment;
import org.lanvanor.streamcatcher.ui.fragment.HelpFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.InformationFragment;
import org.lanvanor.streamcatcher.ui.fragment.InformationFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.MainFragment;
import org.lanvanor.streamcatcher.ui.fragment.MainFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.OfferListFragment;
import org.lanvanor.streamcatcher.ui.fragment.OfferListFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.ScanningFragment;
import org.lanvanor.streamcatcher.ui.fragment.ScanningFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.fragment.SettingsFragment;
import org.lanvanor.streamcatcher.ui.fragment.SettingsFragment_MembersInjector;
import org.lanvanor.streamcatcher.ui.helpers.AudioChannelListAdapter;
import org.lanvanor.streamcatcher.ui.helpers.AudioChannelListAdapter_MembersInjector;
import org.lanvanor.streamcatcher.ui.helpers.OfferListAdapter;
import org.lanvanor.streamcatcher.ui.helpers.OfferListAdapter_MembersInjector;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

/**
 * Each target type has a public inject overload backed by a private injector that writes fields
 * through its MembersInjector helpers; all injectors read from the eight cached providers or from
 * the stored module.
 */
public final class DaggerAudioEverywhereComponent implements AudioEverywhereComponent {
  /**
   * Supplies the module's Context; five other providers take this provider as an input, so the
   * Context is obtained once and reused by all of them.
   */
  private Provider<Context> providesContextProvider;

  private Provider<ExxtractorConnectionFacade> providesConnectionFacadeProvider;

  private Provider<AppTracking> providesAppTrackingProvider;

  private Provider<SkinManager> provideSkinManagerProvider;

  private Provider<AutomaticAppRate> providesAppRateObjectProvider;

  /**
   * The real connection and the demo connection below are both cached per component, and both are
   * handed to every ExxtractorConnectionFacade this component injects.
   */
  private Provider<ExxtractorConnection> providesAudioEverywhereProvider;

  private Provider<DemoExxtractorConnection> providesDemoAudioEverywhereProvider;

  private Provider<NetworkingHelper> provideNetworkingHelperProvider;

  /**
   * Kept for the two bindings that have no stored provider (debug information retriever and PDF
   * loader); their module methods are called directly each time a target needs them.
   */
  private final AudioEverywhereModule audioEverywhereModule;

  /**
   * Private, so instances come only from Builder.build(), which has already ensured that neither
   * module is null.
   */
  private DaggerAudioEverywhereComponent(
      AudioEverywhereModule audioEverywhereModuleParam,
      AnalyticsModule analyticsModuleParam) {
    this.audioEverywhereModule = audioEverywhereModuleParam;
    initialize(audioEverywhereModuleParam, analyticsModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: providesContextProvider is assigned first because five later factories receive
   * it as an argument, and a factory created before it would capture null. Nothing calls get()
   * here, so no module method runs until the first injection asks for a value.
   */
  private void initialize(final AudioEverywhereModule audioEverywhereModuleParam,
      final AnalyticsModule analyticsModuleParam) {
    this.providesContextProvider = DoubleCheck.provider(AudioEverywhereModule_ProvidesContextFactory.create(audioEverywhereModuleParam));
    // The facade factory receives the Context provider rather than a Context, so the module's
    // context method runs only when some provider first needs it.
    this.providesConnectionFacadeProvider = DoubleCheck.provider(AudioEverywhereModule_ProvidesConnectionFacadeFactory.create(audioEverywhereModuleParam, providesContextProvider));
    // Reads from the analytics module, which build() replaces with a default instance when the
    // caller supplied none.
    this.providesAppTrackingProvider = DoubleCheck.provider(AnalyticsModule_ProvidesAppTrackingFactory.create(analyticsModuleParam));
    this.provideSkinManagerProvider = DoubleCheck.provider(AudioEverywhereModule_ProvideSkinManagerFactory.create(audioEverywhereModuleParam, providesContextProvider));
    this.providesAppRateObjectProvider = DoubleCheck.provider(AudioEverywhereModule_ProvidesAppRateObjectFactory.create(audioEverywhereModuleParam, providesContextProvider));
    this.providesAudioEverywhereProvider = DoubleCheck.provider(AudioEverywhereModule_ProvidesAudioEverywhereFactory.create(audioEverywhereModuleParam, providesContextProvider));
    this.providesDemoAudioEverywhereProvider = DoubleCheck.provider(AudioEverywhereModule_ProvidesDemoAudioEverywhereFactory.create(audioEverywhereModuleParam, providesContextProvider));
    // The networking helper factory takes only the module and no Context provider.
    this.provideNetworkingHelperProvider = DoubleCheck.provider(AudioEverywhereModule_ProvideNetworkingHelperFactory.create(audioEverywhereModuleParam));
  }

  /**
   * Each public overload only forwards to the matching private injector; that injector's return
   * value is dropped because injection changes the target in place.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * The facade is both a provided object and an injection target; this call sets its real
   * connection, demo connection and rater.
   */
  @Override
  public void inject(ExxtractorConnectionFacade connectionFacadeParam) {
    injectExxtractorConnectionFacade(connectionFacadeParam);
  }

  @Override
  public void inject(MainFragment fragment) {
    injectMainFragment(fragment);
  }

  @Override
  public void inject(ScanningFragment fragment) {
    injectScanningFragment(fragment);
  }

  @Override
  public void inject(DiscoveredVenueFragment fragment) {
    injectDiscoveredVenueFragment(fragment);
  }

  @Override
  public void inject(ChannelListFragment fragment) {
    injectChannelListFragment(fragment);
  }

  @Override
  public void inject(DebugInformationRetriever debugInformationRetrieverParam) {
    injectDebugInformationRetriever(debugInformationRetrieverParam);
  }

  @Override
  public void inject(DebugScreenFragment fragment) {
    injectDebugScreenFragment(fragment);
  }

  @Override
  public void inject(GenericContentButtonFragment fragment) {
    injectGenericContentButtonFragment(fragment);
  }

  @Override
  public void inject(HelpFragment fragment) {
    injectHelpFragment(fragment);
  }

  @Override
  public void inject(InformationFragment fragment) {
    injectInformationFragment(fragment);
  }

  @Override
  public void inject(OfferListFragment fragment) {
    injectOfferListFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(BarcodeScannerFragment fragment) {
    injectBarcodeScannerFragment(fragment);
  }

  @Override
  public void inject(AudioChannelListAdapter listAdapterParam) {
    injectAudioChannelListAdapter(listAdapterParam);
  }

  @Override
  public void inject(PlaybackBarManager playbackBarManagerParam) {
    injectPlaybackBarManager(playbackBarManagerParam);
  }

  @Override
  public void inject(AboutFragment fragment) {
    injectAboutFragment(fragment);
  }

  @Override
  public void inject(ContentDetailFragment fragment) {
    injectContentDetailFragment(fragment);
  }

  @Override
  public void inject(OfferListAdapter adapterParam) {
    injectOfferListAdapter(adapterParam);
  }

  @Override
  public void inject(QRCodeScannerManager scannerManagerParam) {
    injectQRCodeScannerManager(scannerManagerParam);
  }

  @Override
  public void inject(NetworkingHelper networkingHelperParam) {
  }

  /**
   * The activity receives four cached objects; the facade and skin manager are the same objects
   * later given to fragments and adapters, so state set through them in the activity is visible to
   * those targets.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    MainActivity_MembersInjector.injectMAppTracking(instance, providesAppTrackingProvider.get());
    MainActivity_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    MainActivity_MembersInjector.injectMCurrentRater(instance, providesAppRateObjectProvider.get());
    return instance;
  }

  /**
   * The first get() on the real or the demo connection provider builds that connection from the
   * module's Context; every later facade injected by this component receives the same two
   * connections.
   */
  private ExxtractorConnectionFacade injectExxtractorConnectionFacade(
      ExxtractorConnectionFacade instance) {
    ExxtractorConnectionFacade_MembersInjector.injectMRealExxtractorConnection(instance, providesAudioEverywhereProvider.get());
    ExxtractorConnectionFacade_MembersInjector.injectMDemoExxtractorConnection(instance, providesDemoAudioEverywhereProvider.get());
    ExxtractorConnectionFacade_MembersInjector.injectMCurrentRater(instance, providesAppRateObjectProvider.get());
    return instance;
  }

  private MainFragment injectMainFragment(MainFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    return instance;
  }

  /**
   * The skin manager is set through MainFragment's injector and the other two fields through the
   * fragment's own injector; all three values are per-component cached objects.
   */
  private ScanningFragment injectScanningFragment(ScanningFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    ScanningFragment_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    ScanningFragment_MembersInjector.injectMNetworkingHelper(instance, provideNetworkingHelperProvider.get());
    return instance;
  }

  private DiscoveredVenueFragment injectDiscoveredVenueFragment(DiscoveredVenueFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    DiscoveredVenueFragment_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    DiscoveredVenueFragment_MembersInjector.injectMAppTracking(instance, providesAppTrackingProvider.get());
    return instance;
  }

  private ChannelListFragment injectChannelListFragment(ChannelListFragment instance) {
    ChannelListFragment_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    ChannelListFragment_MembersInjector.injectMAppTracking(instance, providesAppTrackingProvider.get());
    ChannelListFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    return instance;
  }

  /**
   * The facade and networking helper come from cached providers, so the retriever inspects the
   * same objects the fragments use.
   */
  private DebugInformationRetriever injectDebugInformationRetriever(
      DebugInformationRetriever instance) {
    DebugInformationRetriever_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    DebugInformationRetriever_MembersInjector.injectMCurrentNetworkingHelper(instance, provideNetworkingHelperProvider.get());
    return instance;
  }

  private DebugScreenFragment injectDebugScreenFragment(DebugScreenFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    // The retriever comes straight from the module on every call, so DebugScreenFragment,
    // SettingsFragment and AboutFragment injections may each get a different retriever, depending
    // on what the module method returns.
    DebugScreenFragment_MembersInjector.injectMDebugInformationRetriever(instance, AudioEverywhereModule_ProvideDebugInformationRetrieverFactory.provideDebugInformationRetriever(audioEverywhereModule));
    return instance;
  }

  private GenericContentButtonFragment injectGenericContentButtonFragment(
      GenericContentButtonFragment instance) {
    GenericContentButtonFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    return instance;
  }

  private HelpFragment injectHelpFragment(HelpFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    // Both injectors receive the same SkinManager object, because the provider returns its cached
    // instance on the second get().
    HelpFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    return instance;
  }

  private InformationFragment injectInformationFragment(InformationFragment instance) {
    InformationFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    InformationFragment_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    // The PDF loader is not cached here either; it and the loader given to ContentDetailFragment
    // are the same object only if the module method returns one.
    InformationFragment_MembersInjector.injectMPdfLoader(instance, AudioEverywhereModule_ProvidesPdfLoaderHelperFactory.providesPdfLoaderHelper(audioEverywhereModule));
    return instance;
  }

  private OfferListFragment injectOfferListFragment(OfferListFragment instance) {
    OfferListFragment_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    OfferListFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    // Three fields are set: the skin manager through MainFragment's injector, a retriever freshly
    // asked from the module, and the shared facade.
    SettingsFragment_MembersInjector.injectMDebugInformationRetriever(instance, AudioEverywhereModule_ProvideDebugInformationRetrieverFactory.provideDebugInformationRetriever(audioEverywhereModule));
    SettingsFragment_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    return instance;
  }

  private BarcodeScannerFragment injectBarcodeScannerFragment(BarcodeScannerFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    BarcodeScannerFragment_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    return instance;
  }

  private AudioChannelListAdapter injectAudioChannelListAdapter(AudioChannelListAdapter instance) {
    // Adapters get the same skin manager and facade as the screens that host them, because both
    // providers are cached.
    AudioChannelListAdapter_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    AudioChannelListAdapter_MembersInjector.injectMExxtractorConnectionFacade(instance, providesConnectionFacadeProvider.get());
    return instance;
  }

  private PlaybackBarManager injectPlaybackBarManager(PlaybackBarManager instance) {
    PlaybackBarManager_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    PlaybackBarManager_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    // The rater here is the same cached object that MainActivity and each
    // ExxtractorConnectionFacade receive.
    PlaybackBarManager_MembersInjector.injectMCurrentRater(instance, providesAppRateObjectProvider.get());
    return instance;
  }

  private AboutFragment injectAboutFragment(AboutFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    AboutFragment_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    AboutFragment_MembersInjector.injectMDebugInformationRetriever(instance, AudioEverywhereModule_ProvideDebugInformationRetrieverFactory.provideDebugInformationRetriever(audioEverywhereModule));
    return instance;
  }

  private ContentDetailFragment injectContentDetailFragment(ContentDetailFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    ContentDetailFragment_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    ContentDetailFragment_MembersInjector.injectMLoaderHelper(instance, AudioEverywhereModule_ProvidesPdfLoaderHelperFactory.providesPdfLoaderHelper(audioEverywhereModule));
    return instance;
  }

  private OfferListAdapter injectOfferListAdapter(OfferListAdapter instance) {
    OfferListAdapter_MembersInjector.injectMSkinManager(instance, provideSkinManagerProvider.get());
    OfferListAdapter_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    return instance;
  }

  /**
   * Only the shared facade is needed; a first injection here would trigger creation of the Context
   * and the facade.
   */
  private QRCodeScannerManager injectQRCodeScannerManager(QRCodeScannerManager instance) {
    QRCodeScannerManager_MembersInjector.injectMConnectionFacade(instance, providesConnectionFacadeProvider.get());
    return instance;
  }

  /**
   * Collects modules before build(); each setter returns the builder for chaining, and calling a
   * setter twice keeps the last module.
   */
  public static final class Builder {
    private AudioEverywhereModule audioEverywhereModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    public Builder audioEverywhereModule(AudioEverywhereModule audioEverywhereModule) {
      // checkNotNull throws NullPointerException at once, so a null module fails at this call
      // rather than later in build().
      this.audioEverywhereModule = Preconditions.checkNotNull(audioEverywhereModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public AudioEverywhereComponent build() {
      // Throws IllegalStateException when audioEverywhereModule() was never called, since that
      // module has no default and supplies the Context.
      Preconditions.checkBuilderRequirement(audioEverywhereModule, AudioEverywhereModule.class);
      // The analytics module is optional: when none is set, a new AnalyticsModule is stored in the
      // builder, so a second build() on the same builder reuses it.
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Every build() makes a new component with its own DoubleCheck caches; whether two
      // components end up holding the same objects depends on what the module methods return.
      return new DaggerAudioEverywhereComponent(audioEverywhereModule, analyticsModule);
    }
  }
}
