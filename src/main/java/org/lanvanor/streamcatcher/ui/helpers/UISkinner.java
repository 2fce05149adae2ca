package org.lanvanor.streamcatcher.ui.helpers;

/**
 * Implemented by screens whose action bar is coloured from the current skin's primary and
 * secondary colours.
 */
public interface UISkinner {

    /**
     * The icon is a drawable resource id; the colour is a packed int, as returned by the skin
     * manager getters.
     */
    void configureActionBarWithSkin(int iconResource, int color);

    /**
     * This should be called to setup the action bar with the the correct information.
     */
    void showStandardBarWithSkin();

    /**
     * Will show the action bar. This is useful after hideActionBar() is called.
     */
    void showActionBar();

    /**
     * This will hide the action bar.
     */
    void hideActionBar();

    void setActionBarTitle(String title);
}
