/*
 * Combines local robot requests with cloud fallback, MQTT topic subscriptions and shadow (FenreNo)
 * reads for one robot device. Most device calls first go over the LOCAL transport through the
 * RobotClient held in store. When tryRemote accepts the failure, the same operation goes through
 * ThingCloudRepository and the shadow and event topics are subscribed. Shadow reads go through
 * shadowSubject so that overlapping callers share one fetch, guarded by shadowRequesting on the
 * single-thread scheduler. Each result is reconciled by version with the copy kept in the device
 * context. Firmware, auto-update and real-time data are posted to LiveData fields, and
 * FenreNoListener callbacks are forwarded to the detail and map repositories.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRealTimeInfo;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;
import com.jaltatia.iot.cloud.bean.thing.result.ThingFailResult;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoListResult;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.iot.cloud.mqtt.MqttRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libiotcloud.bean.ThingModelShadowResult;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice;
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo;
import com.jaltatia.libtpnetwork.brivalio.common.EnumRobotTransportType;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.datamodel.ResetParams;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;
import com.jaltatia.libtpnetwork.brivalio.thingcloud.bean.ThingMapData;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import mvp.PresenterManager;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.util5.MqttLogger;

import app.login.presenter.PresenterProvider;

import app.logging2.AppLog;

import app.functional.ThrowingConsumer;

import app.support.GsonUtils;

import brivalio.RobotResultMapper;

import zendedex.FenreNoListener;

import robot.client.RobotClient;

import io.reactivex.schedulers.Schedulers;

/**
 * Acts as the callback target of the FenreNoListener built in the constructor, which reports
 * events, map data and shadow updates back to this object.
 */
public class RobotThingBaseRepository extends RobotBaseRepository implements FenreNoListener.FenreNoCallback {
    /**
     * Hot stream of IoTDataWrapper items, each holding either one fetch's shadow result or its
     * error; multiplexingFenreNo callers take the next item.
     */
    protected Subject shadowSubject;
    /**
     * Latest ThingRealTimeInfo, posted by subscribeRealTimeInfo.
     */
    protected MutableLiveData realTimeInfo;
    protected AtomicInteger requestCounter;
    /**
     * True while a shadow fetch started by doGetFenreNo is in flight; set and cleared only inside
     * that chain, on Schedulers.single().
     */
    private boolean shadowRequesting;
    protected ThingCloudRepository thingCloudRepository;
    protected MqttRepository mqttRepository;
    /**
     * Receives MQTT messages and holds merged shadow state; its isIdle result decides both whether
     * shadow reads go to the cloud and how checkFenreNoResult stores them.
     */
    protected FenreNoListener shadowManager;
    /**
     * Latest ThingFirmware, written by getFirmwareLatestInfo and modifyFirmwareLatestInfo.
     */
    private final MutableLiveData firmwareInfo;
    /**
     * Latest auto-update settings, written after reads and successful writes.
     */
    private final MutableLiveData<AutoUpdateBean> autoUpdateInfo;

    /**
     * Completes at once, without touching MQTT, when the gateway URL or thing name is null or
     * empty; otherwise unsubscribes the thing topic.
     */
    private Completable buildUnsubscribeThingTopic() {
        String thingGatewayUrl = getThingGatewayUrl();
        String thingNameOrNull = getThingNameOrNull();
        return (TextUtils.isEmpty(thingGatewayUrl) || TextUtils.isEmpty(thingNameOrNull)) ? Completable.complete() : this.mqttRepository.unsubscribeThing(thingGatewayUrl, thingNameOrNull);
    }

    /**
     * Used by unsubscribeMapTopicOnly; calls unsubscribeShadow when both gateway URL and thing
     * name are set, otherwise completes without work.
     */
    private Completable buildUnsubscribeMapTopic() {
        String thingGatewayUrl = getThingGatewayUrl();
        String thingNameOrNull = getThingNameOrNull();
        if (!TextUtils.isEmpty(thingGatewayUrl) && !TextUtils.isEmpty(thingNameOrNull)) {
            return this.mqttRepository.unsubscribeShadow(thingGatewayUrl, thingNameOrNull);
        }
        return Completable.complete();
    }

    /**
     * Cloud route for the firmware download state; mThingContext is dereferenced directly, so a
     * context must be attached.
     */
    private Observable fetchRemoteFirmwareState() {
        return this.thingCloudRepository.getFirmwareDownloadState(((TPRobotDeviceContext) this.mThingContext).getThingUrl(), ((TPRobotDeviceContext) this.mThingContext).getThingName());
    }

    /**
     * Returns null when no context is attached, which the topic helpers treat like an empty URL.
     */
    private String getThingGatewayUrl() {
        TPBaseDeviceContext tPBaseDeviceContext = this.mThingContext;
        return tPBaseDeviceContext != null ? ((TPRobotDeviceContext) tPBaseDeviceContext).getThingNewCloudGatewayUrlRenewal() : null;
    }

