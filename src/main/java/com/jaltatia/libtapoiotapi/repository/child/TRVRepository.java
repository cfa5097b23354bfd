package com.jaltatia.libtapoiotapi.repository.child;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import androidx.lifecycle.Transformations;
import com.jaltatia.iot.cloud.bean.thing.result.DetailReportsResult;
import com.jaltatia.iot.cloud.bean.thing.result.EditSchedule;
import com.jaltatia.iot.cloud.bean.thing.result.GetScheduleRulesRequestParams;
import com.jaltatia.iot.cloud.bean.thing.result.OverallReportsResult;
import com.jaltatia.iot.cloud.bean.thing.result.RequestParams;
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlSchedule;
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo;
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleRules;
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataResult;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.bean.sub.params.SubDeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.sub.result.SubDeviceRunningInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoostGetBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoostSetBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoundTRVInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.DefaultBoostSettingBeanV2;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.DefaultBoostTimeBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.DefaultHoldOnTimeBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.HoldOnGetBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.HoldOnSetBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.LocalPast24hTempAndHumidityData;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.RemoveScaleInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TRVCacheDataBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TRVEarlyStartBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TempHumidityAlertMainSwitchBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.WindowOpenDetectionBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.WorkModeBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params.HumidityOffsetParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params.TemperatureOffsetParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params.TemperatureUnitParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.ProgressCalibrationInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.RemoveScaleStatusResult;
import io.reactivex.Completable;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Repository of a thermostatic radiator valve, a hub child device.
 * Each setting is read with its get request and kept in its live data, which is also updated once
 * a set request completes, so every screen of the same device sees the last known value.
 */
public class TRVRepository extends AbstractSubThingRepository {

    private static final String KE110_HISTORY_DATA_TYPE = "temp-hmdt-heat";

    private final MutableLiveData<FrostProtectionBean> frostProtectionData = new MutableLiveData<>();
    private final MutableLiveData<ChildProtectionBean> childProtectionData = new MutableLiveData<>();
    private final MutableLiveData<ShutdownInfoBean> shutdownInfoData = new MutableLiveData<>();
    private final MutableLiveData<ScreenSettingBean> screenSettingData = new MutableLiveData<>();
    private final MutableLiveData<NightModeInfo> nightModeData = new MutableLiveData<>();
    private final MutableLiveData<TemperatureCorrectionBean> temperatureCorrectionData = new MutableLiveData<>();
    private final MutableLiveData<WorkModeBean> workModeData = new MutableLiveData<>();
    private final MutableLiveData<TRVEarlyStartBean> earlyStartData = new MutableLiveData<>();
    private final MutableLiveData<RemoveScaleInfoBean> removeScaleInfoData = new MutableLiveData<>();
    private final MutableLiveData<RemoveScaleStatusResult> removeScaleStatusData = new MutableLiveData<>();
    private final MutableLiveData<ProgressCalibrationInfoResult> progressCalibrationInfoData = new MutableLiveData<>();
    private final MutableLiveData<SmartControlSchedule> smartControlScheduleData = new MutableLiveData<>();
    private final MutableLiveData<SmartControlScheduleRules> scheduleRuleData = new MutableLiveData<>();
    private final MutableLiveData<BoundTRVInfo> boundTrvInfoData = new MutableLiveData<>();
    private final MutableLiveData<DetailReportsResult> tempRecordData = new MutableLiveData<>();
    private final MutableLiveData<OverallReportsResult> tempReportData = new MutableLiveData<>();
    private final MutableLiveData<List<TRVCacheDataBean>> tempRecordCacheData = new MutableLiveData<>();
    private final List<TRVCacheDataBean> localCacheReport = new ArrayList<>();
    private final MutableLiveData<WindowOpenDetectionBean> windowOpenDetectionData = new MutableLiveData<>();

    public TRVRepository(ThingContext context) {
        super(context, IoTSubDevice.class, SubDeviceRunningInfoResult.class);
    }

    public MutableLiveData<FrostProtectionBean> getFrostProtectionData() {
        return frostProtectionData;
    }

    public Observable<FrostProtectionBean> fetchFrostProtection() {
        return postRequest("get_frost_protection", FrostProtectionBean.class)
                .doOnNext(frostProtectionData::postValue);
    }

    public Completable setFrostProtection(FrostProtectionBean bean) {
        return postRequest("set_frost_protection", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> frostProtectionData.postValue(bean));
    }

