/*
 * Declares the presenter contract for onboarding: lifecycle start and stop, starting onboarding
 * from a context, reacting to context updates, and resetting discovery.
 */
package onboarding3;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface OnboardingPresenter extends MvpPresenter<OnboardingView> {

    void onStart();

    void onStop();

    void onContextUpdated(OnboardingContext context);

    void startOnboarding(OnboardingContext context);

    void resetDiscovery();
}
