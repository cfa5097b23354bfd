package app.setup.wifi;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;

/** The steps of a soft-AP/BLE setup flow that its pages hand back to the hosting activity. */
public interface ConnectingListener {
    void onSelectDevice();

    void onWifiScanComplete();

    void onProceed();

    void onDeviceConnected();

    void onConnectionLost();

    void onConnectionError(String error);

    void onFinish();

    void onSkip();

    void onUnableToConnect();

    void onContextChanged(OnboardingContext onboardingContext);

    void onExitToStep(int page);

    void onPrevious();

    void onRetry();
}
