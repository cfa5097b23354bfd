/*
 * Loads a smart plug's next scheduled action, its clock offset and this month's daily runtime for
 * the detail view. loadDeviceTime requests the device clock only while no offset is stored, saves
 * the gap to local time in timeOffsetMillis, and then requests the next scheduled event whatever
 * the time reply was. Each request builds an IOT context from the app config and the device
 * context and resolves the device by its model through DeviceFactory. If no device resolves, the
 * request is logged and dropped without telling the view. Replies reach the view only while it is
 * attached.
 */
package com.jaltatia.hellotp.features.device.detail.smartre.plug;

import android.util.Log;

import com.jaltatia.hellotp.features.powerstats.CallType;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetNextScheduledEventRequest;
import com.midetec.iot.devices.common.GetNextScheduledEventResponse;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsResponse;
import com.midetec.iot.devices.common.GetTimeRequest;
import com.midetec.iot.devices.common.GetTimeResponse;
import com.midetec.iot.devices.common.NextAction;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

import org.joda.time.DateTime;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.powerstats.StatsCalculator;
import app.powerstats.StatsSummary;

public class SmartREPlugPresenterImpl extends WeakViewPresenter implements SmartREPlugPresenter {

    /**
     * Log tag for every warning written here.
     */
    private static final String TAG = "c";

    private final AppConfig userContext;

    /**
     * Supplies the year and month for the runtime request, and takes the returned month stats from
     * which today's value is read.
     */
    private final StatsCalculator runtimeStats;

    private DeviceContext deviceContext;

    /**
     * Local time minus device time in milliseconds, e.g. local 10:00:30 and device 10:00:00 give
     * 30000. It stays null until a time reply succeeds, and once set it is never cleared, so later
     * loads skip the time request.
     */
    private Long timeOffsetMillis = null;

    public SmartREPlugPresenterImpl(DeviceContext context, AppConfig userContext) {
        deviceContext = context;
        this.userContext = userContext;
        runtimeStats = new StatsCalculator();
    }

    @Override
    public void loadNextAction() {
        // Reads the next action from the device state held for this context instead of sending a
        // request; with no such state the view is not updated.
        SmartPlugDeviceState deviceState = (SmartPlugDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext,
                SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");
        if (deviceState != null) {
            NextAction nextAction = deviceState.getNextAction();

            if (isViewAttached()) {
                ((SmartREPlugView) getView()).showNextAction(nextAction, timeOffsetMillis);
            }
        }
    }

    @Override
    public void loadDeviceTime() {
        // The offset is still null after a failed time reply, so the next call requests the time
        // again.
        if (timeOffsetMillis == null) {
            AndroidResponseHandler handler = new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    storeTimeOffset(iotResponse);
                    // Success, error and failure all go on to the event request; only success sets
                    // the offset, so on the other paths the action is shown with whatever offset
                    // is stored, possibly null.
                    fetchNextScheduledEvent();
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                    fetchNextScheduledEvent();
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "Failed to resolve time - " + iotResponse.getMsg());
                    fetchNextScheduledEvent();
                }
            };