    /**
     * Fetches the thing model by the context's thing URL and model id; getThingModelShadow uses it
     * to decide whether a shadow fetch is needed.
     */
    private Observable getCloudThingModel() {
        return this.thingCloudRepository.getThingModel(((TPRobotDeviceContext) this.mThingContext).getThingUrl(), ((TPRobotDeviceContext) this.mThingContext).getThingModelId());
    }

    private String getThingNameOrNull() {
        TPBaseDeviceContext tPBaseDeviceContext = this.mThingContext;
        return tPBaseDeviceContext != null ? ((TPRobotDeviceContext) tPBaseDeviceContext).getThingName() : null;
    }

    /**
     * The Integer is only the placeholder item from doGetFenreNo; the check passes when no shadow
     * fetch is in flight.
     */
    private boolean isNotRequesting(Integer num) {
        return !this.shadowRequesting;
    }

    /**
     * Marks a fetch as in flight before building it, so any doGetFenreNo call that reaches the
     * filter in the meantime is dropped.
     */
    private ObservableSource requestFenreNo(String url, String thingName, Integer num) {
        this.shadowRequesting = true;
        return getFenreNo(url, thingName);
    }

    /**
     * Clears the in-flight flag before emitting, so a subscriber reacting to this result can start
     * a new fetch.
     */
    private void publishShadowResult(FenreNoResult fenreNoResult) {
        this.shadowRequesting = false;
        this.shadowSubject.onNext(new IoTDataWrapper(fenreNoResult));
    }

    private void publishShadowError(Throwable th) {
        // The flag is cleared on error as well. Otherwise every later doGetFenreNo call would
        // be filtered out.
        this.shadowRequesting = false;
        // Wrapping the error lets multiplexingFenreNo subscribers turn it into onError while the
        // subject itself stays open.
        this.shadowSubject.onNext(new IoTDataWrapper(th));
    }

    /**
     * Goes to the cloud only when tryRemote accepts the error; any other error is passed on
     * unchanged.
     */
    private ObservableSource fallbackToRemoteFirmwareState(Throwable th) {
        return tryRemote(th) ? fetchRemoteFirmwareState() : Observable.error(th);
    }

    /**
     * Same rule as the other fallbacks: accepted errors fetch the latest firmware from the cloud,
     * others propagate.
     */
    private ObservableSource fallbackToRemoteLatestFirmware(Throwable th) {
        return tryRemote(th) ? this.thingCloudRepository.getThingLatestFirmware(((TPRobotDeviceContext) this.mThingContext).getThingUrl(), ((TPRobotDeviceContext) this.mThingContext).getThingName()) : Observable.error(th);
    }

    /**
     * Posts to LiveData and records the firmware under the device id MD5 in the client manager, so
     * both copies match.
     */
    private void postFirmwareInfo(ThingFirmware thingFirmware) {
        this.firmwareInfo.postValue(thingFirmware);
        this.mClientManager.updateFirmwareInfo(((TPRobotDeviceContext) this.mThingContext).getDeviceIdMD5(), thingFirmware);
    }

    /**
     * The cloud route reads the AUTO_UPDATE_MODE feature as a JsonElement and converts it with
     * Gson into an AutoUpdateBean.
     */
    private ObservableSource fallbackToRemoteAutoUpdateInfo(Throwable th) {
        return tryRemote(th) ? getThingFeature(EnumFeatureType.AUTO_UPDATE_MODE.getName()).map(json -> (AutoUpdateBean) GsonUtils.fromJsonElement((JsonElement) json, AutoUpdateBean.class)) : Observable.error(th);
    }

    /**
     * A null bean is skipped, so the LiveData keeps its last value.
     */
    private void postAutoUpdateInfo(AutoUpdateBean autoUpdateBean) {
        if (autoUpdateBean != null) {
            this.autoUpdateInfo.postValue(autoUpdateBean);
        }
    }

    /**
     * Stores the model in the shared holder first. A null model or one with no properties skips
     * the shadow fetch and emits an empty FenreNoResult; otherwise the call joins the multiplexed
     * fetch.
     */
    private ObservableSource buildFenreNoFromModel(ThingModelShadowResult thingModelShadowResult, String url, String thingName, ThingModel thingModel) {
        thingModelShadowResult.setThingModel(thingModel);
        return (thingModel == null || thingModel.getProperties() == null || thingModel.getProperties().isEmpty()) ? Observable.just(new FenreNoResult()) : multiplexingFenreNo(url, thingName);
    }

