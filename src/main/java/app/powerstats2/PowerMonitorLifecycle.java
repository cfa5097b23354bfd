/*
 * Presenter contract that starts and stops periodic power polling.
 */
package app.powerstats2;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface PowerMonitorLifecycle extends MvpPresenter {
    void startPolling();

    void stopPolling();
}
