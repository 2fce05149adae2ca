package org.lanvanor.streamcatcher.bussines;

/**
 * Documentation represents the Analytic's interface for the Exxtractor App's business logic
 */

public interface AppTracking {

    /**
     * Tracking when a session has started
     */
    void reportSessionHasStarted();

    /**
     * Tracking when a session has ended
     */
    void reportSessionHasEnded();

    /**
     * Tracking when an exxtractor was identified/discovered
     */
    void reportDiscoveredExxtractor();

    /**
     * Tracking when the user hit the play button
     */
    void reportRequestedPlayback();

    /**
     * Tracking how long a user listened to a channel
     */
    void reportPlaybackTime(long mSeconds);

    /**
     * Tracking the number of available channels
     */
    void reportAvailableChannels(long mChannels);

}
