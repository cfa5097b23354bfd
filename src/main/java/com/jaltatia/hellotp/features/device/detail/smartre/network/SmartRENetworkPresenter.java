package com.jaltatia.hellotp.features.device.detail.smartre.network;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Presenter for the range extender network panel. setDevice should come before the fetch calls so
 * they use the current device.
 */
interface SmartRENetworkPresenter extends MvpPresenter<SmartRENetworkView> {

    /**
     * Load locally stored target device information
     */
    void loadDeviceInfo();

    /**
     * Fetch the connected client count
     */
    void fetchClientCount();

    /**
     * Fetch downlink info
     */
    void fetchDownlinkInfo();

    /**
     * Update the device context information for the presenter
     */
    void setDevice(DeviceContext deviceContext);

    /**
     * Fetch and update the system info
     */
    void fetchSystemInfo();
}
