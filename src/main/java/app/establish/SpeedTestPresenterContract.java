/*
 * Presenter actions for the speed test screen: lifecycle hooks, starting a test and scheduling
 * polls.
 */
package app.establish;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface SpeedTestPresenterContract extends MvpPresenter {

    void onResume();
    void startSpeedTest();
    void onPause();
    void schedulePoll();
}