    /**
     * Reports shadowManager.isIdle(); getFenreNo uses it to choose between a cloud read and the
     * cached shadow.
     */
    private Boolean isShadowSubscribed() {
        return Boolean.valueOf(this.shadowManager.isIdle());
    }

    /**
     * Looks the shadow up by the context's thing name, not the parameter. Any entry in the fail
     * list turns the whole read into IoTCloudException(-1), even if a result was found. A missing
     * result becomes an empty one named by the parameter. The result is merged into shadowManager
     * before checkFenreNoResult decides whether the context copy is replaced.
     */
    private FenreNoResult getShadowResultFromList(String thingName, FenreNoListResult fenreNoListResult) throws IoTCloudException {
        FenreNoResult fenreNoResult = fenreNoListResult.getFenreNoResult(((TPRobotDeviceContext) this.mThingContext).getThingName());
        List<ThingFailResult> failThingList = fenreNoListResult.getFailThingList();
        if (failThingList != null && !failThingList.isEmpty()) {
            throw new IoTCloudException(-1, "get shadow failed");
        }
        if (fenreNoResult == null) {
            fenreNoResult = new FenreNoResult();
            fenreNoResult.setThingName(thingName);
        }
        this.shadowManager.mergeShadow(fenreNoResult);
        return checkFenreNoResult(fenreNoResult);
    }

    /**
     * When true, fetches the shadow list from the cloud and extracts this thing's entry; when
     * false, builds the result from the cached context shadow with no network call.
     */
    private ObservableSource getShadowOrCurrent(String url, String thingName, Boolean shadowSubscribed) {
        return shadowSubscribed.booleanValue() ? this.thingCloudRepository.getFenreNoList(url, thingName).map(listResult -> getShadowResultFromList(thingName, (FenreNoListResult) listResult)) : Observable.just(getCurrentFenreNoResult());
    }

    /**
     * Each new subscriber of multiplexingFenreNo tries to start a fetch; doGetFenreNo drops the
     * attempt if one is already running.
     */
    private void onGetFenreNoStart(String url, String thingName, Disposable disposable) {
        doGetFenreNo(url, thingName);
    }

    /**
     * The cloud route writes the bean as the AUTO_UPDATE_MODE feature and ignores any emitted
     * value, keeping only completion or error.
     */
    private CompletableSource fallbackToRemoteSetAutoUpdate(AutoUpdateBean autoUpdateBean, Throwable th) {
        return tryRemote(th) ? updateThingFeature(EnumFeatureType.AUTO_UPDATE_MODE.getName(), autoUpdateBean).ignoreElements() : Completable.error(th);
    }

    /**
     * Posts without a null check; setThingAutoUpdateInfo calls it after either the local or the
     * cloud write completes.
     */
    private void postAutoUpdateInfoUnchecked(AutoUpdateBean autoUpdateBean) {
        this.autoUpdateInfo.postValue(autoUpdateBean);
    }

    /**
     * For accepted errors, asks ThingCloudRepository to upgrade this thing's firmware.
     */
    private CompletableSource fallbackToRemoteDevice(Throwable th) {
        return tryRemote(th) ? this.thingCloudRepository.upgradeThingFirmware(((TPRobotDeviceContext) this.mThingContext).getThingUrl(), ((TPRobotDeviceContext) this.mThingContext).getThingName()) : Completable.error(th);
    }

    /**
     * Takes the incoming state first and the cached state second. If the incoming state is null or
     * has no desired map, returns a new state built from the cached desired and reported maps;
     * otherwise returns the incoming state object itself. Example: incoming desired null with
     * cached desired {x:1} and reported {y:2} gives a new state with desired {x:1} and reported
     * {y:2}.
     */
    private FenreNoState mergeShadowState(FenreNoState fenreNoState, FenreNoState fenreNoState2) {
        if (fenreNoState == null || fenreNoState.getDesired() == null) {
            return new FenreNoState(fenreNoState2.getDesired(), fenreNoState2.getReported());
        }
        fenreNoState2.getDesired();
        fenreNoState.getReported();
        return fenreNoState;
    }

    /**
     * Subscribes the event topic with shadowManager as the message listener. A missing gateway URL
     * or thing name is logged and treated as success, so callers never see an error for it.
     */
    private Completable subscribeThingEventTopic() {
        String thingGatewayUrl = getThingGatewayUrl();
        String thingNameOrNull = getThingNameOrNull();
        if (!TextUtils.isEmpty(thingGatewayUrl) && !TextUtils.isEmpty(thingNameOrNull)) {
            return this.mqttRepository.subscribeEventTopic(thingGatewayUrl, thingNameOrNull, this.shadowManager);
        }
        AppLog.logError("subscribeThingEventTopic failed: \n thingGatewayUrl = " + thingGatewayUrl + "\nthingName = " + thingNameOrNull);
        return Completable.complete();
    }

