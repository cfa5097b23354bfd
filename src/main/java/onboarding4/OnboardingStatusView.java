/*
 * The four outcome screens the onboarding presenter can switch the view to.
 */
package onboarding4;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface OnboardingStatusView extends MvpView {

    void showOnboardingSuccess();

    void showConnectToHomeWifi();

    void showOnboardingFailed();

    void showUnableToConnect();
}
