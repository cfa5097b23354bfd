/*
 * Drives the soft-AP step of device setup by reacting to three inputs: view calls, Wi-Fi
 * connection changes delivered through WifiNetworkManager as a MessageListener, and
 * CredentialEvent posts received on the EventBus. startDeviceSearch sets awaitingNewHost, arms the
 * host-search timeout and, after 2000 ms, queues a DISCOVER_APP_WIFI_HOST subtask. When the
 * matching event arrives, chooseSoftApHost either picks the single matching AP or prompts the
 * user, and selectApInfo connects to the chosen AP under the FORTY_FIVE_SECONDS timeout. The flags
 * and one Handler are shared by all of these paths. startMonitoring must run before events can
 * arrive, and stopMonitoring unregisters and cancels the pending timeouts.
 */
package com.jaltatia.hellotp.features.setup;

import android.content.Context;
import android.os.Handler;

import app.core.AppController;
import app.core.MessageListener;
import app.core.WifiNetworkManager;
import app.notify.CredentialEvent;
import app.notify.Timeouts;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.APInfo;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Every view call is guarded by isViewAttached because timeouts, bus events and Wi-Fi callbacks
 * can run after the view has gone away.
 */
public class SoftAPSetupPresenter2 extends WeakViewPresenter<SoftAPSetupView> implements SoftAPSetupPresenter, MessageListener {
    private DeviceType deviceType;
    private String model;
    private Context context;
    private AppController setupController;

    private Handler handler;

    private APInfo apInfo;

    /**
     * Makes the chooser (or the HS210 auto-pick) happen at most once per search even if several
     * discovery events arrive; only startDeviceSearch clears it, and resetFlags leaves it alone.
     */
    private boolean spPromptShown = false;
    private Runnable wifiScanTimeoutRunnable;
    private Runnable hostSearchTimeoutRunnable;
    /**
     * True from startDeviceSearch until resetFlags; resumeSetup reads it to restart the search
     * after Wi-Fi comes back.
     */
    private boolean awaitingNewHost = false;
    /**
     * Set by the DISCOVER_APP_WIFI_HOST event; resumeSetup uses it to re-run host selection
     * instead of searching again.
     */
    private boolean hostDiscovered = false;

