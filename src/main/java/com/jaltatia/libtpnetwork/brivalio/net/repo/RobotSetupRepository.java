/*
 * Runs the robot's quick-setup steps over the inherited request channel. Most request methods
 * build a Request for one Method, send it with the inherited sendRequestTyped, and then check or
 * map the reply through RobotResultMapper. Most of them work on the io scheduler and deliver
 * results on the Android main thread. Component negotiation results are also pushed into
 * componentLiveData, so observers see the latest one. Wireless scanning gathers pages by throwing
 * a marker error and retrying until the reported total is reached. Firmware download first
 * triggers the upgrade, waits two seconds, then polls the download state and emits one shared
 * FwDownloadStatus until it reaches a final code.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import transport.config.BleTransportConfig;
import transport.config.TransportConfig;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.InheritInfoParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupInfoParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.UserNameParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupInfoResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent;
import com.jaltatia.libtpnetwork.brivalio.datamodel.WirelessScanInfoResult;

import brivalio.RobotResultMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RobotSetupRepository extends RobotRepository {
    /**
     * Holds the latest component from observeComponentNegotiation. It is written with postValue so
     * it can be updated off the main thread, and callers get it read-only through
     * getComponentLiveData.
     */
    private final MediatorLiveData<RobotComponent> componentLiveData = new MediatorLiveData<>();

    public RobotSetupRepository(TPRobotDeviceContext thingContext) {
        super(thingContext);
    }

    /**
     * Sets fixed version and flag bytes on the given BLE config in place and returns that same
     * object, so the caller's config is changed as well; sendWithSuccessCheck runs this before
     * every connect.
     */
    private TransportConfig applyRequestOptions(BleTransportConfig bleTransportConfig) {
        bleTransportConfig.setMajorVersion((byte)1);
        bleTransportConfig.setMinorVersion((byte)1);
        bleTransportConfig.setProtocolFlags((byte)3);
        return bleTransportConfig;
    }

    /**
     * Emits an initial status with code 2, then polls getFirmwareDownloadState, writes each state
     * onto the one shared FwDownloadStatus and emits it again, so subscribers receive the same
     * changed instance each time. The polling subscription is registered on the emitter, so
     * disposing the outer stream stops polling, and a failed state request goes to
     * emitter.onError.
     */
    private void pollDownloadState(ObservableEmitter<FwDownloadStatus> emitter) {
        FwDownloadStatus downloadStatus = new FwDownloadStatus(2);
        emitter.onNext(downloadStatus);

        // Polling ends once the error code reaches 3 or 5
        emitter.setDisposable(getFirmwareDownloadState()
                .repeatUntil(() -> {
                    // This check runs each time the state request completes. Until a final code is
                    // seen, repeatUntil subscribes again straight away, with no pause between
                    // polls.
                    boolean finished = downloadStatus.getErrorCode() == 3
                            || downloadStatus.getErrorCode() == 5;
                    if (finished) {
                        // Completing here ends the outer stream just after doOnNext has emitted
                        // the final status.
                        emitter.onComplete();
                    }
                    return finished;
                })
                .doOnNext(state -> {
                    // A null state is handled like an unknown status: code 3, which the next
                    // repeatUntil check turns into completion.
                    if (state == null) {
                        downloadStatus.setErrorCode(3);
                        emitter.onNext(downloadStatus);
                        return;
                    }
                    int status = state.getStatus();
                    switch (status) {
                        // Statuses 1 and 2 both report progress under code 4, and polling
                        // continues.
                        case 1:
                        case 2:
                            int downloadProgress = state.getDownloadProgress();
                            downloadStatus.setErrorCode(4);
                            downloadStatus.setDownloadProgress(downloadProgress);
                            emitter.onNext(downloadStatus);
                            break;
                        case 3:
                            // Install time is upgrade time plus reboot time, e.g. 40 and 60 give
                            // 100. Progress is forced to 100 under code 5, which ends polling.
                            int totalTime = state.getUpgradeTime() + state.getRebootTime();
                            downloadStatus.setErrorCode(5);
                            downloadStatus.setDownloadProgress(100);
                            downloadStatus.setInstallTime(totalTime);
                            emitter.onNext(downloadStatus);
                            break;
                        // Any other status ends polling with code 3.
                        default:
                            downloadStatus.setErrorCode(3);
                            emitter.onNext(downloadStatus);
                            break;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(state -> { }, emitter::onError));
    }

    private Observable<FwDownloadStatus> createDelayedDownloadFlow() {
        // Delays the first poll by two seconds; the timer's tick value is ignored.
        return Observable.timer(2, TimeUnit.SECONDS)
                .flatMap((tick) -> createDownloadFlow());
    }

    private Observable<FwDownloadStatus> createDownloadFlow() {
        // Each subscription runs pollDownloadState with its own new FwDownloadStatus.
        return Observable.create((ObservableOnSubscribe<FwDownloadStatus>) this::pollDownloadState);
    }

    private void postComponent(RobotComponent component) {
        componentLiveData.postValue(component);
    }

    /**
     * Error fallback for setQuickSetupExtraInfo. When the inherited tryRemote accepts the error,
     * the nickname and avatar are written to the cloud thing settings instead, using the thing URL
     * and name from the context. Otherwise the original error is passed on unchanged.
     */
    private CompletableSource updateThingSettings(QuickSetupDeviceInfoBean deviceInfo, Throwable error) {
        if (tryRemote(error)) {
            ThingSetting thingSettings = new ThingSetting();
            thingSettings.setNickname(deviceInfo.getNickname());
            thingSettings.setAvatarUrl(deviceInfo.getAvatar());
            return thingCloudRepository
                    .updateThingSetting(((TPRobotDeviceContext) mThingContext).getThingUrl(),
                            ((TPRobotDeviceContext) mThingContext).getThingName(), thingSettings);
        } else {
            return Completable.error(error);
        }
    }

    /**
     * Sends CLOSE_DEVICE_BLE with no params. The Completable finishes once the reply passes the
     * checked-response transform and fails if it does not.
     */
    public Completable closeDeviceBLE() {
        Request request = new Request<>(Method.CLOSE_DEVICE_BLE, null);
        return sendRequestTyped(request, Void.class, null)
                .compose(RobotResultMapper.checkedResponseTransformer(request))
                .map((ignore) -> Boolean.TRUE)
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as closeDeviceBLE but sends HEART_BEAT: it completes on an accepted reply and
     * carries no data.
     */
    public Completable hearBeat() {
        Request request = new Request<>(Method.HEART_BEAT, null);
        return sendRequestTyped(request, Void.class, null)
                .compose(RobotResultMapper.checkedResponseTransformer(request))
                .map((ignore) -> Boolean.TRUE)
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns false instead of throwing when no store is set.
     */
    public boolean isBLETMPAvailable() {
        return store != null && store.isBleAvailable();
    }

    public void disconnectBle(){
        store.disposeTransports();
    }

    /**
     * Each negotiated component is posted to componentLiveData before it is wrapped, so LiveData
     * observers and stream subscribers see the same values. Nothing is posted until this stream is
     * subscribed.
     */
    public Observable<IoTDataWrapper<RobotComponent>> observeComponentNegotiation() {
        return getComponentNegotiation()
                .doOnNext((component) -> postComponent(component))
                .map((result) -> new IoTDataWrapper<>(result));
    }

    public Observable<InheritInfoResult> getInheritInfo(UserNameParams params) {
        Request request = new Request<>(Method.GET_INHERIT_INFO, params);
        return sendRequestTyped(request, InheritInfoResult.class, null)
                .compose(RobotResultMapper.defaultResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Fetches the component list directly; unlike observeComponentNegotiation it leaves
     * componentLiveData untouched.
     */
    public Observable<RobotComponent> getQuickSetupComponents() {
        Request request = new Request<>(Method.GET_QS_COMPONENT_LIST, null);
        return sendRequestTyped(request, RobotComponent.class, null)
                .compose(RobotResultMapper.defaultResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public LiveData<RobotComponent> getComponentLiveData() {
        return componentLiveData;
    }

    /**
     * Collects the access-point list in pages. The result object and the growing list are created
     * once per call and kept across retries. Each page that leaves the list short of the reported
     * total triggers a retry, with the next start index stored in params. Example: sum 25 with
     * pages of 10 gives start indexes 10 and 20, then a last page of 5 fills the list and it is
     * returned.
     */
    public Observable<WirelessScanInfoResult> scanApList(RulePageParams params) {
        WirelessScanInfoResult wirelessScanInfoResult = new WirelessScanInfoResult();
        List<WirelessScanInfoBean> wapList = new ArrayList<>();
        return sendRequestTyped(new Request<>(Method.SCAN_AP_LIST, params),
                WirelessScanInfoResult.class, null)
                .compose(RobotResultMapper.defaultResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(r -> {
                    // Runs on the main thread, because observeOn comes before this map. Each
                    // page's total and WEP flag overwrite the values from earlier pages.
                    int sum = r.getSum();
                    wirelessScanInfoResult.setSum(sum);
                    wirelessScanInfoResult.setWepSupported(r.getWepSupported());
                    // A total of zero returns a new empty list and ignores anything collected so
                    // far.
                    if (sum == 0) {
                        return new ArrayList<WirelessScanInfoBean>();
                    }
                    if (wapList.size() >= sum) {
                        return wapList;
                    }
                    List<WirelessScanInfoBean> apList = r.getApList();
                    // An empty or missing page stops paging and returns what has been gathered,
                    // even if that is short of sum.
                    if (apList != null && !apList.isEmpty()) {
                        wapList.addAll(apList);
                    } else {
                        return wapList;
                    }
                    if (wapList.size() < sum) {
                        // The next page must start right after the entries already held. The
                        // thrown marker error is what the retry predicate below recognizes.
                        params.setStartIndex(wapList.size());
                        throw new CloudException(-2, "retry_get_data");
                    }
                    return wapList;
                }).retry(throwable -> {
                    // retry resubscribes the chain from sendRequestTyped for as long as this
                    // marker error keeps arriving; any other error ends the stream.
                    if (throwable instanceof CloudException) {
                        CloudException exception = (CloudException) throwable;
                        return -2 == exception.getErrCode()
                                && "retry_get_data".equals(exception.getMsg());
                    }
                    return false;

                }).map((v) -> {
                    // The finished list is attached only after paging stops, so callers get one
                    // result that holds every page.
                    wirelessScanInfoResult.setApList(v);
                    return wirelessScanInfoResult;
                });
    }

    /**
     * Polling starts only after upgradeThingFirmware completes; if the upgrade fails, its error is
     * emitted and no polling starts.
     */
    public Observable<FwDownloadStatus> startFirmwareDownload() {
        return upgradeThingFirmware().andThen(createDelayedDownloadFlow());
    }

    public Observable<Boolean> sendWithSuccessCheck(BleTransportConfig config) {
        // Connects the store with the adjusted BLE config and maps each reply to true only when
        // its error code is 0. Results are not moved to the main thread here.
        return store.connect(applyRequestOptions(config))
                .map(response -> response.getErrCode() == 0)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits true once the reply passes the checked-response transform; unlike the Completable
     * calls, it keeps that value.
     */
    public Observable<Boolean> setInheritInfo(InheritInfoParams params) {
        Request request = new Request<>(Method.SET_INHERIT_INFO, params);
        return sendRequestTyped(request, Void.class, null)
                .compose(RobotResultMapper.checkedResponseTransformer(request))
                .map((ignore) -> Boolean.TRUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable setQuickSetupExtraInfo(
            QuickSetupDeviceInfoBean quickSetupDeviceInfoBean) {
        Request request =
                new Request<>(Method.SET_QUICK_SETUP_EXTRA_INFO, quickSetupDeviceInfoBean);
        // If the device request fails, onErrorResumeNext hands the error to updateThingSettings,
        // so the call can still complete through the cloud settings update.
        return sendRequestTyped(request, Void.class, null)
                .compose(RobotResultMapper.checkedResponseTransformer(request))
                .map((ignore) -> Boolean.TRUE)
                .ignoreElements()
                .onErrorResumeNext(error -> updateThingSettings(quickSetupDeviceInfoBean, error))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuickSetupInfoResult> setQuickSetupInfo(QuickSetupInfoParams params) {
        Request request = new Request<>(Method.SET_QUICK_SETUP_INFO, params);
        return sendRequestTyped(request, QuickSetupInfoResult.class, null)
                .compose(RobotResultMapper.defaultResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