    /**
     * Same guard as the event topic, but the subscribe is logged through MqttLogger before the map
     * topic is requested.
     */
    private Completable subscribeThingMapTopic() {
        String thingGatewayUrl = getThingGatewayUrl();
        String thingNameOrNull = getThingNameOrNull();
        if (TextUtils.isEmpty(thingGatewayUrl) || TextUtils.isEmpty(thingNameOrNull)) {
            AppLog.logError("subscribeThingMapTopic failed: \n thingGatewayUrl = " + thingGatewayUrl + "\nthingName = " + thingNameOrNull);
            return Completable.complete();
        }
        MqttLogger.logConnectMapTopicSubscribe();
        return this.mqttRepository.subscribeMapTopic(thingGatewayUrl, thingNameOrNull, this.shadowManager);
    }

    /**
     * Subscribes the shadow topic with shadowManager as the listener; missing identifiers are
     * logged and complete normally.
     */
    private Completable subscribeThingTopic() {
        String thingGatewayUrl = getThingGatewayUrl();
        String thingNameOrNull = getThingNameOrNull();
        if (!TextUtils.isEmpty(thingGatewayUrl) && !TextUtils.isEmpty(thingNameOrNull)) {
            return this.mqttRepository.subscribeShadowTopic(thingGatewayUrl, thingNameOrNull, this.shadowManager);
        }
        AppLog.logError("subscribeThingTopic failed: \n thingGatewayUrl = " + thingGatewayUrl + "\nthingName = " + thingNameOrNull);
        return Completable.complete();
    }

    /**
     * Used by unsubscribeTopic; calls unsubscribeMap when both gateway URL and thing name are set,
     * otherwise completes without work.
     */
    private Completable buildUnsubscribeEventTopic() {
        String thingGatewayUrl = getThingGatewayUrl();
        String thingNameOrNull = getThingNameOrNull();
        if (!TextUtils.isEmpty(thingGatewayUrl) && !TextUtils.isEmpty(thingNameOrNull)) {
            return this.mqttRepository.unsubscribeMap(thingGatewayUrl, thingNameOrNull);
        }
        return Completable.complete();
    }

