/*
 * Sends SD card encryption requests to a camera and reports results to the weakly held view, cast
 * to CameraSettingsView. Both operations build an IOT context from the stored config and the
 * device context, then wrap the request. They resolve the device through DeviceFactory and invoke
 * it asynchronously with a response handler. If no device resolves, the view gets an error dialog
 * straight away. Callbacks check isViewAttached before touching the view, because the response can
 * arrive after the view has gone. On the set path the view gets the requested state on success and
 * the opposite state otherwise, so the switch reverts.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.encrypt;

import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.GetSdEncConfigRequest;
import com.midetec.iot.devices.camera.impl.GetSdEncConfigResponse;
import com.midetec.iot.devices.camera.impl.SetSdEncConfigRequest;
import com.midetec.iot.devices.camera.impl.SetSdEncConfigResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.ui.settings.CameraSettingsView;

public class SdcardEncryptionPresenterImpl extends WeakViewPresenter implements SdcardEncryptionPresenter {

    private static final String LOG_TAG = "b";

    /**
     * Config used to build the IOT context for every request.
     */
    private AppConfig iotClient;

    public SdcardEncryptionPresenterImpl(AppConfig appConfig) {
        iotClient = appConfig;
    }

    @Override
    public void setSdEncryption(DeviceContext deviceContext, final boolean enable) {
        IOTContext iotContext = AppIotUtils.newIotContext(iotClient, deviceContext);
        SetSdEncConfigRequest request = new SetSdEncConfigRequest();
        request.setSdEncEnable(enable);
        // Encryption is requested without a user key, so the user key flag is turned off.
        request.setUserKeyEnable(false);
        request.setKey("");
        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();
        SmartDevice smartDevice = null;
        try {
            // A resolve failure is only logged; smartDevice stays null and is handled just below.
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
        }
        // With no device, the view reverts to !enable with an empty message, which the views in
        // this package replace with generic "something went wrong" text.
        if (smartDevice == null) {
            ((CameraSettingsView) getView()).showConfirmDialog("", !enable);
            return;
        }

        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // Success needs both a SetSdEncConfigResponse payload and a success flag. For
                // example, enable=true then calls setLoading(true), which leaves the fragment's
                // switch on. Any other payload sends !enable so the switch flips back.
                if (AppIotUtils.isDataOfType(iotResponse, SetSdEncConfigResponse.class) && AppIotUtils.isSuccess(iotResponse)) {
                    if (isViewAttached()) {
                        ((CameraSettingsView) getView()).setLoading(enable);
                    }
                } else if (isViewAttached()) {
                    ((CameraSettingsView) getView()).setLoading(!enable);
                }

            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // An error without an exception is ignored and the view is not updated.
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    ((CameraSettingsView) getView()).showConfirmDialog(iotResponse.getException().toString(), !enable);
                }
            }

            // Handled exactly like onError.
            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    ((CameraSettingsView) getView()).showConfirmDialog(iotResponse.getException().toString(), !enable);
                }
            }
        });
    }

    @Override
    public void fetchSdEncryption(DeviceContext deviceContext) {
        IOTContext iotContext = AppIotUtils.newIotContext(iotClient, deviceContext);
        // The get request carries no parameters.
        GetSdEncConfigRequest request = new GetSdEncConfigRequest();
        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();
        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
        }
        if (smartDevice == null) {
            ((CameraSettingsView) getView()).showConfirmDialog("", false);
            return;
        }

        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // Only the payload type is checked here, not the success flag. The device's
                // enabled flag goes to setUpnpEnabled, which both views in this package use for
                // the encryption state.
                if (AppIotUtils.isDataOfType(iotResponse, GetSdEncConfigResponse.class)) {
                    GetSdEncConfigResponse response = (GetSdEncConfigResponse) iotResponse.getData();
                    if (response != null) {
                        if (isViewAttached()) {
                            ((CameraSettingsView) getView()).setUpnpEnabled(response.isEnable());
                        }
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    ((CameraSettingsView) getView()).showConfirmDialog(iotResponse.getException().toString(), false);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    ((CameraSettingsView) getView()).showConfirmDialog(iotResponse.getException().toString(), false);
                }
            }
        });
    }
}
