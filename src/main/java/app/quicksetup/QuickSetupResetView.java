package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Interface defining the methods used by the device reset presenter.
 */
public interface QuickSetupResetView extends MvpPresenter<QuickSetupResetDoneView> {
    /**
     * Starts the full device reset.
     */
    void reset();
    /**
     * Unbinds the device from the cloud.
     */
    void unbindCloud();
}
