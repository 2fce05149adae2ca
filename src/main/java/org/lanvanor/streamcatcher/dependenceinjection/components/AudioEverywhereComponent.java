package org.lanvanor.streamcatcher.dependenceinjection.components;

import dagger.Component;

import javax.inject.Singleton;

import org.lanvanor.streamcatcher.dependenceinjection.modules.AnalyticsModule;
import org.lanvanor.streamcatcher.dependenceinjection.modules.AudioEverywhereModule;
import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.helpers.PlaybackBarManager;
import org.lanvanor.streamcatcher.helpers.QRCodeScannerManager;
import org.lanvanor.streamcatcher.helpers.logic.networking.NetworkingHelper;
import org.lanvanor.streamcatcher.ui.activities.MainActivity;
import org.lanvanor.streamcatcher.ui.fragment.AboutFragment;
import org.lanvanor.streamcatcher.ui.fragment.BarcodeScannerFragment;
import org.lanvanor.streamcatcher.ui.fragment.ChannelListFragment;
import org.lanvanor.streamcatcher.ui.fragment.ContentDetailFragment;
import org.lanvanor.streamcatcher.ui.fragment.DebugScreenFragment;
import org.lanvanor.streamcatcher.ui.fragment.DiscoveredVenueFragment;
import org.lanvanor.streamcatcher.ui.fragment.GenericContentButtonFragment;
import org.lanvanor.streamcatcher.ui.fragment.HelpFragment;
import org.lanvanor.streamcatcher.ui.fragment.InformationFragment;
import org.lanvanor.streamcatcher.ui.fragment.MainFragment;
import org.lanvanor.streamcatcher.ui.fragment.OfferListFragment;
import org.lanvanor.streamcatcher.ui.fragment.ScanningFragment;
import org.lanvanor.streamcatcher.ui.fragment.SettingsFragment;
import org.lanvanor.streamcatcher.ui.helpers.AudioChannelListAdapter;
import org.lanvanor.streamcatcher.ui.helpers.OfferListAdapter;

/**
 * Represents the Dependency Injection component which handles the
 * Tasks that are given to it
 */
@Component(modules = {AudioEverywhereModule.class, AnalyticsModule.class})
@Singleton
public interface AudioEverywhereComponent {


    /*****************************************************
     *                                                   *
     *                  Inject Helpers                   *
     *                                                   *
     *****************************************************/

    // ExXtractorConnectionFacade
    void inject(ExxtractorConnectionFacade eEverywhereConnectionFacade);

    // QRCodeScannerManager
    void inject(QRCodeScannerManager qrCodeScannerManager);

    // DebugInformationRetriever
    void inject(DebugInformationRetriever debugInformationRetriever);

    // PlaybackBarManager
    void inject(PlaybackBarManager playbackBarManager);

    // Networking Helper
    void inject(NetworkingHelper networkingHelper);


    /*****************************************************
     *                                                   *
     *                  Inject Activities                *
     *                                                   *
     *****************************************************/

    // Main
    void inject(MainActivity mainActivity);


    /*****************************************************
     *                                                   *
     *                   Inject Fragments                *
     *                                                   *
     *****************************************************/

    // AboutFragment
    void inject(AboutFragment aboutFragment);

    // BarcodeScannerFragment
    void inject(BarcodeScannerFragment barcodeScannerFragment);

    // ChannelListFragment
    void inject(ChannelListFragment channelListFragment);

    // ContentDetailFragment
    void inject(ContentDetailFragment contentDetailFragment);

    // DebugScreenFragment
    void inject(DebugScreenFragment debugScreenFragment);

    // DiscoveredVenueFragment
    void inject(DiscoveredVenueFragment discoveredVenueFragment);

    // GenericContentButtonFragment
    void inject(GenericContentButtonFragment genericContentButtonFragment);

    // HelpFragment
    void inject(HelpFragment helpFragment);

    // InformationFragment
    void inject(InformationFragment informationFragment);

    // MainFragment
    void inject(MainFragment mainFragment);

    // OfferListFragment
    void inject(OfferListFragment offerFragment);

    // ScanningFragment
    void inject(ScanningFragment scanningFragment);

    // SettingsFragment
    void inject(SettingsFragment settingsFragment);


    /*****************************************************
     *                                                   *
     *                      Inject Misc                  *
     *                                                   *
     *****************************************************/

    // AudioChannelListAdapter
    void inject (AudioChannelListAdapter audioChannelListAdapter);

    // OfferListAdapter
    void inject (OfferListAdapter offerListAdapter);

}
