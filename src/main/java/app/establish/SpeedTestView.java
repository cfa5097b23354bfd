/*
 * Screen callbacks for the speed test; after a failure, showResults receives -1 for all three
 * values.
 */
package app.establish;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface SpeedTestView extends MvpView {

    void showTestStarting();

    void showResults(int latency, int downloadSpeed, int uploadSpeed);

    void hideProgress();

    void showTestFailed();
}
