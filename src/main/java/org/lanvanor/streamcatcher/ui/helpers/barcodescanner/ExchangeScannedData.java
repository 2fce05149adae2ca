/*
 * Single-method callback through which an implementer receives a code string.
 */
package org.lanvanor.streamcatcher.ui.helpers.barcodescanner;

public interface ExchangeScannedData {
    void sendScannedCode(String code);
}
