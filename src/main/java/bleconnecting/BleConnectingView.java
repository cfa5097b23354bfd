package bleconnecting;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * The BLE connecting page, told how scanning, connecting and setting up the device go.
 */
public interface BleConnectingView extends MvpView {

    void showSecureConnectionStep();

    void onScanFailed();

    void onDiscoveryFailed();

    void onConnectionFailed();

    void onSetupCompleted(OnboardingContext context);
}
