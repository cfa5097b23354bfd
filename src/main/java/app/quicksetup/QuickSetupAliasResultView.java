package app.quicksetup;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Interface which defines the properties for the {@link QuickSetupChangeAliasPresenter} to publish
 * alias results to.
 */
public interface QuickSetupAliasResultView extends MvpView {
    /**
     * Display the effects of a successful alias change.
     */
    void onAliasChanged();

    /**
     * Show an error indicating that the device alias change request failed.
     */
    void showAliasError();
}
