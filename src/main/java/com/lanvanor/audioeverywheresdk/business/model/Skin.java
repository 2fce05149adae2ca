package com.lanvanor.audioeverywheresdk.business.model;

import com.lanvanor.audioeverywheresdk.helper.logic.ColorHelper;

/**
 * Class regrouping attribute of a skin
 */
public class Skin {
  /**
   * Colors are stored raw and only formatted on read, so setters accept any string.
   */
  private String mPrimaryColor, secondaryColor;
  private Boolean isInfoButtonEnabled;

  @Override
  public String toString() {
    return "Skin{" +
        "mPrimaryColor='" + mPrimaryColor + '\'' +
        ", secondaryColor='" + secondaryColor + '\'' +
        ", isInfoButtonEnabled=" + isInfoButtonEnabled +
        '}';
  }

  // Skin's getter and setter

  public String getPrimaryColor() {
    // Every read passes through ColorHelper.formatColorString, so the returned text may differ
    // from what was set.
    return ColorHelper.formatColorString(mPrimaryColor);
  }

  public String getSecondaryColor() {
    return ColorHelper.formatColorString(secondaryColor);
  }

  /**
   * Boxed Boolean: null unless set, so unboxing an unset skin throws.
   */
  public Boolean getIsInfoButtonEnabled() {
    return isInfoButtonEnabled;
  }

  public void setPrimaryColor(String primaryColor) { mPrimaryColor = primaryColor; }

  public void setSecondaryColor(String seconddaryColor) { secondaryColor = seconddaryColor; }

  public void setIsInfoButtonEnabled(Boolean isInfoButtonEnabled) { this.isInfoButtonEnabled = isInfoButtonEnabled; }



  /**
   * Function building a new skin used in the case
   * that a venue doesn't have its own skin
   * @return Skin with predefined color
   */
  public static Skin getDemoSkin()
  {
    // Fallback skin for venues without their own. Both colors are empty strings, left to
    // ColorHelper to format, and the info button is on.
    Skin demoSkin = new Skin();
    demoSkin.mPrimaryColor = "";
    demoSkin.secondaryColor = "";
    demoSkin.isInfoButtonEnabled = true;
    return demoSkin;
  }
}
