/*
 * Turns the current device context into an ordered list of device request tasks, either for a
 * reset or for a cloud unbind or account resync, and runs them on the executor before telling the
 * attached view it is done. reset() first asks TimeZoneSyncer to set the device time zone and
 * submits its tasks only from that completion callback; unbindCloud submits its tasks at once.
 * Both paths go through submitAsync, which runs runSequentially on the executor. runSequentially
 * waits on each task in list order and then posts onFinished(true) to the main thread through
 * mainHandler. The constructor sets the context, account config and time zone sources once, and
 * every request builder shares them.
 */
package device.reset;

import android.os.Handler;
import android.os.Looper;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.logging2.AppLog;
import app.util2.Codec;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.common.utils.TextUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.AccountSyncRequest;
import com.midetec.iot.devices.common.DeleteAllAwayModeScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllScheduledEventsRequest;
import com.midetec.iot.devices.common.DeleteAllTimersRequest;
import com.midetec.iot.devices.common.EraseRuntimeStatsRequest;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.devices.common.UnbindCloudRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.ResetDimmerSettingsRequest;
import com.midetec.iot.devices.light.impl.ErasePowerConsumptionStatsRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.task.DeviceRequestTask;
import cloud.CloudContext;
import location.CloudStore;
import appcontext.AppContextHolder;

public class ResetPresenter extends WeakViewPresenter implements ResetView {

    public static final String TAG = "j";
    private final ExecutorService executor;
    private DeviceContext deviceContext;
    private final AppConfig accountManager;
    /**
     * Bound to the main looper, so view callbacks posted through it run on the UI thread whichever
     * executor thread finishes the work.
     */
    private Handler mainHandler;
    private CloudStore deviceHelper;
    private TimeZoneInfo timeZoneInfo;
    /**
     * A value of 4 makes buildResetRequests attach skip actions to its reset requests, the same as
     * a device with TPAP info.
     */
    private int resetType;

    public ResetPresenter(ExecutorService executor, AppConfig accountManager,
                          DeviceContext deviceContext, CloudStore deviceHelper, TimeZoneInfo timeZoneInfo, int resetType) {
        this.executor = executor;
        this.deviceContext = deviceContext;
        this.accountManager = accountManager;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.deviceHelper = deviceHelper;
        this.timeZoneInfo = timeZoneInfo;
        this.resetType = resetType;
    }

    /**
     * Builds the task list for unbindCloud. A camera always gets an unbind followed by a non-full
     * reset first. With redoSync false, one unbind is appended and the list is returned. Otherwise
     * a TPAP sync is added when a TPAP preference exists, or an account sync when KLAP is enabled.
     * Example: a non-camera device with redoSync true, no TPAP preference and KLAP off gives an
     * empty list, and unbindCloud reports that as finished at once.
     */
    private List buildSyncOrUnbindRequests(boolean redoSync) {
        SmartDevice device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        IOTContext iotContext = AppIotUtils.newIotContext(accountManager, deviceContext);
        // The email set here is the one buildAccountSyncRequest hashes when no cloud user name is
        // available.
        if (DeviceUtils.isKlapEnabled(deviceContext)) {
            UserContextImpl tapoUserContext = (UserContextImpl) iotContext.getUserContext();
            tapoUserContext.setEmail("account@vendor.example");
        }
        List tasks = new ArrayList<DeviceRequestTask>();

        // check reset for camera
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);
        // The camera case does not return, so a camera with redoSync false ends up with unbind,
        // reset, unbind.
        switch (type) {
            case IP_CAMERA: {
                DeviceRequestTask task1 = new DeviceRequestTask(device, buildUnbindCloudRequest(iotContext));
                DeviceRequestTask task2 = new DeviceRequestTask(device, buildFactoryResetRequest(iotContext, false));
                tasks.add(task1); tasks.add(task2);
                break;
            }
        }

        // common unbind part
        if (!redoSync) {
            DeviceRequestTask task = new DeviceRequestTask(device, buildUnbindCloudRequest(iotContext));
            tasks.add(task);
            return tasks;
        }