    /**
     * The subscription state is only logged. subscribeThingMapTopic then runs on the io scheduler
     * regardless, and its outcome is not observed.
     */
    protected void checkAndSubscribeMapTopic() {
        MqttRepository mqttRepository = this.mqttRepository;
        TPBaseDeviceContext tPBaseDeviceContext = this.mThingContext;
        boolean mapTopicSubscribed = mqttRepository.isMapTopicSubscribed(((TPRobotDeviceContext) tPBaseDeviceContext).getThingNewCloudGatewayUrlRenewal(), ((TPRobotDeviceContext) tPBaseDeviceContext).getThingName());
        com.jaltatia.hellotp.util.AppLog.info("mapTopicSubscribe", "checkAndSubscribeMapTopic \n isThingMapTopicSubscribe = " + mapTopicSubscribed);
        MqttLogger.logMapTopicSubscribeState(mapTopicSubscribed);
        subscribeThingMapTopic().subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Sends DEVICE_RESET with ResetParams("system") and no transport type. Any response maps to
     * TRUE and any error to FALSE, so the returned stream never errors.
     */
    public Observable sendDeviceReset() {
        return sendRequestTyped(new Request(Method.DEVICE_RESET, new ResetParams("system")), Void.class, null).compose(RobotResultMapper.defaultResponseTransformer()).subscribeOn(Schedulers.io()).map(response -> Boolean.TRUE).onErrorReturnItem(Boolean.FALSE);
    }

    /**
     * The holder is created once per call and filled in two steps: the model in
     * buildFenreNoFromModel, the shadow in the final map. Resubscribing to the same returned
     * Observable reuses that holder.
     */
    protected Observable getThingModelShadow(final String url, final String thingName) {
        final ThingModelShadowResult thingModelShadowResult = new ThingModelShadowResult();
        return getCloudThingModel().flatMap(model -> buildFenreNoFromModel(thingModelShadowResult, url, thingName, (ThingModel) model)).map(shadowResult -> {
            thingModelShadowResult.setShadowResult((FenreNoResult) shadowResult);
            return thingModelShadowResult;
        });
    }

    /**
     * Each update is posted to LiveData, copied into the device's RobotBaseDeviceInfo when the
     * device and its info exist, then announced through notifyDevicesUpdated. None of this happens
     * until the caller subscribes.
     */
    protected Observable subscribeRealTimeInfo(String url, String thingName) {
        return this.thingCloudRepository.getThingRealTimeInfo(url, thingName).doOnNext(new ThrowingConsumer() {
            public void onRealTimeInfo(ThingRealTimeInfo thingRealTimeInfo) {
                RobotThingBaseRepository.this.realTimeInfo.postValue(thingRealTimeInfo);
                ALRobotDevice ioTDevice = ((TPRobotDeviceContext) RobotThingBaseRepository.this.mThingContext).getIoTDevice();
                if (ioTDevice != null) {
                    RobotBaseDeviceInfo robotBaseDeviceInfo = ioTDevice.getRobotBaseDeviceInfo();
                    if (robotBaseDeviceInfo != null) {
                        robotBaseDeviceInfo.updateThingRealTimeInfo(thingRealTimeInfo);
                    }
                }
                RobotThingBaseRepository.this.mClientManager.notifyDevicesUpdated();
            }

            // Bridges ThrowingConsumer's untyped accept to the typed handler; an item that is not
            // ThingRealTimeInfo throws ClassCastException.
            @Override
            public void accept(Object o) {
                onRealTimeInfo((ThingRealTimeInfo) o);
            }
        });
    }

    /**
     * Both subscription states are read only for logging. The shadow and event topics are then
     * subscribed on the io scheduler every time, with results not observed; tryRemote calls this
     * on each accepted fallback.
     */
    protected void checkAndSubscribeTopic() {
        MqttRepository mqttRepository = this.mqttRepository;
        TPBaseDeviceContext tPBaseDeviceContext = this.mThingContext;
        boolean thingTopicSubscribed = mqttRepository.isShadowTopicSubscribed(((TPRobotDeviceContext) tPBaseDeviceContext).getThingNewCloudGatewayUrlRenewal(), ((TPRobotDeviceContext) tPBaseDeviceContext).getThingName());
        boolean eventTopicSubscribed = this.mqttRepository.isEventTopicSubscribed(((TPRobotDeviceContext) this.mThingContext).getThingNewCloudGatewayUrlRenewal(), ((TPRobotDeviceContext) this.mThingContext).getThingName());
        com.jaltatia.hellotp.util.AppLog.info("thingTopicSubscribe", "checkAndSubscribeTopic \n isThingTopicSubscribe = " + thingTopicSubscribed + " \n isThingEventTopicSubscribe = " + eventTopicSubscribed);
        MqttLogger.logShadowSubscribeState(thingTopicSubscribed);
        MqttLogger.logEventSubscribeState(eventTopicSubscribed);
        subscribeThingTopic().subscribeOn(Schedulers.io()).subscribe();
        subscribeThingEventTopic().subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Stores the shadow in the context by version. When shadowManager is idle, a result whose
     * version is at least the stored one replaces it, and the incoming result is returned either
     * way. Otherwise a result with a version at or below the stored one is returned untouched and
     * not stored, while a newer one is merged by updateResultShadow, stored and returned. Example:
     * stored version 5 and not idle, incoming 5 is returned as is, while incoming 6 is merged and
     * stored.
     */
    protected FenreNoResult checkFenreNoResult(FenreNoResult fenreNoResult) {
        if (this.shadowManager.isIdle()) {
            if (fenreNoResult.getVersion() >= ((TPRobotDeviceContext) this.mThingContext).getFenreNoVersion()) {
                ((TPRobotDeviceContext) this.mThingContext).setFenreNo(fenreNoResult);
            }
            return fenreNoResult;
        }
        if (fenreNoResult.getVersion() <= ((TPRobotDeviceContext) this.mThingContext).getFenreNoVersion()) {
            return fenreNoResult;
        }
        FenreNoResult updatedShadowResult = updateResultShadow(fenreNoResult);
        ((TPRobotDeviceContext) this.mThingContext).setFenreNo(updatedShadowResult);
        return updatedShadowResult;
    }

    /**
     * Starts one shadow fetch unless one is in flight. The placeholder item, the filter and the
     * flatMap all run on Schedulers.single(), and results are observed back on it, so every read
     * and write of shadowRequesting happens on that one thread. Results and errors go to
     * shadowSubject rather than to a caller, and the subscription is not kept.
     */
    protected void doGetFenreNo(String url, String thingName) {
        Observable.just(1).subscribeOn(Schedulers.single()).filter(value -> isNotRequesting((Integer) value))
                .flatMap(value -> requestFenreNo(url, thingName, (Integer) value)).observeOn(Schedulers.single())
                .subscribe(result -> publishShadowResult((FenreNoResult) result),
                        error -> publishShadowError((Throwable) error));
    }

    public LiveData<AutoUpdateBean> getAutoUpdateInfoLiveData() {
        return this.autoUpdateInfo;
    }

    /**
     * Builds a result from the context copy, adding reported first and then desired, so desired
     * wins on a shared key. Example: reported {a:1,b:2} with desired {b:3} gives reported
     * {a:1,b:3}, with desired unchanged. With no stored shadow, only the thing name is set.
     */
    protected FenreNoResult getCurrentFenreNoResult() {
        FenreNoResult fenreNoResult = new FenreNoResult();
        fenreNoResult.setThingName(((TPRobotDeviceContext) this.mThingContext).getThingName());
        FenreNo fenreNo = ((TPRobotDeviceContext) this.mThingContext).getFenreNo();
        if (fenreNo != null) {
            fenreNoResult.setVersion(fenreNo.getVersion());
            FenreNoState state = fenreNo.getState();
            if (state != null) {
                HashMap map = new HashMap();
                if (state.getReported() != null) {
                    map.putAll(state.getReported());
                }
                if (state.getDesired() != null) {
                    map.putAll(state.getDesired());
                }
                fenreNoResult.setState(new FenreNoState(state.getDesired(), map));
            }
        }
        return fenreNoResult;
    }

    /**
     * Asks the robot over LOCAL; on an error that tryRemote accepts, the cloud download state is
     * used instead.
     */
    public Observable<FirmwareDownloadState> getFirmwareDownloadState() {
        return sendRequestTyped(new Request(Method.GET_FIRMWARE_UPGRADE_STATE, null), FirmwareDownloadState.class, EnumRobotTransportType.LOCAL).compose(RobotResultMapper.defaultResultTransformer()).onErrorResumeNext((Object error) -> fallbackToRemoteFirmwareState((Throwable) error));
    }

    /**
     * Returns an empty ThingFirmware without any request or LiveData post when there is no
     * context, no device, or the device is a user-role device. Otherwise it tries local first with
     * cloud fallback, and each result goes through postFirmwareInfo.
     */
    public Observable getFirmwareLatestInfo() {
        TPBaseDeviceContext mThingContext = this.mThingContext;
        if (mThingContext == null) {
            return Observable.just(new ThingFirmware());
        }
        BaseALIoTDevice ioTDevice = ((TPRobotDeviceContext) mThingContext).getIoTDevice();
        if (ioTDevice == null || ioTDevice.isUserRoleTypeDevice()) {
            return Observable.just(new ThingFirmware());
        }
        return sendRequestTyped(new Request(Method.GET_LATEST_FIRMWARE, null), ThingFirmware.class, EnumRobotTransportType.LOCAL).compose(RobotResultMapper.defaultResultTransformer()).onErrorResumeNext((Object error) -> fallbackToRemoteLatestFirmware((Throwable) error))
                .doOnNext(firmware -> postFirmwareInfo((ThingFirmware) firmware));
    }

    public LiveData getFirmwareLatestInfoData() {
        return this.firmwareInfo;
    }

    /**
     * Local read with cloud feature fallback; each bean is then posted to autoUpdateInfo.
     */
    public Observable getThingAutoUpdateInfo() {
        return sendRequestTyped(new Request(Method.GET_AUTO_UPDATE_INFO, null), AutoUpdateBean.class, EnumRobotTransportType.LOCAL).compose(RobotResultMapper.defaultResultTransformer()).onErrorResumeNext((Object error) -> fallbackToRemoteAutoUpdateInfo((Throwable) error))
                .doOnNext(bean -> postAutoUpdateInfo((AutoUpdateBean) bean));
    }

    /**
     * Reads a named feature for this thing from the cloud; fallbackToRemoteAutoUpdateInfo treats
     * the item as a JsonElement.
     */
    protected Observable getThingFeature(String featureType) {
        return this.thingCloudRepository.getThingFeature(((TPRobotDeviceContext) this.mThingContext).getThingUrl(), ((TPRobotDeviceContext) this.mThingContext).getThingName(), featureType);
    }

    /**
     * With an empty URL or thing name, answers from the cached shadow at once. Otherwise the
     * isIdle check runs in fromCallable at subscription time on the io scheduler, not when this
     * method is called.
     */
    protected Observable<FenreNoResult> getFenreNo(final String url, final String thingName) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(thingName)) {
            return Observable.fromCallable(() -> isShadowSubscribed())
                    .flatMap(subscribed -> getShadowOrCurrent(url, thingName, (Boolean) subscribed))
                    .subscribeOn(Schedulers.io());
        }
        return Observable.just(getCurrentFenreNoResult());
    }

