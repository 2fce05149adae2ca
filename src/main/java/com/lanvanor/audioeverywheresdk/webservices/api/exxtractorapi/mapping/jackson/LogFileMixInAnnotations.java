/*
 * Maps LogFile's URL to the JSON key "url", dropping it from output when null.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.LogFile;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LogFileMixInAnnotations extends LogFile {

    /**
     * Url of the log file.
     */
    @JsonProperty("url")
    public String mURL;

    /**
     * Marks a LogFile(String) constructor as the creator, so Jackson passes the "url" value to it.
     */
    LogFileMixInAnnotations(@JsonProperty("url") String url) {
        // Intentionally blank
    }

}
