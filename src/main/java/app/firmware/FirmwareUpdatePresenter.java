/*
 * Drives a device firmware update and waits for it to finish. startFirmwareUpdate sends a
 * download-status request whose progress callbacks update the attached FirmwareProgressView, and
 * once progress reaches 100 it starts timed polling in which each poll sends a system-info request
 * through requestSystemInfo. The first poll reply saying the device is no longer updating clears
 * the camera state's updating flag, saves the device and reports success through the caller's
 * handler. The done, pollCount and pollingScheduled fields are shared between these callbacks and
 * the poll runnable. startFirmwareUpdate must run first because it sets the deviceContext that
 * polling reads.
 */
package app.firmware;

import android.os.Handler;
import android.util.Log;

import app.device.util.DeviceUtils;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;

public class FirmwareUpdatePresenter extends WeakViewPresenter implements FirmwareUpdateView {

    private static final String TAG = "c";

    private SmartDevice device;
    private UserContext userContext;
    private DeviceContext deviceContext;
    private AppManager appManager;

    /**
     * Polls sent in the current polling round; schedulePolling resets it to 0.
     */
    private int pollCount;
    /**
     * Set by the first reply reporting the update finished; it stops the poll loop and keeps later
     * in-flight replies from reporting success a second time.
     */
    private boolean done;
    /**
     * Keeps a second polling round from being scheduled when progress 100 is reported more than
     * once for the same update.
     */
    private boolean pollingScheduled;

    public FirmwareUpdatePresenter(UserContext userContext, AppManager appManager) {
        this.userContext = userContext;
        this.appManager = appManager;
    }

    /**
     * Resolves the device again from deviceContext's type, cleaned model and hardware version,
     * then asks it for system info; onFailed and onException only log, so the loop goes on and the
     * next scheduled poll tries again.
     */
    private void requestSystemInfo(final AndroidResponseHandler responseHandler) {
        IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
        GetSystemInfoRequest getSystemInfoRequest = new GetSystemInfoRequest();
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(getSystemInfoRequest).build();

        try {
            device = DeviceFactory.resolve(deviceContext.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (device != null) {
            device.invoke(iotRequest, new IOTResponseHandler() {

                @Override
                public void onComplete(IOTResponse iotResponse) {
                    AppLog.info(TAG, "KC getSystemInfo in firmware update: onComplete");
                    // Replies while the device still reports updating are ignored; only a
                    // not-updating reply can end the loop.
                    if (!((GetSystemInfoResponse) iotResponse.getData()).getUpdating()) {
                        if (!done) {
                            done = true;
                            // The stored state is changed and saved only when the device context
                            // holds a CameraDeviceState; success is reported either way.
                            DeviceState state = DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
                            if (state != null) {
                                ((CameraDeviceState) state).setUpdating(Boolean.FALSE);
                                appManager.getDiscoveryManager().saveDevice(deviceContext);
                            }
                            responseHandler.onSuccess2(iotResponse);
                        }
                    }
                }

                @Override
                public void onFailed(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "KC getSystemInfo in firmware update: onFailed");
                }

                @Override
                public void onException(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "KC getSystemInfo in firmware update: onException");

                }
            });
        } else {
            AppLog.warn(TAG, "Could not resolve smart device");
        }
    }

    // Polls system info after one minute, then every 20 seconds, until the update finishes or the retries run out.
    private void schedulePolling(final AndroidResponseHandler responseHandler) {
        pollCount = 0;
        done = false;
        // The no-argument Handler binds to the calling thread's looper, so the poll runnable runs
        // on whichever thread delivered the progress callback.
        final Handler pollHandler = new Handler();
        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With pollCount starting at 0 the check passes six times, so polls go out at 60,
                // 80, 100, 120, 140 and 160 seconds; the run at 180 seconds sees 6 and stops
                // without reposting.
                if (!done && pollCount <= 5) {
                    pollCount++;
                    requestSystemInfo(responseHandler);
                    pollHandler.postDelayed(this, 20000);
                }
            }
        }, 60000);
    }

    @Override
    public void startFirmwareUpdate(DeviceContext deviceContext, final AndroidResponseHandler responseHandler) {
        // Stored for requestSystemInfo, which polling calls later; resetting pollingScheduled lets
        // this new update schedule its own polling round.
        this.deviceContext = deviceContext;
        pollingScheduled = false;
        IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
        UpdateFwRequest request = new UpdateFwRequest();
        // Only the download status is requested, pulled every 1000 ms, with download and flash
        // left off.
        request.setRequireFwDownload(Boolean.FALSE);
        request.setRequireDownloadStatus(Boolean.TRUE);
        request.setRequireFlash(Boolean.FALSE);
        request.setPullingInterval(1000L);
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();

        try {
            device = DeviceFactory.resolve(deviceContext.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
        if (device != null) {

            device.invoke(iotRequest, new IOTResponseHandler() {
                @Override
                public void onComplete(IOTResponse iotResponse) {
                    AppLog.info(TAG, "KC getDownloadStatus: onComplete");
                }

                @Override
                public void onException(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "KC getDownloadStatus: onException");

                }

                @Override
                public void onFailed(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "KC getDownloadStatus: onFailed");
                }

                @Override
                public void onProgress(IOTResponse iotResponse) {
                    if (iotResponse != null) {
                        FirmwareDownloadProgress response = ((FirmwareDownloadProgress) iotResponse.getData());
                        if (response != null) {
                            // Progress is handled only while a view is attached, so a 100 that
                            // arrives with no view attached neither updates the display nor starts
                            // polling.
                            if (isViewAttached()) {
                                ((FirmwareProgressView) getView()).showDownloadProgress(response.getDownloadProgress());
                                AppLog.info(TAG, "KC getDownloadStatus: onProgress  ratio : " + response.getDownloadProgress() + " status : " + response.getFwUpdateStatus());
                                if (response.getDownloadProgress() == 100 && !pollingScheduled) {
                                    pollingScheduled = true;
                                    schedulePolling(responseHandler);
                                }
                            }
                        }
                    }
                }
            });

        } else {
            AppLog.warn(TAG, "Could not resolve smart device");
        }
    }
}
