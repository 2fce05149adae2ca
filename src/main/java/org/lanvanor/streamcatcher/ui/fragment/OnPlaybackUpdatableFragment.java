package org.lanvanor.streamcatcher.ui.fragment;

/**
 * Base class for fragments whose UI follows the playback state.
 */
public abstract class OnPlaybackUpdatableFragment extends MainFragment {

    /**
     * Implemented by subclasses to refresh their UI for the current playback state.
     * @param isPlaying whether the player is playing
     * @param isBuffering whether the player is buffering
     */
    public abstract void updateUIOnView(boolean isPlaying, boolean isBuffering);
}
