package com.jaltatia.libtapoiotapi.repository.base;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.params.FenreNoUpdateParams;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoListResult;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.iot.cloud.mqtt.MqttRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.IoTBaseRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.login.presenter.PresenterProvider;
import app.support.GsonUtils;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Base of the newer-generation thing repositories: local requests through the device client, the cloud thing (shadow, settings, features) when the device cannot be reached. */
public class ThingBaseRepository extends IoTBaseRepository implements FenreNoManager.FenreNoListener {
    protected ThingContext mThingContext;
    protected ThingCloudRepository mThingCloudRepository;
    protected MqttRepository mMqttRepository;
    protected FenreNoManager mFenreNoQueue;
    protected final MutableLiveData<LocalIoTBaseDevice> mDeviceInfoLiveData = new MutableLiveData<>();
    protected final AtomicBoolean mNicknameAvatarIsSetting = new AtomicBoolean(false);
    protected DeviceInfoParams mCacheDeviceInfoParams;
    private final MutableLiveData<NextEvent> nextEventLiveData = new MutableLiveData<>();
    private MutableLiveData<ThingFirmware> firmwareLiveData = new MutableLiveData<>();
    private final MutableLiveData<ThingUsage> usageLiveData = new MutableLiveData<>();
    private final Subject<IoTDataWrapper> fenreNoSubject = PublishSubject.create();
    private boolean fenreNoRequesting = false;

    public ThingBaseRepository(ThingContext context) {
        super(context);
        mThingContext = context;
        mThingCloudRepository = PresenterProvider.providePresenter(context.getAccountContext(), ThingCloudRepository.class);
        mMqttRepository = PresenterProvider.providePresenter(context.getAccountContext(), MqttRepository.class);
        mFenreNoQueue = new FenreNoManager(context, mThingCloudRepository, this, this);
    }

    @Override
    public void setIoTDeviceContext(TPBaseDeviceContext thingContext) {
        super.setIoTDeviceContext(thingContext);
        mThingContext = (ThingContext) thingContext;
    }

    public LiveData<LocalIoTBaseDevice> getDeviceInfoLiveData() {
        return mDeviceInfoLiveData;
    }

    @Override
    public void onFenreNoUpdated() {
        mClientManager.notifyDevicesUpdated();
    }

    protected <T> Observable<T> postRequest(String method, Class<T> cls) {
        return postRequest(method, null, cls);
    }

    /** The brightness/light presets the device keeps, as the raw reply of get_preset_rules (the read of set_preset_rules). */
    protected Observable<JsonElement> getPresets() {
        return postRequest("get_preset_rules", JsonElement.class);
    }

    protected <T> Observable<T> postRequest(String method, Object params, Class<T> cls) {
        return getIoTClient().sendRequest(method, params, cls, null)
                .map(result -> (T) ((IoTResult) result).getResult());
    }

    protected boolean isThingCloudSupported() {
        return mThingContext.getThingDevice() != null;
    }

    // Falls back to the cloud when the local transport cannot be used, making sure the shadow topic is subscribed.
    protected boolean tryRemote(Throwable th) {
        boolean remote = isThingCloudSupported() && IoTTransportException.isTransportNotAvailableException(th);
        if (remote) {
            subscribeFenreNoTopic();
        }
        return remote;
    }

