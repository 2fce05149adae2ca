/*
 * Holds the name and argument list of one receiver automation command in a mutable object, with
 * field getters and setters and a readable form for logging.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import java.util.Arrays;

/**
 * One command of a receiver automation: its name and arguments.
 */
public class ReceiverConfCommands {

  /**
   * The same array reference is kept and handed back, not a copy.
   */
  private String[] mArgs;
  private String mName;

  /**
   * Both fields stay null until set.
   */
  public ReceiverConfCommands () {
  }

  public ReceiverConfCommands (String[] args, String name) {
    mArgs = args;
    mName = name;
  }

  @Override
  public String toString() {
    // The name is printed without quotes, for example ReceiverConfCommands{mArgs=[a, b],
    // mName=play}.
    return "ReceiverConfCommands{" +
      "mArgs=" + Arrays.toString(mArgs) +
      ", mName=" + mName +
      '}';
  }

  public String[] getArgs() {
    return mArgs;
  }

  public void setArgs(String[] args) {
    mArgs = args;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }
}
