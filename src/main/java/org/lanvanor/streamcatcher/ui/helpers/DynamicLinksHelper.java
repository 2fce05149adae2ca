/*
 * Turns an incoming intent into a connection start for the main activity. A link whose host ends
 * in .web.app is parsed at once. Any other intent goes to Firebase Dynamic Links, and a link it
 * resolves is parsed the same way. If no link comes back or the lookup fails, a fresh start opens
 * the last fragment with no address. Parsing resets the link flags, clears connections, records
 * and logs the address and campaign, and stores the resource id before opening the fragment.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.util.Locale;

import org.lanvanor.streamcatcher.ui.interfaces.MainActivityInterface;

public class DynamicLinksHelper {
    /**
     * Because of the leading dot, the host must be a subdomain of web.app; a bare web.app host
     * does not match.
     */
    private final String APP_LINKS_DOMAIN = ".web.app";

    private Context context;
    private MainActivityInterface mainActivityInterface;

    public DynamicLinksHelper(Context context, MainActivityInterface mainActivityInterface) {
        this.context = context;
        this.mainActivityInterface = mainActivityInterface;
    }

    public void handleDynamicLinks(Intent intent, boolean appResumedFromLink, Activity activity) {
        if (intent.getData() != null && isAppLink(intent.getData())) {
            parseLinkInformation(intent.getData().toString(), appResumedFromLink);
        } else {
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            // Checks the link returned by Firebase; the inner intent declared
                            // below shadows the captured parameter.
                            if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                                Intent intent = pendingDynamicLinkData.getUpdateAppIntent(activity);

                                if (intent != null) {
                                    context.startActivity(intent);
                                }

                                parseLinkInformation(pendingDynamicLinkData.getLink().toString(), appResumedFromLink);
                            } else {
                                // The fallback runs only on a fresh start; when resumed from a
                                // link, the flags and current screen are left as they are.
                                if (!appResumedFromLink) {
                                    mainActivityInterface.setStartedFromLink(false);
                                    mainActivityInterface.startLastOpenedFragment(null);
                                }
                            }
                        }
                    })
                    .addOnFailureListener(activity, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (!appResumedFromLink) {
                                mainActivityInterface.setStartedFromLink(false);
                                mainActivityInterface.startLastOpenedFragment(null);
                            }
                        }
                    });
        }
    }

    private boolean isAppLink(Uri data) {
        // The whole URI is percent-decoded and parsed again before the host is taken. Lowercasing
        // with the root locale makes the suffix check case-insensitive, so a host ending in
        // .Web.App matches.
        String host = Uri.parse(Uri.decode(data.toString())).getHost();
        return host != null && host.toLowerCase(Locale.ROOT).endsWith(APP_LINKS_DOMAIN);
    }

    private void parseLinkInformation(String link, boolean appResumedFromLink) {
        // Example: on resume both flags are cleared; on a fresh start only the started flag is set
        // to true.
        if (appResumedFromLink) {
            mainActivityInterface.setResumedFromLink(false);
            mainActivityInterface.setStartedFromLink(false);
        } else {
            mainActivityInterface.setStartedFromLink(true);
        }

        mainActivityInterface.clearConnections();
        // A missing query parameter gives null, which is stored and logged as it is.
        Uri deepLink = Uri.parse(Uri.decode(link));
        String address = deepLink.getQueryParameter("param");
        String campaign = deepLink.getQueryParameter("campaign");
        String resourceId = deepLink.getQueryParameter("leid");
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        bundle.putString("campaign", campaign);
        mainActivityInterface.setLinkAddress(address);
        mainActivityInterface.setLinkCampaign(campaign);
        mainActivityInterface.logAnalyticsEvent("connection_attempt", bundle);
        mainActivityInterface.setEventLogged(true);
        SharedPreferences sharedPreferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Putting a null resourceId removes the key. commit writes synchronously, so the value is
        // stored before the fragment starts below.
        editor.putString("ResourceId", resourceId);
        editor.commit();
        mainActivityInterface.startLastOpenedFragment(deepLink.getQueryParameter("param"));
    }
}
