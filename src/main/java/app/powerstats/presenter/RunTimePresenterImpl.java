/*
 * Loads a device's daily runtime stats and passes a summary to the view. refresh starts a load
 * with a new StatsCalculator and sends one or two daily-stats requests, two when the calculator
 * reports a month change. The requests share a latch sized to their count, and each StatsCallback
 * feeds its month into the same calculator and counts down in onFinished. A background thread
 * waits on the latch, computes averages and shows a StatsSummary if a view is still attached.
 * Errors appear on the view as they arrive.
 */
package app.powerstats.presenter;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.powerstats.StatsCalculator;
import app.powerstats.StatsSummary;

import com.jaltatia.hellotp.features.powerstats.CallType;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsResponse;

public class RunTimePresenterImpl extends WeakViewPresenter implements RunTimePresenter {

    private static final String TAG = "RunTimePresenter";

    DeviceContext deviceContext;

    AppConfig repository;

    /**
     * requestDailyStats passes this field, not a parameter, to each callback. loadRuntime sets it
     * to the same calculator it gives the fetch methods, so the callbacks and the waiting thread
     * share one object.
     */
    private StatsCalculator stats;

    public RunTimePresenterImpl(app.config.AppConfig repository, DeviceContext deviceContext) {
        this.repository = repository;
        this.deviceContext = deviceContext;
        stats = new StatsCalculator();
    }

    /**
     * Sends one daily-stats request for the given year and month; if the device cannot be
     * resolved, nothing is sent and the latch is counted down at once.
     */
    private void requestDailyStats(int year, int month, AsyncHelper helper) {

        AbstractSmartDevice smartDevice = resolveDevice();
        // With no device there is no callback to count down, so the latch is released here and the
        // waiting thread does not block on this request.
        if (smartDevice == null) {
            helper.countDown();
            return;
        }

        GetRuntimeDailyStatsRequest request = new GetRuntimeDailyStatsRequest();
        request.setYear(year);
        request.setMonth(month);
        IOTContext ctx = AppIotUtils.newIotContext(repository, deviceContext);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(ctx, request);
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder().setDeviceContext(deviceContext).setUserContext(ctx.getUserContext()).setCheckStatus(true).build();

        smartDevice.invoke(iotRequest, new StatsCallback(helper, stats, requestContext));
    }

    private void loadRuntime() {
        // Each load gets its own calculator, so earlier months do not add into the new totals.
        stats = new StatsCalculator();

        if (stats.isMonthChanged()) {
            fetchTwoMonthStats(stats, CallType.runtime);
        } else {
            fetchSingleMonthStats(stats, CallType.runtime);
        }
    }

    static void notifyResult(RunTimePresenterImpl p, StatsCalculator stats, CallType callType) {
        p.publishResult(stats, callType);
    }

    private void publishResult(StatsCalculator stats, CallType callType) {
        // Averages are computed only after every request has counted down, so they cover every
        // month that was fetched.
        stats.computeAverages();
        // If the view went away while the thread was waiting, the result is dropped.
        if (isViewAttached()) {
            ((RunTimeView) getView()).showStats(new StatsSummary(stats, callType));
        }
    }

    private void fetchSingleMonthStats(StatsCalculator calculator, CallType callType) {
        AsyncHelper helper = new AsyncHelper();
        // There is one request, so the latch reaches zero after one countdown, either from its
        // callback or from the early return when no device resolves.
        helper.setCountDownLatch(1);
        requestDailyStats(calculator.getYear(), calculator.getMonth2(), helper);

        // Waits for the request to finish off the calling thread, then publishes the result
        new Thread(new Runnable() {
            @Override
            public void run() {
                helper.await();
                notifyResult(RunTimePresenterImpl.this, calculator, callType);
            }
        }).start();
    }

    private void fetchTwoMonthStats(StatsCalculator calculator, CallType callType) {
        AsyncHelper helper = new AsyncHelper();
        // There are two requests, so the waiting thread needs two countdowns before it publishes.
        helper.setCountDownLatch(2);

        // When the calculator reports a year change, the earlier month is requested under
        // getLastYear. Otherwise both requests use getYear and differ only in the month.
        if (calculator.isYearChanged()) {
            requestDailyStats(calculator.getLastYear(), calculator.getLastMonth(), helper);
            requestDailyStats(calculator.getYear(), calculator.getMonth2(), helper);
        } else {
            requestDailyStats(calculator.getYear(), calculator.getLastMonth(), helper);
            requestDailyStats(calculator.getYear(), calculator.getMonth2(), helper);
        }

        // Waits for both requests to finish off the calling thread, then publishes the result
        new Thread(new Runnable() {
            @Override
            public void run() {
                helper.await();
                notifyResult(RunTimePresenterImpl.this, calculator, callType);
            }
        }).start();
    }

    private AbstractSmartDevice resolveDevice() {
        try {
            // An UnknownDeviceException is logged and becomes null, which requestDailyStats treats
            // as having no device.
            return (AbstractSmartDevice) DeviceFactory.resolve("IOT.SMARTPLUGSWITCH", deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.error(TAG, "Failed to resolve device", e);
        }
        return null;
    }

    @Override
    public void refresh() {
        loadRuntime();
    }

    /**
     * Inner class so its handlers can reach the outer view. It keeps the latch and calculator of
     * the load that created it.
     */
    class StatsCallback extends DeviceResponseHandler {

        AsyncHelper helper;
        StatsCalculator stats;

        public StatsCallback(AsyncHelper helper, StatsCalculator stats, DeviceRequestContext requestContext) {
            super(requestContext);
            this.helper = helper;
            this.stats = stats;
        }

        @Override
        public void onSuccess2(IOTResponse iotResponse) {
            super.onSuccess2(iotResponse);
            AppLog.info(TAG, "get power stats succeed");
            // Only a GetRuntimeDailyStatsResponse payload is added to the calculator. Any other
            // payload, or none, adds nothing.
            if (helper != null && iotResponse != null && iotResponse.getData() != null && iotResponse.getData() instanceof GetRuntimeDailyStatsResponse) {
                GetRuntimeDailyStatsResponse response = (GetRuntimeDailyStatsResponse) iotResponse.getData();
                // In a two-month load both callbacks write into this one calculator, so both
                // months add up there.
                stats.processMonthData(response.getStats());
            }
        }

        @Override
        public void onError(IOTResponse iotResponse) {
            super.onError(iotResponse);
            // If there is no exception, the view is left unchanged.
            if (isViewAttached() && iotResponse.getException() != null) {
                ((RunTimeView) getView()).showError(iotResponse.getException().getMessage());
            }
        }

        @Override
        public void onFailure2(IOTResponse iotResponse) {
            if (isViewAttached()) {
                ((RunTimeView) getView()).showError(iotResponse.getMsg());
            }
        }

        @Override
        public void onFinished(IOTResponse iotResponse) {
            // This is the callback's only release of the latch, whichever handler dealt with the
            // response.
            if (helper != null) {
                helper.countDown();
            }
        }

    }
}
