/*
 * Sends the Wi-Fi network a user picked during quick setup to the device being onboarded.
 * showSelectedNetwork first checks firmware, resolves a SmartDevice from the stored device
 * context, builds a SetWiFiInfoRequest from the scan result and password, and invokes it
 * asynchronously. The response handler routes success or errors to the attached view and, when the
 * call finishes, reports an analytics event through trackSetWifiInfo. The app config, device
 * context and resources passed to the constructor are shared by all of these steps.
 */
package onboarding;

import android.content.res.Resources;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.quicksetup.QuickSetupNetworkView;
import app.quicksetup.QuickSetupSoftApView;
import app.resources4.StringIds;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.softapconfig.TPScanResult;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.SetWiFiInfoRequest;

public class QuickSetupManualSetWifiPresenter extends WeakViewPresenter<QuickSetupNetworkView> implements QuickSetupSoftApView {
    DeviceContext deviceContext;
    AppConfig appContext;

    Resources resources;

    public QuickSetupManualSetWifiPresenter(AppConfig appContext, DeviceContext context, Resources resources) {
        this.appContext = appContext;
        this.deviceContext = context;
        this.resources = resources;
    }

    /**
     * Returns false only inside the attached-view branch after showing the upgrade error; every
     * other path, including a null device context or a detached view, returns true.
     */
    private boolean checkFirmwareSupported() {
        final String VERSION_1_0_9 = "1.0.9";
        if (deviceContext != null) {
            if (deviceContext.getDeviceType().equalsIgnoreCase("IOT.SMARTPLUGSWITCH")) {
                //Smart plugs other than HS105 need firmware 1.0.9 or later for manual setup.
                if (!deviceContext.getModel()
                                  .startsWith("HS105")) {
                    // Only the first token of the software version is compared; a negative result
                    // marks firmware older than 1.0.9.
                    int compare = NameValidator.compareVersions(
                        NameValidator.getFirstToken(deviceContext.getSoftwareVersion()),
                        VERSION_1_0_9);
                    if (compare < 0) {
                        if (isViewAttached()) {
                            getView().showError(
                                resources.getString(StringIds.firmware_update_manual_setup_upgrade));
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void showSelectedNetwork(TPScanResult network, String password) {
        AppLog.info("QuickSetupManualSetWifiPresenter", "Set device to join network" + network.getSsid());

        if (checkFirmwareSupported()) {
            SmartDevice smartDevice;
            try {
                // An unknown type and model pair shows an error and stops before any request is
                // built.
                smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
            } catch (UnknownDeviceException e) {
                e.printStackTrace();
                if (isViewAttached()) {
                    getView().showError("Device not Supported");
                }
                return;
            }
            final SetWiFiInfoRequest request = new SetWiFiInfoRequest();
            request.setSsid(network.getSsid());
            request.setPassword(password);
            // The key type comes from the scan result's id; toCipherType derives a cipher from the
            // same id for bulbs.
            request.setKeyType(AccessPointKeyType.fromId(network.getKeyType()));

            // Only bulbs and cameras get a cipher type, compared case-insensitively; other device
            // types send the request without one.
            if (deviceContext.getDeviceType().equalsIgnoreCase("IOT.SMARTBULB")) {
                request.setCipherType(toCipherType(network));
            }

            if(deviceContext.getDeviceType().equalsIgnoreCase("IOT.IPCAMERA")){
                request.setCipherType(AccessPointCipherType.AUTO);
            }

            // The request is wrapped with a context built from the app config and device context
            // before it is invoked.
            IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appContext, deviceContext), request);
            smartDevice.invoke(iotRequest,

                    new AndroidResponseHandler() {
                        @Override
                        public void onSuccess2(IOTResponse response) {
                            AppLog.info("QuickSetupManualSetWifiPresenter", "set network succeed go to config progress screen");
                            // The view may be detached by the time the response arrives, so each
                            // callback checks it and ignores a null response.
                            if (isViewAttached() && null != response) {
                                getView().showDeviceNetwork(network, password);
                            }
                        }

                        @Override
                        public void onError(IOTResponse response) {
                            AppLog.info("QuickSetupManualSetWifiPresenter", "set network exception");
                            if (isViewAttached() && null != response) {
                                // Errors show the exception's message, while failures below show
                                // the response's own message.
                                getView().showError(response.getException().getMessage());
                            }
                        }

                        @Override
                        public void onFailure2(IOTResponse response) {
                            AppLog.info("QuickSetupManualSetWifiPresenter", "set network failed");
                            if (isViewAttached() && null != response) {
                                getView().showError(response.getMsg());
                            }
                        }

                        @Override
                        public void onFinished(IOTResponse response) {
                            // The base handling runs first, then the analytics event is reported
                            // with the same response.
                            super.onFinished(response);
                            trackSetWifiInfo(QuickSetupManualSetWifiPresenter.this, deviceContext, request, response);
                        }
                    });
        }
    }

    /**
     * Maps the network's key type to a cipher: WPA-PSK gives TKIP, WPA2-PSK gives AES, WEP gives
     * NONE, and any other key type falls to AES.
     */
    private AccessPointCipherType toCipherType(TPScanResult result) {
        AccessPointCipherType ret;
        switch (AccessPointKeyType.fromId(result.getKeyType())) {
            case WPAPSK:
                ret = AccessPointCipherType.TKIP;
                break;
            case WPA2PSK:
                ret = AccessPointCipherType.AES;
                break;
            case WEP:
                ret = AccessPointCipherType.NONE;
                break;
            default:
                ret = AccessPointCipherType.AES;
        }
        return ret;
    }

    /**
     * Builds a device_control event whose value is the request's key type id and whose error code
     * is derived from the response, tagged as onboarding and extended with the device's
     * parameters.
     */
    private void reportSetWifiInfo(DeviceContext context, SetWiFiInfoRequest request, IOTResponse response) {
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder().setName("device_control")
            .putString("method", "setWiFiInfo")
            .putInt("value", request.getKeyType().getId())
            .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
            .putString("context", "onboarding")
            .putAll(AnalyticsUtil.deviceParams(context))
            .build());
    }

    /**
     * Static entry the anonymous handler uses to reach the private report method through the given
     * presenter.
     */
    static void trackSetWifiInfo(QuickSetupManualSetWifiPresenter presenter, DeviceContext deviceContext,
                                 SetWiFiInfoRequest request, IOTResponse response) {
        presenter.reportSetWifiInfo(deviceContext, request, response);
    }
}
