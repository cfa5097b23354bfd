package com.jaltatia.libtapoiotapi.repository.base;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.params.FenreNoUpdateParams;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoListResult;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.iot.cloud.mqtt.MqttRepository;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTResult;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.IoTBaseRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.login.presenter.PresenterProvider;
import app.support.GsonUtils;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Base of the Tapo thing repositories: local requests through the device client, the cloud thing (shadow, settings, features) when the device cannot be reached. */
public class ThingBaseRepository extends IoTBaseRepository implements FenreNoManager.FenreNoListener {
    protected ThingContext mThingContext;
    protected ThingCloudRepository mThingCloudRepository;
    protected MqttRepository mMqttRepository;
    protected FenreNoManager mFenreNoQueue;
    protected final MutableLiveData mDeviceInfoLiveData = new MutableLiveData<>();
    protected final AtomicBoolean mNicknameAvatarIsSetting = new AtomicBoolean(false);
    protected DeviceInfoParams mCacheDeviceInfoParams;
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

    public LiveData getDeviceInfoLiveData() {
        return mDeviceInfoLiveData;
    }

    @Override
    public void onFenreNoUpdated() {
        mClientManager.notifyDevicesUpdated();
    }

    protected <T> Observable<T> postRequest(String method, Class<T> cls) {
        return postRequest(method, null, cls);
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
}
