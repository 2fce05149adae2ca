/*
 * Registers Jackson mix-ins for the ten venue configuration model classes, pairing each with a
 * companion class that declares its snake_case keys. The root VenueConf nests infrastructure,
 * default profile and PA config, and infrastructure in turn nests assets, beacons, profiles and
 * servers, so registering this one module lets each nested object map through its own mix-in.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.VenueConf;

import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConf;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfAssets;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfBeacons;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfDefaultProfile;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfMobileApp;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfPaConfig;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfProfiles;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfReceiver;
import com.lanvanor.audioeverywheresdk.business.model.VenueConfigFile.VenueConfServers;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class VenueConfAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(SetupContext context) {
        // The module has to be registered on the ObjectMapper before the mapper first handles
        // these types, because Jackson caches each type's introspected mapping.
        super.setupModule(context);
        // Each pairing only attaches annotations; a model class left out here falls back to
        // Jackson's default field and property detection.
        context.setMixInAnnotations(VenueConf.class, VenueConfMixinAnnotations.class);
        context.setMixInAnnotations(VenueConfAssets.class, VenueConfAssetsMixinAnnotations.class);
        context.setMixInAnnotations(VenueConfBeacons.class, VenueConfBeaconsMixinAnnotations.class);
        context.setMixInAnnotations(VenueConfDefaultProfile.class, VenueConfDefaultProfileMixinAnnotations.class);
        context.setMixInAnnotations(VenueConfPaConfig.class, VenueConfPaConfigMixinAnnotations.class);
        context.setMixInAnnotations(VenueConfInfrastructure.class, VenueConfInfrastructureMixinAnnotations.class);
        context.setMixInAnnotations(VenueConfMobileApp.class, VenueConfMobileAppMixinAnnotations.class);
        context.setMixInAnnotations(VenueConfReceiver.class, VenueConfReceiverMixinAnnotations.class);
        context.setMixInAnnotations(VenueConfProfiles.class, VenueConfProfilesMixinAnnotations.class);
        context.setMixInAnnotations(VenueConfServers.class, VenueConfServersMixinAnnotations.class);
    }
}