    /**
     * Cloud fallback is possible only when the context has a thing device; tryRemote checks this
     * first.
     */
    protected boolean isThingCloudSupported() {
        return ((TPRobotDeviceContext) this.mThingContext).getThingDevice() != null;
    }

    /**
     * Changes the cached ThingFirmware object in place, then re-posts it and updates the client
     * manager; if nothing is cached, null is posted and passed on.
     */
    public void modifyFirmwareLatestInfo(boolean needToUpgrade) {
        ThingFirmware thingFirmware = (ThingFirmware) this.firmwareInfo.getValue();
        if (thingFirmware != null) {
            thingFirmware.setNeedToUpgrade(needToUpgrade);
        }
        this.firmwareInfo.postValue(thingFirmware);
        this.mClientManager.updateFirmwareInfo(((TPRobotDeviceContext) this.mThingContext).getDeviceIdMD5(), thingFirmware);
    }

    // Subscribers share the next shadow result; a fetch is started only when none is running.
    public Observable multiplexingFenreNo(String url, String thingName) {
        // take(1) ends each subscription after the next wrapper. A wrapper with null data carries
        // an error, which becomes onError on the io scheduler.
        return this.shadowSubject.take(1L).doOnSubscribe(disposable -> onGetFenreNoStart(url, thingName, (Disposable) disposable))
                .observeOn(Schedulers.io()).flatMap(obj -> {
                    IoTDataWrapper ioTDataWrapper = (IoTDataWrapper) obj;
                    if (ioTDataWrapper.getData() == null) {
                        return Observable.error(ioTDataWrapper.getThrowable());
                    }
                    return Observable.just((FenreNoResult) ioTDataWrapper.getData());
                });
    }

