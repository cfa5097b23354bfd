/*
 * Drives one smart light for a LightView: it looks up the saved endpoint context for a device id,
 * picks a light implementation for it, and sends light requests through that light. Each light
 * request builds a cloned context with the chosen protocol via buildContext, wraps the request
 * with a DeviceRequestContext, and lets light.invoke report to a DeviceResponseHandler whose
 * callbacks touch the view only while it is attached. Failed state reads mark the cached bulb
 * offline, run one discovery pass in the background, then show the offline state. loadDevice
 * replaces deviceId, deviceContext and light together, and every command reads them.
 */
package app.dordero;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.discovery.DeviceList;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.smarthome.model.SmartDevice;
import com.midetec.db.android.DatabaseManager;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.light.AbstractLight;
import com.midetec.iot.devices.light.impl.GetLightStateRequest;
import com.midetec.iot.devices.light.impl.GetLightStateResponse;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iot.messagebroker.MessageBrokerFactory;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.lighting2.LightSnapshot;
import app.notify.TokenBucket;

/**
 * Subclasses add device-specific commands on top of the protected fields and the buildContext and
 * shouldThrottle helpers.
 */
public abstract class BaseDordeRo extends WeakViewPresenter implements DordeRoContract {

    private static final String TAG = "a";

    protected final DatabaseManager databaseManager;

    @NonNull
    private AppConfig settings;

    @NonNull
    private AppManager appManager;

    /**
     * Built once in the constructor and reused for every state read made by refreshState and
     * loadInitialState.
     */
    @Nullable
    protected GetLightStateRequest lightStateRequest;

    /**
     * Replaced on every loadDevice call; all requests are sent through whichever implementation it
     * holds.
     */
    @Nullable
    protected AbstractLight light;

    @Nullable
    protected String deviceId;

    /**
     * Built after the device is loaded; only shouldThrottle reads it.
     */
    @NonNull
    private TokenBucket backoff;

    /**
     * Stays null when the injected SmartDevice is not a SmartBulb; showBulbState and
     * OfflineRefreshTask then skip it.
     */
    @Nullable
    private SmartBulb smartBulb;

    /**
     * Null while the device id is not among the saved endpoints; buildContext looks it up again
     * before each request.
     */
    @Nullable
    protected DeviceContext deviceContext;

    /**
     * Order matters: appManager must be assigned before loadDevice because getDeviceContext reads
     * it, and settings must be set before any request builds a user context.
     */
    public BaseDordeRo(@NonNull String deviceId, @NonNull PresenterDependencies deps) {
        this.databaseManager = deps.getDatabaseManager();
        this.settings = deps.getSettings();
        this.appManager = deps.getAppManager();
        lightStateRequest = new GetLightStateRequest();
        bindSmartBulb(deps.getSmartDevice());
        loadDevice(deviceId);
        this.backoff = new TokenBucket(1.0, 30.0);
    }