        // common tpap part
        if(deviceContext.getTpapPreferred() != null) {
            DeviceRequestTask task = new DeviceRequestTask(device, buildTpapSyncRequest(iotContext));
            tasks.add(task);
            return tasks;
        }

        // common sync part
        if (DeviceUtils.isKlapEnabled(deviceContext)) {
            DeviceRequestTask task = new DeviceRequestTask(device, buildAccountSyncRequest(iotContext));
            tasks.add(task);
        }

        return tasks;
    }

    /**
     * Builds the reset task list, in the order the device should receive the requests for its
     * type. A null device context yields an empty list, which reset() reports as finished without
     * syncing the time zone.
     */
    private List buildResetRequests() {
        if (deviceContext == null)
            return new ArrayList<>();

        SmartDevice device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        IOTContext iotContext = AppIotUtils.newIotContext(accountManager, deviceContext);
        List tasks = new ArrayList<DeviceRequestTask>();
        List skipActions = null;
        // Skip actions become a one-element list holding 0. It is passed to every reset request
        // built below except the camera ones, which go through buildFactoryResetRequest with no
        // skip list.
        if (deviceContext.getTpapInfo() != null || resetType == 4) {
            AppLog.logDebugTagged(TAG, "No reset, tpap firmware, set skip actions.");
            skipActions = SingleItemLists.singletonList(0);
        }

        // check reset for camera
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);
        // Cameras get an unbind and then a full reset, and return before the per-type switch.
        switch (type) {
            case IP_CAMERA: {
                DeviceRequestTask task1 = new DeviceRequestTask(device, buildUnbindCloudRequest(iotContext));
                DeviceRequestTask task2 = new DeviceRequestTask(device, buildFactoryResetRequest(iotContext, true));
                tasks.add(task1); tasks.add(task2);
                return tasks;
            }
        }

        switch (type) {
            case SMART_PLUG:
                // Class A plugs get only a reset and then an unbind. Other plugs instead get the
                // cleanup sequence (alias, schedules, timers, away mode, runtime stats, power
                // stats) and then an unbind, with no reset request.
                if (DeviceUtils.isClassADevice(deviceContext)) {
                    DeviceRequestTask task = new DeviceRequestTask(device, buildResetRequest(iotContext, false, skipActions));
                    tasks.add(task);
                    DeviceRequestTask unbindTask = new DeviceRequestTask(device, buildUnbindCloudRequest(iotContext));
                    tasks.add(unbindTask);
                    return tasks;
                }

                DeviceRequestTask removeAliasTask = new DeviceRequestTask(device, buildClearAliasRequest(iotContext));
                tasks.add(removeAliasTask);

                DeviceRequestTask deleteSchedulesTask = new DeviceRequestTask(device, buildDeleteScheduledEventsRequest(iotContext));
                tasks.add(deleteSchedulesTask);

                DeviceRequestTask deleteTimersTask = new DeviceRequestTask(device, buildDeleteTimersRequest(iotContext));
                tasks.add(deleteTimersTask);

                DeviceRequestTask deleteAwayModeSchedulesTask = new DeviceRequestTask(device, buildDeleteAwayModeEventsRequest(iotContext));
                tasks.add(deleteAwayModeSchedulesTask);

                DeviceRequestTask eraseStatsTask = new DeviceRequestTask(device, buildEraseRuntimeStatsRequest(iotContext));
                tasks.add(eraseStatsTask);

                DeviceRequestTask erasePowerStatsTask = new DeviceRequestTask(device, buildErasePowerStatsRequest(iotContext));
                tasks.add(erasePowerStatsTask);

                DeviceRequestTask unbindTask = new DeviceRequestTask(device, buildUnbindCloudRequest(iotContext));
                tasks.add(unbindTask);

                break;
            // Mini plugs and switches get the same cleanup without the power statistics step. One
            // specific model also gets a reset request, placed after the unbind.
            case SMART_PLUG_MINI:
            case SMART_SWITCH:

                DeviceRequestTask aliasTask = new DeviceRequestTask(device, buildClearAliasRequest(iotContext));
                tasks.add(aliasTask);

                DeviceRequestTask scheduleEventsTask = new DeviceRequestTask(device, buildDeleteScheduledEventsRequest(iotContext));
                tasks.add(scheduleEventsTask);

                DeviceRequestTask timersTask = new DeviceRequestTask(device, buildDeleteTimersRequest(iotContext));
                tasks.add(timersTask);

                DeviceRequestTask awayModeEventsTask = new DeviceRequestTask(device, buildDeleteAwayModeEventsRequest(iotContext));
                tasks.add(awayModeEventsTask);

                DeviceRequestTask runtimeStatsTask = new DeviceRequestTask(device, buildEraseRuntimeStatsRequest(iotContext));
                tasks.add(runtimeStatsTask);

                DeviceRequestTask unbindTask2 = new DeviceRequestTask(device, buildUnbindCloudRequest(iotContext));
                tasks.add(unbindTask2);
                if ("KS200M".equals(deviceContext.getModel())) {
                    DeviceRequestTask deviceResetTask = new DeviceRequestTask(device, buildResetRequest(iotContext, false, skipActions));
                    tasks.add(deviceResetTask);
                }

                break;
            // Bulbs skip the cleanup sequence: reset first, then unbind.
            case SMART_BULB:
                DeviceRequestTask deviceResetTask = new DeviceRequestTask(device, buildResetRequest(iotContext, false, skipActions));
                tasks.add(deviceResetTask);

                DeviceRequestTask unbindTaskBulb = new DeviceRequestTask(device, buildUnbindCloudRequest(iotContext));
                tasks.add(unbindTaskBulb);
                break;
            // Dimmers get the cleanup sequence plus a dimmer settings reset, all before the
            // unbind.
            case SMART_DIMMER:
                DeviceRequestTask removeAliasTaskDimmer = new DeviceRequestTask(device, buildClearAliasRequest(iotContext));
                tasks.add(removeAliasTaskDimmer);

                DeviceRequestTask deleteSchedulesTaskDimmer = new DeviceRequestTask(device, buildDeleteScheduledEventsRequest(iotContext));
                tasks.add(deleteSchedulesTaskDimmer);

                DeviceRequestTask deleteTimersTaskDimmer = new DeviceRequestTask(device, buildDeleteTimersRequest(iotContext));
                tasks.add(deleteTimersTaskDimmer);

                DeviceRequestTask deleteAwayModeSchedulesTaskDimmer = new DeviceRequestTask(device, buildDeleteAwayModeEventsRequest(iotContext));
                tasks.add(deleteAwayModeSchedulesTaskDimmer);

                DeviceRequestTask eraseStatsTaskDimmer = new DeviceRequestTask(device, buildEraseRuntimeStatsRequest(iotContext));
                tasks.add(eraseStatsTaskDimmer);

                DeviceRequestTask dimmerResetDeviceTask = new DeviceRequestTask(device, buildResetDimmerRequest(iotContext));
                tasks.add(dimmerResetDeviceTask);

                DeviceRequestTask unbindTaskDimmer = new DeviceRequestTask(device, buildUnbindCloudRequest(iotContext));
                tasks.add(unbindTaskDimmer);

                break;

            // Any other type is unbound first and reset second, the opposite order to bulbs.
            default:
                DeviceRequestTask unbindTask3 = new DeviceRequestTask(device, buildUnbindCloudRequest(iotContext));
                tasks.add(unbindTask3);
                DeviceRequestTask deviceResetTask3 = new DeviceRequestTask(device, buildResetRequest(iotContext, false, skipActions));
                tasks.add(deviceResetTask3);
        }
        return tasks;
    }

    private IOTRequest buildDeleteAwayModeEventsRequest(IOTContext iotContext) {
        return AppIotUtils.newIotRequest(iotContext, new DeleteAllAwayModeScheduledEventsRequest());
    }

    private IOTRequest buildDeleteScheduledEventsRequest(IOTContext iotContext) {
        return AppIotUtils.newIotRequest(iotContext, new DeleteAllScheduledEventsRequest());
    }
    private IOTRequest buildDeleteTimersRequest(IOTContext iotContext) {
        return AppIotUtils.newIotRequest(iotContext, new DeleteAllTimersRequest());
    }

    private IOTRequest buildErasePowerStatsRequest(IOTContext iotContext) {
        return AppIotUtils.newIotRequest(iotContext, new ErasePowerConsumptionStatsRequest());
    }

    private IOTRequest buildEraseRuntimeStatsRequest(IOTContext iotContext) {
        return AppIotUtils.newIotRequest(iotContext, new EraseRuntimeStatsRequest());
    }

    private IOTRequest buildResetDimmerRequest(IOTContext iotContext) {
        return AppIotUtils.newIotRequest(iotContext, new ResetDimmerSettingsRequest());
    }

    /**
     * Used only for cameras. The caller chooses full or partial, and no skip actions are sent.
     */
    private IOTRequest buildFactoryResetRequest(IOTContext iotContext, boolean fullReset) {
        return buildResetRequest(iotContext, fullReset, null);
    }

    /**
     * Every reset request built here sets the no-reboot value to 1 and carries the given skip
     * list, which may be null.
     */
    private IOTRequest buildResetRequest(IOTContext iotContext, boolean fullReset, List skipActions) {
        ResetRequest resetRequest = new ResetRequest();
        resetRequest.setFullReset(fullReset);
        resetRequest.setNoReboot(1);
        resetRequest.setSkipActions(skipActions);
        return AppIotUtils.newIotRequest(iotContext, resetRequest);
    }

    private IOTRequest buildClearAliasRequest(IOTContext iotContext) {

        SetDeviceAliasRequest aliasRequest = new SetDeviceAliasRequest();
        aliasRequest.setAlias("");
        return AppIotUtils.newIotRequest(iotContext, aliasRequest);
    }

    /**
     * Returns a request only when the device reports a KLAP version of at least 1 and a password
     * is stored, and null otherwise. The user name hash comes from the cloud account user name
     * when CloudContext has one, and otherwise from the context's email. Example: klapVer 2, no
     * cloud account info and a stored password gives a request whose user name hash is the SHA-1
     * of the email.
     */
    private IOTRequest buildAccountSyncRequest(IOTContext iotContext) {
        if (iotContext.getDeviceContext().getKlapVer() != null && iotContext.getDeviceContext().getKlapVer() >= 1) {
            AccountSyncRequest accountSyncRequest = new AccountSyncRequest();
            accountSyncRequest.setNewKlap(true);
            CloudContext cloudContext = AppContextHolder.getCloudContext();
            String userEmailSha1 = Codec.sha1HexString(iotContext.getUserContext().getEmail());
            String cloudUserNameSha1 = null;
            if (cloudContext != null && cloudContext.getAccountInfo() != null && cloudContext.getAccountInfo().getCloudUserName() != null) {
                cloudUserNameSha1 = Codec.sha1HexString(cloudContext.getAccountInfo().getCloudUserName());
            } else {
                cloudUserNameSha1 = userEmailSha1;
            }
            String cloudPasswordSha1 = Codec.sha1HexString(AppContextHolder.getPassword());
            accountSyncRequest.setUsernameSha1(cloudUserNameSha1);
            // The password hash above is computed before this check. With an empty password the
            // request is dropped and the caller receives null.
            if(!TextUtils.isEmpty(AppContextHolder.getPassword())) {
                accountSyncRequest.setPasswordSha1(cloudPasswordSha1);
                return AppIotUtils.newIotRequest(iotContext, accountSyncRequest);
            }
            else {
                AppLog.logVerboseTagged(TAG, "sync account onFailed for password is null...");
                return null;
            }
        }
        return null;
    }

    /**
     * Needs both a cloud user name and a password from AppContextHolder, and returns null if
     * either is empty. It sends upper-case hex MD5 and SHA-1 digests of each, four values in all.
     */
    private IOTRequest buildTpapSyncRequest(IOTContext iotContext) {

        if(TextUtils.isEmpty(AppContextHolder.getUsername())) {
            AppLog.logVerboseTagged(TAG, "sync Tpap account onFailed for cloud userName is null...");
            return null;
        }

        String cloudUserName = AppContextHolder.getUsername();
        String cloudPassword = AppContextHolder.getPassword();

        if(TextUtils.isEmpty(cloudPassword)) {
            AppLog.logVerboseTagged(TAG, "sync Tpap account onFailed for password is null...");
            return null;
        }
        AccountSyncRequest accountSyncRequest = new AccountSyncRequest();
        accountSyncRequest.setTpap(true);
        String cloudUserNameMd5 = Codec.md5Hex(cloudUserName).toUpperCase();
        String cloudUserNameSha1 = Codec.sha1HexString(cloudUserName).toUpperCase();
        String cloudPasswordMd5 = Codec.md5Hex(cloudPassword).toUpperCase();
        String cloudPasswordSha1 = Codec.sha1HexString(cloudPassword).toUpperCase();
        accountSyncRequest.setUsernameMd5(cloudUserNameMd5);
        accountSyncRequest.setUsernameSha1(cloudUserNameSha1);
        accountSyncRequest.setPasswordMd5(cloudPasswordMd5);
        accountSyncRequest.setPasswordSha1(cloudPasswordSha1);

        return AppIotUtils.newIotRequest(iotContext, accountSyncRequest);
    }

    private IOTRequest buildUnbindCloudRequest(IOTContext iotContext) {
        return AppIotUtils.newIotRequest(iotContext, new UnbindCloudRequest());
    }

    /**
     * Submits each task to the same executor and waits up to 10 seconds for it. Any exception,
     * including timeout, interruption or task failure, is only logged, the task is not cancelled,
     * and the next task starts. Example: with three tasks where the second times out, the third
     * starts about 10 seconds after the second was submitted. notifyFinished always follows and
     * always reports success.
     */
    private void runSequentially(List tasks) {
        tasks.size();
        for (Object obj : tasks) {
            DeviceRequestTask task = (DeviceRequestTask) obj;
            Future future = executor.submit(task);
            // wait up to 10 seconds for each task before moving on
            try {
                future.get(10000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                com.jaltatia.hellotp.util.AppLog.error(TAG, e.getMessage(), e);
            }
        }

        notifyFinished();
    }

    /**
     * Moves the blocking wait loop off the caller's thread. The loop itself then occupies one
     * executor thread while the tasks it submits run.
     */
    private void submitAsync(final List tasks) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                runSequentially(tasks);
            }
        });
    }

    /**
     * The view is checked when the posted runnable runs, not when it is posted, because the view
     * may detach while the tasks are still running.
     */
    private void notifyFinished() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isViewAttached()) {
                    ((ResultView) getView()).onFinished(true);
                }
            }
        });
    }

    /**
     * An empty list with an attached view finishes at once. With no view attached, the empty list
     * still goes through submitAsync, which only posts notifyFinished.
     */
    @Override
    public void unbindCloud(boolean redoSync) {
        List tasks = buildSyncOrUnbindRequests(redoSync);
        if (tasks.isEmpty() && isViewAttached()) {
            ((ResultView) getView()).onFinished(true);
            return;
        }
        submitAsync(tasks);
    }

    /**
     * The time zone is sent before any reset task, and the tasks are submitted only from the
     * syncer's callback, so they wait on its completion.
     */
    @Override
    public void reset() {
       final List tasks = buildResetRequests();
       if (tasks.isEmpty() && isViewAttached()) {
           ((ResultView) getView()).onFinished(true);
           return;
       }
       // A new syncer is built per call, and it holds no state beyond the three values passed in.
       TimeZoneSyncer syncer = new TimeZoneSyncer(accountManager, deviceHelper, timeZoneInfo);
       syncer.applyTimeZone(deviceContext, new TimeZoneSyncer.TimeZoneCallback() {
           @Override
           public void onComplete() {
               submitAsync(tasks);
           }
       });
    }
}
