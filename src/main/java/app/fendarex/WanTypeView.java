/*
 * Contract, extending MvpPresenter, with one call that shows WAN type selection for a
 * FendaRexSetupConfig.
 */
package app.fendarex;

import com.jaltatia.hellotp.features.manualwansetup.FendaRexSetupConfig;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface WanTypeView extends MvpPresenter {
    void showWanTypeSelection(FendaRexSetupConfig config);
}
