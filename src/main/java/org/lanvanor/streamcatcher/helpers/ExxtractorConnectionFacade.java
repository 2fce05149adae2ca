/*
 * Gives the UI one object for talking to an audio extractor. Almost every call is forwarded to
 * whichever SDK connection is current, either the real one or the demo one. The current connection
 * starts as the real one and becomes the demo one only through setDemoModeEnabled(true). It
 * returns to the real one on setDemoModeEnabled(false) or on any disconnect. A few calls ignore
 * that switch: receiver registration and filtered-channel updates always go to the real
 * connection, and both connections get the notification builder. It also turns profile assets into
 * UI models, with defaults for missing data, and keeps an in-memory map of channel passphrases.
 */
package org.lanvanor.streamcatcher.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ServiceConnection;

import androidx.work.WorkManager;

import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;
import com.lanvanor.audioeverywheresdk.ExxConnection;
import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.audioeverywheresdk.NotificationBuilder;
import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.DocumentData;
import com.lanvanor.audioeverywheresdk.business.model.Location;
import com.lanvanor.audioeverywheresdk.business.model.Profile;
import com.lanvanor.audioeverywheresdk.business.model.ProfileCustomButton;
import com.lanvanor.audioeverywheresdk.business.model.ProfileDocuments;
import com.lanvanor.audioeverywheresdk.business.model.Schedule;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.business.services.BeaconsService;
import com.lanvanor.demomode.DemoExxtractorConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;

public class ExxtractorConnectionFacade {
    private static final String LOG_TAG = "ExxtractorConnectionFacade";

    /* This must always be equal to realExxtractorConnection or demoExxtractorConnection,
     * as this class provides services to all of the other classes in the UI
     *  without distinguishing between demo and real extractor connection.
     *
     */

    @Inject
    AutomaticAppRate mCurrentRater;

    /**
     * Context given at construction. It loads the default sliding banners and, through its
     * application context, reaches WorkManager on disconnect.
     */
    private Context mContext;

    /**
     * The connection that every forwarding method uses. Only the constructor, setDemoModeEnabled
     * and disconnect assign it, and each assigns one of the two injected connections, which keeps
     * the rule in the note above.
     */
    private ExxConnection mExxtractorConnection;

    /**
     * Receives receiver registration, filtered-channel updates and the notification builder
     * whatever the current mode is.
     */
    @Inject
    ExxtractorConnection mRealExxtractorConnection;

    @Inject
    DemoExxtractorConnection mDemoExxtractorConnection;

    protected ServiceConnection mConnection;

    /**
     * Passphrases keyed by channel id. They live only in this object's memory and do not depend on
     * which connection is current, so they survive demo switches and disconnects.
     */
    private HashMap<String, String> channelsKeys = new HashMap<>();

    public ExxtractorConnectionFacade(Context context) {
        // Injection must run first because it fills mRealExxtractorConnection, which is null until
        // then. Swapping these two lines would leave the current connection null.
        AudioEverywhereApplication.getComponent().inject(this);
        mExxtractorConnection = mRealExxtractorConnection;
        mContext = context;
    }

    public boolean isScanOverEthernet() {
        return mExxtractorConnection.isScanOverEthernet();
    }

    public String getCurrentExxtractorVersion(Context context) {
        // A null or empty version from the connection is shown as the localized unavailable text.
        // The getter is called again for each check and once more for the return value.
        if (mExxtractorConnection.getCurrentExxtractorVersion() == null || mExxtractorConnection.getCurrentExxtractorVersion().isEmpty())
            return context.getString(R.string.unavailable);
        else
            return mExxtractorConnection.getCurrentExxtractorVersion();
    }

    public String getCurrentExxtractorAddress() {
        return mExxtractorConnection.getCurrentExxtractorAddress();
    }

    public AudioChannel getCurrentAudioChannel() {
        return mExxtractorConnection.getCurrentAudioChannel();
    }

    public List<AudioChannel> getChannelList() {
        return mExxtractorConnection.getChannelList();
    }

    public List<AudioChannel> getFilteredChannels() {
        return mExxtractorConnection.getFilteredChannels();
    }

    /**
     * Written to the real connection even while demo mode is current, so getFilteredChannels in
     * demo mode still reads the demo connection's own list.
     */
    public void setFilteredChannels(List<AudioChannel> filteredChannels){
        mRealExxtractorConnection.setFilteredChannels(filteredChannels);
    }

