/*
 * Runs a deletion for either delete view. requestDeviceStatus shows loading on an attached view,
 * then asks DeviceDeleterFactory for a deleter suited to the device and passes it the one shared
 * callback. When the deleter starts, device discovery runs until a handler task stops it after
 * DEFAULT_TIMEOUT plus EIGHT_SECONDS. Success refreshes the discovery manager's saved list. Both
 * success and error clear loading on the view, and each reaches the view only while it is
 * attached.
 */
package com.jaltatia.hellotp.features.devicesettings.common.deletedevice;

import android.os.Handler;

import app.devicesettings.DeviceStatusPresenter;
import app.discovery.DiscoveryOptions;
import app.devicesettings.DeviceStatusView;
import app.notify.Timeouts;

import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

class DeleteDevicePresenter extends WeakViewPresenter<DeviceStatusView> implements DeviceStatusPresenter {

    private final AppManager appManager;
    private final DeviceDeleterFactory deviceDeleter;
    private Handler handler;

    DeleteDevicePresenter(AppManager appManager, DeviceDeleterFactory deviceDeleter) {
        this.appManager = appManager;
        this.deviceDeleter = deviceDeleter;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first calls this. Removing
     * the pending stop before posting means a second start restarts the countdown instead of
     * stopping at the first deadline.
     */
    private void startDiscovery(long stopTimeOut) {
        if (null == handler) {
            handler = new Handler();
        }
        handler.removeCallbacks(stopDiscoveryTask);
        appManager.getDiscoveryManager().startDiscovery(new DiscoveryOptions());
        handler.postDelayed(stopDiscoveryTask, stopTimeOut);
    }

    /**
     * This callback reads stopDiscoveryTask only when onStart runs after construction, so that
     * field being declared below it causes no problem.
     */
    private DeviceDeleterFactory.DeleteCallback discoveryCallback = new DeviceDeleterFactory.DeleteCallback() {
        @Override
        public void onStart() {
            startDiscovery(Timeouts.DEFAULT_TIMEOUT + Timeouts.EIGHT_SECONDS);
        }

        @Override
        public void onError(IOTResponse errorResponse, Object requestParam) {
            if (isViewAttached()) {
                getView().setToggleChecked(false);
                getView().showError(errorResponse);
            }
        }

        @Override
        public void onSuccess() {
            // The saved list is refreshed even if the view has detached, so app state stays
            // current when nobody is watching.
            appManager.getDiscoveryManager().refreshSavedList();
            if (isViewAttached()) {
                getView().setToggleChecked(false);
                getView().showSuccess();
            }
        }
    };

    /**
     * Posted by startDiscovery and removed before each new post, so only the latest deadline stops
     * discovery.
     */
    private Runnable stopDiscoveryTask = new Runnable() {
        @Override
        public void run() {
            appManager.getDiscoveryManager().stopDiscovery();
        }
    };

    @Override
    public void requestDeviceStatus(DeviceContext deviceContext) {
        // The view may already have set loading itself; calling setToggleChecked(true) a second
        // time just repeats the same state.
        if (isViewAttached()) {
            getView().setToggleChecked(true);
        }

        deviceDeleter.getDeleter(deviceContext).delete(deviceContext, discoveryCallback);
    }
}