    private void subscribeFenreNoTopic() {
        String gatewayUrl = mThingContext.getThingNewCloudGatewayUrlRenewal();
        String thingName = mThingContext.getThingName();
        if (TextUtils.isEmpty(gatewayUrl) || TextUtils.isEmpty(thingName) || mMqttRepository.isShadowTopicSubscribed(gatewayUrl, thingName)) {
            return;
        }
        mMqttRepository.subscribeShadowTopic(gatewayUrl, thingName, mFenreNoQueue).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    protected Completable updateThingSetting(ThingSetting thingSetting) {
        return mThingCloudRepository.updateThingSetting(mThingContext.getThingUrl(), mThingContext.getThingName(), thingSetting);
    }

    /** Stores the presets on the cloud thing, for when the device cannot be reached. */
    protected Completable updatePresets(Object presets) {
        return mThingCloudRepository.updateThingPresets(mThingContext.getThingUrl(), mThingContext.getThingName(), GsonUtils.toJsonTree(presets).getAsJsonObject());
    }

    protected FenreNoUpdateParams buildFenreNoUpdateParams(DeviceInfoParams deviceInfoParams) {
        Map<String, Object> desired = GsonUtils.fromJson(GsonUtils.toJson2(deviceInfoParams), new TypeToken<Map<String, Object>>() {}.getType());
        return new FenreNoUpdateParams(mThingContext.getFenreNoVersion() + 1, new FenreNoState(desired));
    }

    protected Observable getFenreNo(String url, String thingName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(thingName)) {
            return Observable.just(getCurrentFenreNoResult());
        }
        return mThingCloudRepository.getFenreNoList(url, thingName)
                .map(list -> checkFenreNoResult(thingName, (FenreNoListResult) list))
                .subscribeOn(Schedulers.io());
    }

    private FenreNoResult checkFenreNoResult(String thingName, FenreNoListResult listResult) throws IoTCloudException {
        FenreNoResult fenreNoResult = listResult.getFenreNoResult(thingName);
        if (fenreNoResult == null) {
            throw new IoTCloudException(-1, "get shadow failed");
        }
        mFenreNoQueue.mergeShadow(fenreNoResult);
        if (fenreNoResult.getVersion() >= mThingContext.getFenreNoVersion()) {
            mThingContext.setFenreNo(fenreNoResult);
        }
        return fenreNoResult;
    }

    private FenreNoResult getCurrentFenreNoResult() {
        FenreNoResult fenreNoResult = new FenreNoResult();
        fenreNoResult.setThingName(mThingContext.getThingName());
        FenreNo fenreNo = mThingContext.getFenreNo();
        if (fenreNo != null) {
            fenreNoResult.setVersion(fenreNo.getVersion());
            fenreNoResult.setState(fenreNo.getState());
        }
        return fenreNoResult;
    }

    // Subscribers share the next shadow result; a fetch is started only when none is running.
    public Observable multiplexingFenreNo(String url, String thingName) {
        return fenreNoSubject.take(1L)
                .doOnSubscribe(disposable -> requestFenreNo(url, thingName))
                .observeOn(Schedulers.io())
                .flatMap(wrapper -> wrapper.getData() == null
                        ? Observable.error(wrapper.getThrowable())
                        : Observable.just((FenreNoResult) wrapper.getData()));
    }

    private void requestFenreNo(String url, String thingName) {
        Observable.just(1).subscribeOn(Schedulers.single())
                .filter(value -> !fenreNoRequesting)
                .flatMap(value -> {
                    fenreNoRequesting = true;
                    return getFenreNo(url, thingName);
                })
                .observeOn(Schedulers.single())
                .subscribe(result -> {
                    fenreNoRequesting = false;
                    fenreNoSubject.onNext(new IoTDataWrapper(result));
                }, error -> {
                    fenreNoRequesting = false;
                    fenreNoSubject.onNext(new IoTDataWrapper((Throwable) error));
                });
    }

    /**
     * The device info from the reported state of the thing shadow.
     */
    protected Observable getThingInfo(String url, String thingName, Class cls) {
        return multiplexingFenreNo(url, thingName).map(result -> fromReportedState((FenreNoResult) result, cls));
    }

    /**
     * The running info from the thing shadow: fetched again when real time info is asked for,
     * otherwise read from the shadow held by the context.
     */
    protected Observable getThingRunningInfo(String url, String thingName, Class cls, boolean realTimeInfo) {
        Observable fenreNo = realTimeInfo || mThingContext.getFenreNo() == null
                ? multiplexingFenreNo(url, thingName) : Observable.just(getCurrentFenreNoResult());
        return fenreNo.map(result -> fromReportedState((FenreNoResult) result, cls));
    }