    public MutableLiveData<ChildProtectionBean> getChildProtectionData() {
        return childProtectionData;
    }

    public Observable<ChildProtectionBean> fetchChildProtection() {
        return postRequest("get_child_protection", ChildProtectionBean.class)
                .doOnNext(childProtectionData::postValue);
    }

    public Completable setChildProtection(ChildProtectionBean bean) {
        return postRequest("set_child_protection", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> childProtectionData.postValue(bean));
    }

    public MutableLiveData<ShutdownInfoBean> getShutdownInfoData() {
        return shutdownInfoData;
    }

    public Observable<ShutdownInfoBean> fetchShutdownInfo() {
        return postRequest("get_shutdown_info", ShutdownInfoBean.class)
                .doOnNext(shutdownInfoData::postValue);
    }

    public Completable setShutdownInfo(ShutdownInfoBean bean) {
        return postRequest("set_shutdown_info", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> shutdownInfoData.postValue(bean));
    }

    public MutableLiveData<ScreenSettingBean> getScreenSettingData() {
        return screenSettingData;
    }

    public Observable<ScreenSettingBean> fetchScreenSetting() {
        return postRequest("get_screen_setting", ScreenSettingBean.class)
                .doOnNext(screenSettingData::postValue);
    }

    public Completable setScreenSetting(ScreenSettingBean bean) {
        return postRequest("set_screen_setting", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> screenSettingData.postValue(bean));
    }

    /**
     * Mutable, so a screen can hand an edited night mode to the next screen before it is sent.
     */
    public MutableLiveData<NightModeInfo> getNightModeData() {
        return nightModeData;
    }

    public Observable<NightModeInfo> fetchNightMode() {
        return postRequest("get_night_mode", NightModeInfo.class)
                .doOnNext(nightModeData::postValue);
    }

    public Completable setNightMode(NightModeInfo info) {
        return postRequest("set_night_mode", info, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> nightModeData.postValue(info));
    }

    public LiveData<TemperatureCorrectionBean> getTemperatureCorrectionLiveData() {
        return temperatureCorrectionData;
    }

    public Observable<TemperatureCorrectionBean> fetchTemperatureCorrection() {
        return postRequest("get_temperature_correction", TemperatureCorrectionBean.class)
                .doOnNext(temperatureCorrectionData::postValue);
    }

    public Completable setTemperatureCorrection(TemperatureCorrectionBean bean) {
        return postRequest("set_temperature_correction", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> temperatureCorrectionData.postValue(bean));
    }

    public LiveData<WorkModeBean> getWorkModeData() {
        return workModeData;
    }

    public Observable<WorkModeBean> fetchWorkMode() {
        return postRequest("get_work_mode", WorkModeBean.class)
                .doOnNext(workModeData::postValue);
    }

    public Completable setWorkMode(WorkModeBean bean) {
        return postRequest("set_work_mode", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> workModeData.postValue(bean));
    }

    public LiveData<TRVEarlyStartBean> getEarlyStartData() {
        return earlyStartData;
    }

    public Observable<TRVEarlyStartBean> fetchEarlyStart() {
        return postRequest("get_early_start", TRVEarlyStartBean.class)
                .doOnNext(earlyStartData::postValue);
    }

    public Completable setEarlyStart(TRVEarlyStartBean bean) {
        return postRequest("set_early_start", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> earlyStartData.postValue(bean));
    }

    public LiveData<RemoveScaleInfoBean> getRemoveScaleInfoData() {
        return removeScaleInfoData;
    }

    public Observable<RemoveScaleInfoBean> fetchRemoveScaleInfo() {
        return postRequest("get_remove_scale_info", RemoveScaleInfoBean.class)
                .doOnNext(removeScaleInfoData::postValue);
    }

    public Completable setRemoveScaleInfo(RemoveScaleInfoBean bean) {
        return postRequest("set_remove_scale_info", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> removeScaleInfoData.postValue(bean));
    }

    public LiveData<RemoveScaleStatusResult> getRemoveScaleStatusData() {
        return removeScaleStatusData;
    }

    public Observable<RemoveScaleStatusResult> fetchRemoveScaleStatus() {
        return postRequest("get_remove_scale_status", RemoveScaleStatusResult.class)
                .doOnNext(removeScaleStatusData::postValue);
    }