    /**
     * Event lists from the listener go to this device's RobotDetailRepository, found through the
     * same context.
     */
    @Override
    public void onEventsReceived(List list) {
        ((RobotDetailRepository) RepositoryLookup.forRobotDevice((TPRobotDeviceContext) getIoTDeviceContext(), RobotDetailRepository.class)).handleThingEvents(list);
    }

    /**
     * Transports are closed and topics released before the parent clears. The unsubscribes run
     * asynchronously on io, so they may finish after this returns.
     */
    @Override
    protected void onCleared() {
        this.store.closeTransports();
        unsubscribeTopic();
        super.onCleared();
    }

    /**
     * Map data from the listener goes to this device's RobotMapRepository.
     */
    @Override
    public void onMapDataReceived(ThingMapData thingMapData) {
        ((RobotMapRepository) RepositoryLookup.forRobotDevice((TPRobotDeviceContext) getIoTDeviceContext(), RobotMapRepository.class)).onThingMapUpdate(thingMapData);
    }

    /**
     * The client manager is notified before the detail repository handles the shadow update.
     */
    @Override
    public void onFenreNoUpdated() {
        this.mClientManager.notifyDevicesUpdated();
        ((RobotDetailRepository) RepositoryLookup.forRobotDevice((TPRobotDeviceContext) getIoTDeviceContext(), RobotDetailRepository.class)).onFenreNoUpdated2();
    }

    /**
     * Untyped send with no transport type and the flag false; see sendRequestWithOptions.
     */
    public Observable<Response<Object>> sendRequest(Request request) {
        return sendRequestWithTransport(request, null);
    }

    public Observable<Response<Object>> sendRequestWithTransport(Request request, EnumRobotTransportType enumRobotTransportType) {
        return sendRequestWithOptions(request, enumRobotTransportType, false);
    }

    /**
     * Without a RobotClient in store, returns an error RobotException(-1101, "client is null")
     * instead of throwing; otherwise the client's typed send handles the request.
     */
    public <T> Observable<Response<T>> sendRequestTypedWithFlag(Request request, Class<T> cls, EnumRobotTransportType enumRobotTransportType, boolean z) {
        RobotClient robotClient = this.store;
        return robotClient != null ? robotClient.sendRequestWithClassAndFlag(request, cls, enumRobotTransportType, z) : Observable.error(new RobotException(-1101, "client is null"));
    }

    /**
     * Same null-client rule as the typed send, for untyped responses.
     */
    public Observable<Response<Object>> sendRequestWithOptions(Request request, EnumRobotTransportType enumRobotTransportType, boolean z) {
        RobotClient robotClient = this.store;
        return robotClient != null ? robotClient.sendRequest(request, enumRobotTransportType, z) : Observable.error(new RobotException(-1101, "client is null"));
    }

    /**
     * Delegates to sendDeviceReset, so it emits TRUE or FALSE and never an error.
     */
    public Observable reset() {
        return sendDeviceReset();
    }

    public <T> Observable<Response<T>> sendRequestForClass(Request request, Class<T> cls) {
        return this.store.sendRequestWithClass(request, cls, null);
    }

    /**
     * Writes locally with checkedResponseTransformer, which is given the request. On an error that
     * tryRemote accepts, it writes the cloud feature instead. The bean is posted to autoUpdateInfo
     * only after one of the two paths completes.
     */
    public Completable setThingAutoUpdateInfo(final AutoUpdateBean autoUpdateBean) {
        Request request = new Request(Method.SET_AUTO_UPDATE_INFO, autoUpdateBean);
        return sendRequestTyped(request, Void.class, EnumRobotTransportType.LOCAL).compose(RobotResultMapper.checkedResponseTransformer(request)).ignoreElements()
                .onErrorResumeNext(error -> fallbackToRemoteSetAutoUpdate(autoUpdateBean, (Throwable) error))
                .doOnComplete(() -> postAutoUpdateInfoUnchecked(autoUpdateBean));
    }

