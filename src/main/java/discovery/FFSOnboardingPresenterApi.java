package discovery;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter of the power-up page: starts and stops local discovery.
 */
public interface FFSOnboardingPresenterApi extends MvpPresenter<FFSOnboardingView> {

    void startDiscovery();

    void stopDiscovery();
}