    public boolean availableServers() {
        // True when the current connection reports at least one connected server. A list of size 1
        // gives true and an empty list gives false.
        return mExxtractorConnection.getConnectedServers().size() > 0;
    }

    public void stopStream(AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.stopStream(handler);
    }

    public void resetCurrentAudioChannel() {
        mExxtractorConnection.resetCurrentAudioChannel();
    }

    public void cleanUpExxtractorInformation() {
        mExxtractorConnection.clearExxtractorInformation();
    }

    public void startStreamOfChannel(AudioChannel channel, String notificationText, boolean inStereo, AudioEverywhereResponseHandler handler, boolean useLoudspeaker) {
        mExxtractorConnection.startStreamOfChannel(channel, notificationText, inStereo, handler, useLoudspeaker);
    }

    public StateChangeInformation.ManagerState getCurrentManagerState() {
        return mExxtractorConnection.getCurrentManagerState();
    }

    public void pauseScan() {
        mExxtractorConnection.pauseScan();
    }

    public void updateNotificationAndRemoteControlText(String channelName) {
        mExxtractorConnection.updateNotificationAndRemoteControlText(channelName);
    }

    public boolean getIsBluetoothConnected() {
        return mExxtractorConnection.getIsBluetoothConnected();
    }

    public void setIsBluetoothConnected(boolean isBluetoothConnected) {
        mExxtractorConnection.setIsBluetoothConnected(isBluetoothConnected);
    }

    public boolean isDemoModeEnabled() {
        return mExxtractorConnection.isDemoModeEnabled();
    }

    public boolean isDemoTransition() {
        return mExxtractorConnection.isDemoTransition();
    }

    public void startSyncingChannelWithExxtractor(int deviceType) {
        mExxtractorConnection.startSyncingChannelWithExxtractor(deviceType);
    }

    public void setDemoTransition(boolean isDemoTransition) {
        mExxtractorConnection.setDemoTransition(isDemoTransition);
    }

    public void refreshCurrentChanelCollection() {
        mExxtractorConnection.refreshCurrentChanelCollection();
    }

    public boolean isCurrentExxtractorVersionGreaterOrEqualThan(String referenceExxtractorVersion) {
        return mExxtractorConnection.isCurrentExxtractorVersionGreaterOrEqualThan(referenceExxtractorVersion);
    }

    public void setChannelsPrivacy(List<AudioChannel> channelsToModify, AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.setChannelsPrivacy(channelsToModify, handler);
    }

    public void destroyManager() {
        // Besides tearing down the current connection's manager, this cancels any pending
        // app-rating request held by the injected rater.
        mExxtractorConnection.destroyManager();
        mCurrentRater.cancelCurrentRateRequest();
    }

    public void stopPlaybackWithoutService() {
        mExxtractorConnection.stopPlaybackWithoutService();
    }

    public boolean areOffersAvailable() {
        return mExxtractorConnection.areOffersAvailable();
    }

    public List<CustomButton> getCustomButtons() {

        // Banners supplied by the extractor take priority. A null or empty list falls back to the
        // default phone banners built from the stored context.
        List<CustomButton> slidingBannersFromExxtractor = mExxtractorConnection.getCustomButtons();

        if (slidingBannersFromExxtractor != null && slidingBannersFromExxtractor.size() != 0) {
            return slidingBannersFromExxtractor;

        } else {
            return DefaultSlidingBannersLoader.getDefaultSlidingBanners(mContext, Location.PHONE);
        }

    }

