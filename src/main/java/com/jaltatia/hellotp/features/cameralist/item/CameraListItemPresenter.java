/*
 * Drives the snapshot refresh for one camera list row and repairs the row's device state when a
 * refresh fails. startSnapshot stores the device context and registers a shared listener with the
 * SnapshotManager. A refresh failure is posted to the main looper and, if a view is still
 * attached, sends a system-info request to the device. A successful reply merges fresh device data
 * into the stored context and pushes it to the view through onDeviceUpdated; an unsuccessful
 * finish marks the device neither local nor remote and pushes that instead.
 */
package com.jaltatia.hellotp.features.cameralist.item;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.CameraGetSystemInfoResponse;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;

import app.device.util.AppIotUtils;
import camera.snapshot.CachedSnapshot;
import camera.snapshot.SnapshotListener;
import camera.snapshot.SnapshotManager;

public class CameraListItemPresenter extends WeakViewPresenter implements CameraListItemPresenterApi {

    private static final String TAG = CameraListItemPresenter.class.getSimpleName();
    /**
     * Set only by startSnapshot; fetchSystemInfo and stopSnapshot both depend on it being
     * non-null.
     */
    private DeviceContext deviceContext;
    private UserContext userContext;
    /**
     * Set to true before a system-info fetch starts, so a failure arriving while the flag is
     * already set does not start another request.
     */
    private boolean snapshotInProgress;
    /**
     * Bound to the main looper, so posted listener work reads the flag and touches the view on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private SnapshotManager snapshotManager;

    CameraListItemPresenter(SnapshotManager snapshotManager, UserContext userContext) {
        this.userContext = userContext;
        this.snapshotInProgress = false;
        this.snapshotManager = snapshotManager;
    }

    private void fetchSystemInfo() {
        // Combines the shared user context with the stored device context; the listener that calls
        // this is registered only after deviceContext is assigned.
        final IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
        GetSystemInfoRequest systemInfoRequest = new GetSystemInfoRequest();
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(systemInfoRequest).build();

        SmartDevice device = null;
        try {
            // Picks the device implementation from its type and a model string cleaned together
            // with the hardware version; an unknown combination is logged and leaves device null.
            device = DeviceFactory.resolve(deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        // With no resolved device no request is sent and the view is not updated.
        if(device!= null) {
            device.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    AppLog.info(TAG, "KC getSystemInfo in camera tab: onComplete");
                    GetSystemInfoResponse getSystemInfoResponse = (GetSystemInfoResponse) iotResponse.getData();
                    if (getSystemInfoResponse instanceof CameraGetSystemInfoResponse) {
                        // This local deliberately shadows the field, which is why the merge below
                        // qualifies the field with CameraListItemPresenter.this.
                        DeviceContextImpl deviceContext = (DeviceContextImpl) ((CameraGetSystemInfoResponse) getSystemInfoResponse).getDeviceContext();
                        // Merges into the stored context rather than replacing it, so the object
                        // the view already holds gains the fresh fields.
                        if (CameraListItemPresenter.this.deviceContext != null && isViewAttached()) {
                            ((DeviceContextImpl) CameraListItemPresenter.this.deviceContext).mergeFrom(deviceContext);
                            ((CameraListItemViewApi) getView()).onDeviceUpdated(CameraListItemPresenter.this.deviceContext);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "KC getSystemInfo in camera tab: onException");
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "KC getSystemInfo in camera tab: onFailed");
                }

                @Override
                public void onFinished(IOTResponse iotResponse) {
                    // Here deviceContext is the presenter field; an unsuccessful response clears
                    // both reachability flags so the view can show the device as unreachable.
                    if (!AppIotUtils.isSuccess(iotResponse)) {
                        if (deviceContext != null && isViewAttached()) {
                            ((DeviceContextImpl) deviceContext).setIsRemote(false);
                            ((DeviceContextImpl) deviceContext).setIsLocal(false);
                            ((CameraListItemViewApi) getView()).onDeviceUpdated(deviceContext);
                        }
                    }
                }
            });
        } else {
            AppLog.warn(TAG, "Could not resolve smart device");
        }
    }

    private void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * One listener instance serves every startSnapshot call on this presenter.
     */
    private SnapshotListener snapshotListener = new SnapshotListener() {
        @Override
        public void onImageReady(final String url) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    //Ignore
                }
            });
        }

        @Override
        public void onRefreshFailed() {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    // The view may have been detached between the failure and this posted run, so
                    // nothing is fetched for a row that is gone.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (!snapshotInProgress) {
                        snapshotInProgress = true;
                        fetchSystemInfo();
                    }
                }
            });
        }
    };


    @Override
    public CachedSnapshot getSnapshotInfo(DeviceContext deviceContext) {
        // Lookup is by device id; a null result is handled by the caller, which hides the
        // timestamp label.
        return snapshotManager.getCachedSnapshot(deviceContext.getDeviceId());
    }

    @Override
    public void startSnapshot(DeviceContext deviceContext) {
        // A null context is ignored and leaves any earlier stored context in place.
        if (deviceContext != null) {
            AppLog.debug(TAG, "Camera tab start snapshot for: " + deviceContext.getDeviceAddress());
            this.deviceContext = deviceContext;
            snapshotManager.startRefresh(deviceContext, this.userContext, snapshotListener);
        }
    }

    @Override
    public void stopSnapshot() {
        // Stops the context from the most recent startSnapshot; if none was ever started only a
        // trace line is written.
        if (deviceContext != null) {
            AppLog.debug(TAG, "Camera tab stop snapshot for: " + deviceContext.getDeviceAddress());
            snapshotManager.stopRefresh(deviceContext);
        } else {
            AppLog.trace(TAG, "Unable to stop snapshot, deviceContext null");
        }
    }

}
