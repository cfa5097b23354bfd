/*
 * Wraps ThingApi and AccountApi calls, each subscribed on the RxJava IO scheduler and leaving the
 * observing thread to the caller. Most methods take the base URL from the caller; the account
 * config calls, the blocking model lookup and the thing list take it from getSchedulerObservable
 * instead. The only state kept is a cache of thing models by id, filled by the blocking lookup.
 * updateFenreNo can subscribe the thing's shadow topic through MqttRepository before sending the
 * update, and the thing list is gathered by requesting pages one after another until the reported
 * total is reached.
 */
package com.jaltatia.libiotcloud.repository;

import com.google.gson.JsonObject;
import com.jaltatia.iot.cloud.api.AccountApi;
import com.jaltatia.iot.cloud.api.ThingApi;
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.result.ThingComponentResult;
import com.jaltatia.iot.cloud.bean.account.params.AccountCommonConfigParams;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleAwayMode;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleSchedule;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleTimer;
import com.jaltatia.iot.cloud.bean.thing.common.ThingMsgPushSettings;
import com.jaltatia.iot.cloud.bean.thing.common.ThingDetail;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.params.ThingCommonDeviceParams;
import com.jaltatia.iot.cloud.bean.thing.params.ThingHistoryDataReportParams;
import com.jaltatia.iot.cloud.bean.thing.params.ThingRuleDeleteParams;
import com.jaltatia.iot.cloud.bean.thing.params.FenreNoUpdateParams;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;
import com.jaltatia.iot.cloud.bean.thing.result.ControlledDeviceResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataReportResult;
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataResult;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.mqtt.MqttRepository;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libiotcloud.bean.common.result.ThingServiceExecResult;

import android.text.TextUtils;

import app.login.presenter.PresenterProvider;
import cloud.CloudContext;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;

/** Cloud calls on one thing (model, shadow, settings, features, firmware, usage, events, services) through ThingApi. */
public class ThingCloudRepository extends AbstractIoTCloudRepository {
    /**
     * Page size asked for on each thing list request; fetchThingDevices stops once the collected
     * count reaches the total the server reports.
     */
    private static final int PAGE_SIZE = 50;
    private ThingApi thingApi;
    private AccountApi accountApi;
    /**
     * Thing models by id, read and written from several threads, hence the concurrent map; entries
     * are only added, never removed in this class.
     */
    private final Map<String, ThingModel> thingModels = new ConcurrentHashMap<>();

    public ThingCloudRepository(CloudContext context) {
        super(context);
        thingApi = (ThingApi) context.getApiFactory().create(ThingApi.class);
        accountApi = (AccountApi) context.getApiFactory().create(AccountApi.class);
    }

    /**
     * Unlike the thing calls, the URL here comes from getSchedulerObservable at subscription
     * rather than from the caller; updateAccountCommonConfig does the same.
     */
    public Observable getAccountCommonConfig(List<String> configNames) {
        return getSchedulerObservable().flatMap(url -> accountApi.getAccountCommonConfig((String) url, configNames)).subscribeOn(Schedulers.io());
    }

    public Completable updateAccountCommonConfig(AccountCommonConfigParams params) {
        return getSchedulerObservable().flatMapCompletable(url -> accountApi.setAccountCommonConfig((String) url, params)).subscribeOn(Schedulers.io());
    }

    /**
     * Uncached variant: every subscription makes a new request with the caller's URL and leaves
     * thingModels untouched.
     */
    public Observable getThingModel(String url, String thingModelId) {
        return thingApi.getThingModel(url, thingModelId).subscribeOn(Schedulers.io());
    }

    /** The thing model of that id: the one fetched before, else fetched now while the caller waits; null if it can't be had. */
    public ThingModel getThingModel(String thingModelId) {
        // A cache hit returns without any request; a miss blocks the calling thread until the
        // fetch finishes, so this should not run on the main thread.
        ThingModel model = thingModels.get(thingModelId);
        if (model == null) {
            try {
                // blockingFirst rethrows a failed fetch as a RuntimeException, which becomes null
                // here; nothing is cached then, so the next call tries again.
                model = (ThingModel) getSchedulerObservable().flatMap(url -> thingApi.getThingModel((String) url, thingModelId))
                        .subscribeOn(Schedulers.io()).blockingFirst();
            } catch (RuntimeException e) {
                return null;
            }
            // Two threads missing at once can both fetch; the later put replaces the earlier
            // model.
            thingModels.put(thingModelId, model);
        }
        return model;
    }

    /**
     * All names are passed in one getThingShadows call.
     */
    public Observable getFenreNoList(String url, String... thingNames) {
        return thingApi.getThingShadows(url, thingNames).subscribeOn(Schedulers.io());
    }

    public Observable<ControlledDeviceResult> getControlledDevices(String url, String thingName) {
        return thingApi.getControlledThingsStatus(url, thingName).subscribeOn(Schedulers.io());
    }

