/*
 * Reads and writes a camera's night vision mode for a NightVisionModeView. It sends
 * Get/SetNightVisionModeRequest through a SmartDevice resolved from the device context. The
 * constructor builds the IOTContext and resolves the device once. Each call then invokes it
 * asynchronously and forwards the outcome to the view when getView is non-null. Every failure
 * path, including an unresolved device, ends in onLoadFailed.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.nightvision.nightvisionmode;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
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
import com.midetec.iot.devices.camera.impl.GetNightVisionModeRequest;
import com.midetec.iot.devices.camera.impl.GetNightVisionModeResponse;
import com.midetec.iot.devices.camera.impl.SetNightVisionModeRequest;

public class NightVisionModePresenterImpl extends WeakViewPresenter implements NightVisionModePresenter {

    private IOTContext iotContext;
    /**
     * Stays null when DeviceFactory can't resolve the device type and model. Both calls then
     * report onLoadFailed without sending anything.
     */
    private SmartDevice smartDevice;


    public NightVisionModePresenterImpl(DeviceContext deviceContext, UserContext userContext) {
        iotContext = new IOTContextImpl(userContext, deviceContext);
        try {
            // The exception is only printed, so construction still succeeds with a null
            // smartDevice.
            smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMode() {

        GetNightVisionModeRequest request = new GetNightVisionModeRequest();
        IOTRequest iotRequest = new IOTRequest<>(iotContext, request);

        // The request is built before this check but is never sent when there is no device.
        if (smartDevice == null) {
            if (getView() != null) {
                ((NightVisionModeView)getView()).onLoadFailed();
            }
            return;
        }

        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // A success without data triggers no callback, so the view's loading indicator is
                // left as it is.
                if (getView() != null && iotResponse != null && iotResponse.getData() != null) {
                    GetNightVisionModeResponse vm = (GetNightVisionModeResponse) iotResponse.getData();
                    ((NightVisionModeView) getView()).onNightVisionModeLoaded(vm.getNightVisionMode());
                }
            }

            // Error and failure responses are handled alike.
            @Override
            public void onError(IOTResponse iotResponse) {
                if (getView() != null) {
                    ((NightVisionModeView) getView()).onLoadFailed();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (getView() != null) {
                    ((NightVisionModeView) getView()).onLoadFailed();
                }
            }
        });
    }

    @Override
    public void saveMode(final NightVisionMode nightVisionMode) {

        SetNightVisionModeRequest request = new SetNightVisionModeRequest();
        request.setNightVisionMode(nightVisionMode);
        IOTRequest iotRequest = new IOTRequest<>(iotContext, request);

        if (smartDevice == null) {
            if (getView() != null) {
                ((NightVisionModeView)getView()).onLoadFailed();
            }
            return;
        }

        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // The view gets the mode that was requested, not a value read back from the
                // device. A success without data triggers no callback.
                if (getView() != null && iotResponse != null && iotResponse.getData() != null) {
                    ((NightVisionModeView) getView()).onNightVisionModeUpdated(nightVisionMode);
                }
            }

            // Save failures reuse onLoadFailed, so the view sees the same callback for a failed
            // save and a failed read.
            @Override
            public void onError(IOTResponse iotResponse) {
                if (getView() != null) {
                    ((NightVisionModeView) getView()).onLoadFailed();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (getView() != null) {
                    ((NightVisionModeView) getView()).onLoadFailed();
                }
            }
        });
    }
}
