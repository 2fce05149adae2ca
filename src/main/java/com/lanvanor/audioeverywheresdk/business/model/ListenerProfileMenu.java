/*
 * Wraps the list of listener profiles offered for selection.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

public class ListenerProfileMenu {

    /**
     * list of all the profiles available for user's selection
     */
    private List<ListenerProfileInformation> mListenerProfileMenuList;

    /**
     * Returns the stored list itself, not a copy, and returns null until the setter has been
     * called.
     */
    public List<ListenerProfileInformation> getListenerProfileMenu() {
        return mListenerProfileMenuList;
    }

    public void setListenerProfileMenuList(List<ListenerProfileInformation> mListenerProfileMenu) {
        this.mListenerProfileMenuList = mListenerProfileMenu;
    }
}