    public Observable getThingRealTimeInfo(String url, String thingName) {
        return thingApi.getThingRealTimeInfo(url, thingName).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the desired state and emits the version the cloud gave the shadow; the listener is
     * put on the thing's shadow topic first so the reported state comes back over MQTT.
     */
    public Observable updateFenreNo(String url, String thingName, String gatewayUrl, FenreNoUpdateParams params, IMqttMessageListener listener) {
        // With no gateway URL or no listener the step before the update is an already completed
        // Completable, so the update is sent straight away.
        Completable subscribe = Completable.complete();
        if (!TextUtils.isEmpty(gatewayUrl) && listener != null) {
            MqttRepository mqttRepository = PresenterProvider.providePresenter(appContext, MqttRepository.class);
            // When the topic is already subscribed the listener given here is not attached, so
            // messages keep going to the listener from the earlier subscription.
            if (!mqttRepository.isShadowTopicSubscribed(gatewayUrl, thingName)) {
                // onErrorComplete lets the update go ahead even when the topic subscription fails;
                // the reported state then won't reach this listener over MQTT.
                subscribe = mqttRepository.subscribeShadowTopic(gatewayUrl, thingName, listener).onErrorComplete();
            }
        }
        // andThen subscribes the update only after the topic step completes; the result is cast to
        // FenreNo and only its version is emitted, so callers get a number, not the shadow.
        return subscribe.andThen(thingApi.updateFenreNo(url, thingName, params))
                .map(result -> ((FenreNo) result).getVersion())
                .subscribeOn(Schedulers.io());
    }

    public Observable<JsonObject> getThingFeature(String url, String thingName, String featureType) {
        return thingApi.getThingFeature(url, thingName, featureType).subscribeOn(Schedulers.io());
    }

    public Observable<JsonObject> updateThingFeature(String url, String thingName, String featureType, JsonObject featureInfo) {
        return thingApi.updateThingFeature(url, thingName, featureType, featureInfo).subscribeOn(Schedulers.io());
    }

    public Completable updateThingSetting(String url, String thingName, ThingSetting thingSetting) {
        return thingApi.updateThingSetting(url, thingName, thingSetting).subscribeOn(Schedulers.io());
    }

    public Completable updateThingPresets(String url, String thingName, JsonObject presetState) {
        return thingApi.updateThingPresets(url, thingName, presetState).subscribeOn(Schedulers.io());
    }

    /** The account's things, page by page, as thing devices. */
    public Observable<List<ThingDevice>> getThingDevices() {
        // A new list is made inside flatMap, so each subscription collects its own pages instead
        // of adding to a previous run's list.
        return getSchedulerObservable()
                .flatMap(url -> fetchThingDevices((String) url, 0, new ArrayList<>()))
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<ThingDevice>> fetchThingDevices(String url, int page, List<ThingDevice> collected) {
        return thingApi.getThingList(url, page, PAGE_SIZE, null).flatMap(result -> {
            List<ThingInfo> data = result.getData();
            if (data != null) {
                for (ThingInfo thingInfo : data) {
                    collected.add(new ThingDevice(thingInfo));
                }
            }
            // The next page is requested only after this one arrives, and only while pages come
            // back non-empty and the collected count is below the total. Example with a total of
            // 120: pages 0, 1 and 2 give 50, 50 and 20 items, then 120 is not below 120 and the
            // list is emitted; a null or empty page stops early with what was collected.
            boolean more = data != null && !data.isEmpty() && collected.size() < result.getTotal();
            return more ? fetchThingDevices(url, page + 1, collected) : Observable.just(collected);
        });
    }

    public Observable<ThingDetail> getThingDetail(String url, String thingName) {
        return thingApi.getThingDetail(url, thingName).subscribeOn(Schedulers.io());
    }

    public Observable<ThingSetting> getThingSetting(String url, String thingName) {
        return thingApi.getThingSetting(url, thingName).subscribeOn(Schedulers.io());
    }

    public Observable<ThingComponentResult> getThingComponents(String url, String thingName) {
        return thingApi.getThingComponent(url, thingName).subscribeOn(Schedulers.io());
    }

    public Completable upgradeThingFirmware(String url, String thingName) {
        return thingApi.upgradeThingFirmware(url, thingName).subscribeOn(Schedulers.io());
    }

    /** Unbinds the things from the account one by one; emits true once all are unbound. */
    public Observable<Boolean> deleteThings(String url, List<String> thingNames) {
        // concatMapCompletable unbinds one name at a time in list order; the first failure ends
        // the chain with that error, leaving earlier things unbound and later ones untouched, and
        // true is never emitted. An empty list emits true without any request.
        return Observable.fromIterable(thingNames)
                .concatMapCompletable(thingName -> thingApi.unbindThing(url, thingName))
                .andThen(Observable.just(true))
                .subscribeOn(Schedulers.io());
    }

    public Observable getThingUsage(String url, String thingName) {
        return thingApi.getThingUsage(url, thingName).subscribeOn(Schedulers.io());
    }

    public Observable<FirmwareDownloadState> getFirmwareDownloadState(String url, String thingName) {
        return thingApi.getFirmwareDownloadState(url, thingName).subscribeOn(Schedulers.io());
    }

    public Observable<ThingFirmware> getThingLatestFirmware(String url, String thingName) {
        return thingApi.getThingFirmware(url, thingName).subscribeOn(Schedulers.io());
    }

    public Observable getThingNextEvent(String url, String thingName) {
        return thingApi.getNextEvent(url, thingName).subscribeOn(Schedulers.io());
    }

    public Observable updateCommonDevice(String url, ThingCommonDeviceParams params) {
        return thingApi.updateCommonDevice(url, params).subscribeOn(Schedulers.io());
    }

    public Observable getTimerRuleList(String url, String thingName) {
        // A fixed 0 is passed as the list call's third argument, as in the light effect, away mode
        // and schedule list calls.
        return thingApi.getTimerRuleList(url, thingName, 0).subscribeOn(Schedulers.io());
    }

    public Observable addTimerRule(String url, String thingName, ThingRuleTimer rule) {
        return thingApi.addTimerRule(url, thingName, rule).subscribeOn(Schedulers.io());
    }

    public Observable updateTimerRule(String url, String thingName, ThingRuleTimer rule) {
        // The rule's id is read when this method is called, not on subscription, and passed
        // alongside the rule itself; a null rule throws here at once, as in the other update rule
        // methods.
        return thingApi.updateTimerRule(url, thingName, rule.getId(), rule).subscribeOn(Schedulers.io());
    }

    public Observable getLightEffectRuleList(String url, String thingName) {
        return thingApi.getLightEffectRuleList(url, thingName, 0).subscribeOn(Schedulers.io());
    }

    public Observable getAwayModeRuleList(String url, String thingName) {
        return thingApi.getAwayModeRuleList(url, thingName, 0).subscribeOn(Schedulers.io());
    }

    public Observable addAwayModeRule(String url, String thingName, ThingRuleAwayMode rule) {
        return thingApi.addAwayModeRule(url, thingName, rule).subscribeOn(Schedulers.io());
    }

    public Observable updateAwayModeRule(String url, String thingName, ThingRuleAwayMode rule) {
        return thingApi.updateAwayModeRule(url, thingName, rule.getId(), rule).subscribeOn(Schedulers.io());
    }

    public Observable getScheduleRuleList(String url, String thingName) {
        return thingApi.getScheduleRuleList(url, thingName, 0).subscribeOn(Schedulers.io());
    }

    public Observable addScheduleRule(String url, String thingName, ThingRuleSchedule rule) {
        return thingApi.addScheduleRule(url, thingName, rule).subscribeOn(Schedulers.io());
    }

    public Observable updateScheduleRule(String url, String thingName, ThingRuleSchedule rule) {
        return thingApi.updateScheduleRule(url, thingName, rule.getId(), rule).subscribeOn(Schedulers.io());
    }

    public Completable deleteThingRule(String url, String thingName, ThingRuleDeleteParams params) {
        return thingApi.deleteThingRule(url, thingName, params).subscribeOn(Schedulers.io());
    }

    /**
     * afterTime and beforeTime are Long and may be null; every argument reaches
     * getThingEventLogList as given.
     */
    public Observable getThingEventLogs(String url, String thingName, Long afterTime, Long beforeTime, int fetchSize, String filteredEventIds, String order, String fetchTypes) {
        return thingApi.getThingEventLogList(url, thingName, afterTime, beforeTime, fetchSize, filteredEventIds, order, fetchTypes).subscribeOn(Schedulers.io());
    }

    /**
     * Runs the service through the synchronous endpoint and hands back its output as the data of
     * the result; the gateway URL is not needed on this path.
     */
    public Observable<ThingServiceExecResult> executeThingService(String url, String thingName, String gatewayUrl, ThingServiceParams params) {
        // Only the output params of the synchronous result are kept; the first value of the
        // ThingServiceExecResult is always null on this path.
        return thingApi.executeThingServiceSync(url, thingName, params)
                .map(result -> new ThingServiceExecResult(null, result.getOutputParams()))
                .subscribeOn(Schedulers.io());
    }

    public Observable<ThingMsgPushSettings> getMsgPushSettings(String url, String thingName, String eventIds) {
        return thingApi.getMsgPushSettings(url, thingName, eventIds).subscribeOn(Schedulers.io());
    }

    public Completable setMsgPushSettings(String url, String thingName, ThingMsgPushSettings settings) {
        return thingApi.updateMsgPushSettings(url, thingName, settings).subscribeOn(Schedulers.io());
    }

    public Observable<ThingHistoryDataResult> getThingHistoryData(String url, String thingName, String dataType, String timeRangeTypeList, Long lastRefreshTime) {
        // lastRefreshTime is a Long and may be passed as null; it and the other arguments reach
        // getHistoryData unchanged.
        return thingApi.getHistoryData(url, thingName, dataType, timeRangeTypeList, lastRefreshTime).subscribeOn(Schedulers.io());
    }

    public Observable<ThingHistoryDataReportResult> exportHistoryDataReport(String url, String thingName, String dataType, ThingHistoryDataReportParams params) {
        return thingApi.exportHistoryDataReport(url, thingName, dataType, params).subscribeOn(Schedulers.io());
    }
}
