/*
 * Polls a smart plug's power data and pushes it to a PowerMonitorView. startPolling loads daily
 * stats and real-time power at once, then posts two self-repeating Handler runnables: real-time
 * power every 2 seconds and daily stats every 120 seconds. stopPolling removes both. Each
 * daily-stats load uses a fresh StatsCalculator and one or two month requests counted down on an
 * AsyncHelper latch. A background thread waits on that latch before computing averages and showing
 * the summary. Every view call first checks isViewAttached.
 */
package app.powerstats2;

import android.os.Handler;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.powerstats.StatsCalculator;
import app.powerstats.StatsSummary;

import com.jaltatia.hellotp.features.powerstats.CallType;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionDailyStatsRequest;
import com.midetec.iot.devices.smartplug.impl.GetPowerConsumptionDailyStatsResponse;
import com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionRequest;
import com.midetec.iot.devices.smartplug.impl.GetRealTimePowerConsumptionResponse;
import com.midetec.iot.discovery.DiscoveryUtils;

public class PowerMonitorPresenter extends WeakViewPresenter implements PowerMonitorLifecycle {

    private static final String TAG = "RunTimePresenter";

    /**
     * Daily-stats poll period in milliseconds, which is two minutes.
     */
    private static final int DEFAULT_POLL_INTERVAL = 120000;

    /**
     * Real-time poll period in milliseconds, which is two seconds.
     */
    private static final int DEFAULT_RUNTIME_POLL_INTERVAL = 2000;

    AppConfig contextFactory;

    DeviceContext deviceContext;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the presenter, and that thread must have one.
     */
    Handler handler;

    /**
     * Replaced on each loadPowerStats call; queryDailyStats hands the instance held at call time
     * to its callback.
     */
    private StatsCalculator statsModel;

    private Runnable realTimePoller = new Runnable() {

        @Override
        public void run() {
            // Removing pending copies of itself first leaves at most one queued run, so an extra
            // post from a second startPolling is collapsed on the next run.
            handler.removeCallbacks(this);
            queryRealTimePower();
            handler.postDelayed(this, DEFAULT_RUNTIME_POLL_INTERVAL);
        }
    };

    private Runnable dailyStatsPoller = new Runnable() {

        @Override
        public void run() {
            handler.removeCallbacks(this);
            loadPowerStats();
            handler.postDelayed(this, DEFAULT_POLL_INTERVAL);
        }
    };

    public PowerMonitorPresenter(AppConfig contextFactory,
                                 DeviceContext deviceContext) {

        this.contextFactory = contextFactory;
        this.deviceContext = deviceContext;
        statsModel = new StatsCalculator();
        handler = new Handler();
    }

