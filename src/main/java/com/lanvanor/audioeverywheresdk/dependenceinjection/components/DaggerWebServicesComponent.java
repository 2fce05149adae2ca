/*
 * Assembles the SDK's web service objects from WebServicesModule. Each public getter asks the
 * module for an ObjectMapper, turns it into a Converter, pairs that with an OkHttp client to build
 * a RestAdapter, gets one typed Retrofit interface from the adapter, and wraps that interface in
 * the matching web service. The only state is the module passed in at construction, and every
 * provider call receives it. Nothing produced along the chain is stored, so each getter call runs
 * the whole chain again from the ObjectMapper up. Instances come only from builder() or create(),
 * both of which ensure the module is non-null before any getter can run.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.components;

import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvideNeighborsWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvideRestAdapterFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesAuthenticationRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesAuthenticationWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesConverterFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesDocumentCategoryServicesFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesExxtractorLocationServicesFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesMyBoxInformationWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesNeighborsRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesObjectMapperFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesOkHttpClientFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesPlaybackRetrofitAPIFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesProfileRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesProfileWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesReceiverConfRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesReceiverConfWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesServerActionsRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesServerActionsWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesServerConfigRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesServerConfigWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesStatRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesStatWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesUnitConfRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesUnitConfWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesUserRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesUserWebServiceFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesVenueConfRetrofitApiFactory;
import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule_ProvidesVenueConfWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.PrivateChannelInfoWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ProfileWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ReceiverConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UnitConfWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;
import com.lanvanor.audioeverywheresdk.webservices.app.VenueConfWebService;

import dagger.internal.Preconditions;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

public final class DaggerWebServicesComponent implements WebServicesComponent {
  /**
   * Final and set once. It is never null, because Builder.build() substitutes a default module and
   * Builder.webServicesModule rejects null.
   */
  private final WebServicesModule webServicesModule;

  /**
   * Private, so Builder.build() is the only caller, and it has already resolved the module to a
   * non-null value.
   */
  private DaggerWebServicesComponent(WebServicesModule webServicesModuleParam) {
    this.webServicesModule = webServicesModuleParam;
  }

  /**
   * Use this path when a configured WebServicesModule must be supplied. If the module is never
   * set, the result is the same as create().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(). The builder falls back to new WebServicesModule(), so no setup is
   * needed.
   */
  public static WebServicesComponent create() {
    return new Builder().build();
  }

  /**
   * Requests a new ObjectMapper from the module on every call and passes it to the converter
   * provider. restAdapter() calls this each time, so this class never shares a converter between
   * two adapters.
   */
  private Converter converter() {
    return WebServicesModule_ProvidesConverterFactory.providesConverter(webServicesModule, WebServicesModule_ProvidesObjectMapperFactory.providesObjectMapper(webServicesModule));
  }

  /**
   * Root of every API chain: combines converter() with an OkHttp client from the module. Both
   * inputs are requested anew, so each getter call ends up here exactly once. For example,
   * getUserWebService() runs ObjectMapper, Converter, OkHttpClient, RestAdapter, UserRetrofitApi
   * and UserWebService in that order.
   */
  private RestAdapter restAdapter() {
    return WebServicesModule_ProvideRestAdapterFactory.provideRestAdapter(webServicesModule, converter(), WebServicesModule_ProvidesOkHttpClientFactory.providesOkHttpClient(webServicesModule));
  }

  /**
   * This and the private methods below share one pattern: hand a new restAdapter() to the module's
   * provider, which returns one typed Retrofit interface. Each is called only by its matching
   * public getter.
   */
  private ChannelInfoRetrofitAPI channelInfoRetrofitAPI() {
    return WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory.providesChannelInfoRetrofitAPI(webServicesModule, restAdapter());
  }

  /**
   * Backs getExxtractorInformationWebService(), even though the provider and the type are named
   * MyBoxInformation. Trace through both names when changing either side.
   */
  private MyBoxInformationRetrofitAPI myBoxInformationRetrofitAPI() {
    return WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory.providesMyBoxInformationRetrofitAPI(webServicesModule, restAdapter());
  }

  private PlaybackRetrofitAPI playbackRetrofitAPI() {
    return WebServicesModule_ProvidesPlaybackRetrofitAPIFactory.providesPlaybackRetrofitAPI(webServicesModule, restAdapter());
  }

  /**
   * The type is LocationRetrofitApi, but it comes from the providesExxtractorLocationRetrofitApi
   * provider and feeds getExxtractorLocationService().
   */
  private LocationRetrofitApi locationRetrofitApi() {
    return WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory.providesExxtractorLocationRetrofitApi(webServicesModule, restAdapter());
  }

  private DocumentCategoryRetrofitAPI documentCategoryRetrofitAPI() {
    return WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory.providesDocumentCategoryRetrofitAPI(webServicesModule, restAdapter());
  }

  private AuthenticationRetrofitApi authenticationRetrofitApi() {
    return WebServicesModule_ProvidesAuthenticationRetrofitApiFactory.providesAuthenticationRetrofitApi(webServicesModule, restAdapter());
  }

  private UserRetrofitApi userRetrofitApi() {
    return WebServicesModule_ProvidesUserRetrofitApiFactory.providesUserRetrofitApi(webServicesModule, restAdapter());
  }

  private NeighborsRetrofitApi neighborsRetrofitApi() {
    return WebServicesModule_ProvidesNeighborsRetrofitApiFactory.providesNeighborsRetrofitApi(webServicesModule, restAdapter());
  }

  private ServerConfigRetrofitApi serverConfigRetrofitApi() {
    return WebServicesModule_ProvidesServerConfigRetrofitApiFactory.providesServerConfigRetrofitApi(webServicesModule, restAdapter());
  }

  private ServerActionsRetrofitApi serverActionsRetrofitApi() {
    return WebServicesModule_ProvidesServerActionsRetrofitApiFactory.providesServerActionsRetrofitApi(webServicesModule, restAdapter());
  }

  private StatRetrofitApi statRetrofitApi() {
    return WebServicesModule_ProvidesStatRetrofitApiFactory.providesStatRetrofitApi(webServicesModule, restAdapter());
  }

  /**
   * The returned type is spelled PrivateChannelInfoRetrofitAPI while the provider method ends in
   * Api, so search for both spellings when tracing this binding.
   */
  private PrivateChannelInfoRetrofitAPI privateChannelInfoRetrofitAPI() {
    return WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory.providesPrivateChannelInfoRetrofitApi(webServicesModule, restAdapter());
  }

  private VenueConfRetrofitApi venueConfRetrofitApi() {
    return WebServicesModule_ProvidesVenueConfRetrofitApiFactory.providesVenueConfRetrofitApi(webServicesModule, restAdapter());
  }

  private UnitConfRetrofitApi unitConfRetrofitApi() {
    return WebServicesModule_ProvidesUnitConfRetrofitApiFactory.providesUnitConfRetrofitApi(webServicesModule, restAdapter());
  }

  private ReceiverConfRetrofitApi receiverConfRetrofitApi() {
    return WebServicesModule_ProvidesReceiverConfRetrofitApiFactory.providesReceiverConfRetrofitApi(webServicesModule, restAdapter());
  }

  private ProfileRetrofitApi profileRetrofitApi() {
    return WebServicesModule_ProvidesProfileRetrofitApiFactory.providesProfileRetrofitApi(webServicesModule, restAdapter());
  }

  /**
   * The public getters implement WebServicesComponent. Each passes its private Retrofit interface
   * to the module's web service provider. Every call hands that provider a separately built
   * adapter chain, so callers that want one shared service should keep the returned object rather
   * than calling the getter again.
   */
  @Override
  public ChannelInfoWebService getChannelInfoWebService() {
    // Uses the provideChannelInfoRetrofitWebService provider, which is spelled provide rather than
    // provides.
    return WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory.provideChannelInfoRetrofitWebService(webServicesModule, channelInfoRetrofitAPI());
  }

  @Override
  public ExxtractorInformationWebService getExxtractorInformationWebService() {
    // The result type is ExxtractorInformationWebService, but it is built by the MyBoxInformation
    // provider from myBoxInformationRetrofitAPI().
    return WebServicesModule_ProvidesMyBoxInformationWebServiceFactory.providesMyBoxInformationWebService(webServicesModule, myBoxInformationRetrofitAPI());
  }

  @Override
  public PlaybackWebService getPlaybackWebService() {
    return WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory.providesPlaybackRetrofitWebService(webServicesModule, playbackRetrofitAPI());
  }

  @Override
  public ExxtractorLocationService getExxtractorLocationService() {
    // Fed by locationRetrofitApi(), the one private API method whose name does not match its
    // getter.
    return WebServicesModule_ProvidesExxtractorLocationServicesFactory.providesExxtractorLocationServices(webServicesModule, locationRetrofitApi());
  }

  @Override
  public DocumentCategoryWebService getDocumentCategoryWebService() {
    return WebServicesModule_ProvidesDocumentCategoryServicesFactory.providesDocumentCategoryServices(webServicesModule, documentCategoryRetrofitAPI());
  }

  @Override
  public AuthenticationWebService getAuthenticationWebService() {
    return WebServicesModule_ProvidesAuthenticationWebServiceFactory.providesAuthenticationWebService(webServicesModule, authenticationRetrofitApi());
  }

  @Override
  public UserWebService getUserWebService() {
    return WebServicesModule_ProvidesUserWebServiceFactory.providesUserWebService(webServicesModule, userRetrofitApi());
  }

  @Override
  public NeighborsWebService getNeighborsWebService() {
    // Like the channel info getter, this uses a provider spelled provideNeighbors... while its API
    // comes from providesNeighborsRetrofitApi.
    return WebServicesModule_ProvideNeighborsWebServiceFactory.provideNeighborsWebService(webServicesModule, neighborsRetrofitApi());
  }

  @Override
  public ServerConfigWebService getServerConfigWebService() {
    return WebServicesModule_ProvidesServerConfigWebServiceFactory.providesServerConfigWebService(webServicesModule, serverConfigRetrofitApi());
  }

  @Override
  public ServerActionsWebService getServerActionsWebService() {
    return WebServicesModule_ProvidesServerActionsWebServiceFactory.providesServerActionsWebService(webServicesModule, serverActionsRetrofitApi());
  }

  @Override
  public StatWebService getStatWebService() {
    return WebServicesModule_ProvidesStatWebServiceFactory.providesStatWebService(webServicesModule, statRetrofitApi());
  }

  @Override
  public PrivateChannelInfoWebService getPrivateChannelInfoWebService() {
    return WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory.providesPrivateChannelInfoWebService(webServicesModule, privateChannelInfoRetrofitAPI());
  }

  @Override
  public VenueConfWebService getVenueConfWebService() {
    return WebServicesModule_ProvidesVenueConfWebServiceFactory.providesVenueConfWebService(webServicesModule, venueConfRetrofitApi());
  }

  @Override
  public UnitConfWebService getUnitConfWebService() {
    return WebServicesModule_ProvidesUnitConfWebServiceFactory.providesUnitConfWebService(webServicesModule, unitConfRetrofitApi());
  }

  @Override
  public ReceiverConfWebService getReceiverConfWebService() {
    return WebServicesModule_ProvidesReceiverConfWebServiceFactory.providesReceiverConfWebService(webServicesModule, receiverConfRetrofitApi());
  }

  /**
   * Named getProfile, not getProfileWebService, because that is how the interface declares it.
   * Callers must use this name.
   */
  @Override
  public ProfileWebService getProfile() {
    return WebServicesModule_ProvidesProfileWebServiceFactory.providesProfileWebService(webServicesModule, profileRetrofitApi());
  }

  /**
   * Holds an optional WebServicesModule until build(). Its constructor is private, so it is
   * reachable only through DaggerWebServicesComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until webServicesModule(...) is called. build() treats null as a request for the
     * default module.
     */
    private WebServicesModule webServicesModule;

    private Builder() {
    }

    /**
     * Safe to call more than once. The first call stores the default module in this field, so
     * later calls on the same builder create components that share that one module instance.
     */
    public WebServicesComponent build() {
      if (webServicesModule == null) {
        this.webServicesModule = new WebServicesModule();
      }
      return new DaggerWebServicesComponent(webServicesModule);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a component can never
     * receive a null module this way. A second call replaces the first module. It returns this for
     * chaining, for example builder().webServicesModule(m).build().
     */
    public Builder webServicesModule(WebServicesModule webServicesModule) {
      this.webServicesModule = Preconditions.checkNotNull(webServicesModule);
      return this;
    }
  }
}
