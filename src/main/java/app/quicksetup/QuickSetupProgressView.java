package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Interface which defines the properties for the {@link QuickSetupProgressPresenter}.
 */
public interface QuickSetupProgressView extends MvpPresenter {
    /**
     * Advances setup to its next step.
     */
    void onNextStep();
}
