/*
 * Presents a smart plug's single timer and reports results to the attached TimerView. The device
 * context is looked up once from the device id, and the device is resolved through DeviceFactory
 * for each get, create, update or delete-all request. loadTimer shows the device's first timer, or
 * a disabled default. saveTimer updates a timer that has an id; for one without an id it deletes
 * every timer first and starts the create from the delete's success callback. Each callback checks
 * isViewAttached before touching the view.
 */
package app.timer;

import android.text.TextUtils;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.CreateTimerRequest;
import com.midetec.iot.devices.common.CreateTimerResponse;
import com.midetec.iot.devices.common.DeleteAllTimersRequest;
import com.midetec.iot.devices.common.GetTimersRequest;
import com.midetec.iot.devices.common.GetTimersResponse;
import com.midetec.iot.devices.common.Timer;
import com.midetec.iot.devices.common.UpdateTimerRequest;

import java.util.List;

public class TimerPresenterImpl extends WeakViewPresenter<TimerView> implements TimerPresenter {
    private static final String TAG = "f";

    private String deviceId;

    private DeviceContext deviceContext;
    private AppManager appManager;
    /**
     * Despite its name, this is the AppConfig passed to AppIotUtils for every IOT and user
     * context, not the TimerView.
     */
    private AppConfig view;

    public TimerPresenterImpl(AppConfig view, String deviceId, AppManager appManager) {
        this.view = view;
        this.deviceId = deviceId;
        this.appManager = appManager;
        // Looked up once here. An empty deviceId leaves it null, and a null context makes
        // loadTimer and saveTimer do nothing.
        this.deviceContext = getDeviceContext();
    }

    /**
     * Loads the device's first timer, or a disabled default timer when it has none.
     */
    private void fetchTimers() {
        IOTContext iotContext = AppIotUtils.newIotContext(view, deviceContext);
        IOTRequest request = AppIotUtils.newIotRequest(iotContext, new GetTimersRequest());
        // If no device resolves, the method returns before any view callback, so the view never
        // receives onFinish for this load.
        AbstractSmartDevice device = resolveDevice();
        if (device == null) {
            return;
        }
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(view))
                .setCheckStatus(Boolean.TRUE)
                .build();

