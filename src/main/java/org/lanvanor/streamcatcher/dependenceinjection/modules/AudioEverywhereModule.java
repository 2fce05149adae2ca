/*
 * Dagger module that supplies application-wide objects: the application Context, the real and demo
 * Exxtractor connections, the connection facade, and the app-rate, networking, skin, PDF and debug
 * helpers. The context provider feeds every method that takes an @ApplicationContext Context. The
 * ethernet flag passed to the constructor is shared by both connection providers. Objects marked
 * @Singleton are created once per component, while the PDF and debug helpers are created anew for
 * each injection.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import android.content.Context;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.demomode.DemoExxtractorConnection;
import com.lanvanor.demomode.SimulatedDataRetriever;

import dagger.Module;
import dagger.Provides;

import java.lang.reflect.Constructor;

import javax.inject.Singleton;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.dependenceinjection.ApplicationContext;
import org.lanvanor.streamcatcher.helpers.AutomaticAppRate;
import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.helpers.logic.networking.NetworkingHelper;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.PdfLoaderHelper;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

/**
 * Module that provides the application-wide dependencies.
 */
@Module
public class AudioEverywhereModule {
    /**
     * Set once in the constructor and passed unchanged to both the real and the demo connection.
     */
    private boolean mScanOverEthernet;

    public AudioEverywhereModule(boolean scanOverEthernet) {
        mScanOverEthernet = scanOverEthernet;
    }

    /**
     * Comes from AudioEverywhereApplication.getContext(). If that is null, the factory's not-null
     * check throws, and every provider here that needs a Context fails with it.
     */
    @Provides @Singleton @ApplicationContext
    Context providesContext() {
        return AudioEverywhereApplication.getContext();
    }

    @Provides @Singleton
    ExxtractorConnectionFacade providesConnectionFacade(@ApplicationContext Context contextToUse) {
        return new ExxtractorConnectionFacade(contextToUse);
    }

    @Provides @Singleton
    ExxtractorConnection providesAudioEverywhere(@ApplicationContext Context contextToUse){
        ExxtractorConnection audioEverywhere = new ExxtractorConnection(contextToUse,mScanOverEthernet);
        // String concatenation turns the integer vendor id resource into its decimal text, so 42
        // becomes "42".
        audioEverywhere.setPartnerId(contextToUse.getResources().getInteger(R.integer.vendorId) + "");
        return audioEverywhere;
    }

    @Provides @Singleton
    DemoExxtractorConnection providesDemoAudioEverywhere(@ApplicationContext Context contextToUse) {
        SimulatedDataRetriever simulatedDataRetriever = null;

        try {
            // The retriever class is named in a string resource and loaded by reflection. The
            // first public constructor reported is then called with no arguments, so the call
            // throws if that constructor takes parameters.
            Class<?> clazz = Class.forName(contextToUse.getString(R.string.demo_mode_class));
            Constructor<?> ctor = clazz.getConstructors()[0];

            simulatedDataRetriever = (SimulatedDataRetriever) ctor.newInstance();

        } catch (Exception e) {
            Log.e("AudioEverywhereModule", "providesDemoAudioEverywhere: unable to instantiate simulated data retriever", e);
        }

        return new DemoExxtractorConnection(contextToUse, mScanOverEthernet, simulatedDataRetriever);
    }

    @Provides @Singleton
    AutomaticAppRate providesAppRateObject(@ApplicationContext Context contextToUse)
    {
        return new AutomaticAppRate(contextToUse);
    }

    @Provides @Singleton
    NetworkingHelper provideNetworkingHelper() {
        return new NetworkingHelper();
    }

    @Provides @Singleton
    SkinManager provideSkinManager(@ApplicationContext Context contextToUse) {
        return new SkinManager(contextToUse);
    }

    @Provides
    PdfLoaderHelper providesPdfLoaderHelper() {
        return new PdfLoaderHelper();
    }

    @Provides
    DebugInformationRetriever provideDebugInformationRetriever() {
        return new DebugInformationRetriever();
    }
}
