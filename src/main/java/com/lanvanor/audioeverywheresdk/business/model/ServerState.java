/*
 * Maps the StateOfServer enum to a string state, currently only "reboot"; the no-argument
 * constructor leaves the state null.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class ServerState {

  private String mState;

  public ServerState() {

  }

  /**
   * state must not be null, because equals is called on it. NAME_SERVER_STATE_REBOOT is set before
   * this body runs, since field initializers run ahead of any constructor body whatever their
   * position in the class.
   */
  public ServerState(StateOfServer state) {
    if(state.equals(StateOfServer.REBOOT)){
      mState = NAME_SERVER_STATE_REBOOT;
    }

  }

  public enum StateOfServer
  {
    REBOOT,
  }

  private final String NAME_SERVER_STATE_REBOOT = "reboot";

  public String getState(){
    return mState;
  }

  public void setState(StateOfServer state){
    if(state.equals(StateOfServer.REBOOT)){
      mState = NAME_SERVER_STATE_REBOOT;
    }
  }


}
