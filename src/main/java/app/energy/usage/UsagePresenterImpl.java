/*
 * Loads a smart bulb's daily energy and runtime statistics on background threads, shows them on
 * the attached UsageView, then fetches the bulb's incandescent equivalent to compute savings.
 * loadUsage arms a two-count latch, starts both stats loads, and waits on another thread until
 * both have finished. Each load sends one or two requests whose StatsResponseHandler fills a
 * shared StatsCalculator and counts down a per-load latch. A waiting thread then computes
 * averages, counts down the shared latch and posts the summary through the UI handler. Only after
 * both loads finish does the light-details request run, so applySavings reads today's values from
 * both calculators.
 */
package app.energy.usage;

import android.os.Handler;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.powerstats.StatsCalculator;
import app.powerstats.StatsSummary;
import com.jaltatia.hellotp.features.powerstats.CallType;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsRequest;
import com.midetec.iot.devices.common.GetRuntimeDailyStatsResponse;
import com.midetec.iot.devices.light.impl.GetLightDetailsRequest;
import com.midetec.iot.devices.light.impl.GetLightDetailsResponse;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionDailyStatsRequest;
import com.midetec.iot.devices.light.impl.GetPowerConsumptionDailyStatsResponse;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.light.lball.SmartBulb;

public class UsagePresenterImpl extends WeakViewPresenter<UsageView> implements UsagePresenter {

    /**
     * Passed with deviceContext to build the IoT context for every request.
     */
    AppConfig iotContext;
    AppManager appManager;
    DeviceContext deviceContext;

    /**
     * Filled by StatsResponseHandler callbacks and read later by finishStatsLoad and applySavings,
     * so it is shared across threads.
     */
    private StatsCalculator energyStats;
    private StatsCalculator runtimeStats;
    /**
     * Created in the constructor with new Handler(), which binds to that thread's Looper, so the
     * presenter must be constructed on a thread that has one, normally the main thread.
     */
    private Handler uiHandler;
    /**
     * Set to two counts per loadUsage, one for each stats type; finishStatsLoad counts it down and
     * the loadUsage thread waits on it before the light-details request.
     */
    AsyncHelper loadLatch;

    /**
     * appManager must be assigned before findSavedDeviceContext runs because the lookup reads the
     * saved devices from it.
     */
    public UsagePresenterImpl(AppConfig iotContext, AppManager appManager, String deviceId) {
        this.iotContext = iotContext;
        this.appManager = appManager;
        deviceContext = findSavedDeviceContext(deviceId);
        init();
    }

