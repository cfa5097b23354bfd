package app.core;

/**
 * Callback told when a Wi-Fi scan has new results.
 */
public interface ScanListener {

    void onScanResultsAvailable();
}
