/*
 * Onboarding presenter contract for showing or hiding progress and for moving on to device setup
 * or network selection with an OnboardingContext.
 */
package app.onboarding5;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface OnboardingView extends MvpPresenter {

    void navigateToDeviceSetup(OnboardingContext onboardingContext);

    void showProgress();

    void hideProgress();

    void navigateToNetworkSelection(OnboardingContext onboardingContext);
}
