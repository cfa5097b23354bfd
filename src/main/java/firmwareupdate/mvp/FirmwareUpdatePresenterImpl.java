/*
 * Drives a firmware update for one device and reports it to a FirmwareUpdateView. checkFirmware
 * asks FirmwareUpdateManager2 whether firmware exists, and startUpdate launches the update with
 * responseHandler. The handler's callbacks move updateStatus and push progress: the download fills
 * 0 to 50, then a countdown over the reported reboot and flash times fills 50 to 100 before
 * success is shown. Callbacks touch the view only while it is attached, and refreshStatus replays
 * the current status to the view.
 */
package firmwareupdate.mvp;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.network.callback.AbstractCallbackHandler;

import com.jaltatia.hellotp.domain.device.common.DeviceCommand2;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.FirmwareUpdateListener;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.FirmwareUpdateManager2;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.UpdateStatus;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;

public class FirmwareUpdatePresenterImpl extends CoroutinePresenter implements FirmwareUpdatePresenter {

    private static final String TAG = "c";
    private final AppConfig appContext;
    private DeviceCommand2 deviceManager;
    /**
     * Starts at NOT_STARTED, so startUpdate can run even without a prior checkFirmware, and only
     * this state lets startUpdate proceed.
     */
    private UpdateStatus updateStatus = UpdateStatus.NOT_STARTED;
    /**
     * Bound to the main looper, so the delayed device command below runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private FirmwareUpdateManager2 postSetupUpdater;

    /**
     * Kept from the last checkFirmware or startUpdate call and used by the device command sent
     * after the reboot wait.
     */
    private DeviceContext deviceContext;
    /**
     * Set by onProgress from download progress data and read when the download succeeds; stays
     * null until a progress report carries it.
     */
    private Integer rebootTime;
    private Integer flashTime;
    private CountDownTimer countDownTimer;
    
