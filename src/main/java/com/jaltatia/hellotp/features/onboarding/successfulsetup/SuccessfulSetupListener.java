package com.jaltatia.hellotp.features.onboarding.successfulsetup;

/**
 * Implemented by activities hosting the successful setup pages to receive their button events.
 */
public interface SuccessfulSetupListener {
    void onCloseRequested();
    void onContinueClicked();
}
