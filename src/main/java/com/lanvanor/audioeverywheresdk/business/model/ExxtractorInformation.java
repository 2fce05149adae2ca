/*
 * Serializable holder for a single version string, which starts as "Unknown".
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.io.Serializable;

public class ExxtractorInformation implements Serializable {

    private String mVersion;

    /**
     * With this default, getVersion returns "Unknown" rather than null until setVersion is called.
     */
    public ExxtractorInformation() {
        this.mVersion = "Unknown";
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public String getVersion() {
        return mVersion;
    }
}