    // get light details to show incandescent equivalent
    private void fetchIncandescentEquivalent() {
        // Resolves the bulb the same way as the stats requests; if no SmartBulb matches the
        // cleaned model, nothing is requested and no savings are shown.
        DeviceContext deviceCtx = deviceContext;
        String cleanModel = DiscoveryUtils.cleanUpDeviceModel(deviceCtx.getModel(), deviceCtx.getHardwareVersion());
        SmartBulb smartBulb = (SmartBulb)AppIotUtils.resolveDeviceByModel("IOT.SMARTBULB", cleanModel);
        if (smartBulb == null) {
            return;
        }
        final GetLightDetailsRequest request = new GetLightDetailsRequest();
        smartBulb.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(iotContext, deviceContext), request),
                new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse iotResponse) {
                        // Any missing or unexpected payload is ignored without telling the view.
                        if (iotResponse == null) {
                            return;
                        }
                        if (iotResponse.getData() == null) {
                            return;
                        }
                        if (!(iotResponse.getData() instanceof GetLightDetailsResponse)) {
                            return;
                        }
                        GetLightDetailsResponse lightDetailsResp = (GetLightDetailsResponse)iotResponse
                                .getData();
                        applySavings(lightDetailsResp.getIncandescentEquivalent());
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An error without an exception shows nothing.
                        if (iotResponse.getException() != null) {
                            getView().showError(iotResponse.getException().getMessage());
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse iotResponse) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showError(iotResponse.getMsg());
                    }
                });
    }

    /**
     * If no SmartBulb resolves, the helper is counted down so its waiting thread is released.
     */
    private void requestPowerStats(int year, int month, final AsyncHelper helper) {
        // Passes energyStats to the handler, so a successful response is merged into the energy
        // calculator.
        DeviceContext deviceCtx = deviceContext;
        String cleanModel = DiscoveryUtils.cleanUpDeviceModel(deviceCtx.getModel(), deviceCtx.getHardwareVersion());
        SmartBulb smartBulb = (SmartBulb)AppIotUtils.resolveDeviceByModel("IOT.SMARTBULB", cleanModel);
        if (smartBulb == null) {
            helper.countDown();
            return;
        }
        GetPowerConsumptionDailyStatsRequest request = new GetPowerConsumptionDailyStatsRequest();
        request.setYear(year);
        request.setMonth(month);
        smartBulb.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(iotContext, deviceContext), request),
                new StatsResponseHandler(helper, energyStats));
    }

    /**
     * Mirrors requestPowerStats but sends a runtime request, merges into runtimeStats, and
     * likewise counts the helper down when no bulb resolves.
     */
    private void requestRuntimeStats(int year, int month, final AsyncHelper helper) {
        DeviceContext deviceCtx = deviceContext;
        String cleanModel = DiscoveryUtils.cleanUpDeviceModel(deviceCtx.getModel(), deviceCtx.getHardwareVersion());
        SmartBulb smartBulb = (SmartBulb)AppIotUtils.resolveDeviceByModel("IOT.SMARTBULB", cleanModel);
        if (smartBulb == null) {
            helper.countDown();
            return;
        }
        GetRuntimeDailyStatsRequest request = new GetRuntimeDailyStatsRequest();
        request.setYear(year);
        request.setMonth(month);
        smartBulb.invoke(AppIotUtils.newIotRequest(AppIotUtils.newIotContext(iotContext, deviceContext), request),
                new StatsResponseHandler(helper, runtimeStats));
    }

    private void showEnergyStats(StatsCalculator statsCalculator, CallType callType){
        getView().showEnergyUsage(new StatsSummary(statsCalculator, callType));
    }

    private void showRuntimeStats(StatsCalculator statsCalculator, CallType callType) {
        getView().showRuntimeUsage(new StatsSummary(statsCalculator, callType));
    }

    /**
     * Resets first, then checks whether the month changed; a changed month needs two requests so
     * the previous month is loaded too.
     */
    private void loadEnergyStats(){
        energyStats.reset();
        if (energyStats.isMonthChanged()) {
            loadComparedStats(energyStats, CallType.energy);
        } else {
            loadStatsAsync(energyStats, CallType.energy);
        }
    }

    private void loadRuntimeStats(){
        runtimeStats.reset();
        if (runtimeStats.isMonthChanged()) {
            loadComparedStats(runtimeStats, CallType.runtime);
        } else {
            loadStatsAsync(runtimeStats, CallType.runtime);
        }
    }

    /**
     * Counts loadLatch down before anything touches the view, so the light-details step still
     * proceeds when the view is detached. The view is checked again inside each posted runnable
     * because it may detach before the UI thread runs it.
     */
    private void finishStatsLoad(StatsCalculator stats, CallType callType) {
        stats.computeAverages();
        loadLatch.countDown();
        if (isViewAttached() && getView() != null){
            if (callType == CallType.energy) {
                uiHandler.post(() -> {
                    if (isViewAttached() && getView() != null) {
                        showEnergyStats(stats, callType);
                    }
                });
            } else if (callType == CallType.runtime) {
                uiHandler.post(() -> {
                    if (isViewAttached() && getView() != null) {
                        showRuntimeStats(stats, callType);
                    }
                });
            }
        }
    }

    /**
     * incandesLumens is unboxed, so it must not be null. Example: 60 gives 0.06; a runtime today
     * value of 120 gives 2.0; an energy today value of 30 gives 0.03; savingToday is 0.12 - 0.03 =
     * 0.09. savingPerYear rounds to hundredths first: round(9.0) = 9, then 9 * 365 / 100.0 =
     * 32.85.
     */
    private void applySavings(Integer incandesLumens){
        double wattsPerLitre = incandesLumens / 1000.0;
        double durationHours = runtimeStats.getTodayValue() / 60.0;
        double costAfterChange = energyStats.getTodayValue() / 1000.0;
        double savingToday = (wattsPerLitre * durationHours) - costAfterChange;
        double savingPerYear = Math.round(savingToday * 100) * 365 / 100.0;
        if (isViewAttached()){
            getView().showSavings(incandesLumens, savingToday, savingPerYear);
        }
    }

    /**
     * One request, so the helper needs a single count; the waiting thread then finishes the load
     * off the calling thread.
     */
    private void loadStatsAsync(StatsCalculator stats, CallType callType) {
        AsyncHelper helper = new AsyncHelper();
        helper.setCountDownLatch(1);
        if (callType == CallType.energy){
            requestPowerStats(stats.getYear(), stats.getMonth2(), helper);
        } else if (callType == CallType.runtime) {
            requestRuntimeStats(stats.getYear(), stats.getMonth2(), helper);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                helper.await();
                finishStatsLoad(stats, callType);
            }
        }).start();
    }

    /**
     * Two requests feed the same calculator: the previous month and the current one. When the year
     * has also changed, the previous month is requested with getLastYear, otherwise with the
     * current year. Both requests count down the same two-count helper, including when no bulb
     * resolves.
     */
    private void loadComparedStats(StatsCalculator stats, CallType callType) {
        AsyncHelper helper = new AsyncHelper();
        helper.setCountDownLatch(2);
        if (stats.isYearChanged()) {
            if (callType == CallType.energy){
                requestPowerStats(stats.getLastYear(), stats.getLastMonth(), helper);
                requestPowerStats(stats.getYear(), stats.getMonth2(), helper);
            } else if (callType == CallType.runtime) {
                requestRuntimeStats(stats.getLastYear(), stats.getLastMonth(), helper);
                requestRuntimeStats(stats.getYear(), stats.getMonth2(), helper);
            }
        } else {
            if (callType == CallType.energy) {
                requestPowerStats(stats.getYear(), stats.getLastMonth(), helper);
                requestPowerStats(stats.getYear(), stats.getMonth2(), helper);
            } else if (callType == CallType.runtime) {
                requestRuntimeStats(stats.getYear(), stats.getLastMonth(), helper);
                requestRuntimeStats(stats.getYear(), stats.getMonth2(), helper);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                helper.await();
                finishStatsLoad(stats, callType);
            }
        }).start();
    }

    /**
     * The same helper object is reused across calls and re-armed to two, matching the energy and
     * runtime loads.
     */
    private void initLoadLatch() {
        if (loadLatch == null) {
            loadLatch = new AsyncHelper();
        }
        loadLatch.setCountDownLatch(2);
    }

    private void init() {
        energyStats = new StatsCalculator();
        runtimeStats = new StatsCalculator();
        uiHandler = new Handler();
    }

    /**
     * Returns null for a null id. The id is compared ignoring case, and when no saved device
     * matches, a new DeviceContextImpl is returned instead of null.
     */
    protected DeviceContext findSavedDeviceContext(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        for (DeviceContext deviceContext : appManager.getSavedDevices()) {
            String devId = deviceContext.getDeviceId();
            if (deviceId.equalsIgnoreCase(devId)) {
                return deviceContext;
            }
        }
        return new DeviceContextImpl();
    }

    @Override
    public void loadUsage() {
        // The latch must be armed before either load starts because finishStatsLoad counts it
        // down.
        initLoadLatch();
        loadEnergyStats();
        loadRuntimeStats();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadLatch.await();
                fetchIncandescentEquivalent();
            }
        }).start();
    }

    /**
     * Serves both stats types: the response's concrete type picks the matching cast, and the
     * result is merged into the calculator this handler was given.
     */
    class StatsResponseHandler extends AndroidResponseHandler {

        AsyncHelper latch;
        StatsCalculator stats;

        public StatsResponseHandler(AsyncHelper latch, StatsCalculator stats){
            this.latch = latch;
            this.stats = stats;
        }

        @Override
        public void onSuccess2(IOTResponse iotResponse) {
            AppLog.info("SBUsageViewPresenter", "get power stats succeed");
            if (latch == null) {
                return;
            }
            // A null or unrecognised payload is skipped, but the latch is still counted down so
            // the waiting thread is released.
            Object data = null;
            if (iotResponse != null && iotResponse.getData() != null && (
                    iotResponse.getData() instanceof GetPowerConsumptionDailyStatsResponse ||
                    iotResponse.getData() instanceof GetRuntimeDailyStatsResponse
            )){
                data = iotResponse.getData();
                if (data instanceof GetPowerConsumptionDailyStatsResponse) {
                    GetPowerConsumptionDailyStatsResponse dataResponse = (GetPowerConsumptionDailyStatsResponse)data;
                    stats.processMonthData(dataResponse.getStats());
                } else if (data instanceof GetRuntimeDailyStatsResponse) {
                    GetRuntimeDailyStatsResponse dataResponse = (GetRuntimeDailyStatsResponse)data;
                    stats.processMonthData(dataResponse.getStats());
                }
            }
            latch.countDown();
        }

        @Override
        public void onError(IOTResponse iotResponse) {
            // Counts down before the view check so a detached view never leaves the waiting thread
            // blocked.
            latch.countDown();
            if (!isViewAttached()) {
                return;
            }
            if (iotResponse.getException() != null) {
                getView().showError(iotResponse.getException().getMessage());
            }
        }

        @Override
        public void onFailure2(IOTResponse iotResponse) {
            // Same ordering as onError: release the waiter first, then report to the view if it is
            // attached.
            latch.countDown();
            if (!isViewAttached()) {
                return;
            }
            getView().showError(iotResponse.getMsg());
        }
    }
}
