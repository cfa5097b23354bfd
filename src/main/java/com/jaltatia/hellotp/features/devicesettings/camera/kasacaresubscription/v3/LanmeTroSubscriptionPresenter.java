package com.jaltatia.hellotp.features.devicesettings.camera.kasacaresubscription.v3;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Loads plan and storage data for a device; results come back through LanmeTroSubscriptionView.
 */
public interface LanmeTroSubscriptionPresenter extends MvpPresenter {

    /**
     * Load kasa care plan for a device.
     *
     * @param device device cover by kasa care plan
     */
    void loadSubscriptionPlan(DeviceContext device);

    /**
     * load free storage amount
     *
     * @param device device to load the free storage for
     */
    void loadFreeStorageInfo(DeviceContext device);
}