    /**
     * Copies each profile banner or offer into a CustomButton, keeping input order. Each of the
     * text fields read below is replaced with an empty string when null, so callers never receive
     * null for them. The four schedule values are copied into a new Schedule without defaults. An
     * empty input gives an empty list, never null.
     */
    private List<CustomButton> transformCustomButtonFromProfile(List<ProfileCustomButton> profileCustomButtons) {

        List<CustomButton> mCustomButtonList = new ArrayList<>();

        for (ProfileCustomButton customButton : profileCustomButtons) {

            CustomButton buttonToAdd = new CustomButton();

            String contentType = customButton.getContentType();
            String contentTypeToSet = "";
            if (contentType != null) {
                contentTypeToSet = customButton.getContentType();
            }


            String customButtonId = customButton.getId();
            String customTitle = customButton.getTitle();
            String featuredImageUrl = customButton.getFeaturedImageUrl();
            String backgroundColor = customButton.getBackgroundColor();
            String description = customButton.getDescription();
            String moreInfoUrl = customButton.getMoreInfoUrl();
            String dialogImageUrl = customButton.getDialogImageUrl();
            String thumbNailImageUrl = customButton.getThumbnailImageUrl();

            if (customButtonId == null) {
                customButtonId = "";
            }

            if (customTitle == null) {
                customTitle = "";
            }

            if (featuredImageUrl == null) {
                featuredImageUrl = "";
            }
            if (backgroundColor == null) {
                backgroundColor = "";
            }

            if (description == null) {
                description = "";
            }

            if (moreInfoUrl == null) {
                moreInfoUrl = "";
            }

            if (dialogImageUrl == null) {
                dialogImageUrl = "";
            }

            if (thumbNailImageUrl == null) {
                thumbNailImageUrl = "";
            }

            // Builds a separate Schedule field by field from the profile button's content schedule
            // and attaches it to the new button.
            Schedule schedule = new Schedule();

            schedule.setDaysRange(customButton.getContentSchedule().getmDaysRange());
            schedule.setExpirationDate(customButton.getContentSchedule().getmExpirationDate());
            schedule.setHourRange(customButton.getContentSchedule().getmHourRange());
            schedule.setmTimeZoneIdentifier(customButton.getContentSchedule().getmTimeZoneIdentifier());


            buttonToAdd.setContentType(contentTypeToSet);
            buttonToAdd.setId(customButtonId);
            buttonToAdd.setTitle(customTitle);
            buttonToAdd.setFeaturedImageUrl(featuredImageUrl);
            buttonToAdd.setBackgroundColor(backgroundColor);
            buttonToAdd.setDescription(description);
            buttonToAdd.setMoreInfoUrl(moreInfoUrl);
            buttonToAdd.setContentSchedule(schedule);
            buttonToAdd.setDialogImageUrl(dialogImageUrl);
            buttonToAdd.setThumbnailImageUrl(thumbNailImageUrl);

            mCustomButtonList.add(buttonToAdd);
        }

        return mCustomButtonList;
    }

    public List<CustomButton> getCustomButtonsFromProfile() {
        // transformCustomButtonFromProfile never returns null, so the fallback to the default
        // phone banners triggers only when the profile lists no banners.
        List<CustomButton> mCustomButtonList = transformCustomButtonFromProfile(getProfile().getmAssets().getmBanners());
        if (mCustomButtonList != null && mCustomButtonList.size() != 0) {
            return mCustomButtonList;
        } else {
            return DefaultSlidingBannersLoader.getDefaultSlidingBanners(mContext, Location.PHONE);
        }
    }

    /**
     * Groups the profile's documents by category name, giving one DocumentCategory per distinct
     * category. Documents keep their profile order within a category, but the order of categories
     * follows HashMap iteration and is not defined. For example, documents A in X, B in Y and C in
     * X give two categories: X holding A then C, and Y holding B.
     */
    public List<DocumentCategory> getDoumentCategoryFromProfile(){

        List<ProfileDocuments> profileDocumentsList = getProfile().getmAssets().getmDocuments();
        List<DocumentCategory> documentCategoryList = new ArrayList<>();

        Map<String, List<DocumentData>> buildedMap = new HashMap<>();

        for (ProfileDocuments profileDocument: profileDocumentsList){
            DocumentData documentData = new DocumentData();

            documentData.setDocumentId(profileDocument.getId());
            documentData.setDocumentName(profileDocument.getTitle());
            // The profile's long expiration value is stored as its decimal string, so 42 becomes
            // "42".
            documentData.setDocumentExpirationDate(Long.toString(profileDocument.getExpirationDate()));
            documentData.setDocumentUrl(profileDocument.getUrl());


            // A category not seen before gets a new one-element list, and later documents in the
            // same category are appended to it. HashMap accepts a null key, so documents with a
            // null category form their own group.
            if(buildedMap.get(profileDocument.getCategory()) == null){
                List<DocumentData> documentDataList = new ArrayList<>();
                documentDataList.add(documentData);
                buildedMap.put(profileDocument.getCategory(),documentDataList);
            }else {
                List<DocumentData> documentDataList = buildedMap.get(profileDocument.getCategory());
                documentDataList.add(documentData);
                buildedMap.put(profileDocument.getCategory(),documentDataList);
            }


        }

        for(String category: buildedMap.keySet()){
            DocumentCategory toAdd = new DocumentCategory();
            toAdd.setCategoryName(category);
            toAdd.setDocuments(buildedMap.get(category));

            documentCategoryList.add(toAdd);
        }

        return documentCategoryList;
    }

