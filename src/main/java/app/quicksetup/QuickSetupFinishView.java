package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

/**
 * Interface which defines the properties for the {@link QuickSetupFinishPresenter} to publish
 * various states of the presenter to the presented UI context.
 */
public interface QuickSetupFinishView extends MvpView {
    /**
     * Indicates that the operations of the {@link QuickSetupFinishPresenter}
     * are complete.
     */
    void onSetupDone();

    /**
     * Shown while the finish operations run.
     */
    void showLoading();
    /**
     * Passes on the raw IOT response so the view can show its error.
     */
    void showResultError(IOTResponse response);
    /**
     * Reports that setup did not complete.
     */
    void onSetupFailed();
}
