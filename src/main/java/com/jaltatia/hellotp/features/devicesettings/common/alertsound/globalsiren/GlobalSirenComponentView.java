/*
 * Wraps a switch-with-progress control that shows and changes the app-wide global siren setting
 * through a GlobalSirenPresenter. Each request, from reloadGlobalSiren or setGlobalSirenEnabled,
 * first swaps the switch for a progress indicator. The presenter later calls setSirenEnabledState
 * with the value on success, and setLoadingState(false) when the request finishes. The presenter
 * is built in onFinishInflate, so these calls need the layout to be inflated first.
 */
package com.jaltatia.hellotp.features.devicesettings.common.alertsound.globalsiren;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;

import app.resources4.ViewIds;

import app.core.AppController;
import appsetting.siren.GlobalSirenSettings;
import app.config.AppConfig;

/**
 * A component view used to represent global siren.
 */
public class GlobalSirenComponentView extends AbstractMvpFrameLayout<GlobalSirenView, GlobalSirenPresenter>
                                      implements GlobalSirenView {

    //region UIs
    /**
     * A switch view.
     */
    private SwitchWithProgressView switchView;
    //endregion

    public GlobalSirenComponentView(Context context) {
        super(context);
    }

    public GlobalSirenComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalSirenComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLoadingState(boolean showLoading) {
        // True calls showProgress and false calls showSwitch; the presenter passes false when a
        // request finishes.
        if (showLoading) {
            switchView.showProgress();
        } else {
            switchView.showSwitch();
        }
    }

    @Override
    public void setSirenEnabledState(boolean enabled) {
        switchView.setEnableState(enabled, true);
    }

    /**
     * Reload global siren.
     */
    public void reloadGlobalSiren() {
        setLoadingState(true);
        getPresenter().fetchGlobalSiren();
    }

    //region Override mvp
    @Override
    public GlobalSirenPresenter createPresenter() {
        AppController appController = AppController.getInstance();
        // The settings object is looked up in the app's dependency container and cast to
        // GlobalSirenSettings before being handed to the presenter.
        GlobalSirenSettings globalSirenSettings = (GlobalSirenSettings) appController.
                                                  getDependencyContainer().
                                                  get(GlobalSirenSettings.class);

        return new GlobalSirenPresenterImpl(AppConfig.getOrCreateInstance(getContext()),
                                            globalSirenSettings);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        switchView = (SwitchWithProgressView) findViewById(ViewIds.switch_with_progress_view);
        setPresenter(createPresenter());
    }
    //endregion

    public void setGlobalSirenEnabled(boolean enabled) {
        // If the update fails, setSirenEnabledState is not called, so the switch keeps its
        // previous state once the progress ends.
        setLoadingState(true);
        getPresenter().updateGlobalSiren(enabled);
    }
}