    /**
     * deviceId is stored first because getDeviceContext reads the field rather than taking a
     * parameter.
     */
    private void loadDevice(@NonNull String deviceId) {
        this.deviceId = deviceId;
        this.deviceContext = getDeviceContext();
        try {
            // When the id is unknown, deviceContext is null, the dereference here throws, and that
            // case also lands in the catch below.
            this.light = (AbstractLight) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(),
                    deviceContext.getModel());
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            // Fall back to a generic bulb when the model cannot be resolved
            this.light = new com.midetec.light.lball.SmartBulb(MessageBrokerFactory.getDefaultMessageBroker());
        }
    }

    /**
     * A failed cast is only logged, leaving smartBulb null; a null SmartDevice casts to null
     * without error.
     */
    private void bindSmartBulb(SmartDevice smartDevice) {
        try {
            this.smartBulb = (SmartBulb) smartDevice;
        } catch (ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Gives the view the locally cached bulb state at once, before any network reply arrives.
     */
    private void showBulbState() {
        if (smartBulb != null && isViewAttached()){
            LightSnapshot snapshot = LightSnapshot.fromBulb(smartBulb);
            ((LightView) getView()).showActiveState(snapshot);
        }
    }

    /**
     * Callers pass a clone, so the deviceContext shared by callers is never changed here.
     */
    private void applyProtocol(@Nullable DeviceContext deviceContext, @NonNull final Protocol protocol) {
        // Only a DeviceContextImpl can take a protocol; any other implementation is logged and
        // sent with its own protocol unchanged.
        if (deviceContext != null) {
            try {
                ((DeviceContextImpl) deviceContext).setProtocol(protocol);
            } catch (ClassCastException e) {
                AppLog.trace(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Switches the current MVP presenter to operate a new device.
     */
    @Override
    public void changeDevice(@NonNull String deviceId) {
        // The light is replaced even when the new id has no saved context, but the view is told
        // about the switch only when a context was found.
        loadDevice(deviceId);
        if (isViewAttached() && deviceContext != null) {
            ((LightView) getView()).setDevice(deviceContext);
        }
    }

    /**
     * Sets the LightMode of the light.
     */
    @Override
    public void setLightMode(@NonNull final LightMode mode) {
        // A null context returns before showLoading, so the view is not put into a loading state
        // for a request that is never sent.
        final IOTContext iotContext = buildContext(Protocol.TCP);
        if (iotContext == null) return;

        if (isViewAttached()) {
            ((LightView) getView()).showLoading();
        }
        TransitionLightStateRequest request = new TransitionLightStateRequest();
        request.setMode(mode);
        // Mode and relay changes use a transition period of 0, while brightness and color requests
        // use 150.
        request.setTransitionPeriod(0);

        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        // Mode changes always request status checking, unlike setBrightness where the caller
        // decides.
        DeviceRequestContext requestContext = (new DeviceRequestContext.Builder()).setDeviceContext(deviceContext).setUserContext(iotContext.getUserContext()).setCheckStatus(Boolean.valueOf(true)).build();
        light.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // The cast relies on a TransitionLightStateRequest producing a
                // TransitionLightStateResponse.
                TransitionLightStateResponse data = (TransitionLightStateResponse) iotResponse.getData();
                LightState lightState = data.getLightState();
                LightSnapshot snapshot = LightSnapshot.fromLightState(lightState);
                if (isViewAttached()) {
                    ((LightView) getView()).updateState(snapshot);
                }
            }

            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Could not set mode");
            }
        });
    }

    /**
     * Fetches the current light state from the bulb.
     */
    @Override
    public void refreshState() {
        // Same read as loadInitialState, but the result goes to updateState instead of
        // showActiveState, and no cached state is shown first.
        final IOTContext iotContext = buildContext(Protocol.TCP);
        if (iotContext == null) return;

        IOTRequest iotRequest = new IOTRequest(iotContext, lightStateRequest);
        DeviceRequestContext requestContext = (new DeviceRequestContext.Builder()).setDeviceContext(deviceContext).setUserContext(iotContext.getUserContext()).setCheckStatus(Boolean.valueOf(true)).build();
        light.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                GetLightStateResponse data = (GetLightStateResponse) iotResponse.getData();
                LightState lightState = data.getState();
                LightSnapshot snapshot = LightSnapshot.fromLightState(lightState);
                if (isViewAttached()) {
                    ((LightView) getView()).updateState(snapshot);
                }
            }

            // Both error paths start the offline refresh; onError also lets the base handler
            // process the response first.
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                (new OfflineRefreshTask(smartBulb, appManager) {
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (isViewAttached()) {
                            ((LightView) getView()).showOfflineState();
                        }
                    }
                }).execute(new Void[0]);
            }

            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Could not get light state");
                (new OfflineRefreshTask(smartBulb, appManager) {
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (isViewAttached()) {
                            ((LightView) getView()).showOfflineState();
                        }
                    }
                }).execute(new Void[0]);
            }
        });
    }

    @Nullable
    protected IOTContext buildContext(@NonNull Protocol protocol) {
        // Retries the lookup so a device saved after this presenter was built can still be
        // reached.
        if (deviceContext == null) {
            deviceContext = getDeviceContext();
        }
        // The clone keeps the protocol change on this request only, and the shared field keeps
        // whatever protocol it had. With no context, a null device context goes to the factory.
        DeviceContext requestDeviceContext = deviceContext != null ? (DeviceContext) deviceContext.clone() : null;
        applyProtocol(requestDeviceContext, protocol);
        return ContextFactory.newIOTContext(AppIotUtils.newUserContext(settings), requestDeviceContext);
    }

    /**
     * Passes checkStatus straight through; when this returns true, the calling command sends
     * nothing and shows nothing.
     */
    protected boolean shouldThrottle(boolean checkStatus) {
        return backoff.isThrottled(checkStatus);
    }

    /**
     * Sets the light brightness directly on the bulb.
     */
    @Override
    public void setBrightness(int progress, boolean checkStatus) {
        int transitionPeriod = 150;
        // checkStatus picks the transport: true sends over TCP and false over UDP. For example,
        // setBrightness(40, false) goes out over UDP without status checking.
        final IOTContext iotContext = buildContext(checkStatus ? Protocol.TCP : Protocol.UDP);
        // The throttle is checked after buildContext, so a dropped call may still refresh
        // deviceContext through the lookup.
        if (iotContext == null || shouldThrottle(checkStatus)) return;

        if (isViewAttached()) {
            ((LightView) getView()).showLoading();
        }
        SetBrightnessRequest request = new SetBrightnessRequest();
        request.setBrightness(progress);
        request.setTransitionPeriod(transitionPeriod);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        DeviceRequestContext requestContext = (new DeviceRequestContext.Builder()).setDeviceContext(deviceContext).setUserContext(iotContext.getUserContext()).setCheckStatus(checkStatus).build();
        light.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            // A brightness change does not re-read or push state to the view on success.
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
            }

            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Could not transition brightness");
            }
        });
    }

    /**
     * Turns the bulb relay on or off.
     */
    @Override
    public void setPower(final boolean newRelayState) {
        final IOTContext iotContext = buildContext(Protocol.TCP);
        if (iotContext == null) return;

        if (isViewAttached()) {
            ((LightView) getView()).showLoading();
        }

        TransitionLightStateRequest request = new TransitionLightStateRequest();
        // The relay is encoded as 1 for on and 0 for off, the same encoding checked in the
        // response below.
        request.setRelayState(newRelayState ? 1 : 0);
        request.setTransitionPeriod(0);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        DeviceRequestContext requestContext = (new DeviceRequestContext.Builder()).setDeviceContext(deviceContext).setUserContext(iotContext.getUserContext()).setCheckStatus(true).build();
        light.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                TransitionLightStateResponse response = (TransitionLightStateResponse) iotResponse.getData();
                LightState responseState = response.getLightState();

                // A missing relay state in the response counts as off.
                boolean modeIsOn = false;
                Integer relayState = responseState.getRelayState();
                if (relayState != null) {
                    if (relayState == 1) {
                        modeIsOn = true;
                    }
                }
                if (isViewAttached()) {
                    ((LightView) getView()).setRelayOn(modeIsOn);
                }

                LightSnapshot snapshot = LightSnapshot.fromLightState(responseState);
                // Example: asking for on and getting relay 1 back shows the full active state;
                // asking for on and getting 0, or asking for off, only updates the shown state.
                if (isViewAttached() && newRelayState && modeIsOn) {
                    ((LightView) getView()).showActiveState(snapshot);
                } else {
                    if (isViewAttached()) {
                        ((LightView) getView()).updateState(snapshot);
                    }
                }
            }


            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Could not transition relay state");
            }

            // Whenever the response is not a success, the switch is shown off regardless of the
            // requested state.
            public void onFinished(IOTResponse in) {
                if (!AppIotUtils.isSuccess(in)) {
                    if (isViewAttached()) {
                        ((LightView) getView()).setRelayOn(false);
                    }
                }
            }
        });
    }

    /**
     * Loads the initial light state from the bulb.
     */
    @Override
    public void loadInitialState() {
        // The cached bulb state is shown first so the view has something to display while the
        // network read is pending.
        showBulbState();
        final IOTContext iotContext = buildContext(Protocol.TCP);
        if (iotContext == null) return;

        IOTRequest iotRequest = new IOTRequest(iotContext, lightStateRequest);
        DeviceRequestContext requestContext = (new DeviceRequestContext.Builder()).setDeviceContext(deviceContext).setUserContext(iotContext.getUserContext()).setCheckStatus(Boolean.valueOf(true)).build();
        light.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                GetLightStateResponse data = (GetLightStateResponse) iotResponse.getData();
                LightState lightState = data.getState();
                LightSnapshot snapshot = LightSnapshot.fromLightState(lightState);
                if (isViewAttached()) {
                    ((LightView) getView()).showActiveState(snapshot);
                }
            }

            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                (new OfflineRefreshTask(smartBulb, appManager) {
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (isViewAttached()) {
                            ((LightView) getView()).showOfflineState();
                        }
                    }
                }).execute(new Void[0]);
            }

            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Could not get initial light state");
                (new OfflineRefreshTask(smartBulb, appManager) {
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (isViewAttached()) {
                            ((LightView) getView()).showOfflineState();
                        }
                    }
                }).execute(new Void[0]);
            }
        });
    }

    /**
     * Reads the field deviceId, not a parameter; the cast assumes the saved endpoints are a
     * DeviceList.
     */
    @Nullable
    protected DeviceContext getDeviceContext() {
        // Returns null for an unknown id.
        DeviceList deviceList = (DeviceList)appManager.getSavedDeviceEndpoints();
        return deviceList.getByDeviceId(deviceId);
    }

    /**
     * Static, so it holds only the bulb and app manager passed in; each caller subclasses it to
     * show the offline state in onPostExecute.
     */
    private static abstract class OfflineRefreshTask extends AsyncTask<Void, Void, Void> {
        @NonNull
        private final AppManager appManager;

        @Nullable
        private SmartBulb smartBulb;

        private OfflineRefreshTask(@Nullable SmartBulb smartBulb, @NonNull AppManager appManager) {
            this.smartBulb = smartBulb;
            this.appManager = appManager;
        }

        protected Void doInBackground(Void... voids) {
            // One discovery pass runs on the background thread, off the thread that started the
            // task.
            appManager.getDiscoveryManager().discoverOnce();
            return null;
        }

        /**
         * Runs on the UI thread before the discovery pass, so both online flags of the bulb are
         * already cleared when discovery starts.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            if (smartBulb != null) {
                smartBulb.setLocalOnline(false);
                smartBulb.setCloudOnline(false);
            }
        }
    }
}