        DeviceResponseHandler deviceResponseHandler = new DeviceResponseHandler(deviceRequestContext) {

            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                // Nothing is shown unless the response carries data and the view is still
                // attached. The cast assumes that data is a GetTimersResponse.
                if (null != response
                        && null != response.getData()
                        && isViewAttached()) {
                    GetTimersResponse getTimersResponse = (GetTimersResponse) response.getData();
                    // This default is shown when the response has no timer list or an empty one:
                    // disabled, Action.ON, and delay and remain both 1800.
                    Timer emptyTimer = new Timer();
                    emptyTimer.setEnable(false);
                    emptyTimer.setAction(Action.ON);
                    emptyTimer.setDelay(1800);
                    emptyTimer.setRemain(1800);

                    if (getTimersResponse != null && getTimersResponse.getTimers() != null) {
                        List<Timer> timerList = getTimersResponse.getTimers();
                        if (!timerList.isEmpty()) {
                            // Only the first timer is used; any others on the device are ignored
                            // here.
                            emptyTimer = timerList.get(0);
                        }
                    }
                    getView().showTimer(emptyTimer);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                if (null != response
                        && null != response.getException()
                        && isViewAttached()) {
                    getView().showError(response.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse data) {
                // Failures with a null or empty message show nothing.
                if (null != data && !TextUtils.isEmpty(data.getMsg()) && isViewAttached()) {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onFinished(IOTResponse data) {
                if (!isViewAttached()) return;
                getView().onFinish();
            }
        };

        device.invoke(request, deviceResponseHandler);
    }

    private void createTimer(Timer timer) {
        IOTContext iotContext = AppIotUtils.newIotContext(view, deviceContext);
        CreateTimerRequest createTimerRequest = new CreateTimerRequest();
        // The caller's timer is changed in place: its name becomes "add timer" before sending, and
        // the callback later fills in its id.
        timer.setName("add timer");
        createTimerRequest.setTimer(timer);

        IOTRequest request = AppIotUtils.newIotRequest(iotContext, createTimerRequest);
        AbstractSmartDevice device = resolveDevice();
        if (device == null) {
            return;
        }

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(view))
                .setCheckStatus(Boolean.TRUE)
                .build();
        device.invoke(request, new CreateTimerCallback(timer, deviceRequestContext));
    }

    /**
     * The caller supplies the handler so that saveTimer can start createTimer from its success
     * callback. If no device resolves, that handler is never called.
     */
    private void deleteAllTimers(AndroidResponseHandler androidResponseHandler) {
        IOTContext iotContext = AppIotUtils.newIotContext(view, deviceContext);
        DeleteAllTimersRequest deleteAllTimersRequest = new DeleteAllTimersRequest();
        IOTRequest request = IOTRequest.builder().withIotContext(iotContext).withRequest(deleteAllTimersRequest).build();
        AbstractSmartDevice device = resolveDevice();
        if (device == null) {
            return;
        }
        device.invoke(request, androidResponseHandler);
    }

    private void updateTimer(Timer timer) {
        IOTContext iotContext = AppIotUtils.newIotContext(view, deviceContext);
        UpdateTimerRequest updateTimerRequest = new UpdateTimerRequest();
        updateTimerRequest.setTimer(timer);

        IOTRequest request = AppIotUtils.newIotRequest(iotContext, updateTimerRequest);
        AbstractSmartDevice device = resolveDevice();
        if (device == null) {
            return;
        }

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(view))
                .setCheckStatus(Boolean.TRUE)
                .build();
        // Updates reuse CreateTimerCallback. A response that is not a CreateTimerResponse leaves
        // the id unchanged, and the view still receives the timer.
        device.invoke(request, new CreateTimerCallback(timer, deviceRequestContext));
    }

    /**
     * Shared handler for create and update. On success it copies a returned CreateTimerResponse id
     * into the timer it was given and shows that timer; errors and completion are reported as in
     * fetchTimers' handler.
     */
    class CreateTimerCallback extends DeviceResponseHandler {

        Timer timer;

        public CreateTimerCallback(Timer timer, DeviceRequestContext deviceRequestContext) {
            super(deviceRequestContext);
            this.timer = timer;
        }

        @Override
        public void onSuccess2(IOTResponse data) {
            super.onSuccess2(data);

            // A null response shows nothing. A non-null one shows the timer even when no new id
            // came back.
            if (null != data) {
                if (null != data.getData() && data.getData() instanceof CreateTimerResponse) {
                    CreateTimerResponse createTimerResponse = (CreateTimerResponse) data.getData();
                    timer.setId(createTimerResponse.getId());
                }
                if (isViewAttached()) {
                    getView().showTimer(timer);
                }
            }
        }

        @Override
        public void onError(IOTResponse data) {
            super.onError(data);
            if (null != data && null != data.getException() && isViewAttached()) {
                getView().showError(data.getException().getMessage());
            }
        }

        @Override
        public void onFailure2(IOTResponse data) {
            if (null != data && !TextUtils.isEmpty(data.getMsg()) && isViewAttached()) {
                getView().showError(data.getMsg());
            }
        }

        @Override
        public void onFinished(IOTResponse data) {
            if (!isViewAttached()) {
                return;
            }
            getView().onFinish();
        }
    }

    /**
     * Resolves the plug implementation for the context's model under "IOT.SMARTPLUGSWITCH". An
     * UnknownDeviceException is logged and turned into null, which every caller treats as a silent
     * return. deviceContext must be non-null here.
     */
    private AbstractSmartDevice resolveDevice() {
        AbstractSmartDevice device = null;
        String model = this.deviceContext.getModel();
        try {
            device = (AbstractSmartDevice) DeviceFactory.resolve("IOT.SMARTPLUGSWITCH", model);
        } catch (UnknownDeviceException e) {
            AppLog.error(TAG, "Failed to resolve device", e);
        }
        return device;
    }

    /**
     * Returns null for a null or empty deviceId without asking AppManager.
     */
    private DeviceContext getDeviceContext() {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return appManager.findDeviceContext(deviceId);
    }

    @Override
    public void loadTimer() {
        // Without a device context the view gets no callbacks at all.
        if (deviceContext == null) {
            return;
        }
        fetchTimers();
    }

    @Override
    public void saveTimer(Timer timer) {
        // A null timer or a missing context is ignored without any view callback.
        if (timer == null || deviceContext == null) {
            return;
        }
        // A null or empty id marks a timer that is not yet on the device.
        if (TextUtils.isEmpty(timer.getId())) {
            // A new timer replaces all timers already on the device.
            DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(AppIotUtils.newUserContext(view))
                    .setCheckStatus(Boolean.TRUE)
                    .build();
            deleteAllTimers(new DeviceResponseHandler(deviceRequestContext) {

                // Set just before createTimer runs, and read in onFinished to skip this handler's
                // own onFinish.
                private boolean deleted;

                @Override
                public void onSuccess2(IOTResponse data) {
                    super.onSuccess2(data);
                    deleted = true;
                    // The create runs only after the delete succeeds, so a failed delete never
                    // creates the timer.
                    createTimer(timer);
                }

                @Override
                public void onError(IOTResponse data) {
                    super.onError(data);
                    if (null != data && null != data.getException() && isViewAttached()) {
                        AppLog.warn(TAG, AppLog.getStackTraceString(data.getException()));
                        getView().showError(data.getException().getMessage());
                    }
                }

                @Override
                public void onFailure2(IOTResponse data) {
                    // The warning is always logged, but the view is told only when a message is
                    // present.
                    AppLog.warn(TAG, "onFailed to delete rules");
                    if (null != data && !TextUtils.isEmpty(data.getMsg()) && isViewAttached()) {
                        getView().showError(data.getMsg());
                    }
                }

                @Override
                public void onFinished(IOTResponse data) {
                    // After a successful deletion, onFinish is left to the follow-up create.
                    super.onFinished(data);
                    if (deleted || !isViewAttached()) return;
                    getView().onFinish();
                }
            });
        } else {
            updateTimer(timer);
        }
    }
}
