package org.lanvanor.streamcatcher.ui.fragment;

/**
 * Base class for fragments whose UI follows the playback state.
 */
public abstract class OnPlaybackUpdatableFragment extends MainFragment {

    /**
     * Implemented by subclasses to refresh their UI for the current playback state.
     * @param channelListWasUpdated whether the channel list has been updated
     * @param forceContentReload    whether the content is reloaded even when unchanged
     */
    public abstract void updateUIOnView(boolean channelListWasUpdated, boolean forceContentReload);
}
