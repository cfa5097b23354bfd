/*
 * Pushes account-level time zone, location and a per-device toggle to the user's devices and
 * reports one combined result. Each batch method builds one request per device, sends it through
 * the device object that DeviceFactory resolves, and sizes an AsyncHelper latch to the list it
 * loops over. Every device counts the latch down once, either when its response arrives through
 * DeviceControlResponseHandler or straight away when it is skipped. A CollectResultsTask thread
 * waits on that latch and merges the stored responses into one result for the caller's handler, or
 * for ControlResponseHandler when the caller passed none. sendLocationToDevices and
 * sendTimezoneToDevices separately send per-device LocationClient calls on the io scheduler and do
 * not report back.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.functional.ThrowingConsumer;
import app.resources4.StringIds;
import io.reactivex.Observable;
import app.util2.Codec;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseHandler;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.devices.common.SetLinkieOnRequest;
import com.midetec.iot.devices.common.SetTimeZoneRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.network.response.ResponseHandler;

import location.CloudStore;

import io.reactivex.schedulers.Schedulers;

import client.LocationClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class AppSettingsManager {

    private static final String TAG = "AppSettingsManager";

    /**
     * Supplies the location store at construction and the app manager's saved device list used by
     * the direct LocationClient pushes.
     */
    private AppController accountSession;
    /**
     * Used to read AppConfig when building user contexts; inside the request loops a local
     * variable of the same name shadows it from its declaration onward.
     */
    private Context context;
    /**
     * Every stored-location read and write in this class goes through this store, which
     * setTimezone writes and getTimezoneId reads.
     */
    private CloudStore locationService;

    public AppSettingsManager(AppController accountSession, Context context) {
        this.accountSession = accountSession;
        this.context = context;
        locationService = accountSession.getDeviceClient().getLocationStore();
    }


    /**
     * Returns a new list, never the input; a null input gives an empty list, and every element
     * must be a DeviceContext or the cast throws.
     */
    private List excludeClassBChildren(List devicesContext) {
        List filteredDevices = new ArrayList();
        if (devicesContext != null) {
            Iterator it = devicesContext.iterator();

            while (it.hasNext()) {
                DeviceContext context = (DeviceContext) it.next();
                if (!isClassBChild(context)) {
                    filteredDevices.add(context);
                }
            }
        }
        return filteredDevices;
    }

    /**
     * Keeps only devices that are not child devices and whose getTpapPreferred() is null; a null
     * input gives an empty list.
     */
    private List filterNeedSyncDevices(List devicesContext) {
        List filteredDevices = new ArrayList();
        if (devicesContext != null) {
            Iterator it = devicesContext.iterator();

            while (it.hasNext()) {
                DeviceContext context = (DeviceContext) it.next();
                if (!DeviceUtils.isChildDevice(context) && context.getTpapPreferred() == null) {
                    filteredDevices.add(context);
                }
            }
        }
        return filteredDevices;
    }

    /**
     * Same test as isTimezoneUpdatable: a device is skipped if it is a child of a router or a
     * class-B child.
     */
    private boolean isLocationUpdatable(DeviceContext context) {
        return !DeviceUtils.isChildOfRouter(context) && !isClassBChild(context);
    }
    private boolean isTimezoneUpdatable(DeviceContext context) {
        return !DeviceUtils.isChildOfRouter(context) && !isClassBChild(context);
    }

    private boolean isClassBChild(DeviceContext context) {
        return DeviceFactory.isClassBChildDevice(context);
    }

    /**
     * Stores the time zone on the account location and, only after that submission succeeds, sends
     * it to the devices in two ways: through applyDeviceTimezone for devicesContext and through
     * sendTimezoneToDevices for the saved device list.
     */
    public void setTimezone(final List devicesContext, final String timezoneId,
            final AndroidResponseHandler callback) {
        AppLog.debug(TAG, "setTimezone: " + timezoneId);

        // Editing the stored location keeps its other fields; a new empty Location is used only
        // when nothing is stored yet.
        Location location = locationService.getStoredLocation();
        if (location == null) {
            location = new Location();
        }
        location.setTimezoneId(timezoneId);

        locationService.submitLocation(location, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.info(TAG, "onComplete create or update location timezone");

                // The callback first receives the location response; applyDeviceTimezone then gets
                // the same callback, so on success it is handled a second time with the combined
                // device result, or with SUCCESS at once if filtering leaves no device.
                if (callback != null) {
                    callback.handle(iotResponse);
                }
                // updateDevices time zone
                applyDeviceTimezone(devicesContext, timezoneId, callback);
                // send time zone to devices
                sendTimezoneToDevices(accountSession.getAppManager().getSaveTapoDevices() ,timezoneId);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Logs the stack trace of the exception carried in the response.
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                // send a callback even for failed cases
                if (callback != null) {
                    callback.handle(iotResponse);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "onFailed create or update location timezone");

                // send a callback even for failed cases
                if (callback != null) {
                    callback.handle(iotResponse);
                }
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                // onFinished also forwards to the callback, so the callback can receive this
                // response in addition to the success or failure one.
                AppLog.warn(TAG, "onFinish create or update location timezone");

                if (callback != null) {
                    callback.handle(iotResponse);
                }
            }
        });
    }

    /**
     * Sends the toggle only to devices picked by filterNeedSyncDevices, and the latch is sized to
     * that filtered list. For example, with three such devices of which one is neither remote nor
     * local, that one counts down at once and the other two count down when they respond; the
     * collector wakes after three counts holding two responses.
     */
    public void setDeviceLinkieOn(List devicesContext, Integer toggle,
            final AndroidResponseHandler callback) {

        List filtedContext = filterNeedSyncDevices(devicesContext);

        // With nothing to sync the callback gets SUCCESS straight away and no collector thread is
        // started.
        if (filtedContext.isEmpty()) {
            respondSuccess(callback);
            return;
        }

        AppLog.debug(TAG, "setDeviceLinkieOn: " + toggle + "\nNeedSyncDeviceNum: " + filtedContext.size());
        final ControlResponseHandler responseHandler = new ControlResponseHandler(
                AppController.getApplication());

        final AsyncHelper asyncHelper = new AsyncHelper();
        asyncHelper.setCountDownLatch(filtedContext.size());
        try {
            for (Iterator iterator = filtedContext.iterator(); iterator.hasNext();) {

                DeviceContext device = (DeviceContext) iterator.next();

                SetLinkieOnRequest request = new SetLinkieOnRequest();
                request.setLnkOn(toggle);

                // This context is still the field, because the local of the same name is declared
                // only on the next line.
                UserContext userContext = AppIotUtils
                        .newUserContext(AppConfig.getOrCreateInstance(context));
                IOTContextImpl context = new IOTContextImpl(userContext, device);
                IOTRequest iotRequest = new IOTRequest(context, request);
                // BooleanUtils.isTrue treats null as false, so a device whose reachability is
                // unknown is not invoked but still counts the latch down.
                if (BooleanUtils.isTrue(device.isRemote())
                        || BooleanUtils.isTrue(device.isLocal())) {
                    // The device implementation is resolved from the device type and a model
                    // string cleaned together with the hardware version, then cast to
                    // AbstractSmartDevice.
                    AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory
                            .resolve(device.getDeviceType(), DiscoveryUtils
                                    .cleanUpDeviceModel(device.getModel(), device.getHardwareVersion()));
                    smartDevice.invoke(iotRequest,
                            new DeviceControlResponseHandler(iotRequest, asyncHelper));
                } else {
                    asyncHelper.countDown();
                }
            }

            // Without a caller callback, ControlResponseHandler receives the combined result and
            // shows a toast for failed devices.
            if (callback == null) {
                CollectResultsTask responseCollector = new CollectResultsTask(asyncHelper, responseHandler);
                new Thread(responseCollector).start();
            } else {
                CollectResultsTask responseCollector = new CollectResultsTask(asyncHelper, callback);
                new Thread(responseCollector).start();
            }
        } catch (Exception e) {
            // An exception here means no collector thread is started and the callback, if any,
            // gets a bare ERROR response; responses from devices already invoked are still added
            // to the helper, but nothing waits on it.
            e.printStackTrace();
            if (callback != null) {
                IOTResponse errorResponse = new IOTResponse();
                errorResponse.setStatus(IOTResponseStatus.ERROR);
                callback.handle(errorResponse);
            }
        }

    }

    /**
     * Pushes the location to the saved device list through LocationClient first, whatever happens
     * next, then updates devicesContext through the latch pattern.
     */
    public void setDeviceLocation(final List devicesContext, Location location,
            final AndroidResponseHandler callback) {

        sendLocationToDevices(accountSession.getAppManager().getSaveTapoDevices() ,location);

        // The class-B filter decides only whether to return early; a null devicesContext also ends
        // here, before size() is called on it.
        List filtedContext = excludeClassBChildren(devicesContext);

        if (filtedContext.isEmpty()) {
            respondSuccess(callback);
            return;
        }

        final ControlResponseHandler responseHandler = new ControlResponseHandler(
                AppController.getApplication());

        final AsyncHelper asyncHelper = new AsyncHelper();
        // The latch is sized to the full list because the loop visits every device. For example,
        // with four devices, one a router child and one a class-B child, those two count down at
        // once and the other two are invoked if remote or local.
        asyncHelper.setCountDownLatch(devicesContext.size());
        try {
            for (Iterator iterator = devicesContext.iterator(); iterator.hasNext();) {

                DeviceContext device = (DeviceContext) iterator.next();

                SetDeviceLocationRequest request = new SetDeviceLocationRequest();
                request.setLatitude(location.getLatitude());
                request.setLongitude(location.getLongitude());

                UserContext userContext = AppIotUtils
                        .newUserContext(AppConfig.getOrCreateInstance(context));
                IOTContextImpl context = new IOTContextImpl(userContext, device);
                IOTRequest iotRequest = new IOTRequest(context, request);
                // Devices that fail isLocationUpdatable still get a request built, but it is never
                // sent; only the latch count is released.
                if (!isLocationUpdatable(device)) {
                    asyncHelper.countDown();
                } else if (BooleanUtils.isTrue(device.isRemote())
                        || BooleanUtils.isTrue(device.isLocal())) {
                    AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory
                            .resolve(device.getDeviceType(), DiscoveryUtils
                                    .cleanUpDeviceModel(device.getModel(), device.getHardwareVersion()));
                    smartDevice.invoke(iotRequest,
                            new DeviceControlResponseHandler(iotRequest, asyncHelper));
                } else {
                    asyncHelper.countDown();
                }
            }

            if (callback == null) {
                CollectResultsTask responseCollector = new CollectResultsTask(asyncHelper,
                        responseHandler);
                new Thread(responseCollector).start();
            } else {
                CollectResultsTask responseCollector = new CollectResultsTask(asyncHelper, callback);
                new Thread(responseCollector).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                IOTResponse errorResponse = new IOTResponse();
                errorResponse.setStatus(IOTResponseStatus.ERROR);
                callback.handle(errorResponse);
            }
        }

    }


    /**
     * Same latch pattern as setDeviceLocation, sending a SetTimeZoneRequest; only setTimezone
     * calls it, after the account location has been saved.
     */
    private void applyDeviceTimezone(final List devicesContext, final String timeZoneId,
            final ResponseHandler callback) {

        List filtedContext = excludeClassBChildren(devicesContext);
        if (filtedContext.isEmpty()) {
            respondSuccess(callback);
            return;
        }

        final ControlResponseHandler responseHandler = new ControlResponseHandler(
                AppController.getApplication());

        final AsyncHelper asyncHelper = new AsyncHelper();
        // Sized to the full list, not the filtered one, because the loop counts down once for
        // every device, skipped or not.
        asyncHelper.setCountDownLatch(devicesContext.size());
        try {
            for (Iterator iterator = devicesContext.iterator(); iterator.hasNext();) {

                DeviceContext device = (DeviceContext) iterator.next();

                SetTimeZoneRequest request = new SetTimeZoneRequest();
                request.setTimezoneId(timeZoneId);

                UserContext userContext = AppIotUtils
                        .newUserContext(AppConfig.getOrCreateInstance(context));
                IOTContextImpl context = new IOTContextImpl(userContext, device);
                IOTRequest iotRequest = new IOTRequest(context, request);
                // Router children and class-B children are counted down without being sent the
                // time zone.
                if (!isTimezoneUpdatable(device)) {
                    asyncHelper.countDown();
                } else if (BooleanUtils.isTrue(device.isRemote())
                        || BooleanUtils.isTrue(device.isLocal())) {
                    AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory
                            .resolve(device.getDeviceType(), DiscoveryUtils
                                    .cleanUpDeviceModel(device.getModel(), device.getHardwareVersion()));
                    smartDevice.invoke(iotRequest,
                            new DeviceControlResponseHandler(iotRequest, asyncHelper));
                } else {
                    asyncHelper.countDown();
                }
            }

            if (callback == null) {
                CollectResultsTask responseCollector = new CollectResultsTask(asyncHelper,
                        responseHandler);
                new Thread(responseCollector).start();
            } else {
                CollectResultsTask responseCollector = new CollectResultsTask(asyncHelper, callback);
                new Thread(responseCollector).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                IOTResponse errorResponse = new IOTResponse();
                errorResponse.setStatus(IOTResponseStatus.ERROR);
                callback.handle(errorResponse);
            }
        }

    }



    /**
     * Returns null both when no location is stored and when its time zone id is null or empty.
     */
    @Nullable
    @Deprecated
    public String getTimezoneId() {
        Location location = locationService.getStoredLocation();
        if (location != null && !TextUtils.isEmpty(location.getTimezoneId())) {
            return location.getTimezoneId();
        }
        return null;
    }

    /**
     * Default handler for batch results when the caller supplies none: it counts ERROR and FAILED
     * entries in the response's data list and shows that count in a toast.
     */
    static final class ControlResponseHandler extends IOTResponseHandler {

        private Context context;

        public ControlResponseHandler(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete(IOTResponse iotResponse) {
            AppLog.info(TAG, "Appsetting Control Executed: " + Utils.toJSON(iotResponse));

            // The data is cast to a list of IOTResponse, the shape CollectResultsTask puts in a
            // SUCCESS response; when the data is null nothing is counted and no toast is shown.
            List<IOTResponse> responses = (List<IOTResponse>) iotResponse.getData();
            final List<IOTResponse> failedResponses = new ArrayList<>();

            if (responses != null && responses.size() > 0) {
                for (IOTResponse response : responses) {
                    if (response.getStatus() == IOTResponseStatus.ERROR
                            || response.getStatus() == IOTResponseStatus.FAILED) {
                        failedResponses.add(response);
                    }
                }

                if (failedResponses.size() >= 1) {
                    // The toast is posted to the main looper because this handler runs on the
                    // collector's background thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context,
                                    context.getString(StringIds.location_devices_update_failed,
                                            String.valueOf(failedResponses.size())),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }

        @Override
        public void onException(IOTResponse iotResponse) {
            AppLog.info(TAG, "Appsetting Control exception: " + Utils.toJSON(iotResponse));
        }

        @Override
        public void onFailed(IOTResponse iotResponse) {
            AppLog.info(TAG, "Appsetting Control failed: " + Utils.toJSON(iotResponse));
        }
    }

    /**
     * Runs on its own thread and blocks in await() until every device has counted the latch down,
     * then builds one response from what the helper collected.
     */
    private static final class CollectResultsTask implements Runnable {

        private AsyncHelper helper;
        private ResponseHandler handler;

        public CollectResultsTask(AsyncHelper helper, ResponseHandler handler) {
            this.helper = helper;
            this.handler = handler;
        }

        @Override
        public void run() {
            helper.await();
            IOTResponse response = null;

            boolean fail = false;
            List<IOTResponse> results = new ArrayList<IOTResponse>();
            // Only invoked devices store a response, so this count can be lower than the latch
            // size; if every device was skipped the loop adds nothing and the result is SUCCESS
            // with an empty list.
            for (int index = 0; index < helper.getObjectSize(); index++) {
                IOTResponse deviceResponse = (IOTResponse) helper.getObject(index);
                // A single status other than SUCCESS makes the whole result FAILED; for example,
                // SUCCESS plus FAILED gives a FAILED response with a message and no per-device
                // list.
                if (deviceResponse.getStatus() != IOTResponseStatus.SUCCESS) {
                    fail = true;
                }
                results.add(deviceResponse);
            }

            if (!fail) {
                response = new IOTResponse(IOTResponseStatus.SUCCESS, results);
            } else {
                response = IOTResponse.builder().status(IOTResponseStatus.FAILED)
                        .msg("Some Devices Failed to execute command.").build();
            }

            // The handler is called on this background thread, not the main thread.
            handler.handle(response);
        }
    }

    /**
     * Each of the three outcomes attaches the request, stores the response and counts down exactly
     * once, so every invoked device adds one response and one count.
     */
    private static final class DeviceControlResponseHandler extends IOTResponseHandler {

        private IOTRequest request;
        private AsyncHelper helper;

        public DeviceControlResponseHandler(IOTRequest request, AsyncHelper helper) {
            this.request = request;
            this.helper = helper;
        }

        @Override
        public void onComplete(IOTResponse iotResponse) {
            AppLog.info(TAG, "Device Control Executed: " + Utils.toJSON(iotResponse));
            // The response carries its request so later readers can tell which device and command
            // it belongs to.
            iotResponse.setRequest(request);
            helper.addObject(iotResponse);
            helper.countDown();
        }

        @Override
        public void onException(IOTResponse iotResponse) {
            AppLog.info(TAG, "Device Control Exception: " + Utils.toJSON(iotResponse));
            iotResponse.setRequest(request);
            helper.addObject(iotResponse);
            helper.countDown();
        }

        @Override
        public void onFailed(IOTResponse iotResponse) {
            AppLog.info(TAG, "Device Control Failed: " + Utils.toJSON(iotResponse));
            iotResponse.setRequest(request);
            helper.addObject(iotResponse);
            helper.countDown();
        }
    }

    /**
     * A null callback makes this a no-op; otherwise it gets a bare SUCCESS response with no data.
     */
    private void respondSuccess(final ResponseHandler callback) {
        if (null == callback) {
            return;
        }

        callback.handle(new IOTResponse(IOTResponseStatus.SUCCESS));
    }

    /**
     * Skips devices whose isKasa() is true; every element must be a BaseALIoTDevice or the cast
     * throws. Each remaining device is looked up in TPIoTClientManager by the MD5 hex of its
     * device id and sent the coordinates, and the results are not observed.
     */
    public void sendLocationToDevices(final List deviceList, final Location location) {
        if(deviceList == null) {
            return;
        }
        List<BaseALIoTDevice> mDeviceList = new ArrayList<>();
        for(BaseALIoTDevice device : (List<BaseALIoTDevice>) deviceList) {
            if(device.isKasa()) {
                continue;
            }
            mDeviceList.add(device);
        }

        // No scheduler is set on this Observable, so accept runs on the calling thread for each
        // device in turn; only the LocationClient calls move to the io scheduler.
        Observable.fromArray(mDeviceList.toArray()).subscribe(new ThrowingConsumer() {
            // Longitude goes before latitude. For example, longitude 12.34567 becomes 123456.7 and
            // the int cast truncates it to 123456; the cast truncates toward zero, so -0.00005
            // becomes 0.
            @Override
            public void accept(Object o) {
                // coordinates are sent as integers scaled by 10000
                LocationClient.setLocation(
                        TPIoTClientManager.getDeviceByIdMd5(Codec.md5Hex(((BaseALIoTDevice) o).getDeviceId())),
                        (int) (location.getLongitude()*10000),
                        (int) (location.getLatitude()*10000))
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        });
    }

    /**
     * Uses the same filtering and MD5 device-id lookup as sendLocationToDevices and passes the
     * time zone id unchanged; a null list is ignored.
     */
    public void sendTimezoneToDevices(final List deviceList, final String timezoneId) {
        if(deviceList == null) {
            return;
        }

        List<BaseALIoTDevice> mDeviceList = new ArrayList<>();
        for(BaseALIoTDevice device : (List<BaseALIoTDevice>) deviceList) {
            if(device.isKasa()) {
                continue;
            }
            mDeviceList.add(device);
        }

        Observable.fromArray(mDeviceList.toArray()).subscribe(new ThrowingConsumer() {
            @Override
            public void accept(Object o) {
                // Each call is subscribed on the io scheduler with no result or error handler, so
                // failures are not reported back.
                LocationClient.setTimezone(TPIoTClientManager.getDeviceByIdMd5(Codec.md5Hex(((BaseALIoTDevice) o).getDeviceId())), timezoneId)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        });
    }

}
