/*
 * Supplies the value an implementation builds for an Authorization header.
 */
package com.lanvanor.audioeverywheresdk;

public interface VenueServerAuthenticator {
    String buildAuthorizationHeader();
}
