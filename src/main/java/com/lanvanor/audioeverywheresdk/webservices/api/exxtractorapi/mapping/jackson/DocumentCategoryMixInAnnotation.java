/*
 * Carries the JSON keys for DocumentCategory: "category" holds the category name and "documents"
 * holds its list. Each list element is read as DocumentData under the mix-in registered beside
 * this one.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.DocumentData;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@SuppressWarnings( { "WeakerAccess", "unused" } )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class DocumentCategoryMixInAnnotation {

    // Instance Data
    @JsonProperty( "category" )
    private String mCategoryName;

    @JsonProperty( "documents" )
    private List<DocumentData> mDocuments;

    // Jackson uses this annotated constructor as the creator, so under its default settings a
    // missing key reaches it as null.
    public DocumentCategoryMixInAnnotation( @JsonProperty( "category" ) String categoryName,
                                            @JsonProperty( "documents" )
                                                    List<DocumentData> documentList ) {
        mCategoryName = categoryName;
        mDocuments = documentList;
    }
}
