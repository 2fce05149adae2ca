/*
 * Declares which web service objects the WebServicesModule graph exposes. Callers get an
 * implementation such as DaggerWebServicesComponent and use these getters instead of constructing
 * services themselves.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.components;

import com.lanvanor.audioeverywheresdk.dependenceinjection.modules.WebServicesModule;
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

import dagger.Component;

import javax.inject.Singleton;

/**
 * The scope affects only bindings annotated with it. DaggerWebServicesComponent caches nothing, so
 * every getter returns a newly assembled service.
 */
@Singleton
@Component(modules = {WebServicesModule.class})
public interface WebServicesComponent {
    // There are sixteen getters, one per web service. A new getter needs a binding for its type,
    // such as a provider in WebServicesModule, or the implementation cannot supply it.
    ChannelInfoWebService getChannelInfoWebService();
    ExxtractorInformationWebService getExxtractorInformationWebService();
    PlaybackWebService getPlaybackWebService();
    ExxtractorLocationService getExxtractorLocationService();
    DocumentCategoryWebService getDocumentCategoryWebService();
    AuthenticationWebService getAuthenticationWebService();
    UserWebService getUserWebService();
    NeighborsWebService getNeighborsWebService();
    ServerConfigWebService getServerConfigWebService();
    ServerActionsWebService getServerActionsWebService();
    StatWebService getStatWebService();
    PrivateChannelInfoWebService getPrivateChannelInfoWebService();
    VenueConfWebService getVenueConfWebService();
    UnitConfWebService getUnitConfWebService();
    ReceiverConfWebService getReceiverConfWebService();
    // Breaks the get...WebService naming used by the other fifteen getters, so search for
    // getProfile when looking for the profile service.
    ProfileWebService getProfile();
}
