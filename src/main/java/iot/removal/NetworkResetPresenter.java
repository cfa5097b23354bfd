/*
 * Drives finding, checking, resetting, renaming and removing an IoT device through the router.
 * Each router command builds an IOTRequest from the user context and a DeviceContext, resolves a
 * handler through DeviceFactory, and shows non-empty error messages on the attached
 * DeviceSetupView. Discovery runs together with open enrollment until one of two things happens:
 * onDeviceFound stores the device and closes both, or onTimeout closes them. A forced reset runs
 * alongside a DeviceRemovalTask, and that task's confirm or fail callback stops both. The found
 * device context is shared state read by certification, rename and removal, so a device must be
 * found before those calls do anything useful.
 */
package iot.removal;

import app.discovery.DeviceDiscoveryCollector;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.compatibility.UiCompatibilityFactory;
import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.router.impl.CloseIOTNetworkEnrollmentRequest;
import com.midetec.iot.devices.router.impl.ForceIOTDeviceResetRequest;
import com.midetec.iot.devices.router.impl.OpenIOTNetworkEnrollmentRequest;
import com.midetec.iot.devices.router.impl.RemoveIOTDeviceRequest;
import com.midetec.iot.devices.router.impl.StopForceIOTDeviceResetRequest;
import com.midetec.iot.discovery.DiscoveryType;
import com.midetec.router.iotrouter.discovery.IOTRouterDevicesDiscoveryAgent;
import com.midetec.router.iotrouter.xml.NetworkType;

import java.util.ArrayList;
import java.util.List;

public class NetworkResetPresenter extends WeakViewPresenter implements DeviceRemovalView, DeviceDiscoveryCollector.DiscoveryListener, DeviceRemovalTask.Listener {
    private static final String TAG = "d";

    private Context context;
    private DeviceType deviceType;
    private AppManager appManager;
    private AppConfig session;

    private UserContext userContext;
    /**
     * Target of the enrollment, reset, removal and polling commands, and the only parent for
     * discovery. It is read from AppManager once, at construction.
     */
    private DeviceContext routerDevice;
    /**
     * Null until onDeviceFound stores the discovered device. Certification, rename and removal all
     * read it.
     */
    private DeviceContext deviceContext;
    /**
     * Null until startDiscovery runs, which is why stopDiscovery checks it.
     */
    private DeviceDiscoveryCollector discoveryTask;
    /**
     * Removal-status polling task created by startRemoveStatusPolling. It stays null until a
     * forced reset starts.
     */
    private DeviceRemovalTask enrollmentTask;

    public NetworkResetPresenter(Context context, DeviceType type, AppManager manager, AppConfig session) {
        this.context = context;
        this.deviceType = type;
        this.appManager = manager;
        this.session = session;
        // The user context is built from the session once and reused for every request this
        // presenter sends.
        this.userContext = AppIotUtils.newUserContext(session);
        this.routerDevice = appManager.getRouterDevice();
    }

    @Override
    public void checkDeviceCertification() {
        // Whether the found device counts as certified with the router, taken from the
        // compatibility rules for that device.
        boolean certifiedWithRouter = UiCompatibilityFactory.forDeviceWithContext(deviceContext, context).isCompatible(deviceContext, "CERTIFIED_WITH_ROUTER");
        DeviceType foundDeviceType = DeviceType.getDeviceTypeFrom(deviceContext);

        // With no attached view there is nothing to render, so the check ends here.
        if (!isViewAttached()) return;

        // Branches are tried in order: missing manufacturer or model first, then certified and the
        // same type as deviceType, then unknown type, then certified but a different type, and
        // otherwise not certified. For example, a certified device of another type shows the
        // different-type screen. An uncertified device of the same type falls through to not
        // certified.
        if (deviceContext == null ||
                TextUtils.isEmpty(deviceContext.getManufacturer()) ||
                TextUtils.isEmpty(deviceContext.getDeviceModel())) {
            ((DeviceSetupView) getView()).showMissingDeviceInfo();
        } else if (certifiedWithRouter && foundDeviceType != null && foundDeviceType == deviceType) {
            ((DeviceSetupView) getView()).showCertifiedSameType();
        } else if (foundDeviceType == null || foundDeviceType == DeviceType.UNKNOWN) {
            ((DeviceSetupView) getView()).showUnknownDeviceType();
        } else if (certifiedWithRouter && foundDeviceType != deviceType) {
            ((DeviceSetupView) getView()).showCertifiedDifferentType();
        } else {
            ((DeviceSetupView) getView()).showNotCertified();
        }
    }

