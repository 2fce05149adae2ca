/*
 * Builds the value of an HTTP Authorization header from a username and password fixed at
 * construction, so every call for one instance yields the same header.
 */
package com.lanvanor.audioeverywheresdk;

import android.util.Base64;

/**
 * HTTP Basic credentials: "Basic " followed by base64(user:password). The password is sent as
 * given, so callers encode it first where the server expects that.
 */
public class VenueServerBasicAuthenticator implements VenueServerAuthenticator {

    /**
     * Both credentials are stored as given and read on each header build; a null value is
     * concatenated as the text "null".
     */
    private final String mUsername;
    private final String mPassword;

    public VenueServerBasicAuthenticator(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    @Override
    public String buildAuthorizationHeader() {
        // Example: user "op" and password "pw" give "op:pw", and the method returns "Basic
        // b3A6cHc=".
        String credentials = mUsername + ":" + mPassword;
        // NO_WRAP keeps the Base64 text on one line, because the default flags insert line breaks,
        // which cannot appear inside a header value.
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }
}
