package app.logging

import android.os.Bundle
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator

/**
 * Navigator for a page whose host is not an [OnBoardingNavigator]: page changes, messages and the
 * end of onboarding are dropped.
 */
class NoOpFragmentNavigator : OnBoardingNavigator {
    override fun showFragment(fragmentTag: String?, bundle: Bundle?) {
    }

    override fun showMessage(msg: String?) {
    }

    override fun onOnboardingDone() {
    }
}
