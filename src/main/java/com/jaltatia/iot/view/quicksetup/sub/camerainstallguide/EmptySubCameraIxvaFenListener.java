/*
 * Implements each navigator callback with an empty body, so calls through it change no screen,
 * history or activity state.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide;

import android.os.Bundle;

public final class EmptySubCameraIxvaFenListener implements SubCameraIxvaFenNavigator {
    @Override
    public void onOnboardingDone() {
    }

    @Override
    public void exitSetup() {
    }

    @Override
    public void showFragment(String tag, Bundle bundle) {
    }

    @Override
    public void showMessage(String tag) {
    }
}
