/*
 * Holds the access token and its type returned for an operator session, in a mutable object whose
 * accessors keep the field prefix in their names.
 */
package com.lanvanor.audioeverywheresdk.business.model;

/**
 * Operator session token. The access token is sent back in the x-access-tokens header.
 */
public class Token {

    private String mAccessToken;
    private String mTokenType;

    /**
     * Leaves both values null until the setters fill them.
     */
    public Token() {
    }

    public Token(String accessToken, String tokenType) {
        mAccessToken = accessToken;
        mTokenType = tokenType;
    }

    /**
     * The caller reads this value to fill the x-access-tokens header.
     */
    public String getmAccessToken() {
        return mAccessToken;
    }

    public void setmAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getmTokenType() {
        return mTokenType;
    }

    public void setmTokenType(String tokenType) {
        mTokenType = tokenType;
    }
}
