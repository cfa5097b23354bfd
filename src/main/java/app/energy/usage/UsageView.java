/*
 * Screen contract for showing runtime and energy summaries, projected savings against an
 * incandescent equivalent, and error messages.
 */
package app.energy.usage;

import app.powerstats.StatsSummary;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface UsageView extends MvpView {

    void showRuntimeUsage(StatsSummary statsSummary);

    void showEnergyUsage(StatsSummary statsSummary);

    void showSavings(Integer incandesLumens, double energySavingToday, double projectedEnergySavingPerYear);

    void showError(String error);
}
