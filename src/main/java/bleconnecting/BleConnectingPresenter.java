package bleconnecting;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter of the BLE connecting page: connects to the device of the onboarding context.
 */
public interface BleConnectingPresenter extends MvpPresenter {

    void onStart();

    void onStop();

    void connect(OnboardingContext onboardingContext);
}
