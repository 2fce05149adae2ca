/*
 * Holds a user's name, token, password and numeric level, and derives a permission list from that
 * level. Levels follow the constants 0 for technical support, 1 for admin and 2 for a plain user,
 * with lower numbers granting more. Permissions exist only after setLevel has run, which rebuilds
 * them each time.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.ArrayList;
import java.util.List;

public class User {

  private String mName;
  private String mToken;
  private String mPassword;
  private Integer mLevel;
  /**
   * Null until setLevel is first called, so getUserPermissions returns null before then.
   */
  private List<UserPermissions> mUserPermissions;


  public enum UserPermissions
  {
    SERVER_LIST,
    EDIT_CHANNELS,
    REQUEST_SUPPORT,
    SEE_SERVER_CONFIGURATION,
    SET_ABILITY_PA,
    SET_PA_ENABLED,
    CHANGE_DEBUG_LEVEL,
    RESTART_EXXTRACTOR,
    CREATE_NEW_ACCOUNT,
    DISPLAY_HARD_DRIVE_INFO
  }

  public static int USER_LVEL_USER = 2;
  public static int USER_LVEL_ADMIN = 1;
  public static int USER_LEVEL_TECH_SUPPORT = 0;

  public String getToken() {
      return mToken;
    }

  public Integer getLevel() {
      return mLevel;
    }

  public String getName() {
      return mName;
    }

  public String getPassword() {
      return mPassword;
    }

  public void setPassword(String mPassword) {
      this.mPassword = mPassword;
    }

  public void setToken(String mToken) {
      this.mToken = mToken;
    }

  public void setName(String mName) {
      this.mName = mName;
    }

  /**
   * Rebuilds the list from scratch in enum declaration order. Level 2 gets SERVER_LIST and
   * EDIT_CHANNELS; level 1 adds REQUEST_SUPPORT, SEE_SERVER_CONFIGURATION and RESTART_EXXTRACTOR;
   * level 0 gets all ten. Any other number, such as 5, gets the level-1 set, because the middle
   * group only excludes level 2.
   */
  public void setLevel(int level){
      mLevel = level;

      if(mUserPermissions == null){
        mUserPermissions = new ArrayList<>();
      }

      // Clearing is needed so that moving from a higher to a lower level removes permissions
      // granted earlier.
      mUserPermissions.clear();
      for(UserPermissions p : UserPermissions.values()){
        switch (p){
            // Just for Tech support user level
          case CHANGE_DEBUG_LEVEL:
          case CREATE_NEW_ACCOUNT:
          case DISPLAY_HARD_DRIVE_INFO:
          case SET_ABILITY_PA:
          case SET_PA_ENABLED:
            if(level == USER_LEVEL_TECH_SUPPORT){
              mUserPermissions.add(p);
            }
            break;

            // For Tech support et Admin user levels
          case REQUEST_SUPPORT:
          case SEE_SERVER_CONFIGURATION:
          case RESTART_EXXTRACTOR:
            // mLevel was just assigned from level, so this compares the new level.
            if(mLevel != USER_LVEL_USER){
              mUserPermissions.add(p);
            }
            break;
            // By default add permission for all,
            // which means also for simple user
          default:
            mUserPermissions.add(p);
            break;
        }
      }
    }

    /**
     * Returns the live internal list, so caller changes affect this user until the next setLevel
     * call.
     */
    public List<UserPermissions> getUserPermissions() {

        return mUserPermissions;
      }
}
