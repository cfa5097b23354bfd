/*
 * Sends a chosen night vision mode to the device being set up. The constructor builds an
 * IOTContext from the user and device contexts and resolves a SmartDevice from the device type and
 * model. setMode wraps the mode in a SetNightVisionModeRequest and invokes it on that device. The
 * outcome is only logged.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.nightvisionmode;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.NightVisionMode;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeRequest;

public class NightVisionModePresenter extends WeakViewPresenter implements NightVisionModeContract {


    private IOTContext iotContext;
    private SmartDevice smartDevice;

    public NightVisionModePresenter(DeviceContext deviceContext, UserContext userContext) {
        iotContext = new IOTContextImpl(userContext, deviceContext);

        try {
            // If the type and model are not recognized, the exception is printed and smartDevice
            // stays null. setMode then logs and returns without sending anything.
            smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setMode(NightVisionMode mode) {
        SetNightVisionModeRequest nightVisionMode = new SetNightVisionModeRequest();
        nightVisionMode.setNightVisionMode(mode);

        IOTRequest iotRequest = new IOTRequest(iotContext, nightVisionMode);

        // The request is built first, but nothing is sent when resolution failed in the
        // constructor.
        if (smartDevice == null) {
            AppLog.debug("SelectNightVisionModePresenter", "setMode mSmartDevice == null");
            return;
        }
        // All three callbacks only write debug logs, so neither success nor failure reaches the
        // view or the caller.
        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.debug("SelectNightVisionModePresenter", "setMode onComplete...");
            }
            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.debug("SelectNightVisionModePresenter", "setMode onException...");
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.debug("SelectNightVisionModePresenter", "setMode onFailed...");
            }
        });
    }
}