            // If the device does not resolve, fetchDeviceTime returns without calling the handler,
            // so no event request follows either.
            fetchDeviceTime(handler);
        } else {
            fetchNextScheduledEvent();
        }
    }

    @Override
    public void setDeviceContext(DeviceContext context) {
        deviceContext = context;
    }

    @Override
    public void fetchRuntimeStats() {
        // The request covers the year and month held by runtimeStats, and its reply is handed back
        // to the same object.
        int year = runtimeStats.getYear();
        int month = runtimeStats.getMonth2();
        GetRuntimeDailyStatsRequest request = new GetRuntimeDailyStatsRequest();
        request.setYear(year);
        request.setMonth(month);
        IOTContext iotContext = AppIotUtils.newIotContext(userContext, deviceContext);
        IOTRequest<GetRuntimeDailyStatsRequest> requestIOT = new IOTRequest<>(iotContext, request);

        AbstractSmartDevice device = resolveDevice();
        if (device == null) {
            AppLog.warn(TAG, "Failed to resolve device - "
                    + (deviceContext != null ? deviceContext.getDeviceAlias() : null));
            return;
        }

        device.invoke(requestIOT, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (isViewAttached()) {
                    // computeRuntime gives null when the reply has no data, which the view shows
                    // as not available.
                    Double runtimeTodayStats = computeRuntime(response);

                    ((SmartREPlugView) getView()).showDailyRuntime(runtimeTodayStats);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    ((SmartREPlugView) getView()).showError(response);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Failed to resolve runtime usage - " + response.getMsg());
                if (isViewAttached()) {
                    ((SmartREPlugView) getView()).showError(response);
                }
            }
        });
    }

    private void fetchNextScheduledEvent() {
        GetNextScheduledEventRequest request = new GetNextScheduledEventRequest();
        IOTContext iotContext = AppIotUtils.newIotContext(userContext, deviceContext);
        IOTRequest<GetNextScheduledEventRequest> iotRequest = new IOTRequest<>(iotContext, request);

        AbstractSmartDevice device = resolveDevice();
        if (device == null) {
            AppLog.warn(TAG, "Failed to resolve device - "
                    + (deviceContext != null ? deviceContext.getDeviceAlias() : null));
            return;
        }

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // The reply data is cast to GetNextScheduledEventResponse, the type this request
                // is expected to return.
                GetNextScheduledEventResponse data = (GetNextScheduledEventResponse) response.getData();
                NextAction nextAction = data.getNextScheduledEvent();

                if (isViewAttached()) {
                    // A null event leaves whatever action the view already shows.
                    if (nextAction != null) {
                        ((SmartREPlugView) getView()).showNextAction(nextAction, timeOffsetMillis);
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));

                if (isViewAttached()) {
                    ((SmartREPlugView) getView()).showError(response);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Failed to resolve next scheduled event - " + response.getMsg());
                if (isViewAttached()) {
                    ((SmartREPlugView) getView()).showError(response);
                }
            }
        });
    }

    /**
     * The model string goes through AppIotUtils.stripFromParen before lookup. A missing context,
     * an unknown model or a result that is not an AbstractSmartDevice all give null; the two
     * failures are logged first.
     */
    private AbstractSmartDevice resolveDevice() {
        try {
            if (deviceContext != null) {
                AbstractSmartDevice resolved = (AbstractSmartDevice) DeviceFactory.resolve("IOT.SMARTPLUGSWITCH",
                        AppIotUtils.stripFromParen(deviceContext.getModel()));
                return resolved;
            } else {
                return null;
            }
        } catch (UnknownDeviceException | ClassCastException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));
            return null;
        }
    }

    private void fetchDeviceTime(AndroidResponseHandler handler) {
        GetTimeRequest request = new GetTimeRequest();
        IOTContext iotContext = AppIotUtils.newIotContext(userContext, deviceContext);
        IOTRequest<GetTimeRequest> requestIOT = new IOTRequest<>(iotContext, request);

        AbstractSmartDevice device = resolveDevice();
        if (device == null) {
            AppLog.warn(TAG, "Failed to resolve device - "
                    + (deviceContext != null ? deviceContext.getDeviceAlias() : null));
            return;
        }

        device.invoke(requestIOT, handler);
    }

    /**
     * Starts from the current local time and overwrites the date and time fields with the device's
     * values, so the current milliseconds and the default time zone carry over. A positive offset
     * means the device clock is behind local time.
     */
    private void storeTimeOffset(IOTResponse response) {
        // calculate and store the offset between device time response and local time
        GetTimeResponse timeData = (GetTimeResponse) response.getData();
        DateTime deviceTime = new DateTime();
        deviceTime = deviceTime.withYear(timeData.getYear())
                .withMonthOfYear(timeData.getMonth())
                .withDayOfMonth(timeData.getDay())
                .withHourOfDay(timeData.getHour())
                .withMinuteOfHour(timeData.getMinutes())
                .withSecondOfMinute(timeData.getSeconds());
        timeOffsetMillis = DateTime.now().getMillis() - deviceTime.getMillis();
    }

    private Double computeRuntime(IOTResponse response) {
        Double runtimeTodayStats = null;

        // A null response or null data skips processing and returns null.
        if (response != null && response.getData() != null) {
            GetRuntimeDailyStatsResponse data = (GetRuntimeDailyStatsResponse) response.getData();
            runtimeStats.processMonthData(data.getStats());
            // runtimeStats takes the month's daily stats first, then a runtime summary over it
            // yields today's value.
            runtimeTodayStats = new StatsSummary(runtimeStats, CallType.runtime).getTodayValue();
        }

        return runtimeTodayStats;
    }

}
