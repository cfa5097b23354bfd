/*
 * Wraps a parent thing's local requests in RxJava streams and publishes their results to LiveData.
 * For device info, running info and components, it falls back to the cloud thing when tryRemote
 * accepts the local error. Device info and running info are parsed into the model classes given at
 * construction, then posted to mDeviceInfoLiveData and runningInfoLiveData. The multiplexed
 * running-info path shares one in-flight request: requestRunningInfo guards it with
 * runningInfoLoading on the single scheduler, and broadcasts the wrapped result or error through
 * runningInfoSubject to the subscribers waiting on it. A successful sync combines device info with
 * component negotiation, then calls the syncChildDeviceInfoAndComponentListByLocal hook.
 */
package com.jaltatia.libtapoiotapi.repository.parent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.common.result.ComponentBean;
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingComponent;
import com.jaltatia.iot.cloud.bean.thing.params.ThingCommonDeviceParams;
import com.jaltatia.iot.cloud.bean.thing.result.ThingComponentResult;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.ChildComponentBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.ChildComponentListBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Repository of a parent (Wi-Fi) thing: device info and running info from the device, from the cloud thing when it cannot be reached. */
public class AbstractThingRepository<T> extends ThingBaseRepository {
    /**
     * Raw Class, so any device-info model can be given; getDeviceInfo() passes it to both the
     * local request and the cloud fallback, so both replies parse into the same type.
     */
    private final Class deviceInfoClass;
    private final Class runningInfoClass;
    private final MutableLiveData<DeviceRunningInfoResult> runningInfoLiveData = new MutableLiveData<>();
    /**
     * A PublishSubject delivers a reply only to subscribers attached when it is emitted; nothing
     * is replayed to later ones.
     */
    private final Subject<IoTDataWrapper> runningInfoSubject = PublishSubject.create();
    /**
     * Read and written only on Schedulers.single() inside requestRunningInfo, which serialises the
     * check-and-set between concurrent callers.
     */
    private boolean runningInfoLoading = false;
    private final MutableLiveData<AutoUpdateBean> autoUpdateInfoLiveData = new MutableLiveData<>();

    /**
     * The two classes are the model types used to parse the get_device_info and
     * get_device_running_info responses.
     */
    public AbstractThingRepository(ThingContext context, Class deviceInfoClass, Class runningInfoClass) {
        super(context);
        this.deviceInfoClass = deviceInfoClass;
        this.runningInfoClass = runningInfoClass;
    }

    public Observable<LocalIoTBaseDevice> getDeviceInfo() {
        return getDeviceInfo(deviceInfoClass);
    }

    /** Makes the device one of the account's common (favourite) devices on the cloud or drops it, then marks it so here. */
    public Completable updateDeviceCommonDeviceSubscribe(boolean commonDevice) {
        // ignoreElements discards the cloud reply, and the local flag and device-list notification
        // run only on completion, so a failed cloud call leaves local state unchanged.
        return mThingCloudRepository.updateCommonDevice(mThingContext.getThingUrl(), new ThingCommonDeviceParams(mThingContext.getThingName(), commonDevice))
                .ignoreElements()
                .doOnComplete(() -> {
                    // With no device in the context yet, nothing is marked and no change is
                    // announced.
                    BaseALIoTDevice device = mThingContext.getIoTDevice();
                    if (device != null) {
                        device.setCommonDevice(commonDevice);
                        mClientManager.notifyDevicesChanged();
                    }
                });
    }

    protected Observable<LocalIoTBaseDevice> getDeviceInfo(Class<?> cls) {
        // setDataFromThing(false) sits before the fallback, so it runs only for a local reply. The
        // cloud reply from getThingInfo skips it but is still posted to mDeviceInfoLiveData.
        // Errors that tryRemote rejects are passed on unchanged.
        return postRequest("get_device_info", cls)
                .doOnNext(x -> mThingContext.setDataFromThing(false))
                .onErrorResumeNext(th -> tryRemote((Throwable) th)
                        ? getThingInfo(mThingContext.getThingUrl(), mThingContext.getThingName(), cls)
                        : Observable.error((Throwable) th))
                .doOnNext(x -> mDeviceInfoLiveData.postValue((LocalIoTBaseDevice) x))
                .map(x -> (LocalIoTBaseDevice) x)
                .subscribeOn(Schedulers.io());
    }

    public Completable setGeographicLocation(int longitude, int latitude) {
        return setDeviceInfo(new DeviceInfoParams(longitude, latitude));
    }

