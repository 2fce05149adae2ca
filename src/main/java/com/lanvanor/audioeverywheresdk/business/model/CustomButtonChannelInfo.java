/*
 * Wraps a list of custom buttons; the package-private field can also be read directly by classes
 * in the same package.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

public class CustomButtonChannelInfo {
    List<CustomButton> mCustomButtonList;

    public List<CustomButton> getCustomButtonList() {
        return mCustomButtonList;
    }

    public void setCustomButtonList(List<CustomButton> customButtonList) {
        mCustomButtonList = customButtonList;
    }
}
