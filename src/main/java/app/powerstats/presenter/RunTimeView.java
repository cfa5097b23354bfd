/*
 * View contract that receives either a computed stats summary or an error message.
 */
package app.powerstats.presenter;

import app.powerstats.StatsSummary;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface RunTimeView extends MvpView {

    void showStats(StatsSummary statsSummary);

    void showError(String message);
}