    public Observable<DeviceRunningInfoResult> getDeviceRunningInfo() {
        // Both flags false: the cloud fallback asks for no real-time info.
        return getDeviceRunningInfo(runningInfoClass, false, false);
    }

    public Observable<DeviceRunningInfoResult> getDeviceRunningInfoWithRealTimeInfo() {
        // isGetRealTimeInfo reaches only the cloud fallback request; the local
        // get_device_running_info request is the same either way.
        return getDeviceRunningInfo(runningInfoClass, true, false);
    }

    protected Observable<DeviceRunningInfoResult> getDeviceRunningInfo(Class<?> cls, boolean isGetRealTimeInfo, boolean isLoadSubDevice) {
        // Local and cloud replies are both cast to DeviceRunningInfoResult and both posted to
        // runningInfoLiveData.
        return postRequest("get_device_running_info", cls)
                .doOnNext(x -> mThingContext.setDataFromThing(false))
                .onErrorResumeNext(th -> tryRemote((Throwable) th)
                        ? getThingRunningInfo(mThingContext.getThingUrl(), mThingContext.getThingName(), cls, isGetRealTimeInfo)
                        : Observable.error((Throwable) th))
                .map(x -> (DeviceRunningInfoResult) x)
                .doOnNext(x -> runningInfoLiveData.postValue((DeviceRunningInfoResult) x))
                .subscribeOn(Schedulers.io());
    }

    public LiveData<DeviceRunningInfoResult> getRunningInfoLiveData() {
        return runningInfoLiveData;
    }

    /** Subscribers share the next running info reply; a request is sent only when none is running. */
    public Observable<DeviceRunningInfoResult> getDeviceRunningInfoMultiplexing() {
        // take(1) ends each subscription at the next broadcast, so a subscriber arriving after a
        // reply waits for the following one. A wrapper with null data is turned back into an error
        // carrying its throwable, and observeOn(io) moves consumers off the single scheduler.
        return runningInfoSubject.take(1L)
                .doOnSubscribe(disposable -> requestRunningInfo())
                .observeOn(Schedulers.io())
                .flatMap(wrapper -> wrapper.getData() == null
                        ? Observable.<DeviceRunningInfoResult>error(wrapper.getThrowable())
                        : Observable.just((DeviceRunningInfoResult) wrapper.getData()));
    }

    private void requestRunningInfo() {
        // Example: three subscribers arrive while a request is in flight. Each calls this method,
        // but the filter drops the second and third calls, and all three receive the one reply.
        Observable.just(1).subscribeOn(Schedulers.single())
                .filter(value -> !runningInfoLoading)
                .flatMap(value -> {
                    // Set on the single scheduler before the request starts, so calls queued
                    // behind this one see it as loading.
                    runningInfoLoading = true;
                    return getDeviceRunningInfo();
                })
                .observeOn(Schedulers.single())
                .subscribe(result -> {
                    // Cleared on success so the next multiplexed call starts a new request.
                    runningInfoLoading = false;
                    runningInfoSubject.onNext(new IoTDataWrapper(result));
                }, error -> {
                    // Cleared on failure too, so one error does not block later requests. The
                    // error is wrapped rather than sent as onError, which keeps the subject open
                    // for later subscribers.
                    runningInfoLoading = false;
                    runningInfoSubject.onNext(new IoTDataWrapper(error));
                });
    }

    /** The components the device negotiates, from the cloud thing when the device cannot be reached. */
    public Observable<List<ComponentBean>> getComponentNegotiation() {
        // The local reply and the cloud fallback share ThingComponentResult, so one map converts
        // either into ComponentBean objects.
        return postRequest("component_nego", ThingComponentResult.class)
                .onErrorResumeNext(th -> tryRemote((Throwable) th)
                        ? mThingCloudRepository.getThingComponents(mThingContext.getThingUrl(), mThingContext.getThingName())
                        : Observable.error((Throwable) th))
                .map(x -> {
                    List<ComponentBean> componentBeans = new ArrayList<>();
                    for (ThingComponent thingComponent : (List<ThingComponent>) ((ThingComponentResult) x).getComponentList()) {
                        componentBeans.add(new ComponentBean(thingComponent));
                    }
                    return componentBeans;
                });
    }

