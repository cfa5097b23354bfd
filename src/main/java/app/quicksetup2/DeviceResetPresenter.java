/*
 * Returns a device toward an unconfigured state by sending six cleanup requests, from erasing
 * runtime statistics to clearing the alias and resetting the ACL list. reset() passes one
 * AsyncHelper to all of them. Each step counts it down once when its device handle fails to
 * resolve, or through ResetResponseHandler on success, error or failure. A background thread waits
 * on the helper and then calls finishReset. That method posts to the main thread, clears the alias
 * and cloud-bound flag on the local DeviceContextImpl, and tells the attached
 * QuickSetupResetDoneView the reset is complete. unbindCloud() sends only the unbind request, with
 * no helper.
 */
package app.quicksetup2;

import android.os.Handler;
import android.os.Looper;

import app.quicksetup.QuickSetupResetDoneView;
import app.quicksetup.QuickSetupResetView;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllTimersRequest;
import com.midetec.iot.devices.common.EraseRuntimeStatsRequest;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.brivalor.impl.ResetACLListRequest;
import com.midetec.brivalor.linkie.LinkieRE;
import com.midetec.smartplug.linkie.LinkieSmartPlug;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

public class DeviceResetPresenter extends WeakViewPresenter<QuickSetupResetDoneView> implements QuickSetupResetView {

    private static final String TAG = "SmartREQuickSetupDeviceConfiguredPresenter";

    /**
     * Both fields go to AppIotUtils.newIotContext for every request. deviceContext also supplies
     * the model, and for some steps the type, used to resolve the device handle.
     */
    AppConfig view;

    DeviceContext deviceContext;

    public DeviceResetPresenter(AppConfig view, DeviceContext deviceContext) {
        this.view = view;
        this.deviceContext =deviceContext;
    }

