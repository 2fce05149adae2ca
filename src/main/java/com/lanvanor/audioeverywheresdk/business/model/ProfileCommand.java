/*
 * Holds the name and argument list of one automation command in a mutable object, with getters and
 * setters for each field and a readable form for logging.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.Arrays;

/**
 * One command of an automation: its name and arguments. For beacon automations args[0] is the
 * audio option to play and args[1] the exit timeout.
 */
public class ProfileCommand {

    /**
     * The array is stored and returned as the same reference, so a caller that changes it after
     * setArgs or getArgs changes this command.
     */
    private String[] mArgs;
    private String mName;

    /**
     * Leaves both fields null until the setters are called.
     */
    public ProfileCommand() {
    }

    public ProfileCommand(String[] args, String name) {
        mArgs = args;
        mName = name;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a missing argument array, for example
        // ProfileCommand{mArgs=null, mName='x'}.
        return "ProfileCommand{" +
                "mArgs=" + Arrays.toString(mArgs) +
                ", mName='" + mName + '\'' +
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
