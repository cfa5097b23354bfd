package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Receives the presenter's results. Calls are made only while the view is attached, except the
 * hold-on error paths, which check getView instead.
 */
public interface SmartDimmerView extends MvpView {

    /**
     * Show a progress indicator while dimmer parameters are being loaded
     *
     * @param active if true, shows a progress indicator else hides it
     */
    void showProgress(boolean active);

    /**
     * Takes 1 for on and 0 for off; any other value, including -1 on failure, means the value is
     * unknown.
     */
    void showHoldOnState(Integer state);

    /**
     * Show the dimmer parameters
     *
     * @param dimmerParameters the dimmer parameters to be displayed
     */
    void showDimmerParameters(DimmerParameters dimmerParameters);

    /**
     * Show the dimmer default behavior
     *
     * @param defaultBehavior the dimmer default behavior to be displayed
     */
    void showDefaultBehavior(DefaultBehavior defaultBehavior);
}
