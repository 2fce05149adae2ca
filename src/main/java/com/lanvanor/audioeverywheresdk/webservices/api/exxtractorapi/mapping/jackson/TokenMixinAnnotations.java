/*
 * Maps Token to the snake_case keys access_token and token_type, omitting null values on write.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.Token;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
class TokenMixinAnnotations extends Token {

    @JsonProperty("access_token")
    public String mAccessToken;
    @JsonProperty("token_type")
    public String mTokenType;

    /**
     * Jackson builds the object here from both keys at once; a key missing from the input arrives
     * as null.
     */
    TokenMixinAnnotations(@JsonProperty("access_token") String accessToken,
                          @JsonProperty("token_type") String tokenType) {
        mAccessToken = accessToken;
        mTokenType = tokenType;
    }
}