    public SoftAPSetupPresenter2(DeviceType deviceType, String model, Context context, AppController setupController) {
        this.deviceType = deviceType;
        this.model = model;
        this.context = context;
        this.setupController = setupController;

        // A no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be built on a thread with one, normally the main thread, where all timeouts then run.
        handler = new Handler();
        // Fires when selectApInfo's connection was not cancelled in time: clears the search flags
        // and shows the failure screen.
        wifiScanTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (isViewAttached()) {
                    resetFlags();
                    if (isViewAttached()) {
                        AppLog.debug("SoftAPSetupPresenter", "showOnboardingError: from mWifiScanTimeoutRunnable");
                        getView().showOnboardingFailed();
                    }
                }
            }
        };

        // Gives up on the host search once it has timed out
        hostSearchTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Unlike the scan timeout, this one clears the flags even when no view is
                // attached.
                resetFlags();
                if (isViewAttached()) {
                    AppLog.debug("SoftAPSetupPresenter", "showOnboardingError: from mWifiScanTimeoutRunnable");
                    getView().showOnboardingFailed();
                }
            }
        };
    }

    /**
     * Connected goes straight to the next screen. Disconnected goes there too for SMART_ROUTER;
     * any other type registers for connection changes and shows the disconnected screen, so a
     * later change calls back into onReceive.
     */
    private void checkWifiConnection(boolean isConnected) {
        AppLog.debug("SoftAPSetupPresenter", "checkWifiConnection - isConnected: " + isConnected);
        if (isConnected) {
            // connected, next step is to show install guide
            waitForIxlaDexWifi();
        } else {
            switch (deviceType) {
                case SMART_ROUTER:
                    waitForIxlaDexWifi();
                    break;
                default:
                    waitForSetupWifi();
                    break;
            }
        }
    }

    private void chooseSoftApHost() {
        // Matches by device type and model. Zero, one and several matches each take their own
        // branch below.
        List<APInfo> spList = setupController.getAppManager().findMatchingAps(deviceType, model);

        if (spList.size() <= 0) {
            // No SP found
            AppLog.debug("SoftAPSetupPresenter", "chooseANewSP: no SP found");
            // With no match the host-search timeout is left armed, so failure is reported later
            // unless another discovery event finds an AP first.
            resetFlags();
        } else if (spList.size() == 1) {
            AppLog.debug("SoftAPSetupPresenter", "chooseANewSP: 1 SP found");
            // Cancelling the host-search timeout before selecting stops it from reporting failure
            // after a host has been chosen.
            handler.removeCallbacks(hostSearchTimeoutRunnable);

            if (isViewAttached()) {
                getView().hideProgressDialog();
            }

            // Only 1 SP, so we select SP directly
            selectApInfo(spList.get(0));
        } else {
            AppLog.debug("SoftAPSetupPresenter", "chooseANewSP: >1 SP found");
            handler.removeCallbacks(hostSearchTimeoutRunnable);

            if (isViewAttached()) {
                getView().hideProgressDialog();
            }

            // More than 1 SP, we show dialog to let user choose
            if (!spPromptShown) {
                spPromptShown = true;

                // HS210 takes the first AP
                if (deviceType == DeviceType.SMART_SWITCH && this.model.equalsIgnoreCase("HS210")) {
                    selectApInfo(spList.get(0));
                } else {
                    if (isViewAttached())
                        getView().showChooseNewDevice();
                }
            }
        }
    }

    private void waitForIxlaDexWifi() {
        // Removing the listener stops further connection changes from driving this presenter until
        // waitForSetupWifi adds it again.
        WifiNetworkManager.getInstance().removeConnectionListener(this);

        if (isViewAttached()) {
            getView().showIxvaFen();
        }
    }

    private void waitForSetupWifi() {
        WifiNetworkManager.getInstance().addConnectionListener(this);

        if (isViewAttached()) {
            getView().showWifiDisconnected();
        }
    }

    private void resetFlags() {
        // spPromptShown is deliberately not cleared here; only a new search re-enables the prompt.
        awaitingNewHost = false;
        hostDiscovered = false;
    }

    @Override
    public APInfo getApInfo() {
        return apInfo;
    }

    @Override
    public void onReceive(String type) {
        AppLog.debug("SoftAPSetupPresenter", "onWifiStatusChanged: " + type);
        // Any other status string is ignored. The real state is then queried rather than inferred
        // from the string.
        if (type.equals("Connected")
                || type.equals("Disconnected")) {
            checkWifiConnection(WifiNetworkManager.getInstance().isConnected(context));
        }
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void startMonitoring() {
        // Must be paired with stopMonitoring, which unregisters this subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stopMonitoring() {
        EventBus.getDefault().unregister(this);
        // Also drops the Wi-Fi listener and both timeouts, so no failure screen appears after
        // monitoring stops.
        WifiNetworkManager.getInstance().removeConnectionListener(this);
        handler.removeCallbacks(wifiScanTimeoutRunnable);
        handler.removeCallbacks(hostSearchTimeoutRunnable);
    }

    @Override
    public void resumeSetup() {
        // Priority when connected: re-select if a host was discovered and a view is attached,
        // otherwise restart a pending search, otherwise show the next screen unless the device is
        // a SMART_ROUTER.
        boolean isConnected = WifiNetworkManager.getInstance().isConnected(context);

        // Once connected, continue with the step that setup was waiting on
        if (isConnected) {
            WifiNetworkManager.getInstance().removeConnectionListener(this);

            if (isViewAttached() && hostDiscovered) {
                getView().hideProgressDialog();
                chooseSoftApHost();
            } else if (awaitingNewHost) {
                startDeviceSearch();
            } else {
                if (isViewAttached() && deviceType != DeviceType.SMART_ROUTER) {
                    getView().showIxvaFen();
                }
            }
        } else {
            if (isViewAttached()) {
                getView().hideProgressDialog();
            }
            // Flags are cleared before checkWifiConnection(false), which for non-router types
            // waits for Wi-Fi through onReceive.
            resetFlags();
            checkWifiConnection(isConnected);
        }
    }

    /**
     * Invoked by the event bus on the main thread
     */
    public void onEventMainThread(CredentialEvent event) {
        SubTaskEnum subTaskEnum = event.subTask;
        AppLog.debug("SoftAPSetupPresenter", "onEventMainThread: " + subTaskEnum);
        // Only DISCOVER_APP_WIFI_HOST is acted on; every other subtask is logged and ignored.
        switch (subTaskEnum) {
            case DISCOVER_APP_WIFI_HOST:
                hostDiscovered = true;
                chooseSoftApHost();
                break;
        }
    }

    @Override
    public void retryDeviceSearch() {
        // Cancels only the scan timeout; a pending host-search timeout keeps running.
        resetFlags();
        handler.removeCallbacks(wifiScanTimeoutRunnable);

        if (isViewAttached()) {
            getView().showIxvaFen();
        }
    }

    @Override
    public void selectApInfo(APInfo apInfo) {
        this.apInfo = apInfo;

        resetFlags();
        // Removing before posting keeps at most one pending scan timeout, so choosing again
        // restarts the full timeout.
        handler.removeCallbacks(wifiScanTimeoutRunnable);
        handler.postDelayed(wifiScanTimeoutRunnable, Timeouts.FORTY_FIVE_SECONDS.intValue());

        // The timeout is armed before the connect call, so it is pending before any connection
        // result can arrive.
        setupController.getAppManager().connectToAp(apInfo);

        if (isViewAttached()) {
            getView().showProgressFragment(false);
        }
    }

    @Override
    public void startDeviceSearch() {
        if (isViewAttached()) {
            getView().showWaitingToast();
        }

        // Starting a search re-enables the chooser, forgets any earlier discovery and marks the
        // search as pending for resumeSetup.
        spPromptShown = false;
        hostDiscovered = false;
        awaitingNewHost = true;

        handler.removeCallbacks(hostSearchTimeoutRunnable);
        // Removing before posting keeps a single pending host-search timeout, so a repeated call
        // restarts it.
        handler.postDelayed(hostSearchTimeoutRunnable, Timeouts.DEFAULT_CONNECT_TIMEOUT.intValue());

        // Host discovery starts after a short delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 2000 ms delay, queues the discovery subtask under CONNECT_TO_NEW_HOST;
                // onEventMainThread waits for a CredentialEvent carrying this same subtask.
                setupController.getTaskManager().addSubTask(TaskEnum.CONNECT_TO_NEW_HOST, SubTaskEnum.DISCOVER_APP_WIFI_HOST, "");
            }
        }, 2000L);
    }

}