    @Override
    public void setDeviceType(DeviceType type) {
        this.deviceType = type;
    }

    @Override
    public void onTimeout() {
        // Discovery and enrollment are closed first, then the view is told the process has
        // finished. No device context is stored on this path.
        stopDiscoveryAndCloseEnrollment();
        if (isViewAttached()) {
            ((DeviceSetupView) getView()).showResetFinished();
        }
    }

    @Override
    public void startDiscoveryAndEnrollment() {
        if (isViewAttached()) {
            ((DeviceSetupView) getView()).showDiscoveryStart();
        }

        // Discovery starts before enrollment opens. Both then run until a device is found or the
        // timeout fires.
        startDiscovery();
        openNetworkEnrollment();
    }

    @Override
    public void startForceReset() {
        if (isViewAttached()) {
            ((DeviceSetupView) getView()).showForceResetStart();
        }

        // The reset request and the status polling start together. Polling ends on confirmation,
        // on failure, or on its own 60000 ms timeout.
        forceDeviceReset();
        startRemoveStatusPolling();
    }

    @Override
    public void removeDevice() {
        removeIotDevice();
    }

    @Override
    public void renameDevice(String name) {
        SetDeviceAliasRequest request = new SetDeviceAliasRequest();
        request.setAlias(name);
        IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);

        try {
            // The alias goes to the found device itself rather than the router, so deviceContext
            // must already be set. UnknownDeviceException or ClassCastException thrown here is
            // caught below and only logged.
            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel()).invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    AppLog.debug(TAG, "set_iot_device_name:  onComplete");

