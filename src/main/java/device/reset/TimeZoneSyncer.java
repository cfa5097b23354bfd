/*
 * Sets a device's time zone ahead of a reset, then signals completion through a one-method
 * callback. The zone is set only for the device types whose reset clears schedules and timers.
 * applyTimeZone chooses by device type, either calling setTimeZone or completing at once.
 * setTimeZone resolves the device from its model, picks the zone id from CloudStore or falls back
 * to TimeZoneInfo, and sends the request. It calls the callback on success, error and failure
 * alike, so a failed time zone update never stops the caller from proceeding.
 */
package device.reset;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.SetTimeZoneRequest;

import location.CloudStore;

public class TimeZoneSyncer {
    private final static String TAG = "a";
    private AppConfig accountManager;
    private CloudStore deviceHelper;
    private TimeZoneInfo timeZoneInfo;

    public TimeZoneSyncer(AppConfig accountManager, CloudStore deviceHelper, TimeZoneInfo timeZoneInfo) {
        this.accountManager = accountManager;
        this.deviceHelper = deviceHelper;
        this.timeZoneInfo = timeZoneInfo;
    }

    /**
     * The model is stripped before resolving. When no device resolves, this returns without
     * invoking the callback, so nothing waiting on it proceeds.
     */
    private void setTimeZone(DeviceContext context, final TimeZoneCallback callback) {
        final SmartDevice device = AppIotUtils.resolveDeviceByModel(context.getDeviceType(), AppIotUtils.stripFromParen(context.getModel()));
        if(device == null) return;
        String deviceTimeZoneId = deviceHelper.getTimezoneId2();
        if (deviceTimeZoneId == null) {
            deviceTimeZoneId = timeZoneInfo.getTimezoneId();
        }

        SetTimeZoneRequest payload = new SetTimeZoneRequest();
        payload.setTimezoneId(deviceTimeZoneId);

        IOTContext iotContext = AppIotUtils.newIotContext(accountManager, context);
        // Applies the same email override on KLAP devices that ResetPresenter uses when building
        // its sync requests.
        if (DeviceUtils.isKlapEnabled(context)) {
            UserContextImpl tapoUserContext = (UserContextImpl) iotContext.getUserContext();
            tapoUserContext.setEmail("account@vendor.example");
        }

        // All three outcomes end in onComplete; only the log level and message differ.
        device.invoke(AppIotUtils.newIotRequest(iotContext, payload), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "setTimeZone: onComplete ");
                callback.onComplete();
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, "setTimeZone: onException : " + response.getException().getMessage());
                callback.onComplete();
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "setTimeZone: onFailed : " + response.getMsg());
                callback.onComplete();
            }
        });
    }

    /**
     * Matches the types for which ResetPresenter builds schedule and timer deleting tasks:
     * non-class-A plugs, mini plugs, switches and dimmers. Every other type returns false.
     */
    private boolean needsTimeZoneUpdate(DeviceContext context) {
        DeviceType type = DeviceType.getDeviceTypeFrom(context);
        switch(type) {
            case SMART_PLUG:
                return !DeviceUtils.isClassADevice(context);
            case SMART_PLUG_MINI:
            case SMART_SWITCH:
            case SMART_DIMMER:
                return true;
        }
        return false;
    }

    /**
     * When no update is needed, the callback runs synchronously on the calling thread before this
     * returns.
     */
    public void applyTimeZone(DeviceContext context, final TimeZoneCallback callback) {
        if(needsTimeZoneUpdate(context)) {
            setTimeZone(context, callback);
        } else {
            callback.onComplete();
        }

    }

    /**
     * Package-private, and implemented by ResetPresenter to submit its reset tasks.
     */
    interface TimeZoneCallback {
        void onComplete();
    }
}