    private Object fromReportedState(FenreNoResult fenreNoResult, Class cls) {
        FenreNoState state = fenreNoResult.getState();
        Map reported = state != null && state.getReported() != null ? state.getReported() : new HashMap();
        mThingContext.setDataFromThing(true);
        return GsonUtils.fromJson(GsonUtils.toJson2(reported), cls);
    }

    protected Observable<JsonObject> getThingFeature(String featureType) {
        return mThingCloudRepository.getThingFeature(mThingContext.getThingUrl(), mThingContext.getThingName(), featureType);
    }

    protected Observable<JsonObject> updateThingFeature(String featureType, Object feature) {
        return mThingCloudRepository.updateThingFeature(mThingContext.getThingUrl(), mThingContext.getThingName(), featureType, GsonUtils.toJsonTree(feature).getAsJsonObject());
    }

    /**
     * Check if the params is match with the thing model.
     * @param deviceInfoParams the request params.
     */
    private boolean isParamsMatchThingModel(DeviceInfoParams deviceInfoParams) {
        ThingModel thingModel = mThingContext.getThingModel();
        // A missing thing model counts as a match, so the shadow fallback is not blocked when the
        // model has not been loaded.
        return thingModel == null || deviceInfoParams.isMatchThingModel(thingModel);
    }

    /**
     * If the local request fails and remote is allowed, update the thing setting instead.
     * @param deviceInfoParams the info params to set.
     * @param throwable the error from the local request.
     */
    private CompletableSource updateThingSettingOnError(DeviceInfoParams deviceInfoParams, Throwable throwable) {
        // This falls back to the cloud thing setting only when tryRemote accepts the error.
        // Otherwise the local error is returned unchanged, and the doOnError in setDeviceInfo
        // rolls the info back.
        if (tryRemote(throwable)) {
            return updateThingSetting(deviceInfoParams.toThingSetting());
        }
        return Completable.error(throwable);
    }

    /**
     * Post the info to client through {@link #postDeviceInfoData} when the request is subscribed.
     * @param deviceInfoParams the info params to set.
     * @param disposable the request disposable for the sequence.
     */
    private void postDeviceInfoBeforeRequest(DeviceInfoParams deviceInfoParams, Disposable disposable) {
        // Posting at subscribe time makes the UI show the new value before the device confirms it.
        postDeviceInfoData(deviceInfoParams);
    }

    /**
     * Post the info to client through {@link #postDeviceInfoData} when the remote request is subscribed.
     * @param deviceInfoParams the info params to set.
     * @param disposable the request disposable for the sequence.
     */
    private void postDeviceInfoAfterRemote(DeviceInfoParams deviceInfoParams, Disposable disposable) {
        // This runs before the thing-setting call, for the same optimistic update.
        postDeviceInfoData(deviceInfoParams);
    }

    /**
     * If the local request fails and the params match the thing model, update the shadow instead.
     * @param deviceInfoParams the info params to set.
     * @param throwable the error from the local request.
     */
    private CompletableSource updateShadowOnError(DeviceInfoParams deviceInfoParams, Throwable throwable) {
        // Both tryRemote and the model match are required; otherwise the error is returned.
        if (tryRemote(throwable) && isParamsMatchThingModel(deviceInfoParams)) {
            return mFenreNoQueue.updateShadow(buildFenreNoUpdateParams(deviceInfoParams));
        } else {
            return Completable.error(throwable);
        }
    }

    /**
     * Post the info to client through {@link #postDeviceInfoData} if the flag is set.
     * @param cloudReportSwitch whether to post the info.
     * @param deviceInfoParams the info params to set.
     * @param disposable the request disposable for the sequence.
     */
    private void postDeviceInfoIfFlagged(boolean cloudReportSwitch, DeviceInfoParams deviceInfoParams, Disposable disposable) {
        // With the flag off, the UI keeps the old info until the caller refreshes it.
        if (cloudReportSwitch) {
            postDeviceInfoData(deviceInfoParams);
        }
    }