                    if (!isViewAttached()) return;
                    // Contact sensors and smart bulbs get the alias-saved screen, and motion
                    // sensors and door locks move to the next step. Any other type gets no view
                    // update.
                    if (deviceType == DeviceType.CONTACT_SENSOR || deviceType == DeviceType.IOT_ROUTER_SMART_BULB) {
                        ((DeviceSetupView) getView()).showAliasSavedContact();
                    } else if (deviceType == DeviceType.MOTION_SENSOR ||
                            deviceType == DeviceType.DOOR_LOCK) {
                        ((DeviceSetupView) getView()).showNextStep();
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    // A non-empty server message is logged and shown to the user, while an empty
                    // or missing one is only logged. Every router command below handles errors and
                    // failures the same way.
                    if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg())) {
                        AppLog.warn(TAG, iotResponse.getMsg());
                        if (!isViewAttached()) return;
                        ((DeviceSetupView) getView()).showMessage(iotResponse.getMsg());
                    } else {
                        AppLog.debug(TAG, "set_iot_device_name: onException");
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg())) {
                        AppLog.warn(TAG, iotResponse.getMsg());
                        if (!isViewAttached()) return;
                        ((DeviceSetupView) getView()).showMessage(iotResponse.getMsg());
                    } else {
                        AppLog.debug(TAG, "set_iot_device_name: onFailed");
                    }
                }
            });
        } catch (UnknownDeviceException | ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    private void closeNetworkEnrollment() {
        CloseIOTNetworkEnrollmentRequest request = new CloseIOTNetworkEnrollmentRequest();
        // Enrollment is closed on the DEFAULT network type, the same type openNetworkEnrollment
        // opens.
        request.setNetworkType(NetworkType.DEFAULT.id());
        IOTContextImpl iotContext = new IOTContextImpl(userContext, routerDevice);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);

        DeviceFactory.resolve(routerDevice.getDeviceType(), routerDevice.getModel()).invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "closeIOTNetworkEnrollment success");
            }

            @Override
            public void onError(IOTResponse response) {

                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "closeIOTNetworkEnrollment failed");
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {

                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "closeIOTNetworkEnrollment failed");
                }
            }
        });
    }

    @Override
    public void onRemoveConfirmed() {
        if (isViewAttached()) {
            ((DeviceSetupView) getView()).showRemoveSuccess();
        }
        // Runs after rendering. It sends the stop-reset request and cancels polling, so no further
        // status poll is scheduled.
        stopAllResets();
    }

    @Override
    public void onRemoveFailed() {
        if (isViewAttached()) {
            ((DeviceSetupView) getView()).showRemoveFailed();
        }
        // Failures reported by polling and by its timeout both arrive here, and the same cleanup
        // runs as on success.
        stopAllResets();
    }

    private void forceDeviceReset() {
        ForceIOTDeviceResetRequest request = new ForceIOTDeviceResetRequest();
        // The reset targets the ZWAVE_IP network for 60 seconds. stopForceReset uses the same
        // network type to cancel it.
        request.setNetworkType(NetworkType.ZWAVE_IP.id());
        request.setSeconds(60);
        IOTContextImpl iotContext = new IOTContextImpl(userContext, routerDevice);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);

        DeviceFactory.resolve(routerDevice.getDeviceType(), routerDevice.getModel()).invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "forceIOTDeviceReset success");
            }

            @Override
            public void onError(IOTResponse response) {

                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "forceIOTDeviceReset failed");
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {

                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "forceIOTDeviceReset failed");
                }
            }
        });
    }

    private void openNetworkEnrollment() {
        OpenIOTNetworkEnrollmentRequest request = new OpenIOTNetworkEnrollmentRequest();
        request.setNetworkType(NetworkType.DEFAULT.id());
        // Enrollment stays open for 60 seconds on the DEFAULT network type unless
        // closeNetworkEnrollment closes it earlier.
        request.setSeconds(60);
        IOTContextImpl iotContext = new IOTContextImpl(userContext, routerDevice);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);

        DeviceFactory.resolve(routerDevice.getDeviceType(), routerDevice.getModel()).invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "openIOTNetworkEnrollment success");
            }

            @Override
            public void onError(IOTResponse response) {

                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "openIOTNetworkEnrollment failed");
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {

                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "openIOTNetworkEnrollment failed");
                }
            }
        });
    }

    private void removeIotDevice() {
        // Each required field is checked in turn. The first missing one logs a warning and returns
        // without sending a request or updating the view.
        if (deviceContext == null) {
            AppLog.warn(TAG, "IOT device DeviceContext is needed to remove IOT device.");
            return;
        }

        RemoveIOTDeviceRequest request = new RemoveIOTDeviceRequest();

        if (deviceContext.getNetworkType() == null) {
            AppLog.warn(TAG, "Network type is needed to remove IOT device.");
            return;
        }

        request.setNetworkType(deviceContext.getNetworkType());

        if (deviceContext.getDeviceAddress() == null) {
            AppLog.warn(TAG, "Device address is needed to remove IOT device.");
            return;
        }

        request.setDeviceAddress(deviceContext.getDeviceAddress());

        if (deviceContext.getAddressLength() == null) {
            AppLog.warn(TAG, "Address length is needed to remove IOT device.");
            return;
        }

        request.setAddressLength(deviceContext.getAddressLength());

        if (deviceContext.getEndPoint() == null) {
            AppLog.warn(TAG, "Endpoint is needed to remove IOT device.");
            return;
        }

        request.setEndpoint(deviceContext.getEndPoint());

        // The removal goes to the router, carrying the device's network type, address, address
        // length and endpoint.
        IOTContextImpl iotContextImpl = new IOTContextImpl(userContext, routerDevice);
        IOTRequest iotRequest = new IOTRequest(iotContextImpl, request);

        DeviceFactory.resolve(routerDevice.getDeviceType(), routerDevice.getModel()).invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "removeIOTDevice success");
            }

            @Override
            public void onError(IOTResponse response) {
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "removeIOTDevice failed");
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "removeIOTDevice failed");
                }
            }
        });
    }

    @Override
    public void removeDeviceAndNotify() {
        removeIotDevice();
        // The completion screen appears right after removeIotDevice returns. It does not wait for
        // the request's callbacks, and it still appears when a missing field meant no request was
        // sent.
        if (isViewAttached()) {
            ((DeviceSetupView) getView()).showRemoveComplete();
        }
    }

    @Override
    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    @Override
    public void stopAllResets() {
        // The stop-reset request is sent even if no reset was started. Polling is stopped only if
        // a task exists.
        stopForceReset();
        stopStatusPolling();
    }

    private void stopForceReset() {
        StopForceIOTDeviceResetRequest request = new StopForceIOTDeviceResetRequest();
        request.setNetworkType(NetworkType.ZWAVE_IP.id());
        IOTContextImpl iotContext = new IOTContextImpl(userContext, routerDevice);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);

        DeviceFactory.resolve(routerDevice.getDeviceType(), routerDevice.getModel()).invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "stopForceIOTDeviceReset success");
            }

            @Override
            public void onError(IOTResponse response) {

                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "stopForceIOTDeviceReset failed");
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {

                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, response.getMsg());
                    if (isViewAttached()) {
                        ((DeviceSetupView) getView()).showMessage(response.getMsg());
                    }
                } else {
                    AppLog.warn(TAG, "stopForceIOTDeviceReset failed");
                }
            }
        });
    }

    private void startDiscovery() {
        DiscoveryContext discoveryContext = new DiscoveryContext();
        // Local discovery, with the router as the only parent and hub mode turned on.
        discoveryContext.setDiscoveryType(DiscoveryType.LOCAL);

        List<DeviceContext> parents = new ArrayList<>();
        parents.add(routerDevice);
        discoveryContext.setParentDeviceContexts(parents);
        discoveryContext.setUserContext(userContext);
        discoveryContext.setHub(true);

        DiscoveryAgentConfig config = new DiscoveryAgentConfig();
        config.setLocalTTL(2);

        DiscoveryAgent discoveryAgent = new IOTRouterDevicesDiscoveryAgent(config);
        discoveryAgent.setDiscoveryContext(discoveryContext);

        // The collector is given the already known IoT devices, the chosen type and the value
        // 90000, and it reports back to this presenter as its DiscoveryListener.
        discoveryTask = new DeviceDiscoveryCollector(discoveryAgent, appManager.getIOTDevices(), this, deviceType, 90000);
        discoveryTask.startDiscovery();
    }

    private void startRemoveStatusPolling() {
        // Polling runs against the router's context, so status requests go to the router. The
        // value 60000 is the removal timeout in milliseconds.
        enrollmentTask = new DeviceRemovalTask(this, 60000, userContext, routerDevice);
        enrollmentTask.start();
    }

    @Override
    public void onDeviceFound(DeviceContext deviceContext) {
        AppLog.info(TAG, "New device found: " + Utils.toJSON(deviceContext));

        // Stored before stopping, so later certification, rename and removal calls act on this
        // device.
        this.deviceContext = deviceContext;
        stopDiscoveryAndCloseEnrollment();

        if (getView() != null) {
            ((DeviceSetupView) getView()).onDeviceFound(deviceContext);
        }
    }

    @Override
    public void stopDiscoveryAndCloseEnrollment() {
        // Discovery is stopped only if it exists, but a close-enrollment request is always sent.
        stopDiscovery();
        closeNetworkEnrollment();
    }

    private void stopDiscovery() {
        if (discoveryTask != null) {
            discoveryTask.stopDiscovery();
        }
    }

    private void stopStatusPolling() {
        if (enrollmentTask != null) {
            enrollmentTask.stop();
        }
    }
}
