package org.lanvanor.streamcatcher.ui.helpers;

/**
 * Implemented by screens whose action bar is coloured from the current skin's primary and
 * secondary colours.
 */
public interface UISkinner {

    /**
     * Both colours are packed ints, as returned by the skin manager getters.
     */
    void configureActionBarWithSkin(int primaryColor, int secondaryColor);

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