    /**
     * Rollback the info through {@link #rollbackDeviceInfoData(Throwable)} if the flag is set.
     * @param cloudReportSwitch whether to roll back the info.
     * @param throwable the error returned from the request.
     */
    private void rollbackIfFlagged(boolean cloudReportSwitch, Throwable throwable) {
        // With the flag off, errors leave the posted info untouched.
        if (cloudReportSwitch) {
            rollbackDeviceInfoData(throwable);
        }
    }

    /**
     * Cache the current params, apply the new params to the device and post the device info.
     * @param deviceInfoParams the info params to set.
     */
    protected void postDeviceInfoData(DeviceInfoParams deviceInfoParams) {
        BaseALIoTDevice iotDevice = mThingContext.getIoTDevice();
        if (iotDevice != null && iotDevice.getLocalIoTDevice() != null) {
            LocalIoTBaseDevice deviceInfo = (LocalIoTBaseDevice) iotDevice.getLocalIoTDevice();
            // The params are saved before the new ones are applied. rollbackDeviceInfoData
            // restores exactly this snapshot, so each set overwrites the rollback point left by
            // the previous one.
            mCacheDeviceInfoParams = deviceInfo.getDeviceInfoParams();
            // The new params are applied to the same device object that is then posted.
            deviceInfo.updateDeviceInfoParam(deviceInfoParams);
            mDeviceInfoLiveData.postValue(deviceInfo);
            // Clients are refreshed once per optimistic update.
            mClientManager.notifyDevicesChanged();
        }
    }

