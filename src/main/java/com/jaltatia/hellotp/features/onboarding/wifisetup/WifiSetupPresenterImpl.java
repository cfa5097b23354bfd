/*
 * Sends home Wi-Fi credentials to a device through the device library and reports success or
 * failure to a weakly held WifiSetupView. It also fires a request, without waiting on its result,
 * that closes a device's BLE link. The constructor resolves a device and an IOT context when given
 * a device context, while setUpWifi resolves its own from the context it is passed.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTRequestSendHelper;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.SetWiFiInfoRequest;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.smartplug.hsall.api.TPSmartPlugUtils;

import app.device.util.DeviceUtils;
import app.wifisetup.WifiSetupView;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class WifiSetupPresenterImpl extends WeakViewPresenter<WifiSetupView> implements WifiSetupPresenter {
    private static final String TAG = "b";

    protected DeviceContext deviceContext;

    protected UserContext userContext;

    /**
     * smartDevice and iotContext stay null when no device context is given or when the device
     * factory does not recognise the type and model.
     */
    protected SmartDevice smartDevice;

    protected IOTContext iotContext;

    public WifiSetupPresenterImpl(DeviceContext deviceContext, UserContext userContext) {
        this.deviceContext = deviceContext;
        this.userContext = userContext;
        try {
            if (deviceContext != null) {
                smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
                iotContext = ContextFactory.newIOTContext(userContext, deviceContext);

                // For devices where KLAP is enabled, a fixed setup email is written into the user
                // context of the IOT context built above.
                if (DeviceUtils.isKlapEnabled(deviceContext)) {
                  ((UserContextImpl) iotContext.getUserContext()).setEmail("setup@onboarding.example");
                }
            }
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG," UnknownDeviceException");
        }
    }

    /**
     * Builds a presenter with no device, so the resolved device and the IOT context stay null.
     */
    public WifiSetupPresenterImpl(UserContext userContext) {
        this(null, userContext);
    }

    /**
     * Sends the access point and its password to the device; the view hears whether it took them.
     */
    @Override
    public void setUpWifi(DeviceContext deviceContext, AccessPoint accessPoint) {
        // SSID, password and key type are copied for every device type.
        SetWiFiInfoRequest request = new SetWiFiInfoRequest();
        request.setSsid(accessPoint.getSsid());
        request.setPassword(accessPoint.getPassword());
        request.setKeyType(accessPoint.getKeyType());
        // As the manual Wi-Fi setup sends it: bulbs get the network's cipher, cameras AUTO, other
        // devices none.
        if ("IOT.SMARTBULB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            request.setCipherType(accessPoint.getCipherType());
        }
        if ("IOT.IPCAMERA".equalsIgnoreCase(deviceContext.getDeviceType())) {
            request.setCipherType(AccessPointCipherType.AUTO);
        }
        try {
            // The device and IOT context are resolved again from the argument rather than taken
            // from the constructor's fields.
            SmartDevice device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
            IOTContext context = ContextFactory.newIOTContext(userContext, deviceContext);
            // Success reports true; both error and failure report false. The response contents are
            // not inspected.
            device.invoke(IOTRequest.builder().withIotContext(context).withRequest(request).build(), new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    showSetupResult(true);
                }

                @Override
                public void onError(IOTResponse response) {
                    showSetupResult(false);
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    showSetupResult(false);
                }
            });
        } catch (UnknownDeviceException e) {
            // An unrecognised device type and model reports failure at once, on the calling
            // thread.
            AppLog.warn(TAG, " UnknownDeviceException");
            showSetupResult(false);
        }
    }

    private void showSetupResult(boolean isSuccess) {
        // The view is held weakly, so a result that arrives after the view detaches is dropped.
        if (isViewAttached()) {
            getView().onSetupResult(isSuccess);
        }
    }

    @Override
    public void closeDeviceBle(DeviceContext deviceContext) {
        // Only Ks200-family devices with a send helper get the request; for any other device
        // nothing is sent. The send runs on the io scheduler, so a blocking helper does not hold
        // up the caller. The outcome is only logged, and the subscription is not kept, so it
        // cannot be cancelled.
        if (deviceContext != null && DeviceUtils.isKs200Family(deviceContext)) {
            IOTRequestSendHelper sendHelper = deviceContext.getIOTRequestSendHelper();
            if (sendHelper != null) {
                Observable.just(sendHelper)
                        .subscribeOn(Schedulers.io())
                        .flatMap(iotRequestSendHelper ->  {
                            return Observable.just(iotRequestSendHelper
                                    .send(TPSmartPlugUtils.newCloseDeviceBLERequest()));
                        })
                        .subscribe((result) -> {
                            AppLog.debug(TAG, "closeDeviceBle#success.");
                        }, (t) -> {
                            AppLog.warn(TAG, "closeDeviceBle#failed.");
                        });
            }
        }
    }
}
