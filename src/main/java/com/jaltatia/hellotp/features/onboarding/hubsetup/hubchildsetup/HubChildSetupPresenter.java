/*
 * Drives adding a camera under a hub during onboarding. showDeviceFound marks the hub's onboarding
 * status done and then, whatever the reply, asks the hub to start discovery. Once the hub accepts,
 * a local discovery collector is started with the hub as its parent, and a 60 000 ms timeout is
 * armed on the shared handler. The collector reports back through onDeviceDiscovered, where the
 * first IOT.IPCAMERA device stops discovery and runs finishDeviceSetup, which stores credentials,
 * saves and syncs the camera, then tells the view through the handler. A failed discovery request
 * or the timeout shows the view's refreshing state, and showNoDevice runs a separate 10 s app-wide
 * discovery that ends with the filtered device list.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

import app.discovery.DiscoveryManager;
import app.discovery.DiscoveryOptions;
import app.discovery.KasaHubDiscoveryAgent;
import app.discovery.OnboardingDeviceCollector;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import camera.snapshot.SnapshotCacheHolder;

import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.discovery.DiscoveryAgent;
import com.midetec.discovery.DiscoveryContext;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.DiscoveryAgentConfig;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;
import com.midetec.iot.devices.hub.impl.StartDiscoveryRequest;
import com.midetec.iot.discovery.ClientConnectionType;
import com.midetec.iot.factory.ContextFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HubChildSetupPresenter extends CoroutinePresenter
        implements HubChildSetupView, OnboardingDeviceCollector.OnboardingListener {

    private static final String TAG = "";
    /**
     * Created in the constructor, so its callbacks run on the looper of the constructing thread.
     * It carries both the discovery timeout and the final device-selected notification.
     */
    private Handler handler;
    private AppManager appManager;
    private DiscoveryManager discoveryManager;
    private AppConfig accountSession;
    private SnapshotCacheHolder deviceSyncManager;
    /**
     * Null until the first startLocalDiscovery and replaced on each later start, which is why
     * stopDiscovery checks for null.
     */
    private OnboardingDeviceCollector localDiscovery;
    private LanmeTroRepository lanmeTroManager;

    public HubChildSetupPresenter(@NonNull AppConfig accountSession, @NonNull AppManager appManager,
                                  @NonNull SnapshotCacheHolder deviceSyncManager, @NonNull LanmeTroRepository lanmeTroManager) {
        this.appManager = appManager;
        this.discoveryManager = appManager.getDiscoveryManager();
        this.accountSession = accountSession;
        this.deviceSyncManager = deviceSyncManager;
        this.lanmeTroManager = lanmeTroManager;
        this.handler = new Handler();
        // Passes this presenter to the repository through attachScope, before refreshLanmeTro can
        // use the repository.
        lanmeTroManager.attachScope(this);
    }


    /**
     * Builds a collector that searches only locally, under the given hub. The context lists that
     * hub as its single parent and is flagged as a hub search, with a local TTL of 2 and a 2 000
     * ms discovery interval. The presenter itself is the listener, so hits arrive in
     * onDeviceDiscovered.
     */
    private OnboardingDeviceCollector createDiscoveryTask(final DeviceContext deviceContext) {
        DiscoveryAgentConfig discoveryConfig = new DiscoveryAgentConfig();
        discoveryConfig.setLocalTTL(2);
        discoveryConfig.setLocalDiscoveryInterval(2_000);

        DiscoveryAgent lanmeTroDiscoveryAgent = new KasaHubDiscoveryAgent(discoveryConfig);

        DiscoveryContext lanmeTroDiscoveryContext = new DiscoveryContext();
        lanmeTroDiscoveryContext.setClientConnectionType(ClientConnectionType.LOCAL);

        List<DeviceContext> parents = new ArrayList<>();
        parents.add(deviceContext);
        lanmeTroDiscoveryContext.setParentDeviceContexts(parents);
        lanmeTroDiscoveryContext.setHub(true);

        lanmeTroDiscoveryAgent.setDiscoveryContext(lanmeTroDiscoveryContext);
        return new OnboardingDeviceCollector(this, lanmeTroDiscoveryAgent);
    }


    /**
     * Completes the setup of a newly discovered device.
     *
     * @param deviceContext the new discovered device
     */
    private void finishDeviceSetup(@NonNull DeviceContext deviceContext) {
        // Credentials are put on the context first, so the context that is then saved, sent the
        // done status and synced already holds the account email and password.
        applyCredentials(deviceContext);
        bindDeviceToCloud(deviceContext);
        setOnboardingStatusDone(deviceContext);
        syncDeviceToCloud(deviceContext);
        refreshLanmeTro();

        // Only the view notification is posted to the handler. The attached check is made now,
        // before the posted call runs.
        if (isViewAttached()) {
            handler.post(() -> notifyDeviceSelected(deviceContext));
        }
    }

    private void notifyDeviceSelected(DeviceContext deviceContext) {
        ((HubChildSearchView) getView()).showDeviceSelected(deviceContext);
    }

    /**
     * Sync the newly discovered/bounded device to cloud.
     *
     * @param deviceContext the new discovered device
     */
    private void syncDeviceToCloud(@NonNull DeviceContext deviceContext) {
        // A list of one element, because the sync service takes a list of devices.
        List<DeviceContext> newDevices = new ArrayList<>(Arrays.asList(deviceContext));
        deviceSyncManager.getSyncService().syncDevices(newDevices, AppIotUtils.newUserContext(accountSession));
    }

    /**
     * Bind device to cloud and save into device list.
     *
     * @param deviceContext the discovered device
     */
    private void bindDeviceToCloud(@NonNull DeviceContext deviceContext) {
        ((DeviceContextImpl) deviceContext).setIsBoundToCloud(true);
        // The cast above requires DeviceContextImpl and sets the cloud-bound flag before saving,
        // so the saved device carries that flag.
        discoveryManager.saveDevice(deviceContext);
    }

    /**
     * Asks the hub to enter discovery mode, with a request timeout value of 60. Only a success
     * starts the local search; a failure or an error shows refreshing. If the device cannot be
     * resolved, the method returns with nothing shown and no search started.
     */
    private void setDiscoveryMode(DeviceContext deviceContext) {

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(accountSession), deviceContext);
        StartDiscoveryRequest smartRequest = new StartDiscoveryRequest();
        smartRequest.setTimeout(60);

        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext).withRequest(smartRequest)
                .build();

        SmartDevice smartDevice = null;
        try {
            // resolve may throw UnknownDeviceException. It is logged and smartDevice stays null,
            // which the check below turns into an early return.
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            AppLog.warn(TAG, "Could not resolve smart device");
            return;
        }
        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "setDiscoveryMode: onFailed " + response.getMsg());
                if (isViewAttached()) {
                    ((HubChildSearchView) getView()).showRefreshing();
                }

            }

            @Override
            public void onSuccess2(IOTResponse response) {
                startLocalDiscovery(deviceContext);
                AppLog.info(TAG, "setDiscoveryMode:  onComplete");
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, "setDiscoveryMode: onException " + response.getException().getMessage());
                if (isViewAttached()) {
                    ((HubChildSearchView) getView()).showRefreshing();
                }
            }
        });
    }

    /**
     * Sends the done status to the newly found camera. Each outcome is only logged, and the steps
     * that follow in finishDeviceSetup do not depend on it.
     */
    private void setOnboardingStatusDone(DeviceContext deviceContext) {
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(accountSession), deviceContext);
        SetOnboardingStatusRequest setOnboardingStatusRequest = new SetOnboardingStatusRequest();
        setOnboardingStatusRequest.setStatus("done");

        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext).withRequest(setOnboardingStatusRequest)
                .build();

        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            AppLog.warn(TAG, "Could not resolve smart device");
            return;
        }
        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "setOnboardingStatus: onFailed " + response.getMsg());
            }

            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "setOnboardingStatus:  onComplete");
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, "setOnboardingStatus: onException " + response.getException().getMessage());
            }
        });
    }

    private void startLocalDiscovery(DeviceContext deviceContext) {
        localDiscovery = createDiscoveryTask(deviceContext);
        localDiscovery.start(false);
        AppLog.debug(TAG, " startLocalDiscovery");
        // Removing the callback first keeps at most one timeout pending, so a repeated start
        // restarts the 60 000 ms window instead of adding a second one.
        handler.removeCallbacks(discoveryTimeoutRunnable);
        handler.postDelayed(discoveryTimeoutRunnable, 60_000);
    }

    private void stopDiscovery() {
        if (localDiscovery != null) {
            localDiscovery.stop();
            AppLog.debug(TAG, " stopDiscovery");
        }
        // The timeout is cancelled even when no collector exists, so a pending timeout cannot fire
        // after discovery was stopped.
        handler.removeCallbacks(discoveryTimeoutRunnable);
    }

    private void refreshLanmeTro() {
        if (lanmeTroManager == null) return;
        // Requests the plan with the network-only cache policy and then through the default
        // observable. Neither result is used here.
        lanmeTroManager.getLanmeTroPlanObservableWithPolicy(CachePolicy.Type.NETWORK_ONLY);
        lanmeTroManager.getLanmeTroPlanObservable();
    }

    /**
     * Fires 60 000 ms after the latest startLocalDiscovery unless a camera ended the search first,
     * because onDeviceDiscovered cancels it through stopDiscovery.
     */
    private Runnable discoveryTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            stopDiscovery();
            if (isViewAttached()) {
                ((HubChildSearchView) getView()).showRefreshing();
                AppLog.debug(TAG, " discoveryTimeoutRunnable: showSetupFailure()");
            }
        }
    };

    private void applyCredentials(DeviceContext deviceContext) {
        // The cast requires the DeviceContextImpl implementation; any other DeviceContext throws
        // ClassCastException.
        DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext;
        deviceContextImpl.setUsername(accountSession.getAccountEmail());
        deviceContextImpl.setPassword(accountSession.getAccountPassword());
    }

    @Override
    public void onDeviceDiscovered(DeviceContext deviceContext) {
        // Only an exact IOT.IPCAMERA type ends the search. Other devices are ignored, and the
        // collector keeps running until a camera appears or the timeout fires.
        if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType())) {
            // Stopping first halts the collector and cancels the timeout, so the timeout cannot
            // show refreshing after the setup below.
            stopDiscovery();
            finishDeviceSetup(deviceContext);
            AppLog.debug(TAG, " onDiscoverNewDevice: discovered local kc300, showSetupSuccess()");
        }
    }

    @Override
    public void showDeviceFound(DeviceContext deviceContext) {
        // Mark onboarding as done, then put the hub into discovery mode whatever the result

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(accountSession), deviceContext);
        SetOnboardingStatusRequest setOnboardingStatusRequest = new SetOnboardingStatusRequest();
        setOnboardingStatusRequest.setStatus("done");

        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext).withRequest(setOnboardingStatusRequest)
                .build();

        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            AppLog.warn(TAG, "Could not resolve smart device");
            return;
        }
        // All three outcomes go on to setDiscoveryMode, so a rejected status still puts the hub
        // into discovery. Only a device that cannot be resolved stops the flow, at the return
        // above.
        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onFailure2(IOTResponse response) {
                setDiscoveryMode(deviceContext);
                AppLog.warn(TAG, "setOnboardingStatus: onFailed " + response.getMsg());
            }

            @Override
            public void onSuccess2(IOTResponse response) {
                setDiscoveryMode(deviceContext);
                AppLog.info(TAG, "setOnboardingStatus:  onComplete");
            }

            @Override
            public void onError(IOTResponse response) {
                setDiscoveryMode(deviceContext);
                AppLog.warn(TAG, "setOnboardingStatus: onException " + response.getException().getMessage());
            }
        });
    }

    @Override
    public void showNoDevice() {
        DiscoveryOptions discoveryOptions = new DiscoveryOptions();

        // Default options start the app-wide discovery manager, not the hub collector.
        discoveryManager.startDiscovery(discoveryOptions);
        // Uses a new Handler rather than the field, so stopDiscovery does not cancel this 10 000
        // ms callback. When it runs, it stops the app-wide discovery and shows the filtered list
        // if the view is still attached.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                discoveryManager.stopDiscovery();
                List<DeviceContext> deviceContexts =
                        appManager.filterDeviceList(Arrays.asList(""));
                if (isViewAttached()) {
                    ((HubChildSearchView) getView()).showChildList(deviceContexts);
                }
            }
        }, 10000);
    }
}