    @SuppressWarnings("rawtypes")
    private void queryRealTimePower() {
            AbstractSmartDevice abstractSmartDevice;
        try {
            abstractSmartDevice = (AbstractSmartDevice) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
            if (abstractSmartDevice == null) {
                return;
            }
        } catch (IOTRuntimeException e) {
            AppLog.error(TAG, "can not resolve device", e);
            if(isViewAttached()) {
                PowerMonitorView view = (PowerMonitorView) getView();
                view.showError(e.getMessage());
            }
            return;
        }


        GetRealTimePowerConsumptionRequest getRealTimePowerConsumptionRequest = new GetRealTimePowerConsumptionRequest();
        IOTContext iotContext = AppIotUtils.newIotContext(contextFactory, deviceContext);
        IOTRequest request = AppIotUtils.newIotRequest(iotContext, getRealTimePowerConsumptionRequest);

        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(Boolean.TRUE)
                .build();
        abstractSmartDevice.invoke(request, new DeviceResponseHandler(requestContext)
        {

            @Override
            public void onSuccess2(IOTResponse iotResponse)
            {
                super.onSuccess2(iotResponse);

                if (iotResponse != null && iotResponse.getData() != null
                        && iotResponse.getData() instanceof GetRealTimePowerConsumptionResponse)
                {
                    GetRealTimePowerConsumptionResponse data = ((GetRealTimePowerConsumptionResponse) iotResponse
                            .getData());
                    if(isViewAttached()) {
                        PowerMonitorView view = (PowerMonitorView) getView();
                        view.showRealTimePower(String.valueOf(((GetRealTimePowerConsumptionResponse) data).getPower()));
                    }
                }
            }

            @Override
            public void onError(IOTResponse response)
            {
                super.onError(response);
                AppLog.warn(TAG, AppLog.getStackTraceString(response
                        .getException()));
                // Only errors that carry an exception reach the view; the stack trace is logged
                // either way.
                if(isViewAttached() && response.getException() != null) {
                    PowerMonitorView view = (PowerMonitorView) getView();
                    view.showError(response.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // A failure with no message is ignored, and with no view attached it is not logged
                // either.
                if (null != iotResponse && !TextUtils.isEmpty(iotResponse.getMsg())) {
                    if(isViewAttached()) {
                        AppLog.warn(TAG, iotResponse.getMsg());
                        PowerMonitorView view = (PowerMonitorView) getView();
                        view.showError(iotResponse.getMsg());
                    }
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private void queryDailyStats(int year, int month, AsyncHelper helper) {

            AbstractSmartDevice abstractSmartDevice;
        try {
            abstractSmartDevice = (AbstractSmartDevice) AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
        } catch (IOTRuntimeException e) {
            AppLog.error(TAG, "can not resolve device", e);
            helper.countDown();
            reportError(e.getMessage());
            return;
        }
        if (abstractSmartDevice == null) {
            helper.countDown();
            return;
        }

        GetPowerConsumptionDailyStatsRequest getPowerConsumptionDailyStatsRequest = new GetPowerConsumptionDailyStatsRequest();
        getPowerConsumptionDailyStatsRequest.setYear(year);
        getPowerConsumptionDailyStatsRequest.setMonth(month);
        IOTContext iotContext = AppIotUtils.newIotContext(contextFactory, deviceContext);
        IOTRequest request = AppIotUtils.newIotRequest(iotContext, getPowerConsumptionDailyStatsRequest);

        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(Boolean.TRUE)
                .build();
        abstractSmartDevice.invoke(request, new DailyStatsCallback(helper, statsModel, requestContext));
    }

    private void reportError(String msg){
        AppLog.warn(TAG, msg);
        if(isViewAttached()) {
            PowerMonitorView view = (PowerMonitorView) getView();
            view.showError(msg);
        }
    }

    /**
     * Each load gets its own calculator, starting from zero; when the month changed, the previous
     * month is fetched too so both can be compared.
     */
    private void loadPowerStats() {

        statsModel = new StatsCalculator();

        if (statsModel.isMonthChanged()) {
            loadCompareStats(statsModel, CallType.energy);
        } else {
            loadSingleStats(statsModel, CallType.energy);
        }

    }

    private void dispatchStats(final StatsCalculator currentStats, final CallType execType) {
        // Runs on the waiting thread started by loadSingleStats or loadCompareStats once the latch
        // opens, so averages are computed only after every requested month has been fed in.
        currentStats.computeAverages();

        if(isViewAttached()) {
            PowerMonitorView view = (PowerMonitorView) getView();
            StatsSummary summary = new StatsSummary(currentStats, execType, false);
            view.showStats(summary);
        }
    }

    private void loadSingleStats(final StatsCalculator currentStats, final CallType execType) {

        // One count for the single current-month request. The dispatch runs on a new thread so
        // that await does not block the caller, which may be the Handler's thread.
        final AsyncHelper latch = new AsyncHelper();
        latch.setCountDownLatch(1);
        queryDailyStats(currentStats.getYear(), currentStats.getMonth2(), latch);

        new Thread(new Runnable() {
            @Override
            public void run() {
                latch.await();
                dispatchStats(currentStats, execType);
            }
        }).start();

    }

    private void loadCompareStats(final StatsCalculator currentStats, final CallType execType) {

        final AsyncHelper latch = new AsyncHelper();
        // Two counts, one per month, and the dispatch thread waits for both. The previous month is
        // requested with getLastYear when isYearChanged holds, and with the current year
        // otherwise, before the current month.
        latch.setCountDownLatch(2);
        if (currentStats.isYearChanged()) {
            queryDailyStats(currentStats.getLastYear(), currentStats.getLastMonth(), latch);
            queryDailyStats(currentStats.getYear(), currentStats.getMonth2(), latch);
        } else {
            queryDailyStats(currentStats.getYear(), currentStats.getLastMonth(), latch);
            queryDailyStats(currentStats.getYear(), currentStats.getMonth2(), latch);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                latch.await();
                dispatchStats(currentStats, execType);
            }
        }).start();
    }

    private void scheduleUpdates() {
        // The first repeats fire one interval after the immediate calls in startPolling.
        handler.postDelayed(realTimePoller, DEFAULT_RUNTIME_POLL_INTERVAL);
        handler.postDelayed(dailyStatsPoller, DEFAULT_POLL_INTERVAL);
    }

    @Override
    public void startPolling() {
        loadPowerStats();
        queryRealTimePower();
        scheduleUpdates();
    }

    @Override
    public void stopPolling() {
        // Removes pending runs only; a request already in flight or a stats thread already waiting
        // is not cancelled.
        handler.removeCallbacks(realTimePoller);
        handler.removeCallbacks(dailyStatsPoller);
    }

    /**
     * Feeds each month's daily stats into the given StatsCalculator and counts the latch down when
     * the request finishes, so both responses in loadCompareStats add up in one calculator before
     * dispatch.
     */
    class DailyStatsCallback extends DeviceResponseHandler {

        AsyncHelper latch;
        StatsCalculator stats;

        public DailyStatsCallback(AsyncHelper latch, StatsCalculator stats, DeviceRequestContext requestContext) {
            super(requestContext);
            this.latch = latch;
            this.stats = stats;
        }

        @Override
        public void onSuccess2(IOTResponse iotResponse) {
            super.onSuccess2(iotResponse);

            AppLog.info(TAG, "get power stats succeed");
            if (iotResponse != null && iotResponse.getData() != null
                    && iotResponse.getData() instanceof GetPowerConsumptionDailyStatsResponse) {
                GetPowerConsumptionDailyStatsResponse data = ((GetPowerConsumptionDailyStatsResponse) iotResponse
                        .getData());
                 stats.processMonthData(data.getStats());
            }

        }

        @Override
        public void onError(IOTResponse response) {
            super.onError(response);
            AppLog.warn(TAG, AppLog.getStackTraceString(response
                    .getException()));
            if(isViewAttached() && response.getException() != null) {
                PowerMonitorView view = (PowerMonitorView) getView();
                view.showError(response.getException().getMessage());
            }
        }

        @Override
        public void onFailure2(IOTResponse response) {
            // Unlike the real-time handler, this reports the message even when it is empty.
            String msg = response.getMsg();
            reportError(msg);
        }

        @Override
        public void onFinished(IOTResponse response) {
            // The null check allows a callback without a latch; with a latch, each finished
            // request removes one count.
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
