package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * User interface interactions related to the {@link QuickSetupResetPresenter}.
 */
public interface QuickSetupResetDoneView extends MvpView {
    /**
     * Called once every counted reset step has answered.
     */
    void onResetComplete();
}