    private AndroidResponseHandler responseHandler = new AndroidResponseHandler() {
        @Override
        public void onSuccess2(IOTResponse iotResponse) {//when download is done, wait for reboot
            // Wait time in milliseconds, with 60 and 30 seconds as the fallbacks passed to
            // Utils.get; for example reboot 60 and flash 30 give 90000 ms.
            Long totalTime = Utils.get(rebootTime, 60) * 1000L + Utils.get(flashTime, 30) * 1000L;
            // Ticks every 5000 ms to fill the second half of the progress bar.
            countDownTimer = new CountDownTimer(totalTime, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Maps elapsed time onto 50 to 100 with long arithmetic; with totalTime 90000
                    // and 45000 ms left, 50 + 50 * 45000 / 90000 gives 75.
                    if (isViewAttached()) {
                        ((FirmwareUpdateView) getView()).onProgress((int) (50 + (50 * (totalTime - millisUntilFinished) / totalTime)));
                    }
                }

                @Override
                public void onFinish() {
                    // Success is recorded only when the countdown ends, not when the download
                    // completes.
                    updateStatus = UpdateStatus.SUCCEED;
                    if (isViewAttached()) {
                        ((FirmwareUpdateView) getView()).onSucceed();
                    }
                }
            };
            countDownTimer.start();

            // Fires after the same totalTime as the countdown and asks the device for its current
            // state with status checking off; the callback only logs.
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (deviceContext != null) {
                                UserContext userContext = AppIotUtils.newUserContext(appContext);
                                DeviceRequestContext requestContext = DeviceRequestContext.newBuilder()
                                        .userContext(userContext)
                                        .checkStatus(Boolean.FALSE).build();
                                deviceManager.sendDeviceCommand(deviceContext, true).addCallback(new AbstractCallbackHandler(requestContext) {
                                    @Override
                                    public void handleResponse(IOTResponse response) {
                                        super.handleResponse(response);
                                        AppLog.debug(TAG, "onFinish() - get device context info");
                                    }
                                });
                            }
                        }
                    }, totalTime);
        }

        @Override
        public void onError(IOTResponse iotResponse) {
            // The failure is always recorded, but the view gets the message and a status refresh
            // only when the exception carries a non-empty message.
            updateStatus = UpdateStatus.FAILED;
            if (isViewAttached()) {
                if (iotResponse.getException() != null
                    && !TextUtils.isEmpty(iotResponse.getException().getMessage())) {
                    ((FirmwareUpdateView) getView()).showError(iotResponse.getException().getMessage());
                    dispatchStatus();
                }
            }
        }

        @Override
        public void onFailure2(IOTResponse iotResponse) {
            updateStatus = UpdateStatus.FAILED;
            if (isViewAttached()) {
                // Same rule as onError, using the response's own message; a null response records
                // the failure without telling the view.
                if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg())) {
                    ((FirmwareUpdateView) getView()).showError(iotResponse.getMsg());
                    dispatchStatus();
                }
            }
        }

        @Override
        public void onProgress(IOTResponse iotResponse) {
            super.onProgress(iotResponse);
            // Only FirmwareDownloadProgress data is used; any other payload is ignored after the
            // superclass call.
            if (iotResponse != null && iotResponse.getData() != null &&
                    iotResponse.getData() instanceof FirmwareDownloadProgress) {
                FirmwareDownloadProgress progressInfo = (FirmwareDownloadProgress) iotResponse.getData();
                rebootTime = progressInfo.getRebootTime();
                flashTime = progressInfo.getFlashTime();
                // The download percentage is halved to fill the first half of the bar, so 80 shows
                // as 40.
                if (isViewAttached()) {
                    ((FirmwareUpdateView) getView()).onProgress(progressInfo.getDownloadProgress() / 2);
                }
            }
        }
    };

    public FirmwareUpdatePresenterImpl(AppConfig appContext, DeviceCommand2 deviceManager) {
        this.appContext = appContext;
        this.deviceManager = deviceManager;
        // Registers this presenter as the scope of deviceManager before any command is sent.
        this.deviceManager.attachScope(this);
        this.postSetupUpdater = new FirmwareUpdateManager2(appContext);
    }

    private void dispatchStatus() {
        if (updateStatus != null) {
            // CHECK_NEW_FIRMWARE has no case, so refreshing during a check tells the view nothing.
            switch (updateStatus) {
                case NOT_STARTED:
                    if (isViewAttached()) {
                        ((FirmwareUpdateView) getView()).onNotStarted();
                    }
                    break;
                case UPDATING:
                    if (isViewAttached()) {
                        ((FirmwareUpdateView) getView()).onUpdating();
                    }
                    break;
                case SUCCEED:
                    if (isViewAttached()) {
                        ((FirmwareUpdateView) getView()).onSucceed();
                    }
                    break;
                case FAILED:
                    if (isViewAttached()) {
                        ((FirmwareUpdateView) getView()).onFailed();
                    }
                    break;
            }
        }
    }

    @Override
    public void checkFirmware(DeviceContext deviceContext){
        this.deviceContext = deviceContext;
        // While in this state startUpdate does nothing until onFirmwareFound sets the status back
        // to NOT_STARTED.
        updateStatus = UpdateStatus.CHECK_NEW_FIRMWARE;
        postSetupUpdater.checkFirmware(deviceContext, new FirmwareUpdateListener() {
            @Override
            public void onFirmwareFound() {
                updateStatus = UpdateStatus.NOT_STARTED;
                if (isViewAttached()) {
                    ((FirmwareUpdateView) getView()).onNotStarted();
                }
            }

            @Override
            public void onFirmwareUnavailable() {
                // updateStatus stays CHECK_NEW_FIRMWARE here, so a later startUpdate call is
                // ignored.
                if (isViewAttached()) {
                    ((FirmwareUpdateView) getView()).showUpdateAvailable();
                }
            }
        });
    }

    @Override
    public void refreshStatus() {
        dispatchStatus();
    }

    @Override
    public void startUpdate(DeviceContext deviceContext, AddDeviceViewType addDeviceViewType) {
        this.deviceContext = deviceContext;
        // Once the status is UPDATING, SUCCEED or FAILED, repeat calls only replace deviceContext
        // and start nothing.
        if (updateStatus == UpdateStatus.NOT_STARTED) {
            updateStatus = UpdateStatus.UPDATING;
            postSetupUpdater.startUpdate(deviceContext, addDeviceViewType, responseHandler);
        }
    }
}
