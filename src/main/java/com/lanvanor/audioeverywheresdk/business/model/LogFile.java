/*
 * Holds the URL of one log file.
 */
package com.lanvanor.audioeverywheresdk.business.model;

public class LogFile {
    private String mURL;

    public String getURL() {
        return mURL;
    }

    public void setURL(String mURL) {
        this.mURL = mURL;
    }
}
