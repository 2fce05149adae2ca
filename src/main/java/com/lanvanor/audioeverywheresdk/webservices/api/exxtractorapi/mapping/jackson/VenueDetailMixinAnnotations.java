/*
 * Maps venue details (name, id, image and store URLs, unique identifiers and a version string) to
 * JSON keys and omits null-valued fields on write. Every field is private with no accessor; its
 * explicit @JsonProperty annotation is enough for Jackson to read and write it directly.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VenueDetailMixinAnnotations {

	@JsonProperty("name")
	private String mName;
	@JsonProperty("logoUrl")
	private String mLogoUrl;
	@JsonProperty("id")
	private String mId;
	@JsonProperty("backgroundUrl")
	private String mBackgroundUrl;
	@JsonProperty("dialogImageUrl")
	private String mDialogUrl;
	@JsonProperty("exxtractorUniqueIdentifier")
	private String mExxtractorUniqueIdentifier;
    @JsonProperty("appStoreUrl")
    private String appStoreUrl;
    @JsonProperty("vendorUniqueIdentifier")
    private String vendorUniqueIdentifier;
    @JsonProperty("exxtractorVersion")
    private String mExxtractorVersion;

    /**
     * Jackson calls this constructor as the creator, passing each annotated key's value, or null
     * when that key is absent; the name, logo, id, background and dialog image values are copied
     * into their fields.
     */
    public VenueDetailMixinAnnotations(@JsonProperty("name") String name,
                                       @JsonProperty("logo") String logoUrl,
                                       @JsonProperty("id") String id,
                                       @JsonProperty("background") String backgroundUrl,
                                       @JsonProperty("dialogImageUrl") String dialogUrl,
                                       @JsonProperty("exxtractorUniqueIdentifier") String exxtractorUniqueIdentifier,
                                       @JsonProperty("appStoreUrl") String appStoreUrl,
                                       @JsonProperty("vendorUniqueIdentifier") String vendorUniqueIdentifier) {
        mName = name;
        mLogoUrl = logoUrl;
        mId = id;
        mBackgroundUrl = backgroundUrl;
        mDialogUrl = dialogUrl;
    }
}