    private void deleteTimers(AsyncHelper asyncHelper) {
        // The timer, schedule, runtime-stats and unbind steps resolve the handle from a fixed type
        // string plus the context's model and cast it to LinkieSmartPlug. The alias and ACL steps
        // use the context's own type and cast to LinkieRE.
        String deviceModelFullName = "IOT.SMARTPLUGSWITCH";
        String deviceModelName = deviceContext.getModel();

        LinkieSmartPlug deviceHandle
                = (LinkieSmartPlug) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

        // If no handle resolves, this counts down before returning, so the latch in reset() still
        // reaches zero.
        if (deviceHandle == null) {
            asyncHelper.countDown();
            return;
        }

        DeleteAllTimersRequest deleteAllTimersRequest = new DeleteAllTimersRequest();
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(view, deviceContext), deleteAllTimersRequest);
        // The handler counts the helper down when the device answers, so this method returns
        // before the request completes.
        deviceHandle.invoke(iotRequest, new ResetResponseHandler("delete all timers", asyncHelper));
    }

    private void deleteScheduledEvents(AsyncHelper asyncHelper) {
        String deviceModelFullName = "IOT.SMARTPLUGSWITCH";
        String deviceModelName = deviceContext.getModel();

        LinkieSmartPlug deviceHandle
                = (LinkieSmartPlug) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

        if (deviceHandle == null) {
            asyncHelper.countDown();
            return;
        }

        DeleteAllScheduledEventsRequest deleteAllScheduledEventsRequest = new DeleteAllScheduledEventsRequest();
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(view, deviceContext), deleteAllScheduledEventsRequest);
        deviceHandle.invoke(iotRequest, new ResetResponseHandler("delete all scheduled events", asyncHelper));
    }

    private void eraseRuntimeStats(AsyncHelper asyncHelper) {
        String deviceModelFullName = "IOT.SMARTPLUGSWITCH";
        String deviceModelName = deviceContext.getModel();

        LinkieSmartPlug deviceHandle
                = (LinkieSmartPlug) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

        if (deviceHandle == null) {
            asyncHelper.countDown();
            return;
        }

        EraseRuntimeStatsRequest eraseRuntimeStatsRequest = new EraseRuntimeStatsRequest();
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(view, deviceContext), eraseRuntimeStatsRequest);
        deviceHandle.invoke(iotRequest, new ResetResponseHandler("erase runtime stats", asyncHelper));
    }

    private void setDeviceAlias(AsyncHelper asyncHelper) {
        String deviceModelFullName = deviceContext.getDeviceType();
        String deviceModelName = deviceContext.getModel();

        LinkieRE deviceHandle = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

        if (deviceHandle == null) {
            asyncHelper.countDown();
            return;
        }

        SetDeviceAliasRequest setDeviceAliasRequest = new SetDeviceAliasRequest();
        // An empty alias is sent, matching the empty alias finishReset later stores on the local
        // context.
        setDeviceAliasRequest.setAlias("");

        IOTRequest iotRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(view, deviceContext), setDeviceAliasRequest);

        deviceHandle.invoke(iotRequest,
                new ResetResponseHandler("set device alias", asyncHelper));
    }

    private void sendUnbindCloud(AsyncHelper asyncHelper) {
        String deviceModelFullName = "IOT.SMARTPLUGSWITCH";
        String deviceModelName = deviceContext.getModel();

        LinkieSmartPlug deviceHandle
                = (LinkieSmartPlug) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

        if (deviceHandle == null) {
            // This null check is needed because unbindCloud() calls the method with no helper.
            if (asyncHelper != null) {
                asyncHelper.countDown();
            }
            return;
        }

        UnbindCloudRequest unbindCloudRequest = new UnbindCloudRequest();

        IOTRequest iotRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(view, deviceContext), unbindCloudRequest);

        deviceHandle.invoke(iotRequest,
                new ResetResponseHandler("unbind cloud", asyncHelper));
    }

    /**
     * The completion runs on the main looper. If the view has detached by then, neither the local
     * context nor the view is updated. deviceContext must be a DeviceContextImpl, or the cast
     * throws ClassCastException on the main thread.
     */
    private void finishReset() {
        Handler uiThread = new Handler(Looper.getMainLooper());
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                if (isViewAttached()) {
                    DeviceContextImpl deviceContext2 = (DeviceContextImpl) deviceContext;
                    deviceContext2.setDeviceAlias("");
                    deviceContext2.setIsBoundToCloud(false);

                    ((QuickSetupResetDoneView) getView()).onResetComplete();
                }
            }
        });
    }

    /**
     * This is the shared callback for every reset request. It logs the outcome under operationName
     * and counts the helper down on success, error and failure alike, so a failed step never holds
     * back finishReset. A null helper is allowed, as unbindCloud() passes one.
     */
    class ResetResponseHandler extends AndroidResponseHandler {
        String operationName;
        AsyncHelper helper;

        public ResetResponseHandler(String operationName, AsyncHelper helper) {
            this.operationName = operationName;
            this.helper = helper;
        }

        @Override
        public void onSuccess2(IOTResponse iotResponse) {
            AppLog.info(TAG, operationName + " succeed");
            if (helper != null) {
                helper.countDown();
            }
        }

        @Override
        public void onError(IOTResponse iotResponse) {
            // Only an attached exception is logged. An error without one is counted down silently.
            if (iotResponse != null) {
                if (iotResponse.getException() != null) {
                    AppLog.info(TAG,
                            operationName + " exception" + iotResponse.getException().getMessage());
                }
            }
            if (helper != null) {
                helper.countDown();
            }
        }

        @Override
        public void onFailure2(IOTResponse iotResponse) {
            if (iotResponse != null) {
                AppLog.info(TAG,
                        operationName + " failed" + iotResponse.getMsg());
            }
            if (helper != null) {
                helper.countDown();
            }
        }
    }

    /**
     * This step is public, unlike the others, but it keeps the same contract: one countDown for an
     * unresolved handle or for the device's answer. A null helper is tolerated.
     */
    public void resetAclList(AsyncHelper asyncHelper) {
        String deviceModelFullName = deviceContext.getDeviceType();
        String deviceModelName = deviceContext.getModel();

        LinkieRE deviceHandle = (LinkieRE) AppIotUtils.resolveDeviceByModel(deviceModelFullName, deviceModelName);

        if (deviceHandle == null) {
            if (asyncHelper != null) {
                asyncHelper.countDown();
            }
            return;
        }

        ResetACLListRequest request = new ResetACLListRequest();
        IOTRequest iotRequest = AppIotUtils.newIotRequest(AppIotUtils.newIotContext(view, deviceContext), request);
        deviceHandle.invoke(iotRequest, new ResetResponseHandler("reset ACL list", asyncHelper));
    }

    @Override
    public void unbindCloud() {
        sendUnbindCloud(null);
    }

    @Override
    public void reset() {

        // One count per cleanup request; the view is updated once all of them have answered
        final AsyncHelper asyncHelper = new AsyncHelper();
        // Six matches the six calls below. For example, if two handles fail to resolve, those two
        // count down at once and the other four count down as their responses arrive.
        asyncHelper.setCountDownLatch(6);

        eraseRuntimeStats(asyncHelper);
        deleteTimers(asyncHelper);
        deleteScheduledEvents(asyncHelper);
        sendUnbindCloud(asyncHelper);
        setDeviceAlias(asyncHelper);
        resetAclList(asyncHelper);

        // Waiting happens on a new thread so reset() returns without blocking its caller.
        // finishReset then moves back to the main thread for the view update.
        new Thread(new Runnable() {
            @Override
            public void run() {
                asyncHelper.await();
                finishReset();
            }
        }).start();
    }
}
