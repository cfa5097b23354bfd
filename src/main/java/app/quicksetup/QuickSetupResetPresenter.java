/*
 * Returns a device's settings toward a blank state by firing six independent requests at once: an
 * empty alias and erasing power-consumption stats, runtime stats, schedules, timers and away-mode
 * schedules. A cloud unbind is sent alongside them. Each step resolves the SmartDevice from the
 * context's type and a model cleaned with its hardware version. A shared AsyncHelper latch of six
 * is counted down once per step, either by its ResetStepHandler on any outcome or directly when
 * the device cannot be resolved. A background thread waits for the latch to reach zero, then posts
 * to the main looper. There, if a view is still attached, the context alias is cleared and
 * onResetComplete is called.
 */
package app.quicksetup;

import android.os.Handler;
import android.os.Looper;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.DeleteAllAwayModeScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllTimersRequest;
import com.midetec.iot.devices.common.EraseRuntimeStatsRequest;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.light.impl.ErasePowerConsumptionStatsRequest;
import com.midetec.iot.discovery.DiscoveryUtils;

/**
 * Presenter encapsulating the actions for resetting a device's settings.
 */
public class QuickSetupResetPresenter extends WeakViewPresenter<QuickSetupResetDoneView> implements QuickSetupResetView{

    private static final String TAG = "QuickSetupDeviceConfiguredPresenter";

    /**
     * Both are set by the constructor. Every step re-reads the context's type, model and hardware
     * version to resolve the device.
     */
    DeviceContext deviceContext;
    AppConfig credentials;


    public QuickSetupResetPresenter(
            AppConfig credentials,
            DeviceContext deviceContext) {
        this.credentials = credentials;
        this.deviceContext = deviceContext;
    }

