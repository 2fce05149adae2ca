/*
 * Collects in one module the mix-ins for Profile and its related profile types, so a single
 * registerModule call on an ObjectMapper configures the whole set. Jackson calls setupModule once
 * at registration; each setMixInAnnotations call pairs one model class with the class whose
 * annotations it merges onto that model, overriding any the model declares itself.
 * ProfileAutomations and ProfileCommand are also paired by their own small modules with the same
 * mix-in classes, so registering those as well leaves the mapping unchanged whatever the order.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAssets;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCommand;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCustomButton;
import com.lanvanor.audioeverywheresdk.business.model.ProfileDocuments;
import com.lanvanor.audioeverywheresdk.business.model.ProfileInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ProfileMeta;
import com.lanvanor.audioeverywheresdk.business.model.ProfilePermissions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileResource;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSchedule;
import com.lanvanor.audioeverywheresdk.business.model.ProfileServer;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSettings;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSources;
import com.lanvanor.audioeverywheresdk.business.model.ProfileTheme;
import com.lanvanor.audioeverywheresdk.business.model.ProfileTimeouts;
import com.lanvanor.audioeverywheresdk.business.model.ProfileWelcomeAd;
import com.lanvanor.audioeverywheresdk.business.model.ProfileWifi;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is a Simple Module derived from
 * {@link SimpleModule}. The purpose of this is to be
 * able to create a Module that can be added to the ObjectMapper which contains
 * the configuration for the mix-in annotations that Jackson Mapper is to use
 * for serializing a Profile Object.
 */
public class ProfileAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(SetupContext context) {
        // Keeps SimpleModule's base registration; without it, serializers or other settings added
        // to this module instance would be lost.
        super.setupModule(context);

        // Each model class holds one mix-in; a later call for the same class, here or in another
        // module, replaces this pairing.
        context.setMixInAnnotations(Profile.class, ProfileMixinAnnotations.class);
        context.setMixInAnnotations(ProfileSettings.class, ProfileSettingsMixinAnnotations.class);
        context.setMixInAnnotations(ProfilePermissions.class, ProfilePermissionsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileTimeouts.class, ProfileTimeoutsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileWifi.class, ProfileWifiMixinAnnotations.class);
        context.setMixInAnnotations(ProfileTheme.class, ProfileThemeMixinAnnotations.class);
        context.setMixInAnnotations(ProfileMeta.class, ProfileMetaMixinAnnotations.class);
        context.setMixInAnnotations(ProfileAudioMobileApp.class, ProfileAudioMobileAppMixinAnnotations.class);
        context.setMixInAnnotations(ProfileInfrastructure.class, ProfileInfrastructureMixinAnnotations.class);
        context.setMixInAnnotations(ProfileServer.class, ProfileServersMixinAnnotations.class);
        // Its mix-in declares theme, welcome_ad, documents, banners and offers; the ProfileTheme,
        // ProfileWelcomeAd and ProfileDocuments values inside then resolve through their own
        // pairings in this list.
        context.setMixInAnnotations(ProfileAssets.class, ProfileAssetsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileWelcomeAd.class, ProfileWelcomeAdMixinAnnotations.class);
        // Its mix-in nests ProfileSources and ProfileAudioMobileApp values, which map through the
        // pairings on the neighbouring lines.
        context.setMixInAnnotations(ProfileAudioOptions.class, ProfileAudioOptionsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileSources.class, ProfileSourcesMixinAnnotations.class);
        context.setMixInAnnotations(ProfileResource.class, ProfileResourceMixinAnnotations.class);
        context.setMixInAnnotations(ProfileDocuments.class, ProfileDocumentsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileCustomButton.class, ProfileCustomButtonMixinAnnotations.class);
        context.setMixInAnnotations(ProfileSchedule.class, ProfileScheduleMixinAnnotations.class);
        // Automations carry ProfileCommand arrays under "commands", so this pairing and the next
        // are needed together for automation data to map fully.
        context.setMixInAnnotations(ProfileAutomations.class, ProfileAutomationsMixinAnnotations.class);
        context.setMixInAnnotations(ProfileCommand.class, ProfileCommandMixinAnnotations.class);
    }

}