    /**
     * Restore the cached params on the device and post the device info, unless the request was cancelled.
     * @param throwable the error returned from the request.
     */
    protected void rollbackDeviceInfoData(Throwable throwable) {
        // A cancelled request keeps the optimistic values.
        if (!IoTTransportException.isCancelException(throwable)) {
            if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().getLocalIoTDevice() != null) {
                LocalIoTBaseDevice deviceInfo = (LocalIoTBaseDevice) mThingContext.getIoTDevice().getLocalIoTDevice();
                // The device goes back to the snapshot taken by the most recent postDeviceInfoData
                // call.
                deviceInfo.updateDeviceInfoParam(mCacheDeviceInfoParams);
                mDeviceInfoLiveData.postValue(deviceInfo);
                // Clients are refreshed once per rollback.
                mClientManager.notifyDevicesChanged();
            }
        }
    }

    /**
     * 1.Try the local set.
     * 2.Update the thing setting if the local set fails.
     * 3.Post the updated device info on subscribe.
     * 4.Roll back the device info on error.
     * @param deviceInfoParams the info params to set.
     * @return the action
     */
    public Completable setDeviceInfo(DeviceInfoParams deviceInfoParams) {
        // The order of these steps matters. doOnSubscribe posts the new params to the UI before
        // any request is sent, and postDeviceInfoData saves the previous params into
        // mCacheDeviceInfoParams at that moment. If both the local set and the thing-setting
        // fallback fail, doOnError restores those saved params. A cancel does not roll back.
        return setDeviceInfoLocally(deviceInfoParams)
                .onErrorResumeNext(x -> updateThingSettingOnError(deviceInfoParams, (Throwable) x))
                .doOnSubscribe(x -> postDeviceInfoBeforeRequest(deviceInfoParams, (Disposable) x))
                .doOnError(x -> rollbackDeviceInfoData((Throwable) x));
    }

    /** Sets the device avatar, on the device or else through the thing setting. */
    public Completable setAvatar(String avatar) {
        return setDeviceInfo(new DeviceInfoParams(null, avatar));
    }

    /**
     * Request to set the device info locally.
     * @param deviceInfoParams the info params to set.
     * @return the action
     */
    protected Completable setDeviceInfoLocally(DeviceInfoParams deviceInfoParams) {
        // The Boolean response is discarded, so only completion or error matters.
        return postRequest("set_device_info", deviceInfoParams, Boolean.class)
                .ignoreElements();
    }

    /**
     * Request to set the device info through the thing setting.
     * The updated info is posted on subscribe and rolled back on error.
     * @param deviceInfoParams the info params to set.
     * @return the action
     */
    protected Completable setDeviceInfoRemotely(DeviceInfoParams deviceInfoParams) {
        // This path posts the update optimistically and rolls it back on error, just like
        // setDeviceInfo, but it goes straight to the thing setting with no local attempt.
        return updateThingSetting(deviceInfoParams.toThingSetting())
                .doOnSubscribe(x -> postDeviceInfoAfterRemote(deviceInfoParams, (Disposable) x))
                .doOnError(x -> rollbackDeviceInfoData((Throwable) x));
    }

    /** Renames the device, on the device or else through the thing setting. */
    public Completable setNickname(String nickname) {
        return setDeviceInfo(new DeviceInfoParams(nickname, null));
    }

    /**
     * Set the device info locally or through the shadow, posting the info.
     * @param deviceInfoParams the info params to set.
     * @return the action
     */
    protected Completable setDeviceShadow(DeviceInfoParams deviceInfoParams) {
        // By default the info is posted on subscribe and rolled back on error.
        return setDeviceShadow(deviceInfoParams, true);
    }

    /**
     * Set the device info locally, or through the shadow if the params match the thing model.
     * @param deviceInfoParams the info params to set.
     * @param cloudReportSwitch whether to post the info on subscribe and roll it back on error.
     * @return the action
     */
    protected Completable setDeviceShadow(DeviceInfoParams deviceInfoParams, boolean cloudReportSwitch) {
        // The shadow fallback is used only when tryRemote accepts the error and the params match
        // the thing model. A null thing model counts as a match. With cloudReportSwitch false,
        // nothing is posted on subscribe and nothing is rolled back on error.
        return setDeviceInfoLocally(deviceInfoParams)
                .onErrorResumeNext(throwable -> updateShadowOnError(deviceInfoParams, (Throwable) throwable))
                .doOnSubscribe(x -> postDeviceInfoIfFlagged(cloudReportSwitch, deviceInfoParams, (Disposable) x))
                .doOnError(x -> rollbackIfFlagged(cloudReportSwitch, (Throwable) x));
    }

    /**
     * Query the device usage through the cloud for fallback.
     * @param throwable the error from the loading.
     */
    private ObservableSource fallbackDeviceUsage(Throwable throwable) {
        // Only errors accepted by tryRemote query the cloud usage.
        if (tryRemote(throwable)) {
            return mThingCloudRepository.getThingUsage(mThingContext.getThingUrl(), mThingContext.getThingName());
        } else {
            return Observable.error(throwable);
        }
    }

    /**
     * Post the result to the device usage live data then the UI can use these result.
     * @param deviceUsage the device usage.
     */
    private void postDeviceUsage(ThingUsage deviceUsage) {
        // Only a successful result reaches this method.
        usageLiveData.postValue(deviceUsage);
    }

    private ObservableSource fallbackLatestFirmware(Throwable throwable) {
        // Only errors accepted by tryRemote query the cloud firmware.
        if (tryRemote(throwable)) {
            return mThingCloudRepository.getThingLatestFirmware(mThingContext.getThingUrl(), mThingContext.getThingName());
        } else {
            return Observable.error(throwable);
        }
    }

    /**
     * Post the info to firmwareLiveData then the UI can use it.
     * @param thingFirmware the latest firmware info.
     */
    private void postFirmwareLatestInfo(ThingFirmware thingFirmware) {
        // Both the repository's live data and the client manager's copy, keyed by the device id
        // MD5, receive the same firmware object.
        firmwareLiveData.postValue(thingFirmware);
        mClientManager.updateFirmwareInfo(mThingContext.getDeviceIdMD5(), thingFirmware);

    }

    /**
     * Query the next event through the cloud for fallback.
     * @param throwable the error from the loading.
     */
    private ObservableSource fallbackNextEvent(Throwable throwable) {
        // Only errors accepted by tryRemote query the cloud next event.
        if (tryRemote(throwable)) {
            return mThingCloudRepository.getThingNextEvent(mThingContext.getThingUrl(), mThingContext.getThingName());
        } else {
            return Observable.error(throwable);
        }
    }

    /**
     * Post the result to nextEventLiveData then the UI can use these result.
     * @param nextEvent the next event.
     */
    private void postNextEvent(NextEvent nextEvent) {
        // Only successful results reach this method.
        nextEventLiveData.postValue(nextEvent);
    }

    /**
     * Clear the next event for the error.
     * @param throwable error info.
     */
    private void clearNextEvent(Throwable throwable) {
        // Null is posted to clear any earlier event.
        nextEventLiveData.postValue(null);
    }

    /**
     * Request device usage locally, or through the cloud for fallback.
     * @return the request observable
     */
    public Observable<ThingUsage> getDeviceUsage() {
        // The usage is posted only after the local request or the cloud fallback succeeds.
        return postRequest("get_device_usage", ThingUsage.class)
                .onErrorResumeNext((Throwable x) -> fallbackDeviceUsage(x))
                .doOnNext(x -> postDeviceUsage((ThingUsage) x));
    }

    /**
     * This is updated only by getDeviceUsage.
     */
    public LiveData<ThingUsage> getDeviceUsageLiveData() {
        return usageLiveData;
    }

    /**
     * Request the latest firmware info locally, or through the cloud for fallback.
     * Returns an empty firmware info when there is no context or for devices of the user role type.
     * @return the request observable
     */
    public Observable<ThingFirmware> getFirmwareLatestInfo() {
        // With no context, or with a device that is missing or of the user role type, an empty
        // ThingFirmware is returned. In that case no request is sent and firmwareLiveData is not
        // posted.
        if (mThingContext == null) {
            return Observable.just(new ThingFirmware());
        }
        BaseALIoTDevice iotDevice = mThingContext.getIoTDevice();
        if (iotDevice != null && !iotDevice.isUserRoleTypeDevice()) {
            // Only devices that are not of the user role type request the latest firmware.
            return postRequest("get_latest_fw", ThingFirmware.class)
                    .onErrorResumeNext((Throwable x) -> fallbackLatestFirmware(x))
                    .doOnNext(x -> postFirmwareLatestInfo((ThingFirmware) x));
        } else {
            // An empty ThingFirmware is returned for this case as well.
            return Observable.just(new ThingFirmware());
        }
    }

    /**
     * Request next event locally, or through the cloud for fallback.
     * @return the request observable
     */
    public Observable<NextEvent> getNextEvent() {
        // The next event is cleared when the local request and the cloud fallback both fail. The
        // UI therefore never keeps an event that can no longer be confirmed.
        return postRequest("get_next_event", NextEvent.class)
                .onErrorResumeNext((Throwable x) -> fallbackNextEvent(x))
                .doOnNext(x -> postNextEvent((NextEvent) x))
                .doOnError(x -> clearNextEvent((Throwable) x));
    }

    /**
     * @return firmwareLiveData
     */
    public MutableLiveData<ThingFirmware> getFirmwareLiveData() {
        // The mutable type is exposed, so callers can also post to this live data.
        return firmwareLiveData;
    }

    /**
     * Update the upgrade flag of the current firmware info and post it again.
     * @param needToUpgrade whether the firmware needs to be upgraded.
     */
    public void modifyFirmwareLatestInfo(boolean needToUpgrade) {
        // The value is posted even when it is null. A null value is also forwarded to
        // updateFirmwareInfo.
        ThingFirmware value = firmwareLiveData.getValue();
        if (value != null) {
            value.setNeedToUpgrade(needToUpgrade);
        }
        firmwareLiveData.postValue(value);
        // The client manager is updated with the same object that was just posted.
        mClientManager.updateFirmwareInfo(mThingContext.getDeviceIdMD5(), value);
    }

    /**
     * The mutable type is exposed, so callers can also post to this live data.
     */
    public MutableLiveData<NextEvent> getNextEventLiveData() {
        return nextEventLiveData;
    }
}