    public Completable removeScale() {
        return postRequest("remove_scale", Boolean.class)
                .ignoreElements();
    }

    public LiveData<ProgressCalibrationInfoResult> getProgressCalibrationInfoData() {
        return progressCalibrationInfoData;
    }

    public Observable<ProgressCalibrationInfoResult> fetchProgressCalibrationInfo() {
        return postRequest("get_progress_calibration_info", ProgressCalibrationInfoResult.class)
                .doOnNext(progressCalibrationInfoData::postValue);
    }

    public Completable startCalibration() {
        return postRequest("start_calibration", Boolean.class)
                .ignoreElements();
    }

    public Completable setTemperatureOffset(TemperatureOffsetParams params) {
        return postRequest("set_temperature_offset", params, Boolean.class)
                .ignoreElements();
    }

    public Completable setHumidityOffset(HumidityOffsetParams params) {
        return postRequest("set_humidity_offset", params, Boolean.class)
                .ignoreElements();
    }

    public Completable setTemperatureUnit(TemperatureUnitParams params) {
        return postRequest("set_temperature_unit", params, Boolean.class)
                .ignoreElements();
    }

    /**
     * Device info of the valve (target temperature, unit, frost protection...): the fields set in
     * the params are sent, the others are left as they are.
     */
    public Completable setSubDeviceParams(SubDeviceInfoParams params) {
        return setDeviceShadow(params);
    }

    /**
     * The range the target temperature can be set in, given in the unit sent with it; set as the
     * device info fields the device reports the range with.
     */
    public Completable setTemperatureRange(int minTemp, int maxTemp, String tempUnit) {
        TemperatureRangeParams params = new TemperatureRangeParams(minTemp, maxTemp);
        params.setTempUnit(tempUnit);
        return setDeviceShadow(params);
    }

    public Completable setDefaultBoostTime(DefaultBoostTimeBean bean) {
        return postRequest("set_default_boost_time", bean, Boolean.class)
                .ignoreElements();
    }

    public Completable setDefaultBoostSetting(DefaultBoostSettingBeanV2 bean) {
        return postRequest("set_default_boost_setting", bean, Boolean.class)
                .ignoreElements();
    }

    public Completable setDefaultHoldOnTime(DefaultHoldOnTimeBean bean) {
        return postRequest("set_default_hold_on_time", bean, Boolean.class)
                .ignoreElements();
    }

    /**
     * The temperature reports the device keeps, for the range the params give.
     */
    public Observable<DetailReportsResult> fetchDetailReports(RequestParams params) {
        return postRequest("get_detail_reports", params, DetailReportsResult.class);
    }

    /**
     * The window open detection (enable, detected action, contact sensors, delay) as last read or set.
     */
    public LiveData<WindowOpenDetectionBean> trvStateLiveData() {
        return windowOpenDetectionData;
    }

    public Completable fetchTrvConfig() {
        return postRequest("get_window_open_detection", WindowOpenDetectionBean.class)
                .doOnNext(windowOpenDetectionData::postValue)
                .ignoreElements();
    }

    public Completable updateWindowOpenDetection(WindowOpenDetectionBean bean) {
        return postRequest("set_window_open_detection", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> windowOpenDetectionData.postValue(bean));
    }

    /**
     * The detail report of the day last fetched by getTempRecords; the report screen also posts the
     * report of a day it had cached.
     */
    public MutableLiveData<DetailReportsResult> getTempRecordLiveData() {
        return tempRecordData;
    }

    /**
     * The detail report of the day the params give; the live data follows.
     */
    public Observable<DetailReportsResult> getTempRecords(RequestParams params) {
        return fetchDetailReports(params)
                .doOnNext(tempRecordData::postValue);
    }

    /**
     * The overall (per day) report last fetched by requestTempReport.
     */
    public LiveData<OverallReportsResult> getTempRecordStatusLiveData() {
        return tempReportData;
    }

    /**
     * The overall report of the days the params give; the live data follows.
     */
    public Completable requestTempReport(RequestParams params) {
        return postRequest("get_overall_reports", params, OverallReportsResult.class)
                .doOnNext(tempReportData::postValue)
                .ignoreElements();
    }

    /**
     * The day reports kept by saveLocalCacheReport, handed out once by clearLocalCacheReport.
     */
    public MutableLiveData<List<TRVCacheDataBean>> getTempRecordStateLiveData() {
        return tempRecordCacheData;
    }

