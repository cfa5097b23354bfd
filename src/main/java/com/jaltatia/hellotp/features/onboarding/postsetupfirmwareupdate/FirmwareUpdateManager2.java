/*
 * Looks up firmware for a device and, on request, installs it, using either the cloud app server
 * or a direct request to the device. checkFirmware only tells a FirmwareUpdateListener whether a
 * usable firmware entry exists. startUpdate fetches the list again and, on success, sends an
 * UpdateFwRequest through a RequestHandler chosen for the view type. Both entry points store the
 * device in the deviceContext field, and startUpdate also stores the caller's responseHandler. The
 * inner response handlers read these fields when a response arrives, so they use whatever the
 * latest call stored.
 */
package com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.Invokable;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Firmware;
import com.midetec.iot.devices.common.GetFirmwareListRequest;
import com.midetec.iot.devices.common.GetFirmwareListResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.GetIntlFwListRequest;
import com.midetec.tplink.appserver.impl.GetIntlFwListResponse;

import java.util.List;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.onboarding3.OnboardingAction;
import app.onboarding3.OnboardingActionFactory;
import app.device.request.RequestHandler;
import app.device.request.RequestHandlerFactory;

/**
 * <p>
 * Manager for firmware update
 */
public class FirmwareUpdateManager2 {

    private final static String TAG = "c";
    /**
     * Set by checkFirmware and startUpdate and read by the request methods and inner handlers;
     * while it is null, the request methods return without sending anything.
     */
    private DeviceContext deviceContext;
    /**
     * Supplies the user context for every request and the readiness flags read by
     * isCloudAvailable.
     */
    private AppConfig context;
    /**
     * Only startUpdate sets this. Update results, update failures and forwarded list errors all go
     * here, and each path checks it for null first.
     */
    private AndroidResponseHandler responseHandler;

    public FirmwareUpdateManager2(AppConfig context) {
        this.context = context;
    }

    /**
     * Remembers the device for the later requests. An unsupported device is reported through
     * onFirmwareUnavailable and no request is sent.
     */
    public void checkFirmware(DeviceContext deviceContext, FirmwareUpdateListener listener) {
        // Stored before the support check so that the FirmwareCheckHandler built below, which
        // reads the field in its constructor, refers to this device.
        this.deviceContext = deviceContext;
        if (!isFirmwareUpdateSupported(deviceContext)) {
            listener.onFirmwareUnavailable();
            return;
        }

        // One handler serves both paths because parseFirmware accepts either list response type.
        FirmwareCheckHandler fwCheckHandler = new FirmwareCheckHandler(listener);
        if (isCloudAvailable()) {
            requestIntlFirmwareList(fwCheckHandler);
        } else {
            requestFirmwareList(fwCheckHandler);
        }
    }

    /**
     * The firmware list is fetched again here, so checkFirmware need not be called first.
     */
    public void startUpdate(DeviceContext deviceContext, AddDeviceViewType viewType, AndroidResponseHandler responseHandler) {
        this.deviceContext = deviceContext;
        this.responseHandler = responseHandler;

        fetchFirmwareAndUpdate(viewType);
    }

    /**
     * The handler class matches the request path, but both handlers end in updateFirmware with the
     * first listed firmware URL.
     */
    private void fetchFirmwareAndUpdate(AddDeviceViewType viewType) {
        if (isCloudAvailable()) {
            requestIntlFirmwareList(new IntlFirmwareHandler(viewType));
        } else {
            requestFirmwareList(new DeviceFirmwareHandler(viewType));
        }
    }

    private void requestIntlFirmwareList(AndroidResponseHandler responseHandler) {
        if (deviceContext == null) {
            return;
        }

        // Cloud path: sends the device, OEM, hardware and firmware ids, plus the value
        // getFirstToken returns for the software version, to the app server.
        Invokable invokable = AppServerFactory.getInstance();
        GetIntlFwListRequest uFwListRequest = new GetIntlFwListRequest();
        uFwListRequest.setDeviceId(deviceContext.getDeviceId());
        uFwListRequest.setOemId(deviceContext.getOemId());
        uFwListRequest.setCurrentFirmwareVersion(DeviceUtils.getFirstToken(deviceContext.getSoftwareVersion()));
        uFwListRequest.setHardwareId(deviceContext.getHardwareId());
        uFwListRequest.setFirmwareId(deviceContext.getFirmwareId());
        invokable.invoke(IOTRequest.builder().withUserContext(AppIotUtils.newUserContext(context))
                .withRequest(uFwListRequest)
                .build(), responseHandler);
    }

