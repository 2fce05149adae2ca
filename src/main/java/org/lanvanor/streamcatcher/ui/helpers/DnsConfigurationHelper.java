package org.lanvanor.streamcatcher.ui.helpers;

/**
 * Holds the fixed DNS record key used for lookups.
 */
public class DnsConfigurationHelper {
    private static final String PREDEFINED_DNS_KEY = "listenwifi-audio";

    /**
     * Retrieves the predefined DNS record key.
     *
     * @return the predefined record
     */
    public String getPredefinedRecord() {
        return PREDEFINED_DNS_KEY;
    }
}
