package com.jaltatia.hellotp.features.device.detail.smartre.network;

import com.jaltatia.hellotp.features.bralerix.model.BraleRixEnum;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.WirelessBand;

/**
 * View for the range extender network panel, updated by its presenter.
 */
interface SmartRENetworkView extends MvpView {
    /**
     * Sets the number of clients connected to this device
     */
    void setClientCount(int nClients);

    /**
     * Shows the device status views for the given location status
     */
    void setLocationStatus(BraleRixEnum status);

     /**
     * Handles a failed IOT device response
     */
    void handleErrorResponse(IOTResponse response);

    /**
     * Update the downlink info from the IotResponse
     * @param downLinkInfoAccessPoint: the downlink access point
     * @param downLinkInfoBand: the wireless band
     */
    void setDownlinkInfo(AccessPoint downLinkInfoAccessPoint, WirelessBand downLinkInfoBand);
}
