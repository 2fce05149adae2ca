/*
 * Builds, for Dagger injection, the JSON and HTTP stack that talks to the box, and the service
 * objects the rest of the SDK uses. A Jackson mapper feeds a converter. An OkHttp client gets
 * timeouts and an SSL context built from one embedded certificate. Both go into a Retrofit
 * RestAdapter aimed at mBoxEndPoint. Each Retrofit interface is created from that adapter and
 * wrapped in a matching RetrofitWebService that implements the app-level interface, some also
 * receiving mApiVersion. The setters must run before any injection, because the providers read the
 * endpoint, version and timeout only when they are called.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import android.util.Log;

import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitWebService;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitWebService;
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
import com.lanvanor.audioeverywheresdk.webservices.app.mapping.jackson.AppObjectMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.JacksonConverter;

/**
 * None of the provider methods carries a scope annotation, so Dagger calls them again for every
 * injection. Each web service requested therefore gets its own mapper, converter, OkHttpClient and
 * RestAdapter, built from the field values current at that moment.
 */
@Module
public class WebServicesModule{

    private final String LOG_TAG  = "WebServcesModule";
    /**
     * Base URL handed to the RestAdapter builder; it is read only when provideRestAdapter runs, so
     * it must be set before the first service is injected.
     */
    private String mBoxEndPoint;
    /**
     * Passed only to the channel info, playback, box information and private channel info
     * wrappers; every other wrapper is constructed without it.
     */
    private FeaturesHelper.ExxtractorApiVersion mApiVersion;
    /**
     * PEM text that configureCustomTrust parses as the only entry of its key store; the BEGIN and
     * END lines and the embedded \n breaks are part of the format the X.509 parser expects.
     */
    private final String TRUSTED_CERTIFICATE = "-----BEGIN CERTIFICATE-----\nMIIEQzCCAyugAwIBAgIJAIt1Qc5uLxR+MA0GCSqGSIb3DQEBCwUAMIG3MQswCQYD\nVQQGEwJVUzENMAsGA1UECAwEVXRhaDEXMBUGA1UEBwwOU2FsdCBMYWtlIENpdHkx\nKDAmBgNVBAoMH0xpc3RlbiBUZWNobm9sb2dpZXMgQ29ycG9yYXRpb24xFDASBgNV\nBAsMC0VuZ2luZWVyaW5nMRkwFwYDVQQDDBAqLmxpc3RlbnRlY2guY29tMSUwIwYJ\nKoZIhvcNAQkBFhZzdXBwb3J0QGxpc3RlbnRlY2guY29tMB4XDTIwMDYyOTE5NDg1\nOVoXDTIxMDYyOTE5NDg1OVowgbcxCzAJBgNVBAYTAlVTMQ0wCwYDVQQIDARVdGFo\nMRcwFQYDVQQHDA5TYWx0IExha2UgQ2l0eTEoMCYGA1UECgwfTGlzdGVuIFRlY2hu\nb2xvZ2llcyBDb3Jwb3JhdGlvbjEUMBIGA1UECwwLRW5naW5lZXJpbmcxGTAXBgNV\nBAMMECoubGlzdGVudGVjaC5jb20xJTAjBgkqhkiG9w0BCQEWFnN1cHBvcnRAbGlz\ndGVudGVjaC5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDA9c1N\nRACixPPzqoK8YHImYHbU7iEWTWFpt11pck/729KJFsD8pLZ5VHI4Y4BYPKfF7+MD\nOy9mKJmwz/36qfPxg5It1q99oZZ9dUsduAgmpzKr7OhvpcEU/jD/VUsCWIWKXqQs\n3mjTKt/0POlkrVICaXMSEiA8FUa7AUmc67gsXnNsZZdefJlczWxOV4LOwqYeJz5J\nofiN3SqLnXR92khF5kuFUwBGKgBjuQofV1msaw+t4En3KqWZl5AgPV1Vq0vBx4sH\n/gwY9CFFKNLA8U6xYc70S9DdEcYv64OB3h7keU5F6BwzdY34UYKFeX6tHnoDWdzK\nwBmKpJAoFsifSR2jAgMBAAGjUDBOMB0GA1UdDgQWBBQSzhjoEWNDaqm0CwHNmrOG\n6XxSrDAfBgNVHSMEGDAWgBQSzhjoEWNDaqm0CwHNmrOG6XxSrDAMBgNVHRMEBTAD\nAQH/MA0GCSqGSIb3DQEBCwUAA4IBAQCJ2LY/vx5jBsX2o2G9IRJQK7BER/sT7kNW\nNemoZhakPhnuP72d9xemy3YHog1BsBIV3EEB34Tb3GeW6yCTWM6Lm+nyitinCV3G\nxFgHNQ0e6rMOR+zaqn9kYmBkPid88c0Jl57kB722BxraPyAZEPaXVXWJ7+KxvxDl\nuU809unfvkQx3T2MT8aNgFvd/Q8iNNcVG9zS6N2j/FHCqpEm67o2co0SHiMvfZ2Y\nC1SOfH5zG78tnaaGQADVO3G6+P5DTfoW1Nm0/4EzxnylcWzVDljhG227L3k5KIWp\nM1ptAgUYMklpPDnvnlD+25C/J41gc0+GS9InJ1eaNP1rEpzNkv8N\n-----END CERTIFICATE-----";
    /**
     * Seconds, applied separately to the connect timeout and the read timeout; 30 unless
     * setTimeoutRequest ran before the client was provided.
     */
    private int timeoutRequest = 30;

