/*
 * Pairs an array of ProfileCommand entries with a trigger_id string; the no-argument constructor
 * leaves commands null and trigger_id empty.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.Arrays;

public class ProfileAutomations {

    private ProfileCommand[] commands;
    private String trigger_id;

    public ProfileAutomations() {
        commands = null;
        trigger_id = "";
    }

    public ProfileAutomations(ProfileCommand[] commands, String trigger_id) {
        this.commands = commands;
        this.trigger_id = trigger_id;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each command through its own toString and prints null when
        // commands is null, so this line does not throw on that field.
        return "ProfileAutomations{" +
                "commands=" + Arrays.toString(commands) +
                ", trigger_id='" + trigger_id + '\'' +
                '}';
    }

    public ProfileCommand[] getCommands() {
        return commands;
    }

    public void setCommands(ProfileCommand[] commands) {
        this.commands = commands;
    }

    public String getTrigger_id() {
        return trigger_id;
    }

    public void setTrigger_id(String trigger_id) {
        this.trigger_id = trigger_id;
    }
}
