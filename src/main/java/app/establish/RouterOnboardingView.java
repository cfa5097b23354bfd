/*
 * Declares callbacks for each router onboarding stage, each taking the device context, plus a
 * status-change callback and getters for the Wi-Fi password and saved SSID; it extends
 * MvpPresenter.
 */
package app.establish;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.OnboardingStatus;

public interface RouterOnboardingView extends MvpPresenter {

    void showOnboardingStart(DeviceContext deviceContext);
    void showOnboardingProgress(DeviceContext deviceContext);
    void showOnboardingSuccess(DeviceContext deviceContext);
    void showOnboardingFailure(DeviceContext deviceContext);
    void showOnboardingStatus(DeviceContext deviceContext, OnboardingStatus newStatus);
    String getWifiPassword();
    String getSavedWifiSsid();

}