    /**
     * Unlike the banner lookup, offers have no default fallback, so a profile without offers gives
     * an empty list.
     */
    public List<CustomButton> gettOffersFromProfile() {
       return transformCustomButtonFromProfile(getProfile().getmAssets().getmOffers());
    }

    public boolean areFilesEnabled() {
        return mExxtractorConnection.areFilesEnabled();
    }

    public void requestPdfDocuments(AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.requestPdfDocuments(handler);
    }

    public void requestOffers(int deviceType, AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.requestOffers(deviceType, handler);
    }

    public boolean isLocationEnabled() {
        return mExxtractorConnection.isLocationEnabled();
    }

    public void updateExtractorLocation(int deviceType, AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.updateExtractrLocation(deviceType, handler);
    }

    public Location getLocation() {
        return mExxtractorConnection.getLocation();
    }

    public void getListenerProfileMenu(AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.getListenerProfileMenu(handler);
    }

    public void updateExtractorProfile(AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.updateExtractorProfile(handler);
    }

    public Profile getProfile() {
        return mExxtractorConnection.getProfile();
    }

    public boolean mOperatorModeEnabled() {
        return mExxtractorConnection.mOperatorModeEnabled();
    }

    public boolean mOperatorModeEnvironment() {
        return mExxtractorConnection.mOperatorModeEnvironment();
    }

    public void scanNetworkForExxtractors(int timeout, AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.scanNetworkForExxtractors(timeout, handler);
    }

    public void connectToServer(String ipAddress, int scanTimeout, AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.connectToServer(ipAddress, scanTimeout, handler);
    }

    public boolean isScanningServiceCleaning() {
        return mExxtractorConnection.isScanningServiceCleaning();
    }

    public void restartPlayback(boolean useLoudspeaker, String notificationText, boolean inStereo) {
        mExxtractorConnection.restartPlayback(useLoudspeaker, notificationText, inStereo);
    }

    /**
     * Registration always targets the real connection, whatever mode is current, as does the
     * remote-control receiver below.
     */
    public void registerBroadcastReceiver(BroadcastReceiver serviceReceiver) {
        mRealExxtractorConnection.registerBroadcastReceiver(serviceReceiver);
    }

    public void unregisterBroadcastReceiver(BroadcastReceiver serviceReceiver) {
        mRealExxtractorConnection.unregisterBroadcastReceiver(serviceReceiver);
    }

    public void registerRemoteControlReceiver(BroadcastReceiver receiver) {
        mRealExxtractorConnection.registerRemoteControlReceiver(receiver);
    }

    /**
     * Both connections get the builder, so the one that becomes current after a mode switch
     * already has it.
     */
    public void setNotificationBuilder(NotificationBuilder builder) {
        mDemoExxtractorConnection.setNotificationBuilder(builder);
        mRealExxtractorConnection.setNotificationBuilder(builder);
    }

    public void setDemoModeEnabled(boolean isEnabled) {
        // Both connections are told the mode is changing before the current one is swapped. When
        // demo mode is enabled, the demo connection also sends its demo-enabled notification once
        // it is current.
        mDemoExxtractorConnection.changingAppMode();
        mRealExxtractorConnection.changingAppMode();
        if (isEnabled) {
            mExxtractorConnection = mDemoExxtractorConnection;
            mDemoExxtractorConnection.sendDemoEnableNotification();
        } else {
            mExxtractorConnection = mRealExxtractorConnection;
        }
    }

    public void disconnect() {
        // Disconnects with ServiceNotAvailable as the reason.
        disconnect(StateChangeInformation.ChangeReason.ServiceNotAvailable);
    }

