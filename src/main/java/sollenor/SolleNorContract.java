package sollenor;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter of the router's internet status.
 */
public interface SolleNorContract extends MvpPresenter<SolleNorView> {

    void fetchInternetStatus();
}
