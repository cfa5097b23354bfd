/*
 * Asks a smart device for a fast Wi-Fi scan and passes the reported access points to a weakly held
 * view. The constructor resolves the device from the type and model in the device context, then
 * builds the request context. If the context is null or the device is unknown, the device stays
 * null and refreshNetworks does nothing. Each reply arrives in an asynchronous handler, and every
 * handler checks that the view is still attached before touching it, because the view may be gone
 * by then.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import com.jaltatia.hellotp.model.ScanNetwork;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.ScanType;
import com.midetec.iot.devices.common.ScanWiFiRequest;
import com.midetec.iot.devices.common.ScanWiFiResponse;
import com.midetec.iot.devices.common.WirelessBand;
import com.midetec.iot.factory.ContextFactory;

import app.device.util.DeviceUtils;

import java.util.List;

/**
 * A presenter for {@link WifiNetworkListView} which populates it with list of fetched networks
 */
public class WifiNetworkListPresenter extends WeakViewPresenter<WifiNetworkListView>
        implements NetworkListPresenter {

    private static String TAG = "c";

    private SmartDevice device;
    private IOTContext iotContext;

    public WifiNetworkListPresenter(DeviceContext deviceContext,
                             UserContext userContext) {
        if (deviceContext != null) {
            try {
                // iotContext is built only after the device resolves, so a non-null device in
                // refreshNetworks implies a non-null iotContext.
                device = DeviceFactory.resolve(
                        deviceContext.getDeviceType(),
                        deviceContext.getModel());
                iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
                // When this check is true, a fixed email is written into the user context; the
                // cast requires userContext to be a UserContextImpl at runtime.
                if (DeviceUtils.isKlapEnabled(deviceContext)) {
                    ((UserContextImpl)userContext).setEmail("user@device-setup.example");
                }
            } catch (UnknownDeviceException e) {
                AppLog.warn(TAG, " UnknownDeviceException");
            }
        }
    }

    static String getTag(){
        return TAG;
    }
    @Override
    public void refreshNetworks() {
        if (device != null) {
            ScanWiFiRequest scanWiFiRequest = new ScanWiFiRequest();
            // The request sets the refresh flag to 1 and asks for the fast scan type; for the one
            // device model matched below, it is also limited to the 2G band.
            scanWiFiRequest.setRefresh(1);
            scanWiFiRequest.setScanType(ScanType.FAST);

            if (DeviceUtils.isKc200Eu(iotContext.getDeviceContext())) {
                scanWiFiRequest.setBand(WirelessBand.BAND_2G);
            }

            device.invoke(new IOTRequest(iotContext, scanWiFiRequest), new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    AppLog.info(TAG, "scanWifiNetWork onComplete");
                    // Every handler in this callback passes true to setScanInProgress, which the
                    // view reads as the scan having ended. If more than one handler runs for a
                    // reply, the view gets that call more than once.
                    if (isViewAttached()) {
                        getView().setScanInProgress(true);
                    }
                    if (null != response && null != response.getData()) {
                        ScanWiFiResponse scanWiFiResponse = (ScanWiFiResponse) response.getData();
                        List<AccessPoint> aps = scanWiFiResponse.getAccessPoints();
                        Boolean isWpa3 = scanWiFiResponse.getWpa3Support();
                        final ScanNetwork scanNetwork = new ScanNetwork(isWpa3, aps);
                        // Networks are shown only when at least one access point came back; an
                        // empty scan updates only the scan state.
                        if (isViewAttached() && aps.size() > 0) {
                            getView().showNetworks(scanNetwork);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    // Only the exception message is logged here, while onFailure2 logs the
                    // response message instead.
                    AppLog.warn(WifiNetworkListPresenter.getTag(),
                            "scanWifiNetWork onException " + response.getException().getMessage());
                    if (isViewAttached()) {
                        getView().setScanInProgress(true);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.warn(WifiNetworkListPresenter.getTag(),
                            "scanWifiNetWork onFailed " + response.getMsg());
                    if (isViewAttached()) {
                        getView().setScanInProgress(true);
                    }
                }

                @Override
                public void onFinished(IOTResponse response) {
                    super.onFinished(response);
                    if (isViewAttached()) {
                        getView().setScanInProgress(true);
                    }
                }
            });

        }
    }
}
