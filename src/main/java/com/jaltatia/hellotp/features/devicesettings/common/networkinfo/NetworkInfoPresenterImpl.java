/*
 * Asks a device for its Wi-Fi details and passes the result to the attached view. fetchWifiInfo
 * builds an IoT context from the app config and the device context, resolves a device handler by
 * type and model, and invokes the request with a response handler. A response with a non-empty
 * access point list delivers its first entry through showWifiInfo. A wrong data type, an empty or
 * null list, an error or a failure falls back to sendRssiToView, which wraps the device context's
 * own RSSI in a new AccessPoint. An unknown device type is only logged, and the view gets no
 * callback.
 */
package com.jaltatia.hellotp.features.devicesettings.common.networkinfo;

import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.GetWiFiInfoRequest;
import com.midetec.iot.devices.common.GetWiFiInfoResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import java.util.List;

class NetworkInfoPresenterImpl extends WeakViewPresenter<NetworkInfoView>
        implements NetworkInfoPresenter {

    private static final String logTag = "c";
    /**
     * Kept for the presenter's lifetime and used only to build each request's IoT context.
     */
    private final AppConfig dependencies;

    NetworkInfoPresenterImpl(AppConfig dependencies) {
        this.dependencies = dependencies;
    }

    private void sendRssiToView(DeviceContext deviceContext) {
        // Response callbacks can arrive after the view has gone, and in that case the update is
        // dropped.
        if (isViewAttached()) {

            // The new AccessPoint carries only the RSSI, so the view can update the signal icon
            // without any network name.
            AccessPoint accessPoint = new AccessPoint();
            accessPoint.setRssi(deviceContext.getRSSI());

            getView().showSignalStrength(accessPoint);
        }
    }


    @Override
    public void fetchWifiInfo(DeviceContext deviceContext) {
        final GetWiFiInfoRequest wiFiInfoRequest = new GetWiFiInfoRequest();
        final IOTContext iotContext = AppIotUtils.newIotContext(dependencies, deviceContext);
        final IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext)
                .withRequest(wiFiInfoRequest)
                .build();
        try {
            // When resolve throws UnknownDeviceException the request is never sent, and the view
            // keeps whatever it showed before.
            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel())
                    .invoke(iotRequest, new AndroidResponseHandler() {
                        @Override
                        public void onSuccess2(IOTResponse iotResponse) {
                            // A response whose data is of another type is treated like a failure
                            // and falls back to the device context's RSSI.
                            if (AppIotUtils.isDataOfType(iotResponse, GetWiFiInfoResponse.class)) {
                                GetWiFiInfoResponse wiFiInfoResponse = (GetWiFiInfoResponse) iotResponse.getData();
                                // Attachment is checked before the list is read, and
                                // sendRssiToView checks it again on the fallback path.
                                if (isViewAttached()) {
                                    List<AccessPoint> wifiInfoList = wiFiInfoResponse.getWifiInfoList();
                                    // An empty or null list falls back to the cached RSSI; only the
                                    // first entry is shown.
                                    if (wifiInfoList != null && !wifiInfoList.isEmpty()) {
                                        getView().showWifiInfo(wifiInfoList.get(0));
                                    } else {
                                        sendRssiToView(deviceContext);
                                    }
                                }
                            } else {
                                sendRssiToView(deviceContext);
                            }
                        }

                        @Override
                        public void onError(IOTResponse iotResponse) {
                            // The error path logs the response's exception stack trace, and the
                            // failure path below logs a fixed message. Both then fall back to the
                            // RSSI.
                            AppLog.warn(logTag, Log.getStackTraceString(iotResponse.getException()));
                            sendRssiToView(deviceContext);
                        }

                        @Override
                        public void onFailure2(IOTResponse iotResponse) {
                            AppLog.warn(logTag, "onFailed to get Wifi info");
                            sendRssiToView(deviceContext);
                        }
                    });
        } catch (UnknownDeviceException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
    }
}
