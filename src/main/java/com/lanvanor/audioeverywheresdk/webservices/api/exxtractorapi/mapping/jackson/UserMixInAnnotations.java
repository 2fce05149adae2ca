/*
 * Gives User the JSON names level, name, password and token, and omits null-valued properties when
 * writing.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.User;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserMixInAnnotations extends User {

    /**
     * Integer rather than int, so an unset level stays null and is dropped from written JSON.
     */
    @JsonProperty("level")
    public Integer mUserLevel;

    @JsonProperty("name")
    public String mName;

    @JsonProperty("password")
    public String mPassword;

    @JsonProperty("token")
    public String mToken;


    /**
     * level is an int here, and Jackson matches mix-in creators by parameter types, so the User
     * constructor this annotates must also take an int at that position.
     */
    UserMixInAnnotations(@JsonProperty("token") String token,
                         @JsonProperty("level") int userlevel,
                         @JsonProperty("name") String name,
                         @JsonProperty("password") String password) {

    }
}
