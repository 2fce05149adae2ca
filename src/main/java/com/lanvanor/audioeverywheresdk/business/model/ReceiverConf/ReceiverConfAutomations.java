/*
 * Pairs an array of commands with the identifier of the trigger that owns them; the default
 * constructor gives a null command array and an empty trigger id.
 */
package com.lanvanor.audioeverywheresdk.business.model.ReceiverConf;

import java.util.Arrays;

public class ReceiverConfAutomations {

    private ReceiverConfCommands [] commands;
    private String trigger_id;

    public ReceiverConfAutomations () {
      commands = null;
      trigger_id = "";
    }

    public ReceiverConfAutomations (ReceiverConfCommands [] c, String trigger_id) {
      commands = c;
      this.trigger_id = trigger_id;

    }

    @Override
    public String toString() {
      // Arrays.toString prints "null" for the null array left by the default constructor.
      return "ReceiverConfAutomations{" +
         "commands=" + Arrays.toString(commands) +
         ", trigger_id='" + trigger_id + '\'' +
         '}';
    }

    public ReceiverConfCommands [] getCommands() {
      return commands;
    }

    public void setCommands(ReceiverConfCommands [] commands) {
      this.commands = commands;
    }

    public String getTrigger_id() {
      return trigger_id;
    }

    public void setTrigger_id(String trigger_id) {
      this.trigger_id = trigger_id;
    }
}
