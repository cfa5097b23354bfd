package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Each load is asynchronous and reports its result to the attached SmartDimmerView.
 */
public interface SmartDimmerPresenter extends MvpPresenter<SmartDimmerView> {

    /**
     * Load dimmer parameters for the specified {@link DeviceContext device}
     *
     * @param deviceContext the device whose dimmer parameters are to be fetched
     */
    void loadDimmerParameters(DeviceContext deviceContext);

    /**
     * Loads whether hold-on is supported; the result reaches the view through showHoldOnState,
     * with -1 on failure.
     */
    void loadHoldOnSupport(DeviceContext deviceContext);

    /**
     * Load dimmer default behavior for the specified {@link DeviceContext device}
     *
     * @param deviceContext the device whose dimmer default behavior params are to be fetched
     */
    void loadDefaultBehavior(DeviceContext deviceContext);

}
