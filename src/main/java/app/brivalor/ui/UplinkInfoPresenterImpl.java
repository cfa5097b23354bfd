package app.brivalor.ui;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.networkdetail.SmartReNetworkDetailsFragment;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.WirelessBand;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoRequest;
import com.midetec.iot.devices.brivalor.impl.GetUplinkWiFiInfoResponse;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import java.util.List;

/**
 * Loads the uplink access points and copies them into the range extender virtual device state.
 */
public class UplinkInfoPresenterImpl extends WeakViewPresenter implements UplinkInfoPresenter {

    private static final String tag = SmartReNetworkDetailsFragment.class.getSimpleName();

    private DeviceContext deviceContext;
    private AppConfig contextProvider;
    private AppManager appManager;
    /**
     * Index 0 is the 2.4G speed and 1 the 5G speed; it stays null until one band is applied.
     */
    int[] uplinkSpeeds;

    public UplinkInfoPresenterImpl(DeviceContext deviceContext,
                                   AppConfig contextProvider,
                                   AppManager appManager) {
        this.deviceContext = deviceContext;
        this.contextProvider = contextProvider;
        this.appManager = appManager;
    }

    /**
     * If no state exists, a new one is created and attached to the smart plug virtual device if
     * present, so later reads see it.
     */
    private BrivaLorDeviceState ensureDefaultState(BrivaLorDeviceState deviceState) {

        if (deviceState != null) {

        } else {
            deviceState = new BrivaLorDeviceState();
            if (deviceContext.getVirtualDevices() != null) {
                if (deviceContext.getVirtualDevices().containsKey("IOT.BRIVALOR.SMARTPLUG")) {
                    ((DeviceContextImpl) deviceContext.getVirtualDevices().get("IOT.BRIVALOR.SMARTPLUG")).setDeviceState(deviceState);
                }
            }
        }
        return deviceState;
    }

    private void applyAccessPoints(BrivaLorDeviceState deviceState, List<AccessPoint> apList) {

        // Only 2.4G and 5G entries with a non empty SSID are applied; other bands are skipped.
        for (AccessPoint ap : apList) {

            if (WirelessBand.BAND_2G.getValue().equalsIgnoreCase(ap.getWirelessBand())) {//在2.4G的情况下

                if (TextUtils.isEmpty(ap.getSsid())) {
                } else {
                    applyAccessPoint2g(ap, deviceState);
                }
            } else if (WirelessBand.BAND_5G.getValue().equalsIgnoreCase(ap.getWirelessBand())) {

                if (TextUtils.isEmpty(ap.getSsid())) {

                } else {
                    applyAccessPoint5g(ap, deviceState);
                }
            }
        }
    }

    private void applyAccessPoint2g(AccessPoint ap, BrivaLorDeviceState deviceState) {
        deviceState.setSsid2g(ap.getSsid());
        deviceState.setConnectedUplink2G(ap.getConnected());
        deviceState.setEnabledUplink2G(ap.getEnabled());
        deviceState.setPassphrase2g(ap.getPassword());
        deviceState.setMac2g(ap.getBssid());
        deviceState.setRssi2G(ap.getRssi());
        if (uplinkSpeeds == null) {
            uplinkSpeeds = new int[2];
        }
        // A missing band leaves its slot at 0, or at the value from an earlier load.
        uplinkSpeeds[0] = ap.getUplinkSpeed();
    }

    private void applyAccessPoint5g(AccessPoint ap, BrivaLorDeviceState deviceState) {
        deviceState.setSsid5g(ap.getSsid());
        deviceState.setConnectedUplink5G(ap.getConnected());
        deviceState.setEnabledUplink5G(ap.getEnabled());
        deviceState.setPassphrase5g(ap.getPassword());
        deviceState.setMac5g(ap.getBssid());
        deviceState.setRssi5G(ap.getRssi());
        if (uplinkSpeeds == null) {
            uplinkSpeeds = new int[2];
        }
        uplinkSpeeds[1] = ap.getUplinkSpeed();
    }

    @Override
    public void loadUplinkInfo() {
        if (deviceContext != null) {

            UserContext userContext = AppIotUtils.newUserContext(contextProvider);
            IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);
            GetUplinkWiFiInfoRequest wirelessInfoRequest = new GetUplinkWiFiInfoRequest();
            IOTRequest request = new IOTRequest(iotContext, wirelessInfoRequest);
            AbstractSmartDevice abstractSmartDevice = null;
            try {
                // An unknown type or model is only logged, and then no request is sent.
                abstractSmartDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
            } catch (UnknownDeviceException e) {
                AppLog.error(tag, "Failed to resolve device", e);
            }
            if (abstractSmartDevice != null)
                abstractSmartDevice.invoke(request, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse iotResponse) {
                        if (iotResponse != null && iotResponse.getData() != null) {
                            GetUplinkWiFiInfoResponse wirelessInfoResponse = (GetUplinkWiFiInfoResponse) iotResponse.getData();
                            if (wirelessInfoResponse != null
                                    && wirelessInfoResponse.getUplinkWifiInfo() != null) {

                                // The state is read again on each response so updates reach the
                                // current virtual device.
                                BrivaLorDeviceState brivaLorDeviceState = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext, BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");
                                brivaLorDeviceState = ensureDefaultState(brivaLorDeviceState);
                                applyAccessPoints(brivaLorDeviceState, wirelessInfoResponse.getUplinkWifiInfo());
                                if (isViewAttached()) {
                                    // Speeds are shown only if at least one band was applied.
                                    if (uplinkSpeeds != null) {
                                        ((UplinkInfoView) getView()).showUplinkSpeed(uplinkSpeeds[0], uplinkSpeeds[1]);
                                    }
                                    ((UplinkInfoView) getView()).showBrivaLorState(brivaLorDeviceState);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {

                        if (!isViewAttached()) {
                            return;
                        }

                        // Errors without an exception are not shown to the view.
                        if (iotResponse.getException() != null) {
                            if (isViewAttached()) {
                                ((UplinkInfoView) getView()).showError(iotResponse.getException().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse iotResponse) {
                        if (iotResponse != null && iotResponse.getMsg() != null) {
                            if (isViewAttached()) {
                                ((UplinkInfoView) getView()).showError(iotResponse.getMsg());
                            }
                        }
                    }
                });
        }
    }
}
