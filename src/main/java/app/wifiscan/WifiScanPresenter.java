/*
 * Presenter that asks a resolved smart device for a fast Wi-Fi scan and delivers the result to an
 * attached WifiScanResultView. The constructor resolves the device and builds the IOT context; if
 * the device context is null or the type is unknown, device stays null and startScan does nothing.
 * Results arrive through response handler callbacks: a success with data yields a ScanNetwork,
 * while errors and failures both deliver null. A detached view receives nothing.
 */
package app.wifiscan;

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

public class WifiScanPresenter extends WeakViewPresenter implements WifiScanView {

    private static final String TAG = "g";

    /**
     * Null when no device context was given or resolution failed; startScan uses it as its only
     * guard.
     */
    private SmartDevice device;
    private IOTContext context;

    public WifiScanPresenter(DeviceContext deviceContext, UserContext userContext) {
        if (deviceContext != null) {
            try {
                device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
                context = ContextFactory.newIOTContext(userContext, deviceContext);
                // For KLAP-enabled devices, the passed user context is cast to UserContextImpl and
                // its email is replaced. This happens after the IOT context is built, and the cast
                // throws for other UserContext implementations, which the catch below doesn't
                // handle.
                if(DeviceUtils.isKlapEnabled(deviceContext)) {
                    UserContextImpl userContextImpl = (UserContextImpl) userContext;
                    userContextImpl.setEmail("account@device.example");
                }
            } catch (UnknownDeviceException e) {
                AppLog.warn(TAG, " UnknownDeviceException");
            }
        }
    }

    @Override
    public void startScan() {
        if (device == null) {
            return;
        }
        ScanWiFiRequest request = new ScanWiFiRequest();
        // The scan is a refreshed FAST scan; when DeviceUtils.isKc200Eu is true, it is limited to
        // WirelessBand.BAND_2G.
        request.setRefresh(1);
        request.setScanType(ScanType.FAST);
        if (DeviceUtils.isKc200Eu(context.getDeviceContext())) {
            request.setBand(WirelessBand.BAND_2G);
        }
        device.invoke(new IOTRequest(context, request), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "scanWifiNetWork onComplete");
                // A success without data is ignored and the view gets no callback, unlike error
                // and failure, which send null.
                if (response != null && response.getData() != null) {
                    ScanWiFiResponse scanWiFiResponse = (ScanWiFiResponse) response.getData();
                    List<AccessPoint> networks = scanWiFiResponse.getAccessPoints();
                    Boolean wpa3Support = scanWiFiResponse.getWpa3Support();
                    ScanNetwork scanNetwork = new ScanNetwork(wpa3Support, networks);

                    // The view may have been detached while the scan ran, so attachment is checked
                    // when the result arrives.
                    if (isViewAttached()) {
                        ((WifiScanResultView) getView()).onScanResult(scanNetwork);
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, "scanWifiNetWork onException " + response.getException().getMessage());
                if (isViewAttached()) {
                    ((WifiScanResultView) getView()).onScanResult(null);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "scanWifiNetWork onFailed " + response.getMsg());
                if (isViewAttached()) {
                    ((WifiScanResultView) getView()).onScanResult(null);
                }
            }
        });
    }
}