    /**
     * Resetting sets an empty alias. An unresolved device counts down before returning, so the
     * latch in reset still reaches zero.
     */
    private void resetAlias(final AsyncHelper helper) {
        // Unlike the alias presenter, the model is cleaned here with
        // DiscoveryUtils.cleanUpDeviceModel using the hardware version as well.
        SmartDevice dev = AppIotUtils.resolveDeviceByModel(
                deviceContext.getDeviceType(),
                DiscoveryUtils.cleanUpDeviceModel(
                        deviceContext.getModel(),
                        deviceContext.getHardwareVersion()));

        if (dev == null) {
            helper.countDown();
            return;
        }

        SetDeviceAliasRequest param = new SetDeviceAliasRequest();
        param.setAlias("");
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new ResetStepHandler("reset alias", helper));
    }

    /**
     * Clears away-mode schedules. Its handler counts down on success, error or failure alike.
     */
    private void eraseAwayModeSchedules(AsyncHelper helper) {
        SmartDevice dev = AppIotUtils.resolveDeviceByModel(
                deviceContext.getDeviceType(),
                DiscoveryUtils.cleanUpDeviceModel(
                        deviceContext.getModel(),
                        deviceContext.getHardwareVersion()));

        // Every step method counts down here when the device is unresolved. This keeps the
        // six-count latch reaching zero, so reset still reports completion.
        if (dev == null) {
            helper.countDown();
            return;
        }

        DeleteAllAwayModeScheduledEventsRequest param = new DeleteAllAwayModeScheduledEventsRequest();
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new ResetStepHandler("erase away mode schedules", helper));
    }

    /**
     * The "emeter" step sends ErasePowerConsumptionStatsRequest from the light request package.
     */
    private void eraseEmeterStats(AsyncHelper helper) {
        SmartDevice dev = AppIotUtils.resolveDeviceByModel(
                deviceContext.getDeviceType(),
                DiscoveryUtils.cleanUpDeviceModel(
                        deviceContext.getModel(),
                        deviceContext.getHardwareVersion()));

        if (dev == null) {
            helper.countDown();
            return;
        }

        ErasePowerConsumptionStatsRequest param = new ErasePowerConsumptionStatsRequest();
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new ResetStepHandler("erase emeter stats", helper));
    }

    /**
     * Erases runtime statistics, counted as one of the six latch steps.
     */
    private void eraseRuntimeStats(AsyncHelper helper ) {
        SmartDevice dev = AppIotUtils.resolveDeviceByModel(
                deviceContext.getDeviceType(),
                DiscoveryUtils.cleanUpDeviceModel(
                        deviceContext.getModel(),
                        deviceContext.getHardwareVersion()));

        if (dev == null) {
            helper.countDown();
            return;
        }

        EraseRuntimeStatsRequest param = new EraseRuntimeStatsRequest();
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new ResetStepHandler("erase runtime info", helper));
    }

    /**
     * Deletes regular scheduled events; away-mode schedules have their own step.
     */
    private void eraseSchedules(AsyncHelper helper) {
        SmartDevice dev = AppIotUtils.resolveDeviceByModel(
                deviceContext.getDeviceType(),
                DiscoveryUtils.cleanUpDeviceModel(
                        deviceContext.getModel(),
                        deviceContext.getHardwareVersion()));

        if (dev == null) {
            helper.countDown();
            return;
        }

        DeleteAllScheduledEventsRequest param = new DeleteAllScheduledEventsRequest();
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new ResetStepHandler("erase schedule", helper));
    }

    /**
     * Deletes all timers, counted as one of the six latch steps.
     */
    private void eraseTimers(AsyncHelper helper) {
        SmartDevice dev = AppIotUtils.resolveDeviceByModel(
                deviceContext.getDeviceType(),
                DiscoveryUtils.cleanUpDeviceModel(
                        deviceContext.getModel(),
                        deviceContext.getHardwareVersion()));

        if (dev == null) {
            helper.countDown();
            return;
        }

        DeleteAllTimersRequest param = new DeleteAllTimersRequest();
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new ResetStepHandler("erase timers", helper));
    }

    /**
     * Runs on the waiting thread and posts to the main looper, so the context update and view
     * callback happen on the main thread. If the view has detached by then, the context alias is
     * not cleared either.
     */
    private void notifyResetDone() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isViewAttached()) {
                    ((DeviceContextImpl) deviceContext).setDeviceAlias("");
                    getView().onResetComplete();
                }
            }
        });
    }

    /**
     * Also callable on its own. An unresolved device just returns, and a null helper in the
     * handler means the result is only logged and never affects reset completion.
     */
    @Override
    public void unbindCloud() {
        SmartDevice dev = AppIotUtils.resolveDeviceByModel(
                deviceContext.getDeviceType(),
                DiscoveryUtils.cleanUpDeviceModel(
                        deviceContext.getModel(),
                        deviceContext.getHardwareVersion()));

        if (dev == null) {
            return;
        }

        UnbindCloudRequest param = new UnbindCloudRequest();
        dev.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(credentials, deviceContext), param),
                new ResetStepHandler("unbind", null));
    }

    @Override
    public void reset() {
        // Each reset call gets its own helper, so overlapping resets wait on separate latches.
        final AsyncHelper helper = new AsyncHelper();
        // All reset steps, besides unbind
        int resetSteps = 6; //defined by the number of reset actions
        // The count must match the number of step methods called below, each counting down once.
        // With six steps, six countdowns bring it to zero. An added step without a higher count
        // would release the latch early, and a count above the number of steps would keep the
        // waiting thread blocked.
        helper.setCountDownLatch(resetSteps);
        resetAlias(helper);
        eraseEmeterStats(helper);
        eraseRuntimeStats(helper);
        eraseSchedules(helper);
        eraseTimers(helper);
        eraseAwayModeSchedules(helper);

        // Unbind is not counted by the latch
        unbindCloud();

        // helper.await() runs on this new thread instead of the caller's, so reset returns right
        // after sending the requests.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                helper.await();
                notifyResetDone();
            }
        });
        t.start();
    }

    /**
     * Shared outcome handler for the reset steps. Success, error and failure each log the step
     * name and count down the helper when one is given; with a null helper only the log remains.
     */
    class ResetStepHandler extends AndroidResponseHandler {

        String stepName;
        AsyncHelper helper;

        public ResetStepHandler(String stepName, AsyncHelper helper) {
            this.stepName = stepName;
            this.helper = helper;
        }

        @Override
        public void onSuccess2(IOTResponse response) {
            AppLog.info(TAG, stepName + " succeed");
            if (helper != null) {
                helper.countDown();
            }
        }

        @Override
        public void onError(IOTResponse response) {
            if (response != null && response.getException() != null) {
                AppLog.info(TAG, stepName + " exception" + response.getException()
                        .getMessage());
            }
            if (helper != null) {
                helper.countDown();
            }
        }

        @Override
        public void onFailure2(IOTResponse response) {
            if (response != null) {
                AppLog.info(TAG, stepName + " failed" + response.getMsg());
            }
            if (helper != null) {
                helper.countDown();
            }
        }
    }
}