    /** Requests the device info and the component negotiation together, retrying once on transport errors; emits false when they fail. */
    public Observable<Boolean> syncComponentInfoAndDeviceInfo() {
        // zip emits only when both requests succeed; if either fails, the zip fails. retry then
        // resubscribes both requests once, and only for IoTTransportException. Any other error, or
        // a second transport failure, becomes false.
        return Observable.zip(getDeviceInfo().subscribeOn(Schedulers.io()), getComponentNegotiation().subscribeOn(Schedulers.io()),
                        (device, components) -> {
                            // Components are attached to the freshly read device model before it
                            // is merged into the context's device.
                            device.setComponents(components);
                            if (mThingContext.getIoTDevice() != null) {
                                mThingContext.getIoTDevice().updateLocalIoTDevice(device);
                            }
                            return true;
                        })
                .retry(1L, x -> x instanceof IoTTransportException)
                .doOnNext(x -> syncChildDeviceInfoAndComponentListByLocal())
                .onErrorReturnItem(false);
    }

    /** An online device refreshes its running info, any other goes through the full component and device info sync. */
    public Observable<Boolean> refreshComponentInfoAndDeviceInfo() {
        // The online check reads the context's device; with no device, or an offline one, the full
        // sync runs instead.
        if (mThingContext.getIoTDevice() != null && mThingContext.getIoTDevice().isOnline()) {
            return getDeviceRunningInfo().map(x -> true).onErrorReturnItem(false);
        }
        return syncComponentInfoAndDeviceInfo();
    }

    /** The component lists of all the parent's children, asked of the device page by page until the reported sum is reached. */
    public Observable<List<ChildComponentBean>> getAllChildComponentList() {
        // The same params object and list are shared by every retry below, so pages accumulate
        // across resubscriptions. Example: with sum 25 and pages of 10, the first page leaves 10 <
        // 25, so startIndex becomes 10 and the signal is thrown; the second leaves 20, so
        // startIndex becomes 20; the third reaches 25 and returns.
        RulePageParams rulePageParams = new RulePageParams(0);
        final List<ChildComponentBean> childComponents = new ArrayList<>();
        return postRequest("get_child_device_component_list", rulePageParams, ChildComponentListBean.class)
                .map(bean -> {
                    if (bean == null) {
                        throw new IoTException(-1, "ChildComponentListBean is null");
                    }
                    // A sum of 0 returns the page's list, or an empty list, without accumulating.
                    if (bean.getSum() == 0) {
                        return bean.getChildComponentList() != null ? bean.getChildComponentList() : new ArrayList<ChildComponentBean>();
                    }
                    if (childComponents.size() < bean.getSum()) {
                        // An empty or null page before the sum is reached ends paging and returns
                        // the partial list, instead of retrying forever.
                        if (bean.getChildComponentList() != null && !bean.getChildComponentList().isEmpty()) {
                            childComponents.addAll(bean.getChildComponentList());
                        } else {
                            return childComponents;
                        }
                        if (childComponents.size() < bean.getSum()) {
                            rulePageParams.setStartIndex(childComponents.size());
                            throw new CloudException(-2, "retry_get_data");
                        }
                    }
                    return childComponents;
                })
                .retry(throwable -> throwable instanceof CloudException
                        && ((CloudException) throwable).getErrCode() == -2
                        && "retry_get_data".equals(((CloudException) throwable).getMsg()));
    }

    /** Parent devices with children refresh the child list and its components here after a sync. */
    protected void syncChildDeviceInfoAndComponentListByLocal() {
    }

    /** Reads the device's automatic update window; the result is also posted to getAutoUpdateInfoLiveData. */
    public Observable<AutoUpdateBean> getThingAutoUpdateInfo() {
        return postRequest("get_auto_update_info", AutoUpdateBean.class)
                .doOnNext(autoUpdateInfoLiveData::postValue);
    }

    /** Writes the automatic update window; on success the new window is posted to getAutoUpdateInfoLiveData. */
    public Completable setThingAutoUpdateInfo(AutoUpdateBean autoUpdateBean) {
        // The Boolean reply is ignored. On completion the requested bean itself is posted, not a
        // re-read value; on failure nothing is posted.
        return postRequest("set_auto_update_info", autoUpdateBean, Boolean.class)
                .ignoreElements()
                .doOnComplete(() -> autoUpdateInfoLiveData.postValue(autoUpdateBean));
    }

    public LiveData<AutoUpdateBean> getAutoUpdateInfoLiveData() {
        return autoUpdateInfoLiveData;
    }

    /** Reads the device's firmware download progress. */
    public Observable<FirmwareDownloadState> getFirmwareDownloadState() {
        return postRequest("get_fw_download_state", FirmwareDownloadState.class);
    }
}
