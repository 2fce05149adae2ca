/*
 * Contract an activity implements so other components can open the last-opened fragment for a
 * link, record link origin, address and campaign, clear connections, and log named events.
 */
package org.lanvanor.streamcatcher.ui.interfaces;

import android.os.Bundle;

public interface MainActivityInterface {
    void startLastOpenedFragment(String linkAddress);
    void setEventLogged(boolean value);
    void clearConnections();
    void setStartedFromLink(boolean value);
    void setResumedFromLink(boolean value);
    void setLinkAddress(String linkAddress);
    void setLinkCampaign(String campaign);
    void logAnalyticsEvent(String eventName, Bundle params);
}
