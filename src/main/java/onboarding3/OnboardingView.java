package onboarding3;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface OnboardingView extends MvpView {

    /**
     * Shown while the device is searched for on the local network.
     */
    void showDiscoveringDevice();

    void showDeviceOnline();

    void showMultipleDevices();

    /**
     * Shown when the discovered device needs a firmware upgrade before onboarding.
     */
    void showUpgradeRequired();

    /**
     * Handle when device completes connection and is ready to talk on the network.
     */
    void showSetupComplete(OnboardingContext context);

    /**
     * Display error message when device onboarding process fails
     */
    void showSetupFailed();

    void showWifiDisconnected();

    /**
     * Receives the hardware version reported by the discovered device.
     */
    void showHardwareVersion(String hardwareVersion);
}
