/*
 * Carries the JSON keys for DocumentData: a document's title, URL, identifier and expiration date,
 * all kept as strings.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@SuppressWarnings( { "WeakerAccess", "unused" } )
@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class DocumentDataMixInAnnotation {

    // Instance Data
    @JsonProperty( "title" )
    private String mDocumentName;

    @JsonProperty( "url" )
    private String mDocumentUrl;

    @JsonProperty( "id" )
    private String mDocumentId;

    // The expiration date stays as the raw text from the payload, because this mapping does no
    // date parsing.
    @JsonProperty( "expirationDate" )
    private String mDocumentExpirationDate;

    // Parameter names differ from the keys, so documentTitle, for example, receives "title".
    // Jackson goes by the annotations, and NON_NULL leaves out a missing expiration date when the
    // object is written back.
    public DocumentDataMixInAnnotation( @JsonProperty( "title" ) String documentTitle,
                                        @JsonProperty( "url" ) String documentUrl,
                                        @JsonProperty( "id" ) String documentId,
                                        @JsonProperty( "expirationDate" )
                                                String expirationDate ) {

        mDocumentName = documentTitle;
        mDocumentUrl = documentUrl;
        mDocumentId = documentId;
        mDocumentExpirationDate = expirationDate;
    }
}
