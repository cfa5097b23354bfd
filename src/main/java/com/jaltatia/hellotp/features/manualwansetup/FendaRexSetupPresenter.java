/*
 * Sends the manual WAN settings to the router and reports the outcome to the view.
 * showWanTypeSelection builds both requests from the config, wraps them with one IOT context and
 * runs them in order on a background AsyncTask. Only when both replies carry the expected data is
 * the connection type written into the stored device state. The view, held weakly by the base
 * presenter, is told of success or error on the main thread, and only if it is still attached.
 */
package com.jaltatia.hellotp.features.manualwansetup;

import android.os.AsyncTask;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.fendarex.PelbeLiaView;
import app.fendarex.WanTypeView;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.WanConnectionType;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.CloneWanMacRequest;
import com.midetec.iot.devices.router.impl.CloneWanMacResponse;
import com.midetec.iot.devices.router.impl.RouterDeviceState;
import com.midetec.iot.devices.router.impl.SetWANConfigRequest;
import com.midetec.iot.devices.router.impl.SetWANConfigResponse;

public class FendaRexSetupPresenter extends WeakViewPresenter implements WanTypeView {
    private static final String TAG = "c";
    DeviceContext deviceContext;
    AppConfig iotContextSource;
    private final AppManager appManager;

    public FendaRexSetupPresenter(DeviceContext deviceContext, AppConfig iotContextSource, AppManager appManager) {
        this.deviceContext = deviceContext;
        this.iotContextSource = iotContextSource;
        this.appManager = appManager;
    }

    /**
     * Returns null instead of throwing when the factory does not recognise the device context, so
     * the caller can stop early.
     */
    private AbstractSmartDevice resolveSmartDevice() {
        AbstractSmartDevice smartDevice;
        try {
            smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.error(TAG, "Can not resolve device", e);
            return null;
        }
        return smartDevice;
    }

    @Override
    public void showWanTypeSelection(final FendaRexSetupConfig config) {
        // Returns silently when the context is missing, the config fails validation (a null WAN
        // request) or the device cannot be resolved; in that case the view gets no callback.
        if (deviceContext == null || config.buildWanRequest() == null || resolveSmartDevice() == null) return; // todo: handle this ?

        final SetWANConfigRequest request = config.buildWanRequest();

        final CloneWanMacRequest cloneWanMacRequest = config.buildCloneMacRequest();

        final AbstractSmartDevice smartDevice = resolveSmartDevice();

        final IOTContext iotContext = AppIotUtils.newIotContext(iotContextSource, deviceContext);
        final IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext)
                .withRequest(request)
                .build();

        final IOTRequest cloneMacIotRequest = IOTRequest.builder().withIotContext(iotContext)
                .withRequest(cloneWanMacRequest)
                .build();

        // Both invocations run on the worker thread, WAN config first and clone MAC second; the
        // second is sent even if the first reply is a failure.
        new AsyncTask<Void, Void, IOTResponse>() {
            @Override
            protected IOTResponse doInBackground(Void... voids) {
                IOTResponse iotResponse = smartDevice.invoke(iotRequest);
                IOTResponse cloneMacIotResponse = smartDevice.invoke(cloneMacIotRequest);
                // Either reply lacking its expected response type counts as failure for the whole
                // setup.
                if (!AppIotUtils.isDataOfType(iotResponse, SetWANConfigResponse.class) ||
                        !AppIotUtils.isDataOfType(cloneMacIotResponse, CloneWanMacResponse.class))
                    return iotRequest.clone(IOTResponseStatus.FAILED, "setup failed");

                // The success response carries the WAN reply's data, while the clone reply is only
                // checked. Saving happens here, still off the main thread.
                IOTResponse response = iotRequest.clone(IOTResponseStatus.SUCCESS, (Response) iotResponse.getData());
                saveWanConnectionType(deviceContext, config.getConnectionType());
                return response;
            }

            @Override
            protected void onPostExecute(IOTResponse iotResponse) {
                super.onPostExecute(iotResponse);
                // The view may be gone by the time the task finishes, so callbacks are skipped
                // when it is detached.
                if (isViewAttached()) {
                    if (IOTResponseStatus.SUCCESS == iotResponse.getStatus()) {
                        ((PelbeLiaView) getView()).showPelbeLiaDone();
                    } else {
                        ((PelbeLiaView) getView()).showWanError();
                    }
                }
            }
        }.execute();
    }

    /**
     * Copies the chosen type into the cached router state and persists the device. It quietly does
     * nothing when the type is null, no RouterDeviceState exists, or the numeric value has no
     * device-side enum constant.
     */
    private void saveWanConnectionType(DeviceContext deviceContext, WanConnectionType wanConnectionType) {
        if (wanConnectionType == null) {
            return;
        }
        RouterDeviceState deviceState = (RouterDeviceState)
                DeviceUtils.getStateOfClass(deviceContext, RouterDeviceState.class);

        if (deviceState == null) {
            return;
        }

        com.midetec.iot.devices.router.impl.WanConnectionType deviceWanConnenctionType =
                com.midetec.iot.devices.router.impl.WanConnectionType.fromValue(wanConnectionType.getValue());
        if (deviceWanConnenctionType == null) {
            return;
        }

        deviceState.setWanConnectionType(deviceWanConnenctionType);
        // The cast means this expects the context to be a DeviceContextImpl.
        DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext;
        deviceContextImpl.setDeviceState(deviceState);

        // Saves the device after its state has been updated.
        appManager.getDiscoveryManager().saveDevice(deviceContextImpl);
    }
}