    private void requestFirmwareList(AndroidResponseHandler responseHandler) {
        if (deviceContext == null) {
            return;
        }
        // Local path: asks the device itself for its firmware list, and returns without sending if
        // DeviceFactory does not know the device type and model.
        GetFirmwareListRequest getFirmwareListRequest = new GetFirmwareListRequest();
        AbstractSmartDevice abstractSmartDevice = resolveDevice(deviceContext);
        if (abstractSmartDevice == null) {
            return;
        }
        // The cloud-bound flag is set to false on the object returned by clone(), not on the
        // stored deviceContext, so the stored field keeps its own flag.
        DeviceContextImpl mDeviceContext = (DeviceContextImpl) deviceContext.clone();
        mDeviceContext.setIsBoundToCloud(Boolean.FALSE);
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(context), mDeviceContext);
        abstractSmartDevice.invoke(IOTRequest.builder().withRequest(getFirmwareListRequest).withIotContext(iotContext)
                .build(), responseHandler);
    }

    /**
     * Sends a FAILED response to the handler when the device type cannot be resolved.
     */
    private void updateFirmware(String firmwareUrl, AddDeviceViewType viewType) {
        // Without a stored device or handler there is nowhere to report a result, so nothing is
        // sent.
        if (deviceContext == null || responseHandler == null) {
            return;
        }

        // Resolving the device here only checks that its type is known; the request itself goes
        // through the RequestHandler.
        if (resolveDevice(deviceContext) == null) {
            notifyUpdateFailed("Failed to resolve device");
            return;
        }
        UpdateFwRequest request = new UpdateFwRequest();
        request.setFwUrl(firmwareUrl);
        IOTRequest iotRequest = IOTRequest.builder().withRequest(request)
                .withDeviceContext(deviceContext)
                .withUserContext(AppIotUtils.newUserContext(context))
                .build();

        // The factory picks the handler from the device and the view type passed down from
        // startUpdate. When it returns null, the caller gets a FAILED response cloned from the
        // request just built.
        RequestHandler requestHandler = RequestHandlerFactory.createHandler(deviceContext, viewType);
        if (requestHandler != null) {
            requestHandler.handle(iotRequest, responseHandler);
        } else {
            responseHandler.handle(iotRequest.clone(IOTResponseStatus.FAILED, "No firmware update impl found"));
        }
    }

    /**
     * Builds a request carrying an empty UpdateFwRequest only so that clone can turn it into a
     * FAILED response tied to the current device and user. Does nothing when no responseHandler is
     * stored, such as before any startUpdate call.
     */
    private void notifyUpdateFailed(String message) {
        if (responseHandler != null) {
            responseHandler.handle(IOTRequest.builder().withRequest(new UpdateFwRequest())
                    .withDeviceContext(deviceContext)
                    .withUserContext(AppIotUtils.newUserContext(context))
                    .build().clone(IOTResponseStatus.FAILED, message));
        }
    }

    /**
     * Tries the cloud response type first, then the device one, and returns the first entry of the
     * matching list. For example, a cloud response with an empty listing passes neither check, so
     * the result is null, as it is for a null list or any other data type.
     */
    private Firmware parseFirmware(IOTResponse iotResponse) {
        if (AppIotUtils.isDataOfType(iotResponse, GetIntlFwListResponse.class)) {
            GetIntlFwListResponse intlFwListResponse = (GetIntlFwListResponse) iotResponse.getData();
            List<Firmware> firmwareList = intlFwListResponse.getListing();
            if (firmwareList != null && !firmwareList.isEmpty()) {
                return firmwareList.get(0);
            }
        }

        if (AppIotUtils.isDataOfType(iotResponse, GetFirmwareListResponse.class)) {
            GetFirmwareListResponse fwListResponse = (GetFirmwareListResponse) iotResponse.getData();
            List<Firmware> firmwareList = fwListResponse.getFwList();
            if (firmwareList != null && !firmwareList.isEmpty()) {
                return firmwareList.get(0);
            }
        }

        return null;
    }

    private boolean isFirmwareUpdateSupported(DeviceContext deviceContext) {
        return PostSetupFirmwareUpdateHelper.isFirmwareUpdateSupported(deviceContext);
    }

    /**
     * The app must be ready and the platform supported; otherwise every list request goes directly
     * to the device.
     */
    private boolean isCloudAvailable() {
        return context.isAppReady() && context.isSupportedPlatform();
    }

    /**
     * Returns null instead of throwing for a null context or an UnknownDeviceException, which is
     * logged; callers treat null as an unsupported device.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        try {
            return (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(),
                    deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.error(TAG, "Failed to resolve device", e);
            return null;
        }
    }

    /**
     * Reports a find only when the first listed firmware has a non-empty URL and a non-null type.
     * A success that fails this test, an error and a failure all end in notifyFailure.
     */
    private class FirmwareCheckHandler extends AndroidResponseHandler {

        private FirmwareUpdateListener listener;
        private OnboardingAction tracker;

        FirmwareCheckHandler(FirmwareUpdateListener listener) {
            this.listener = listener;
            // Built from the field at construction time, so the tracker refers to the device that
            // checkFirmware was given.
            tracker = OnboardingActionFactory.create(deviceContext,
                    AppIotUtils.newUserContext(context));
        }

        @Override
        public void onSuccess2(IOTResponse iotResponse) {
            Firmware firmware = parseFirmware(iotResponse);

            if (firmware == null || TextUtils.isEmpty(firmware.getFwUrl())
                    || firmware.getFwType() == null) {
                notifyFailure();
                return;
            }
            listener.onFirmwareFound();
        }

        @Override
        public void onError(IOTResponse response) {
            notifyFailure();
        }

        @Override
        public void onFailure2(IOTResponse response) {
            notifyFailure();
        }

        /**
         * Runs the tracker, if the factory returned one, before telling the listener; the found
         * path never runs it.
         */
        private void notifyFailure() {
            if (tracker != null) {
                tracker.execute();
            }

            listener.onFirmwareUnavailable();
        }

    }

    /**
     * Forwards error and failure responses of the list request unchanged to the caller's handler,
     * so the caller may receive a list response rather than an update response.
     */
    abstract class BaseFirmwareResponseHandler extends AndroidResponseHandler {

        protected AddDeviceViewType viewType;

        BaseFirmwareResponseHandler(AddDeviceViewType viewType) {
            this.viewType = viewType;
        }

        @Override
        public void onError(IOTResponse response) {
            if (responseHandler != null) {
                responseHandler.handle(response);
            }
        }

        @Override
        public void onFailure2(IOTResponse response) {
            if (responseHandler != null) {
                responseHandler.handle(response);
            }
        }

    }

    class IntlFirmwareHandler extends BaseFirmwareResponseHandler {

        IntlFirmwareHandler(AddDeviceViewType viewType) {
            super(viewType);
        }

        @Override
        public void onSuccess2(IOTResponse iotResponse) {
            Firmware firmware = parseFirmware(iotResponse);
            // When no firmware is listed the caller's handler gets a FAILED response.
            if (firmware == null) {
                notifyUpdateFailed("No firmware found");
                return;
            }
            String fwUrl = firmware.getFwUrl();
            updateFirmware(fwUrl, viewType);
        }

    }

    class DeviceFirmwareHandler extends BaseFirmwareResponseHandler {

        DeviceFirmwareHandler(AddDeviceViewType viewType) {
            super(viewType);
        }

        @Override
        public void onSuccess2(IOTResponse iotResponse) {
            Firmware firmware = parseFirmware(iotResponse);
            // Same as the cloud path: no firmware means no update and a FAILED response.
            if (firmware == null) {
                notifyUpdateFailed("No firmware found");
                return;
            }
            String fwUrl = firmware.getFwUrl();
            updateFirmware(fwUrl, viewType);
        }

    }


}
