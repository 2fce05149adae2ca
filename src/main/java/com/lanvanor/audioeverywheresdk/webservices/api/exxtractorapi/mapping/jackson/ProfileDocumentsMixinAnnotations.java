/*
 * Mix-in that gives ProfileDocuments its JSON names. On read, the constructor binds category,
 * expiration_date, title, url and id. On write, the fields emit the same keys and skip any null
 * values.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ProfileDocuments;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ProfileDocumentsMixinAnnotations extends ProfileDocuments {
    public ProfileDocumentsMixinAnnotations(@JsonProperty("category") String category,
                                            @JsonProperty("expiration_date") Long expirationDate,
                                            @JsonProperty("title") String title,
                                            @JsonProperty("url") String url,
                                            @JsonProperty("id") String id) {
        this.mCategory = category;
        this.mExpirationDate = expirationDate;
        this.mTitle = title;
        this.mUrl = url;
        this.mId = id;
    }

    @JsonProperty("category")
    private String mCategory;

    /**
     * This is a boxed Long, so a missing or null expiration_date stays null. Under NON_NULL it is
     * then omitted on output rather than written as 0.
     */
    @JsonProperty("expiration_date")
    private Long mExpirationDate;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("url")
    private String mUrl;

    @JsonProperty("id")
    private String mId;
}
