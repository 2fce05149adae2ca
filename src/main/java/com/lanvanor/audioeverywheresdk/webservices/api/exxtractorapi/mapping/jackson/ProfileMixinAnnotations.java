/*
 * Top-level mix-in for Profile that splits the JSON into settings, meta, audio_options, assets,
 * infrastructure and automations. Jackson builds each section through its own type's mapping and
 * then passes all six results to the annotated constructor together. On output, the six fields are
 * written back under the same keys, and any that are null are skipped.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAssets;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAudioOptions;
import com.lanvanor.audioeverywheresdk.business.model.ProfileAutomations;
import com.lanvanor.audioeverywheresdk.business.model.ProfileInfrastructure;
import com.lanvanor.audioeverywheresdk.business.model.ProfileMeta;
import com.lanvanor.audioeverywheresdk.business.model.ProfileSettings;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileMixinAnnotations extends Profile {
    /**
     * With a property-based creator, Jackson buffers the object until every creator key has been
     * read, so the order of sections in the JSON does not matter.
     */
    public ProfileMixinAnnotations(@JsonProperty("settings") ProfileSettings generalSettings,
                                   @JsonProperty("meta") ProfileMeta meta,
                                   @JsonProperty("audio_options") ProfileAudioOptions[] audioOptions,
                                   @JsonProperty("assets") ProfileAssets assets,
                                   @JsonProperty("infrastructure") ProfileInfrastructure infrastructure,
                                   @JsonProperty("automations") ProfileAutomations[] automations) {
        this.mGeneralSettings = generalSettings;
        this.mMeta = meta;
        this.mAudioOptions = audioOptions;
        this.mAutomations = automations;
        this.mAssets = assets;
        this.mInfrastructure = infrastructure;
    }

    @JsonProperty("settings")
    private ProfileSettings mGeneralSettings;

    @JsonProperty("meta")
    private ProfileMeta mMeta;

    /**
     * audio_options and automations are JSON arrays, and each element becomes one
     * ProfileAudioOptions or ProfileAutomations. A missing key leaves the field null rather than
     * an empty array.
     */
    @JsonProperty("audio_options")
    private ProfileAudioOptions[] mAudioOptions;

    @JsonProperty("automations")
    private ProfileAutomations[] mAutomations;

    @JsonProperty("assets")
    private ProfileAssets mAssets;

    @JsonProperty("infrastructure")
    private ProfileInfrastructure mInfrastructure;
}
