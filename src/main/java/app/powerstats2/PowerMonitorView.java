/*
 * View contract that shows power stats summaries, the real-time power text and error descriptions.
 */
package app.powerstats2;

import app.powerstats.StatsSummary;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface PowerMonitorView extends MvpView {

    void showStats(StatsSummary summary);

    void showRealTimePower(String value);

    void showError(String description);
}