    public void setBoxEndPoint(String boxEndPoint) {
        this.mBoxEndPoint = boxEndPoint;
    }

    public void setApiVersion(FeaturesHelper.ExxtractorApiVersion mApiVersion) {
        this.mApiVersion = mApiVersion;
    }

    /**
     * Only clients provided after this call see the new value; an OkHttpClient that already exists
     * keeps the timeout it was built with.
     */
    public void setTimeoutRequest(int timeoutRequest) {
        this.timeoutRequest = timeoutRequest;
    }



    @Provides
    ObjectMapper providesObjectMapper(){
        // AppObjectMapper is used as a plain ObjectMapper here; this method only adds one parser
        // feature on top of whatever it configures itself.
        ObjectMapper objectMapper = new AppObjectMapper();
        // Lets the parser accept a backslash before any character, so an escape such as \' in a
        // response is read as the bare character instead of failing the parse as strict JSON
        // would.
        objectMapper.configure(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER, true);
        return objectMapper;
    }

    @Provides
    Converter providesConverter(ObjectMapper objectMapper){
        return new JacksonConverter(objectMapper);
    }

    @Provides
    OkHttpClient providesOkHttpClient(){

        // Runs first so the socket factory can be attached below; a null result means certificate
        // setup threw somewhere and was only logged.
        final SSLContext sslContext = configureCustomTrust();

        OkHttpClient okHttpClient = new OkHttpClient();
        // With the default of 30, a connection may take up to 30 seconds to open and then each
        // read up to another 30 seconds.
        okHttpClient.setConnectTimeout(timeoutRequest, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(timeoutRequest, TimeUnit.SECONDS);

        okHttpClient.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return true;
            }
        });

        // When trust setup failed, no factory is set and the client keeps OkHttp's default socket
        // factory, which uses the platform's trust store.
        if (sslContext != null){
            okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        }

        return okHttpClient;
    }

    /**
     * Turns TRUSTED_CERTIFICATE into a TLS context whose trust managers accept only chains ending
     * at that certificate. Any exception along the way, from parsing to context init, is caught as
     * a whole and the method returns null instead of throwing. It is public, so it can be called
     * outside injection, and each call builds a fresh context.
     */
    public SSLContext configureCustomTrust(){
        SSLContext sslContext = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            // The stream is closed in the finally block even when parsing throws, and that
            // exception then reaches the outer catch.
            InputStream is = new ByteArrayInputStream(TRUSTED_CERTIFICATE.getBytes());
            Certificate ca;
            try {
                // generateCertificate reads one certificate from the stream; text after the first
                // END line would be ignored.
                ca = certificateFactory.generateCertificate(is);
            } finally {
                is.close();
            }

            // The default key store type depends on the platform; it is used only as an in-memory
            // container and never written anywhere.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store; setCertificateEntry throws if the
            // store has not been loaded first.
            keyStore.load(null, null);
            // Alias "ca" is arbitrary; as the only entry, it alone decides which server chains the
            // trust manager accepts.
            keyStore.setCertificateEntry("ca", ca);
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            // After init the factory's trust managers check server certificates against the
            // entries of keyStore only, not against the system store.
            trustManagerFactory.init(keyStore);

            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; null randomness makes the
            // context use its default source.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (Exception e) {
            // Only the fact of failure is logged, not the exception, and the caller receives the
            // still-null sslContext.
            Log.i(LOG_TAG, "Error setting custom trust");
        }

        return sslContext;
    }

    @Provides
    RestAdapter provideRestAdapter(Converter converter, OkHttpClient okHttpClient){

        // Joins the endpoint, converter and client; the endpoint field is read at this moment, so
        // each adapter is tied to the address set when it was built.
        return new RestAdapter.Builder()
                .setEndpoint(mBoxEndPoint)
                .setConverter(converter)
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
    }


    /**
     * Each API provider asks the adapter for a dynamic proxy of an annotated interface; calls on
     * that proxy become HTTP requests to mBoxEndPoint through this adapter's converter and client.
     */
    @Provides
    ChannelInfoRetrofitAPI providesChannelInfoRetrofitAPI(RestAdapter restAdapter){
        return restAdapter.create(ChannelInfoRetrofitAPI.class);
    }

    @Provides
    PlaybackRetrofitAPI providesPlaybackRetrofitAPI(RestAdapter restAdapter){
        return restAdapter.create(PlaybackRetrofitAPI.class);
    }

    @Provides
    MyBoxInformationRetrofitAPI providesMyBoxInformationRetrofitAPI(RestAdapter restAdapter){
        return restAdapter.create(MyBoxInformationRetrofitAPI.class);
    }

    @Provides
    LocationRetrofitApi providesExxtractorLocationRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(LocationRetrofitApi.class);
    }

    @Provides
    DocumentCategoryRetrofitAPI providesDocumentCategoryRetrofitAPI(RestAdapter restAdapter){
        return restAdapter.create(DocumentCategoryRetrofitAPI.class);
    }

    @Provides
    AuthenticationRetrofitApi providesAuthenticationRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(AuthenticationRetrofitApi.class);
    }

    @Provides
    UserRetrofitApi providesUserRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(UserRetrofitApi.class);
    }

    @Provides
    NeighborsRetrofitApi providesNeighborsRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(NeighborsRetrofitApi.class);
    }

    @Provides
    ServerConfigRetrofitApi providesServerConfigRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(ServerConfigRetrofitApi.class);
    }

    /**
     * The app-level type is bound to the Retrofit implementation, so code injecting
     * ChannelInfoWebService is unaware of Retrofit; the API version travels with the proxy into
     * the wrapper.
     */
    @Provides
    ChannelInfoWebService provideChannelInfoRetrofitWebService(ChannelInfoRetrofitAPI channelInfoRetrofit) {
        return new ChannelInfoRetrofitWebService(channelInfoRetrofit, mApiVersion);
    }

    @Provides
    PlaybackWebService providesPlaybackRetrofitWebService(PlaybackRetrofitAPI playbackRetrofitAPI) {
        return new PlaybackRetrofitWebService(playbackRetrofitAPI, mApiVersion);
    }

    @Provides
    ExxtractorInformationWebService providesMyBoxInformationWebService(MyBoxInformationRetrofitAPI myBoxInformationRetrofitAPI){
        // Binds the ExxtractorInformationWebService type to the box-information wrapper, with the
        // version value passed in as well.
        return new MyBoxInformationRetrofitWebService(myBoxInformationRetrofitAPI, mApiVersion);
    }

    @Provides
    ExxtractorLocationService providesExxtractorLocationServices(LocationRetrofitApi locationRetrofitApi){
        // Location, document category, authentication, user, neighbours and server config wrappers
        // receive only the proxy, with no version.
        return new LocationRetrofitWebService(locationRetrofitApi);
    }

    @Provides
    DocumentCategoryWebService providesDocumentCategoryServices(DocumentCategoryRetrofitAPI documentCategoryRetrofitAPI){
        return new DocumentCategoryRetrofitWebService(documentCategoryRetrofitAPI);
    }

    @Provides
    AuthenticationWebService providesAuthenticationWebService(AuthenticationRetrofitApi authenticationRetrofitApi){
        return new AuthenticationRetrofitWebService(authenticationRetrofitApi);
    }

    @Provides
    UserWebService providesUserWebService(UserRetrofitApi userRetrofitApi){
        return new UserRetrofitWebService(userRetrofitApi);
    }

    @Provides
    NeighborsWebService provideNeighborsWebService(NeighborsRetrofitApi neighborsRetrofitApi) {
        return new NeighborsRetrofitWebService(neighborsRetrofitApi);
    }

    @Provides
    ServerConfigWebService providesServerConfigWebService(ServerConfigRetrofitApi serverConfigRetrofitApi) {
        return new ServerConfigRetrofitWebService(serverConfigRetrofitApi);
    }

    @Provides
    ServerConfigRetrofitWebService providesServerConfigRetrofitWebService(RestAdapter restAdapter){
        return restAdapter.create(ServerConfigRetrofitWebService.class);
    }

    /**
     * Dagger resolves the ServerActionsRetrofitApi argument through the method below; declaration
     * order among providers has no effect.
     */
    @Provides
    ServerActionsWebService providesServerActionsWebService(ServerActionsRetrofitApi serverActionsRetrofitApi){
        return new ServerActionsRetrofitWebService(serverActionsRetrofitApi);
    }

    @Provides
    ServerActionsRetrofitApi providesServerActionsRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(ServerActionsRetrofitApi.class);
    }

    @Provides
    StatRetrofitApi providesStatRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(StatRetrofitApi.class);
    }

    /**
     * Injecting StatWebService first pulls a StatRetrofitApi, which in turn pulls a new
     * RestAdapter and client through the chain above.
     */
    @Provides
    StatWebService providesStatWebService(StatRetrofitApi statRetrofitApi){
        return new StatRetrofitWebService(statRetrofitApi);
    }

    @Provides
    PrivateChannelInfoRetrofitAPI providesPrivateChannelInfoRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(PrivateChannelInfoRetrofitAPI.class);
    }

    @Provides
    PrivateChannelInfoWebService providesPrivateChannelInfoWebService(PrivateChannelInfoRetrofitAPI privateChannelInfoRetrofitAPI) {
        // One of the four wrappers that also receive mApiVersion; a null version is passed through
        // unchanged if setApiVersion never ran.
        return new PrivateChannelInfoRetrofitWebService(privateChannelInfoRetrofitAPI, mApiVersion);
    }

    @Provides
    ProfileRetrofitApi providesProfileRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(ProfileRetrofitApi.class);
    }

    @Provides
    ProfileWebService providesProfileWebService(ProfileRetrofitApi profileRetrofitApi){
        // Profile calls go through the same adapter settings as every other service, including the
        // timeout and certificate trust.
        return new ProfileRetrofitWebService(profileRetrofitApi);
    }

    @Provides
    VenueConfRetrofitApi providesVenueConfRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(VenueConfRetrofitApi.class);
    }

    @Provides
    VenueConfWebService providesVenueConfWebService(VenueConfRetrofitApi venueConfRetrofitApi){
        // Venue configuration follows the plain pattern of a proxy wrapped without an API version.
        return new VenueConfRetrofitWebService(venueConfRetrofitApi);
    }

    @Provides
    UnitConfWebService providesUnitConfWebService(UnitConfRetrofitApi unitConfRetrofitApi){
        // The proxy argument comes from providesUnitConfRetrofitApi below.
        return new UnitConfRetrofitWebService(unitConfRetrofitApi);
    }

    @Provides
    UnitConfRetrofitApi providesUnitConfRetrofitApi(RestAdapter restAdapter){
        return restAdapter.create(UnitConfRetrofitApi.class);
    }

    @Provides
    ReceiverConfWebService providesReceiverConfWebService(ReceiverConfRetrofitApi receiverConfRetrofitApi){
        // The receiver configuration wrapper likewise gets its proxy from the provider that
        // follows it.
        return new ReceiverConfRetrofitWebService(receiverConfRetrofitApi);
    }

    @Provides
    ReceiverConfRetrofitApi providesReceiverConfRetrofitApi(RestAdapter restAdapter){
        // The last API proxy; like the others, it shares nothing with earlier instances, because
        // its adapter is provided anew on every injection.
        return restAdapter.create(ReceiverConfRetrofitApi.class);
    }
}