    /**
     * Keeps the day reports (by the day's end time) for the next time the report screen opens.
     */
    public void saveLocalCacheReport(Map<Long, DetailReportsResult> reports) {
        localCacheReport.clear();
        for (Map.Entry<Long, DetailReportsResult> entry : reports.entrySet()) {
            localCacheReport.add(new TRVCacheDataBean(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Hands the kept day reports to the live data (an empty list when none are kept) and forgets
     * them; the report screen keeps them itself and saves them again when it pauses.
     */
    public void clearLocalCacheReport() {
        tempRecordCacheData.postValue(new ArrayList<>(localCacheReport));
        localCacheReport.clear();
    }

    /**
     * The KE110's day, month and year history kept by the cloud, in the data type its data
     * export uses.
     */
    public Observable<ThingHistoryDataResult> fetchKe110History() {
        return mThingCloudRepository.getThingHistoryData(mThingContext.getThingUrl(), mThingContext.getThingName(),
                KE110_HISTORY_DATA_TYPE, "DAY,MONTH,YEAR", -1L);
    }

    /**
     * The KE110's day history kept by the cloud, with only the day of this index left in it, as
     * the device's own report gives one day.
     */
    public Observable<ThingHistoryDataResult> fetchKe110DayHistory(int index) {
        return mThingCloudRepository.getThingHistoryData(mThingContext.getThingUrl(), mThingContext.getThingName(),
                KE110_HISTORY_DATA_TYPE, "DAY", -1L)
                .map(result -> keepDay(result, index));
    }

    private static ThingHistoryDataResult keepDay(ThingHistoryDataResult result, int index) {
        JsonElement data = result.getData();
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("day")) {
            JsonArray days = data.getAsJsonObject().getAsJsonArray("day");
            for (int i = days.size() - 1; i >= 0; i--) {
                JsonElement day = days.get(i);
                boolean sameIndex = day.isJsonObject() && day.getAsJsonObject().has("index")
                        && day.getAsJsonObject().get("index").getAsInt() == index;
                if (!sameIndex) {
                    days.remove(i);
                }
            }
        }
        return result;
    }

    /**
     * The smart control schedule as last read or set: its info (enable, mode) and its rules.
     */
    public LiveData<SmartControlSchedule> getScheduleStateLiveData() {
        return smartControlScheduleData;
    }

    public LiveData<SmartControlScheduleRules> getScheduleRuleLiveData() {
        return scheduleRuleData;
    }

    public Observable<SmartControlSchedule> getSmartControlSchedule() {
        return postRequest("get_smart_control_schedule", SmartControlSchedule.class)
                .doOnNext(smartControlScheduleData::postValue);
    }

    public Completable syncSmartControlSchedule() {
        return getSmartControlSchedule().ignoreElements();
    }

    public Completable setSmartControlSchedule(SmartControlSchedule schedule) {
        return postRequest("set_smart_control_schedule", schedule, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> smartControlScheduleData.postValue(schedule));
    }

    /**
     * Sets only the info (enable, mode) of the schedule; the rules kept are unchanged.
     */
    public Completable updateSmartControlScheduleInfo(SmartControlScheduleInfo info) {
        return postRequest("set_smart_control_schedule_info", info, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> {
                    SmartControlSchedule schedule = smartControlScheduleData.getValue();
                    smartControlScheduleData.postValue(new SmartControlSchedule(info,
                            schedule == null ? null : schedule.getRules()));
                });
    }

    public Completable getScheduleRules(GetScheduleRulesRequestParams params) {
        return postRequest("get_schedule_rules", params, SmartControlScheduleRules.class)
                .doOnNext(scheduleRuleData::postValue)
                .ignoreElements();
    }

    public Completable saveScheduleRule(EditSchedule rule) {
        return postRequest("set_schedule_rule", rule, Boolean.class)
                .ignoreElements();
    }

    /**
     * The TRVs bound to this temperature sensor.
     */
    public Observable<BoundTRVInfo> loadBoundTRVInfo() {
        return postRequest("get_bound_trv_info", BoundTRVInfo.class)
                .doOnNext(boundTrvInfoData::postValue);
    }

    /**
     * The TRVs bound to this sensor as last read or set.
     */
    public LiveData<BoundTRVInfo> getTrvStatusLiveData() {
        return boundTrvInfoData;
    }

    /**
     * The info (enable, mode) of the smart control schedule as last read or set.
     */
    public LiveData<SmartControlScheduleInfo> getTrvInfoLiveData() {
        return Transformations.map(smartControlScheduleData,
                schedule -> schedule == null ? null : schedule.getInfo());
    }

    /**
     * Sets the bound TRV list and whether it is hidden; the live data follows once accepted.
     */
    public Completable setBoundTrvInfo(BoundTRVInfo info) {
        return postRequest("set_bound_trv_info", info, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> boundTrvInfoData.postValue(info));
    }

    /**
     * Drops the TRVs with these device ids (removed elsewhere) from the bound list: the list is read
     * again and set without them.
     */
    public Completable syncDevices(List<String> deviceIds) {
        return loadBoundTRVInfo()
                .firstOrError()
                .flatMapCompletable(info -> {
                    List<String> remaining = new ArrayList<>();
                    if (info.getBoundDeviceList() != null) {
                        for (String id : info.getBoundDeviceList()) {
                            if (!deviceIds.contains(id)) {
                                remaining.add(id);
                            }
                        }
                    }
                    return setBoundTrvInfo(new BoundTRVInfo(remaining, info.getHidden()));
                });
    }

    /**
     * Starts a binding session, in which TRVs can be bound to this sensor.
     */
    public Completable startBinding() {
        return postRequest("start_binding", Boolean.class)
                .ignoreElements();
    }

    /**
     * Ends a binding session started earlier.
     */
    public Completable cancelBinding() {
        return postRequest("cancel_binding", Boolean.class)
                .ignoreElements();
    }

    public Observable<BoostGetBean> getBoostInfo() {
        return postRequest("get_boost_info", BoostGetBean.class);
    }

    public Completable setBoost(BoostSetBean bean) {
        return postRequest("set_boost", bean, Boolean.class)
                .ignoreElements();
    }

    /**
     * Gives the TRVs bound to this device its current boost.
     */
    public Completable setBoostForSubDevices() {
        return postRequest("set_boost_for_sub_devices", Boolean.class)
                .ignoreElements();
    }

    public Observable<HoldOnGetBean> getHoldOnInfo() {
        return postRequest("get_hold_on_info", HoldOnGetBean.class);
    }

    public Completable setHoldOn(HoldOnSetBean bean) {
        return postRequest("set_hold_on", bean, Boolean.class)
                .ignoreElements();
    }

    public Observable<DefaultBoostTimeBean> getDefaultBoostTime() {
        return postRequest("get_default_boost_time", DefaultBoostTimeBean.class);
    }

    public Observable<DefaultHoldOnTimeBean> getDefaultHoldOnTime() {
        return postRequest("get_default_hold_on_time", DefaultHoldOnTimeBean.class);
    }

    /**
     * The temperature and humidity samples of the past 24 hours the device keeps.
     */
    public Observable<LocalPast24hTempAndHumidityData> getPast24hTempAndHumidity() {
        return postRequest("get_past24h_temp_and_humidity", LocalPast24hTempAndHumidityData.class);
    }

    /**
     * Turns the shutdown (summer mode) on or off, keeping the other shutdown settings last read.
     */
    public Completable setShutdown(boolean on) {
        ShutdownInfoBean current = shutdownInfoData.getValue();
        ShutdownInfoBean bean = current == null ? new ShutdownInfoBean(on, null, null, null, null)
                : new ShutdownInfoBean(on, current.getMode(), current.getAnti_clogging_enable(),
                        current.getAnti_clogging_day(), current.getAnti_clogging_min());
        return setShutdownInfo(bean);
    }

    /**
     * Turns the temperature and humidity alert main switch on or off; the switch live data follows
     * once the device accepted it.
     */
    public Completable setTempHumidityNotificationEnabled(boolean enable) {
        TempHumidityAlertMainSwitchBean bean = new TempHumidityAlertMainSwitchBean(enable);
        return postRequest("set_temp_humidity_notification", bean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> tempHumidityLiveData.postValue(bean));
    }

    private static class TemperatureRangeParams extends SubDeviceInfoParams {
        @SerializedName("min_control_temp")
        private final Integer minControlTemp;
        @SerializedName("max_control_temp")
        private final Integer maxControlTemp;

        TemperatureRangeParams(Integer minControlTemp, Integer maxControlTemp) {
            this.minControlTemp = minControlTemp;
            this.maxControlTemp = maxControlTemp;
        }
    }
}