    public <T> Observable<Response<T>> sendRequestTyped(Request request, Class<T> cls, EnumRobotTransportType enumRobotTransportType) {
        return sendRequestTypedWithFlag(request, cls, enumRobotTransportType, false);
    }

    // Falls back to the cloud when the local transport cannot be used, making sure the MQTT topics are subscribed.
    protected boolean tryRemote(Throwable th) {
        boolean z = false;
        // isThingCloudSupported is evaluated first, so without a thing device no error qualifies;
        // otherwise only errors matched by these four checks lead to a cloud retry.
        boolean z2 = isThingCloudSupported() && (IoTTransportException.isTransportNotAvailableException(th) || RobotException.isSpecifiedTransportNull(th) || RobotException.isRobotClientTransportNull(th) || RobotException.isLocalLoginFail(th));
        if (z2) {
            checkAndSubscribeTopic();
            z = z2;
        }
        return z;
    }

    /**
     * Releases the thing topic and calls unsubscribeMap, each on io with results not observed;
     * unsubscribeShadow is reached only through unsubscribeMapTopicOnly.
     */
    protected void unsubscribeTopic() {
        buildUnsubscribeThingTopic().subscribeOn(Schedulers.io()).subscribe();
        buildUnsubscribeEventTopic().subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Copies the incoming result, then merges its state with the context's stored state through
     * mergeShadowState. With no stored shadow or stored state, the copy keeps the incoming state.
     */
    protected FenreNoResult updateResultShadow(FenreNoResult fenreNoResult) {
        FenreNoResult fenreNoResult2 = new FenreNoResult();
        fenreNoResult2.setThingName(fenreNoResult.getThingName());
        fenreNoResult2.setVersion(fenreNoResult.getVersion());
        fenreNoResult2.setState(fenreNoResult.getState());
        FenreNo fenreNo = ((TPRobotDeviceContext) this.mThingContext).getFenreNo();
        if (fenreNo == null) {
            return fenreNoResult2;
        }
        FenreNoState state = fenreNo.getState();
        if (state == null) {
            return fenreNoResult2;
        }
        fenreNoResult2.setState(mergeShadowState(fenreNoResult.getState(), state));
        return fenreNoResult2;
    }

    /**
     * Serialises the feature with Gson; a value that does not serialise to a JSON object makes
     * getAsJsonObject throw.
     */
    protected Observable updateThingFeature(String featureType, Object feature) {
        return this.thingCloudRepository.updateThingFeature(((TPRobotDeviceContext) this.mThingContext).getThingUrl(), ((TPRobotDeviceContext) this.mThingContext).getThingName(), featureType, GsonUtils.toJsonTree(feature).getAsJsonObject());
    }

    /**
     * Local FIRMWARE_UPGRADE that keeps only completion; errors that tryRemote accepts are retried
     * as a cloud upgrade.
     */
    public Completable upgradeThingFirmware() {
        return sendRequestTyped(new Request(Method.FIRMWARE_UPGRADE, null), Void.class, EnumRobotTransportType.LOCAL).ignoreElements()
                .onErrorResumeNext(error -> fallbackToRemoteDevice((Throwable) error));
    }

    /**
     * Runs buildUnsubscribeMapTopic on io, with the result not observed.
     */
    protected void unsubscribeMapTopicOnly() {
        buildUnsubscribeMapTopic().subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * shadowManager is built last because it takes thingCloudRepository, which must already come
     * from the account's PresenterManager, and it takes this repository as both of its callback
     * arguments.
     */
    public RobotThingBaseRepository(TPRobotDeviceContext tPRobotDeviceContext) {
        super(tPRobotDeviceContext);
        this.shadowRequesting = false;
        this.shadowSubject = PublishSubject.create();
        this.realTimeInfo = new MutableLiveData();
        this.requestCounter = new AtomicInteger(0);
        this.firmwareInfo = new MutableLiveData();
        this.autoUpdateInfo = new MutableLiveData();
        PresenterManager presenterManagerFor = PresenterProvider.presenterManagerFor(tPRobotDeviceContext.getAccountContext());
        this.thingCloudRepository = (ThingCloudRepository) presenterManagerFor.getPresenter(ThingCloudRepository.class);
        this.mqttRepository = (MqttRepository) presenterManagerFor.getPresenter(MqttRepository.class);
        this.shadowManager = new FenreNoListener(tPRobotDeviceContext, this.thingCloudRepository, this, this);
    }
}