    public void disconnect(StateChangeInformation.ChangeReason reason) {
        // The current connection disconnects first, so in demo mode the demo one receives the
        // reason. Afterwards the facade is back on the real connection, and every job in the app's
        // WorkManager is cancelled, not only work related to this class.
        mExxtractorConnection.disconnect(reason);
        mExxtractorConnection = mRealExxtractorConnection;
        WorkManager.getInstance(mContext.getApplicationContext()).cancelAllWork();
    }

    public ArrayList<String> getConnectionHistory() {
        ArrayList<String> history = new ArrayList<>();

        // The history holds at most one entry, the last connected server. It is empty when nothing
        // is stored or the stored value is an empty string.
        String lastConnectedServer = mExxtractorConnection.loadLastConnectedServer();
        if (lastConnectedServer != null && !lastConnectedServer.equals("")) {
            history.add(lastConnectedServer);
        }

        return history;
    }

    public void clearConnectionHistory() {
        // Clears only the record held by the current connection, so in demo mode the real
        // connection's record is left alone.
        mExxtractorConnection.clearLastConnectedServer();
    }

    public boolean isConnected() {
        return mExxtractorConnection.isConnected();
    }

    public boolean isPrivateChannelsEnabled(AudioEverywhereResponseHandler handler) {
        return mExxtractorConnection.isPrivateChannelsEnabled(handler);
    }

    public boolean isDuplexEnabled() {
        return mExxtractorConnection.isDuplexEnabled();
    }

    public boolean validateIpAddress(String address) {
        return mExxtractorConnection.validateIpAddress(address);
    }

    public String getHashAlgorithm() {
        return mExxtractorConnection.getHashAlgorithm();
    }

    public void adminLogin(String saltedPassphrase, AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.adminLogin(saltedPassphrase, handler);
    }

    public void operatorModeLogin(String username, String password, AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.operatorModeLogin(username, password, handler);
    }

    public void updatePrivacyChannel(AudioChannel channelToChange, boolean setToPrivate) {
        mExxtractorConnection.updatePrivacyChannel(channelToChange, setToPrivate);
    }

    public void updatePrivacyAllChannels(List<AudioChannel> channelList, boolean setToPrivate) {
        mExxtractorConnection.updatePrivacyAllChannels(channelList, setToPrivate);
    }

    public boolean mDirtyListeners() {
        return mExxtractorConnection.mDirtyListeners();
    }

    public void mSaveOperatorChanges(AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.mSaveOperatorChanges(handler);
    }

    public void logoutCurrentSession(AudioEverywhereResponseHandler handler) {
        mExxtractorConnection.logoutCurrentSession(handler);
    }

    public void setIsAdminModeEnabled(boolean isEnabled) {
        mExxtractorConnection.setIsAdminModeEnabled(isEnabled);
    }

    public void setProfile(Profile profile) {
        mExxtractorConnection.setProfile(profile);
    }

    public boolean getIsAdminModeEnabled() {
        return mExxtractorConnection.getIsAdminModeEnabled();
    }

    public boolean getDebugMode() {
        boolean debugMode = false;
        // Returns false when the current connection has no beacon service. In the same case
        // setDebugMode below does nothing.
        if (mExxtractorConnection.getBeaconService() != null) {
            debugMode = mExxtractorConnection.getBeaconService().getDebugMode();
        }

        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        if (mExxtractorConnection.getBeaconService() != null) {
            mExxtractorConnection.getBeaconService().setDebugMode(debugMode);
        }
    }

    public BeaconsService getBeaconService() {
        return mExxtractorConnection.getBeaconService();
    }

    public void initializeTelephonyManager(Context context) {
        mExxtractorConnection.initializeTelephonyManager(context);
    }

    public void putPassphrase(String channelId, String passphrase) {
        // Storing the same channel id again replaces the earlier passphrase. getPassphrase returns
        // null for an id that was never stored.
        channelsKeys.put(channelId, passphrase);
    }

    public String getPassphrase(String channelId) {
        return channelsKeys.get(channelId);
    }

    public int getBufferSize() {
        // The buffer size reported here is the number of packets waiting in the current
        // connection's queue.
        return mExxtractorConnection.getPacketsOnQueue();
    }

    public long getJitter() {
        return mExxtractorConnection.getJitter();
    }

    public long isPAActive() {
        // Passes through the connection's PA status as a long; no conversion to a boolean happens
        // here.
        return mExxtractorConnection.getPAStatus();
    }
}
