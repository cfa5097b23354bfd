/*
 * View callbacks for an onboarding step, covering its progress states, device info from an
 * OnboardingContext, retry and error messages.
 */
package app.onboarding5;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface OnboardingStepView extends MvpView {

    void showScanFailed();

    void showPairing();

    void showDeviceInfo(OnboardingContext onboardingContext);

    void onRetry();

    void showNeedUpdateApp();

    void showSuccess();

    void showErrorMessage(final String msg);

}
