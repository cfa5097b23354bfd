/*
 * Loads the state of one robot device and keeps it current. It prefers the local transport and
 * falls back to cloud calls when tryRemote allows. refreshComponentInfoAndDeviceInfo is the entry
 * point. For a device reported online, it goes through pollDeviceInfo, which starts a fetch and
 * waits for the first result on the shared dataSubject; the loading flag keeps only one fetch in
 * flight. Otherwise it uses syncComponentInfoAndDeviceInfo, which bundles device info and the
 * component list into one request. The component list is cached in preferences together with the
 * firmware version, and a new negotiation runs only when that version differs; failures mark the
 * device OFFLINE.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo;

import android.text.TextUtils;

import debug.DebugLogger;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.iot.cloud.bean.thing.common.ThingComponent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingDetail;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.iot.cloud.bean.thing.result.ThingComponentResult;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libiotcloud.bean.ThingModelShadowResult;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceAccountBean;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceAccountParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.IoTDeviceFeatureCache;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice;
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo;
import com.jaltatia.libtpnetwork.brivalio.common.EnumRobotTransportType;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method;
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleRequest;
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleResponse;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponentBean;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotHomePageInfo;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;

import app.support.GsonUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Completable;
import app.functional.ThrowingFunction;
import scheduling.IoScheduler;
import app.robot.model.RobotFirmwareInfo;
import app.logging2.AppLog;
import brivalio.RobotResultMapper;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RobotRepository extends RobotThingBaseRepository {

    /**
     * Holds the feature cache as JSON keyed by the device id MD5; cacheFeatures writes it and
     * negotiateComponentsIfFwChanged reads it back.
     */
    private SP preferences = SP.getInstance();

    //设备信息请求结果通过此 subject 发给 pollDeviceInfo 的订阅者
    private Subject dataSubject = PublishSubject.create();
    /**
     * Set in startLoading and cleared in onProbeSuccess and onProbeError. While it is true,
     * runInitialSync drops new probes, so a later pollDeviceInfo subscriber waits for the result
     * of the fetch already running instead of sending a second request.
     */
    private boolean loading = false;

    /**
     * Ignores its argument and returns an already completed Completable.
     */
    public Completable getCompleteNoOp(boolean complete) {
        return Completable.complete();
    }

    /**
     * Read only by hasNoPendingRequests: while non-zero, getThingSetting returns the setting held
     * in the context instead of asking the cloud.
     */
    protected AtomicInteger pendingCount = new AtomicInteger(0);

    public RobotRepository(TPRobotDeviceContext thingContext) {
        super(thingContext);
    }

    /**
     * Only tells the client manager that devices changed; no session state is cleared here.
     */
    public void resetClientSession() {
        mClientManager.notifyDevicesChanged();
    }

    /**
     * 通过本地连接获取设备信息，电量缺失时沿用已有数据
     */
    protected Observable<RobotBaseDeviceInfo> fetchDeviceInfo() {
        // A single GET_DEVICE_INFO over the LOCAL transport; the mapper's transformer turns the
        // response into the typed result before the battery gap is filled.
        Request request = new Request(Method.GET_DEVICE_INFO, null);
        return sendRequestTyped(request, RobotBaseDeviceInfo.class, EnumRobotTransportType.LOCAL)
                .compose(RobotResultMapper.defaultResultTransformer())
                .map(aLeRobotDeviceInfo -> fillBatteryFromCache((RobotBaseDeviceInfo) aLeRobotDeviceInfo)).
                subscribeOn(Schedulers.io());
    }

    /**
     * A battery percentage of -1 means the reply had none. Example: new info -1 with a stored
     * value of 80 returns this info carrying 80. If there is no robot device or no stored info, -1
     * is kept.
     */
    private RobotBaseDeviceInfo fillBatteryFromCache(RobotBaseDeviceInfo aLeRobotDeviceInfo) {
        //如果接口未请求到电池百分比则用之前获取到的数据填补
        if (aLeRobotDeviceInfo.getBatteryPercentage() == -1
                && ((TPRobotDeviceContext) mThingContext).getRobotDevice() != null
                && ((TPRobotDeviceContext) mThingContext).getRobotDevice().getRobotBaseDeviceInfo() != null) {
            aLeRobotDeviceInfo.setBatteryPercentage(((TPRobotDeviceContext) mThingContext).getRobotDevice().getRobotBaseDeviceInfo().getBatteryPercentage());
        }
        return aLeRobotDeviceInfo;
    }

    /**
     * 验证设备是否支持当前app账户登陆
     */
    public Observable loginDevice() {
        Request request = new Request(Method.GET_DEVICE_INFO, null);
        // Sends the same GET_DEVICE_INFO with the extra flag set and parses the result only as a
        // raw JsonElement. Any reply that passes the checked transformer becomes TRUE, and errors
        // reach the subscriber unchanged.
        return sendRequestTypedWithFlag(request, com.google.gson.JsonElement.class, EnumRobotTransportType.LOCAL, true)
                .compose(RobotResultMapper.checkedResponseTransformer(request))
                .subscribeOn(Schedulers.io())
                .map(resultAction -> Boolean.TRUE);
    }

    public Observable refreshComponentInfoAndDeviceInfo() {
        //判断设备是否在线
        ALRobotDevice device = ((TPRobotDeviceContext) mThingContext).getIoTDevice();

        // The cloud status is consulted only when the device has no local TDP counterpart. A
        // status of 0 marks it OFFLINE and returns FALSE without sending any request.
        if (device != null && device.getTdpRobotDevice() == null) {
            //非本地设备
            ThingDevice thingDevice = device.getThingDevice();
            if (thingDevice != null) {
                ThingInfo thingInfo = thingDevice.getThingInfo();
                if (thingInfo != null && thingInfo.getStatus() == 0) {
                    //如果是非本地设备，且thingInfo为离线状态，则判断设备离线
                    AppLog.logVerboseTagged("testRobotRepo", "offline error: status=" + thingInfo.getStatus());
                    device.setDeviceState(EnumIoTDeviceState.OFFLINE);
                    DebugLogger.logFailure("RobotRepository#refreshComponentInfoAndDeviceInfo", new Throwable("非本地设备，ThingInfo.status=0，直接判为离线。"), mThingContext);
                    return Observable.just(Boolean.FALSE);
                }
            }
        }

        // The online test is evaluated once, when this method runs, not on subscription. Because
        // of onErrorReturnItem, subscribers never see an error, only TRUE or FALSE.
        return Observable.just(((TPRobotDeviceContext) mThingContext).getIoTDevice() != null && ((TPRobotDeviceContext) mThingContext).getIoTDevice().isOnline())
                .flatMap(aBoolean -> {
                    if ((Boolean) aBoolean) {
                        //设备在线，获取设备信息
                        return pollDeviceInfo()
                                .map(robotBaseDeviceInfo -> {
                                    if (((TPRobotDeviceContext) mThingContext).getRobotDevice() != null) {
                                        ((TPRobotDeviceContext) mThingContext).getRobotDevice().updateLocalIoTDevice((RobotBaseDeviceInfo) robotBaseDeviceInfo);
                                    }
                                    //固件版本变化时重新获取组件列表
                                    negotiateComponentsIfFwChanged((RobotBaseDeviceInfo) robotBaseDeviceInfo);
                                    // TRUE is emitted without waiting for the component
                                    // negotiation started just above, which runs on its own
                                    // subscription.
                                    return Boolean.TRUE;
                                });
                    } else {
                        //设备不在线，同步组件与设备信息
                        return syncComponentInfoAndDeviceInfo()
                                .doOnNext(aBoolean1 -> {
                                    // syncComponentInfoAndDeviceInfo already maps errors to FALSE,
                                    // so devices are re-announced after a failed sync as well as
                                    // after a successful one.
                                    mClientManager.notifyDevicesChanged();
                                });
                    }
                }).onErrorReturnItem(Boolean.FALSE);
    }

    public Observable syncComponentInfoAndDeviceInfo() {
        AppLog.logAlert("RobotRepository", "syncComponentInfoAndDeviceInfo");
        return fetchHomePageInfo()
                .map(new io.reactivex.functions.Function<RobotHomePageInfo, Boolean>() {
                    @Override
                    public Boolean apply(RobotHomePageInfo homePageInfo) throws Exception {
                        RobotBaseDeviceInfo deviceInfo = homePageInfo.getDeviceInfo();
                        RobotComponent component = homePageInfo.getComponent();
                        // A plain Exception is not retried, since the retry below only matches
                        // RobotException. It goes straight to doOnError, which marks the device
                        // OFFLINE and yields FALSE.
                        if (deviceInfo == null) {
                            throw new Exception("get device info null");
                        }
                        // The component may be absent; in that case the feature cache and the
                        // component already on the device are left as they were.
                        if (component != null) {
                            deviceInfo.setRobotComponent(component);
                            cacheFeatures(deviceInfo.getFwVer(), component.getComponentList());
                        }
                        //更新本地状态
                        if (((TPRobotDeviceContext) mThingContext).getRobotDevice() != null) {
                            ((TPRobotDeviceContext) mThingContext).getRobotDevice().updateLocalIoTDevice(deviceInfo);
                        }
                        DebugLogger.logSuccess("RobotRepository#syncComponentInfoAndDeviceInfo", mThingContext);
                        return Boolean.TRUE;
                    }
                })
                //RobotException 时重试一次
                .retry(1L, throwable -> throwable instanceof RobotException)
                .doOnNext(aBoolean -> {
                    // Placed after the retry, so it runs once per successful result. A
                    // RobotException resubscribes the whole chain once, repeating the bundled
                    // request and any cloud fallback. The account sync is fire and forget, and
                    // onErrorComplete swallows its failure.
                    if (mThingContext.isOwner()) {
                        //owner 将当前应用账户同步至设备
                        syncDeviceAccount().onErrorComplete().subscribe();
                    }
                })
                .doOnError(throwable -> {
                    AppLog.logVerboseTagged("testRobotRepo", "offline error:" + ((Throwable) throwable).getMessage());
                    // Reached when the retry has been used up or the error was not retryable. The
                    // device is set OFFLINE before the error is turned into FALSE.
                    if (((TPRobotDeviceContext) mThingContext).getIoTDevice() != null) {
                        ((TPRobotDeviceContext) mThingContext).getIoTDevice().setDeviceState(EnumIoTDeviceState.OFFLINE);
                    }
                    DebugLogger.logFailure("RobotRepository#syncComponentInfoAndDeviceInfo", (Throwable) throwable, mThingContext);
                }).onErrorReturnItem(Boolean.FALSE);
    }

    //一次请求同时获取设备信息和组件列表，本地失败时按需改从云端获取
    private Observable fetchHomePageInfo() {
        // Bundles GET_DEVICE_INFO and GET_COMPONENT_LIST into one MULTIPLE_REQUEST, so a single
        // LOCAL round trip returns both parts for RobotHomePageInfo.
        List list = new ArrayList<>();
        list.add(new Request(Method.GET_DEVICE_INFO, null));
        list.add(new Request(Method.GET_COMPONENT_LIST, null));
        Request request = new Request<>(Method.MULTIPLE_REQUEST, new MultipleRequest(list));
        return sendRequestWithOptions(request, EnumRobotTransportType.LOCAL, true)
                .compose(RobotResultMapper.responseTransformer(request))
                .map(response -> RobotHomePageInfo.Companion.fromMultipleResponse((MultipleResponse) ((Response) response).getResult()))
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, ObservableSource<RobotHomePageInfo>>() {
                    @Override
                    public ObservableSource<RobotHomePageInfo> apply(Throwable throwable) throws Exception {
                        // On local failure, the cloud path zips device info and components. zip
                        // emits only when both sources emit, so the fallback fails if either cloud
                        // call fails. fetchRemoteInfo is used here, so no real-time subscription
                        // starts.
                        if (tryRemote(throwable)) {
                            Observable infoObservable = fetchRemoteInfo(mThingContext.getThingUrl(), mThingContext.getThingName());
                            return Observable.zip(infoObservable,
                                    fetchComponents(mThingContext.getThingUrl(), mThingContext.getThingName()),
                                    (info, component) -> new RobotHomePageInfo((RobotBaseDeviceInfo) info, (RobotComponent) component));
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * 同步当前账户信息至设备端
     */
    public Completable syncDeviceAccount() {
        // Non-owners get an empty completion and no request is sent.
        if (!mThingContext.isOwner()) {
            return Completable.complete();
        }
        TCAccountBean accountBean = mThingContext.getAccountContext().getAccount();
        return syncDeviceAccount(accountBean.getCloudUserName(), accountBean.getPassword());
    }

    protected Completable syncDeviceAccount(String username, String password) {
        // Sent over IOT_REMOTE with a Void result type. ignoreElements discards the TRUE, so the
        // Completable only reports success or the checked transformer's error.
        Request request = new Request(Method.METHOD_ACCOUNT_SYNC, new DeviceAccountParams(new DeviceAccountBean(username, password)));
        return sendRequestTyped(request, Void.class, EnumRobotTransportType.IOT_REMOTE)
                .compose(RobotResultMapper.checkedResponseTransformer(request))
                .map(aBoolean -> Boolean.TRUE).ignoreElements();
    }

    /**
     * Asks the device for its component list over LOCAL. On any error, remoteFallbackOnError may
     * substitute the cloud's ThingComponentResult, so the final map handles both sources the same
     * way.
     */
    public Observable<RobotComponent> getComponentNegotiation() {
        Request request = new Request<Object>(Method.GET_COMPONENT_LIST, null);
        return sendRequestTyped(request, ThingComponentResult.class, EnumRobotTransportType.LOCAL)
                .compose(RobotResultMapper.defaultResultTransformer())
                //如果获取支持的组件列表失败，默认使用云端的组件列表
                .onErrorResumeNext((io.reactivex.functions.Function) throwable -> remoteFallbackOnError((Throwable) throwable))
                .map(thingComponentResult -> toRobotComponent((ThingComponentResult) thingComponentResult));
    }

    /**
     * Called from doOnSubscribe in pollDeviceInfo; the Disposable is not used.
     */
    private void startProbe(Disposable disposable) {
        runInitialSync();
    }

    //同一时间只发起一次设备信息请求，结果经 dataSubject 发出
    private void runInitialSync() {
        // The fetch runs asynchronously on IoScheduler. Its result reaches only observers attached
        // to dataSubject at that moment, because PublishSubject keeps no past items.
        Observable.just(1).subscribeOn(IoScheduler.get())
                .filter(integer -> isNotLoading((Integer) integer))
                .flatMap(integer -> startLoading((Integer) integer))
                .observeOn(IoScheduler.get())
                .subscribe(info -> onProbeSuccess((RobotBaseDeviceInfo) info),
                        throwable -> onProbeError((Throwable) throwable));
    }

    private boolean isNotLoading(Integer integer) {
        return !loading;
    }

    /**
     * The flag is raised before the fetch is returned, so a probe arriving during the fetch is
     * filtered out.
     */
    private ObservableSource startLoading(Integer integer) {
        loading = true;
        return fetchDeviceInfoWithFallback();
    }

    /**
     * The loading flag is cleared first, so a probe triggered by a subscriber reacting to this
     * result can start a new fetch.
     */
    private void onProbeSuccess(RobotBaseDeviceInfo info) {
        loading = false;
        dataSubject.onNext(new IoTDataWrapper<>(info));
    }

    /**
     * The error is wrapped as data rather than passed to dataSubject.onError. A subject terminated
     * by an error would emit nothing to later polls.
     */
    private void onProbeError(Throwable throwable) {
        loading = false;
        dataSubject.onNext(new IoTDataWrapper<>(throwable));
    }

    /**
     * take(1) completes each subscriber after the first wrapper and detaches it from the subject.
     */
    private Observable pollDeviceInfo() {
        //订阅时触发一次设备信息请求，取 subject 发出的第一条结果
        return dataSubject
                .take(1L)
                .doOnSubscribe(disposable -> startProbe((Disposable) disposable))
                .observeOn(Schedulers.io())
                //包装内无数据时以其异常结束
                .flatMap(wrapper -> {
                    IoTDataWrapper dataWrapper = (IoTDataWrapper) wrapper;
                    // A wrapper without data carries the failure, which is re-raised here as this
                    // stream's error.
                    if (dataWrapper.getData() == null) {
                        return Observable.error(dataWrapper.getThrowable());
                    }
                    Object data = dataWrapper.getData();
                    return Observable.just((RobotBaseDeviceInfo) data);
                });
    }

    /**
     * Skipped when the info or its firmware version is empty. Example: cached version "1.0.2" and
     * reported "1.0.3" starts a negotiation; equal versions, or a missing cache entry versus a
     * present one, decide the same way through the check below.
     */
    private void negotiateComponentsIfFwChanged(RobotBaseDeviceInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getFwVer())) {
            String cacheJson = preferences.getString(mThingContext.getDeviceIdMD5(), null);
            IoTDeviceFeatureCache cache;
            if (cacheJson != null) {
                cache = (IoTDeviceFeatureCache) GsonUtils.fromJson(cacheJson, IoTDeviceFeatureCache.class);
            } else {
                cache = null;
            }
            if (cache == null || !info.getFwVer().equals(cache.getFirmwareVersion())) {
                getComponentNegotiation().subscribeOn(Schedulers.io())
                        .subscribe(component -> applyComponent((RobotComponent) component),
                                throwable -> DebugLogger.logFailure("RobotRepository#negotiateComponentsIfFwChanged", (Throwable) throwable, mThingContext));
            }
        }
    }

    /**
     * If the device currently has no base info, nothing is stored or cached, so the next refresh
     * negotiates again.
     */
    private void applyComponent(RobotComponent component) {
        RobotBaseDeviceInfo robotBaseDeviceInfo = ((TPRobotDeviceContext) mThingContext).getIoTDevice().getRobotBaseDeviceInfo();
        if (robotBaseDeviceInfo != null) {
            robotBaseDeviceInfo.setRobotComponent(component);
            cacheFeatures(((TPRobotDeviceContext) mThingContext).getIoTDevice().getRobotBaseDeviceInfo().getFwVer(), component.getComponentList());
        }
    }

    /**
     * Overwrites the single entry for this device, pairing the firmware version with its component
     * list.
     */
    private void cacheFeatures(String fwVer, List componentList) {
        RobotFirmwareInfo firmwareInfo = new RobotFirmwareInfo(fwVer, componentList);
        preferences.putString(mThingContext.getDeviceIdMD5(), GsonUtils.toJson2(firmwareInfo));
    }

    private RobotComponent toRobotComponent(ThingComponentResult result) {
        return buildComponent(result.getComponentList());
    }

    /**
     * Each element is treated as a ThingComponent and wrapped in its own bean; an empty list gives
     * a RobotComponent with no beans.
     */
    private RobotComponent buildComponent(List list) {
        ArrayList<RobotComponentBean> beans = new ArrayList<>();
        for (ThingComponent component : (List<ThingComponent>) list) {
            beans.add(new RobotComponentBean(component));
        }
        return new RobotComponent(beans);
    }

    /**
     * Delegates to the base repository unchanged.
     */
    @Override
    public Observable reset() {
        return super.reset();
    }

    /**
     * The devId and deviceModel parameters are not used; the URL and name always come from the
     * context.
     */
    protected Observable fetchComponents(String devId, String deviceModel) {
        return thingCloudRepository.getThingComponents(mThingContext.getThingUrl(), mThingContext.getThingName())
                .map(thingComponentResult -> wrapRobotComponent((ThingComponentResult) thingComponentResult));
    }

    private RobotComponent wrapRobotComponent(ThingComponentResult thingComponentResult) {
        return buildComponent(thingComponentResult.getComponentList());
    }

    /**
     * 优先本地获取设备信息，失败时按需改从云端获取
     */
    public Observable fetchDeviceInfoWithFallback() {
        return fetchDeviceInfo()
                .doOnNext(robotBaseDeviceInfo -> markDataNotFromThing((RobotBaseDeviceInfo) robotBaseDeviceInfo))
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, ObservableSource<RobotBaseDeviceInfo>>() {
                    @Override
                    public ObservableSource<RobotBaseDeviceInfo> apply(Throwable throwable) throws Exception {
                        if (tryRemote(throwable)) {
                            return fetchRemoteInfo(mThingContext.getThingUrl(), mThingContext.getThingName());
                        }
                        return Observable.error(throwable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(robotBaseDeviceInfo -> applyDeviceInfo((RobotBaseDeviceInfo) robotBaseDeviceInfo))
                .doOnError(throwable -> handleDeviceInfoError((Throwable) throwable));
    }

    private void markDataNotFromThing(RobotBaseDeviceInfo aLeRobotDeviceInfo) {
        ((TPRobotDeviceContext) mThingContext).setDataFromThing(false);
    }

    /**
     * Marks the device online before the running info is updated, then announces the change
     * whether or not a robot device exists.
     */
    private void applyDeviceInfo(RobotBaseDeviceInfo info) {
        ALRobotDevice robotDevice = ((TPRobotDeviceContext) mThingContext).getRobotDevice();
        if (robotDevice != null) {
            robotDevice.updateIoTDeviceStateOnline();
            //更新本地deviceRunning数据
            if (robotDevice.getLocalIoTDevice() != null) {
                robotDevice.getLocalIoTDevice().updateDeviceRunningInfo(info, ((TPRobotDeviceContext) mThingContext).isDataFromThing());
            }
        }
        mClientManager.notifyDevicesChanged();
        DebugLogger.logSuccess("RobotRepository#getRobotDeviceInfo", mThingContext);
    }

    /**
     * Devices are re-announced only when an IoT device exists to mark OFFLINE; the failure is
     * logged in every case.
     */
    private void handleDeviceInfoError(Throwable throwable) {
        if (((TPRobotDeviceContext) mThingContext).getIoTDevice() != null) {
            ((TPRobotDeviceContext) mThingContext).getIoTDevice().setDeviceState(EnumIoTDeviceState.OFFLINE);
            mClientManager.notifyDevicesChanged();
        }
        DebugLogger.logFailure("RobotRepository#getRobotDeviceInfo", throwable, mThingContext);
    }

    protected Observable<RobotBaseDeviceInfo> fetchRemoteInfoAndStore(String devId, String deviceModel) {
        // Matches fetchRemoteInfo but also starts a real-time subscription when the thing is
        // online. zip waits for the detail, setting and shadow, and fails if any of them fails.
        return Observable.zip(thingCloudRepository.getThingDetail(devId, deviceModel),
                getThingSetting(devId, deviceModel),
                getThingModelShadow(devId, deviceModel), (thingDetail, thingSetting, thingModelShadowResult) -> buildDeviceInfoFromShadow((ThingDetail) thingDetail, (ThingSetting) thingSetting, (ThingModelShadowResult) thingModelShadowResult))
                .doOnNext(robotBaseDeviceInfo -> refreshIfOnline(devId, deviceModel, (RobotBaseDeviceInfo) robotBaseDeviceInfo));
    }

    protected Observable fetchRemoteInfo(String devId, String deviceModel) {
        return Observable.zip(thingCloudRepository.getThingDetail(devId, deviceModel),
                getThingSetting(devId, deviceModel),
                getThingModelShadow(devId, deviceModel), (thingDetail, thingSetting, thingModelShadowResult) -> buildDeviceInfoFromThing((ThingDetail) thingDetail, (ThingSetting) thingSetting, (ThingModelShadowResult) thingModelShadowResult));
    }

    private void refreshIfOnline(String devId, String deviceModel, RobotBaseDeviceInfo deviceInfo) {
        // Fire and forget: the subscription's result and errors are not observed.
        if (mThingContext.isThingOnline()) {
            subscribeRealTimeInfo(devId, deviceModel)
                    .subscribe();
        }
    }

    protected Observable getThingSetting(String devId, String deviceModel) {
        // fromCallable reads pendingCount at subscription time, not when this method is called.
        return Observable.fromCallable(() -> hasNoPendingRequests())
                .flatMap(hasNoPendingRequests -> loadThingSetting(devId, deviceModel, (Boolean) hasNoPendingRequests))
                .subscribeOn(Schedulers.io());
    }

    private Boolean hasNoPendingRequests() {
        return pendingCount.get() == 0;
    }

    private ObservableSource loadThingSetting(String devId, String deviceModel, Boolean hasNoPendingRequests) {
        // With no pending requests, the setting comes from the cloud and is stored in the context.
        // Otherwise the stored setting is used, or an empty ThingSetting so that zip still
        // receives a value.
        if (hasNoPendingRequests) {
            return thingCloudRepository.getThingSetting(devId, deviceModel)
                    .doOnNext(thingSetting -> storeThingSetting((ThingSetting) thingSetting));
        }
        ThingSetting thingSetting = ((TPRobotDeviceContext) mThingContext).getThingSetting();
        return Observable.just(thingSetting == null ? new ThingSetting() : thingSetting);
    }

    private void storeThingSetting(ThingSetting thingSetting) {
        ((TPRobotDeviceContext) mThingContext).setThingSetting(thingSetting);
    }

    /**
     * Sets dataFromThing before building, so the flag already marks cloud data when
     * applyDeviceInfo reads it.
     */
    private RobotBaseDeviceInfo buildDeviceInfoFromShadow(ThingDetail thingDetail, ThingSetting thingSetting, ThingModelShadowResult thingModelShadowResult) {
        ((TPRobotDeviceContext) mThingContext).setDataFromThing(true);
        return buildDeviceInfo(thingDetail, thingSetting, thingModelShadowResult.getShadowResult(), thingModelShadowResult.getThingModel());
    }

    /**
     * Same steps as buildDeviceInfoFromShadow.
     */
    private RobotBaseDeviceInfo buildDeviceInfoFromThing(ThingDetail thingDetail, ThingSetting thingSetting, ThingModelShadowResult thingModelShadowResult) {
        ((TPRobotDeviceContext) mThingContext).setDataFromThing(true);
        return buildDeviceInfo(thingDetail, thingSetting, thingModelShadowResult.getShadowResult(), thingModelShadowResult.getThingModel());
    }

    private RobotBaseDeviceInfo buildDeviceInfo(ThingDetail thingDetail, ThingSetting thingSetting, FenreNoResult shadowResult, ThingModel thingModel) {
        // A missing thing model leaves the context's previous model in place.
        if (thingModel != null) {
            ((TPRobotDeviceContext) mThingContext).setThingModel(thingModel);
        }
        RobotBaseDeviceInfo info = new RobotBaseDeviceInfo(thingDetail, thingSetting, shadowResult, thingModel);
        //如果云端数据缺少电池百分比则用之前获取到的数据填补
        if (info.getBatteryPercentage() == -1
                && ((TPRobotDeviceContext) mThingContext).getRobotDevice() != null
                && ((TPRobotDeviceContext) mThingContext).getRobotDevice().getRobotBaseDeviceInfo() != null) {
            info.setBatteryPercentage(((TPRobotDeviceContext) mThingContext).getRobotDevice().getRobotBaseDeviceInfo().getBatteryPercentage());
        }
        return info;
    }

    /**
     * Emits the cloud's raw ThingComponentResult, which the map in getComponentNegotiation
     * converts; otherwise the original error is passed on.
     */
    private ObservableSource remoteFallbackOnError(Throwable throwable) {
        if (tryRemote(throwable)) {
            return thingCloudRepository.getThingComponents(mThingContext.getThingUrl(), mThingContext.getThingName());
        }
        return Observable.error(throwable);
    }

}
