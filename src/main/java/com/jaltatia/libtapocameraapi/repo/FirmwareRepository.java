/*
 * Tracks a camera's firmware state: it asks the device client for the latest available firmware,
 * the current update status and the auto-update settings, starts an upgrade, and saves auto-update
 * settings. Each fetch runs on the io scheduler, switches to the main thread and then publishes
 * into LiveData (updating, autoUpdateInfo, latestFirmwareInfo) and into two replaying subjects.
 * The check methods throttle requests: within 30 seconds of their last refresh they replay the
 * subject's last result instead of calling the device. When a status fetch fails, the fallback
 * tries to attach the camera's cloud thing device through ThingDeviceMatcher before fetching the
 * status again.
 */
package com.jaltatia.libtapocameraapi.repo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.AutoUpdateInfo;
import com.jaltatia.libtapocameranetwork.model.FirmwareUpdateStatus;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtapocameranetwork.model.StartUpdateFirmwareInfo;

import context.AppContextHolder;
import app.logging2.AppLog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.login.presenter.PresenterProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import app.result2.AsyncResult2;
import app.camera.retry.ResponseTransformers;
import app.util2.Codec;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FirmwareRepository extends CameraRepository {


    /**
     * True while the last reported status is anything other than "normal", and set true as soon as
     * an upgrade start is acknowledged; it is written with setValue, which LiveData allows only on
     * the main thread, so every writer runs after observeOn(mainThread).
     */
    public final MutableLiveData<Boolean> updating;
    public final MutableLiveData<AutoUpdateInfo> autoUpdateInfo;
    private final MutableLiveData<LatestFirmwareInfo> latestFirmwareInfo;
    /**
     * Holds the last AsyncResult2, either a value or an error, from a latest-firmware fetch; the
     * BehaviorSubject replays it to each new subscriber, and toSerialized serializes onNext calls
     * that arrive from different threads.
     */
    private Subject latestResultSubject;
    private Subject statusResultSubject;
    private long lastCheckTime;
    /**
     * Wall-clock millis of the last refresh in checkLatestFirmwareInfo; 0 means never and forces a
     * refresh. It is stamped when the check is called, not when the result arrives.
     */
    private long lastLatestFetchTime;
    /**
     * Same throttle timestamp, used by checkUpdateStatus.
     */
    private long lastStatusFetchTime;

    public FirmwareRepository(TPCameraDeviceContext context) {
        super(context);
        lastCheckTime = 0L;
        lastLatestFetchTime = 0L;
        lastStatusFetchTime = 0L;
        MutableLiveData<Boolean> updatingValue = new MutableLiveData<>();
        this.updating = updatingValue;
        MutableLiveData<AutoUpdateInfo> autoUpdateInfoValue = new MutableLiveData<>();
        this.autoUpdateInfo = autoUpdateInfoValue;
        MutableLiveData<LatestFirmwareInfo> latestInfoValue = new MutableLiveData<>();
        this.latestFirmwareInfo = latestInfoValue;
        this.latestResultSubject = BehaviorSubject.create().toSerialized();
        this.statusResultSubject = BehaviorSubject.create().toSerialized();
    }

    private void publishAutoUpdateInfo(AutoUpdateInfo autoUpdateInfo) {
        if (autoUpdateInfo != null) {
            this.autoUpdateInfo.setValue(autoUpdateInfo);
        }
    }

    /**
     * Returns the first cloud thing device whose thing name hashes (MD5) to the camera's device-ID
     * MD5. With no match it returns an empty ThingDevice instead of null, because an RxJava 2 map
     * throws on a null result.
     */
    private ThingDevice findCameraThingDevice(List list) {
        for (ThingDevice device : (List<ThingDevice>) list) {
            if (TextUtils.equals(((TPCameraDeviceContext) mThingContext).getDeviceIdMD5(),
                    Codec.md5(device.getThingName()))) {
                return device;
            }
        }
        return new ThingDevice(null);
    }

    // When the camera has no cloud thing yet, look it up in the cloud device list before retrying.
    private ObservableSource resolveThingDeviceOnError(Throwable throwable) {
        // True only when the context and its camera device exist but no thing device is attached;
        // a null context or null camera device gives false and takes the plain retry path.
        boolean cameraDeviceNotIoT = mThingContext != null
                && ((TPCameraDeviceContext) mThingContext).getCameraDevice() != null
                && ((TPCameraDeviceContext) mThingContext).getCameraDevice().getThingDevice() == null;

        AppLog.logVerboseTagged(
                "FirmwareUpdate",
                "isCameraDeviceNotIoT=" + cameraDeviceNotIoT
        );

        if (cameraDeviceNotIoT) {
            ThingCloudRepository thingCloudRepository =
                    (ThingCloudRepository) PresenterProvider.providePresenter(
                            AppContextHolder.getContext(),
                            ThingCloudRepository.class
                    );

            // Fetches the cloud device list on io and picks the matching entry. A placeholder is
            // substituted if the list stream completes empty, and the result goes to
            // ThingDeviceMatcher, which attaches it on a match and then calls fetchUpdateStatus
            // again.
            return thingCloudRepository.getThingDevices()
                    .subscribeOn(Schedulers.io())
                    .map(ThingDeviceList -> findCameraThingDevice((List) ThingDeviceList))
                    .defaultIfEmpty(new ThingDevice(null))
                    .flatMap(new ThingDeviceMatcher(this));
        }

        // Otherwise the original error is dropped and the status is requested once more; a second
        // failure is not caught here and reaches the subscriber.
        return fetchUpdateStatus();
    }

    private void onLatestFirmwareFetched(LatestFirmwareInfo latestFirmwareInfo) {
        this.latestFirmwareInfo.postValue(latestFirmwareInfo);
        this.latestResultSubject.onNext(new AsyncResult2(latestFirmwareInfo));
    }

    private void onLatestFirmwareChecked(LatestFirmwareInfo latestFirmwareInfo) {
        this.latestFirmwareInfo.postValue(latestFirmwareInfo);
        this.latestResultSubject.onNext(new AsyncResult2(latestFirmwareInfo));
    }

    private void onLatestFirmwareError(Throwable throwable) {
        this.latestResultSubject.onNext(new AsyncResult2(throwable));
    }

    /**
     * Runs on the main thread after observeOn. Example: status "normal" gives updating false,
     * while any other string, or a null status, gives true. The LiveData is written only when the
     * value changes, so repeated identical statuses do not notify observers again.
     */
    private void onUpdateStatus(FirmwareUpdateStatus firmwareUpdateStatus) {
        this.statusResultSubject.onNext(new AsyncResult2(firmwareUpdateStatus));
        boolean updating = !"normal".equals(firmwareUpdateStatus.getStatus());
        if (!this.isSameLiveValue(this.updating, updating)) {
            this.updating.setValue(updating);
        }
    }

    private void onStatusError(Throwable throwable) {
        this.statusResultSubject.onNext(new AsyncResult2(throwable));
    }

    /**
     * The Boolean is ignored; the settings that were submitted are stored as they are, not read
     * back from the device.
     */
    private void onAutoUpdateConfirmed(AutoUpdateInfo autoUpdateInfo, Boolean __) {
        this.autoUpdateInfo.setValue(autoUpdateInfo);
    }

    private void onUpdateStarted(StartUpdateFirmwareInfo startUpdateFirmwareInfo) {
        this.updating.setValue(true);
    }

    /**
     * Example: with the last fetch at 100000 ms, a call at 125000 ms sees 25000, which is not
     * above 30000, so the cached result is reused; a call at 131000 ms sees 31000 and refreshes.
     */
    private boolean shouldRefreshLatest() {
        return this.lastLatestFetchTime <= 0L ||
                System.currentTimeMillis() - this.lastLatestFetchTime > 30000L;
    }

    private boolean shouldRefreshStatus() {
        return this.lastStatusFetchTime <= 0L ||
                System.currentTimeMillis() - this.lastStatusFetchTime > 30000L;
    }

    /**
     * Null-aware equality: two nulls match, a single null never matches, and otherwise equals
     * decides.
     */
    public boolean isSameLiveValue(MutableLiveData liveData, Object value) {
        if (liveData.getValue() == null && value == null) {
            return true;
        } else if (liveData.getValue() != null && value != null) {
            return liveData.getValue().equals(value);
        } else {
            return false;
        }
    }

    /**
     * Updates autoUpdateInfo on the main thread for each result; errors pass through without
     * touching the LiveData.
     */
    public Observable<AutoUpdateInfo> fetchAutoUpdateInfo() {
        return resolveClient()
                .getAutoUpdateInfo()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> publishAutoUpdateInfo((AutoUpdateInfo) data));
    }

    /**
     * Wraps fetchUpdateStatus so that a failed read first goes through resolveThingDeviceOnError,
     * which may attach a cloud thing device before retrying.
     */
    public Observable<FirmwareUpdateStatus> fetchUpdateStatusWithFallback() {
        return fetchUpdateStatus()
                .onErrorResumeNext((Function<Throwable, ObservableSource<FirmwareUpdateStatus>>) throwable -> resolveThingDeviceOnError(throwable));
    }

    public Observable<LatestFirmwareInfo> fetchLatestFirmwareInfo() {
        ALCameraDevice cameraDevice = ((TPCameraDeviceContext) getIoTDeviceContext()).getCameraDevice();
        // Only a present camera device with isUserRoleTypeDevice false is queried; otherwise an
        // all-null LatestFirmwareInfo is published, so the LiveData and the subject still receive
        // a result.
        if (cameraDevice != null && !cameraDevice.isUserRoleTypeDevice()) {
            // Successes go to the LiveData and the subject; errors are stored in the subject too,
            // so a throttled check within 30 seconds replays the same error.
            return resolveClient()
                    .getLatestFirmware()
                    .compose(ResponseTransformers.resultTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(data -> onLatestFirmwareChecked((LatestFirmwareInfo) data))
                    .doOnError(throwable -> onLatestFirmwareError((Throwable) throwable));
        } else {
            return Observable.just(new LatestFirmwareInfo(null, null, null, null, null))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(data -> onLatestFirmwareFetched((LatestFirmwareInfo) data));
        }
    }

    public Observable<LatestFirmwareInfo> checkLatestFirmwareInfo() {
        // Within 30 seconds of the last fetch, reuse the last published result instead of asking the device again.
        if (!shouldRefreshLatest()) {
            // take(1) on the BehaviorSubject yields its cached result at once; if nothing has been
            // published yet it waits for the next one, and after 15 seconds without one the stream
            // fails with a timeout. A cached error is re-emitted as an error.
            return latestResultSubject
                    .take(1L)
                    .flatMap(result -> {
                        AsyncResult2 asyncResult2 = (AsyncResult2) result;
                        return asyncResult2.getValue() != null
                                ? Observable.just((LatestFirmwareInfo) asyncResult2.getValue())
                                : Observable.error(asyncResult2.getError());
                    })
                    .timeout(15L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // Stamped before the fetch is subscribed, so further checks within 30 seconds wait on
            // the subject for this fetch's result.
            lastLatestFetchTime = System.currentTimeMillis();
            return fetchLatestFirmwareInfo();
        }
    }

    /**
     * Every result and every error is also pushed to statusResultSubject, which checkUpdateStatus
     * replays.
     */
    public Observable<FirmwareUpdateStatus> fetchUpdateStatus() {
        return resolveClient()
                .getFirmwareUpdateStatus()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> onUpdateStatus((FirmwareUpdateStatus) data))
                .doOnError(throwable -> onStatusError((Throwable) throwable));
    }

    public Observable<FirmwareUpdateStatus> checkUpdateStatus() {
        // Within 30 seconds of the last fetch, reuse the last published result instead of asking the device again.
        if (!shouldRefreshStatus()) {
            // Same replay logic as checkLatestFirmwareInfo, here for the update status.
            return statusResultSubject
                    .take(1L)
                    .flatMap(result -> {
                        AsyncResult2 asyncResult2 = (AsyncResult2) result;
                        return asyncResult2.getValue() != null
                                ? Observable.just((FirmwareUpdateStatus) asyncResult2.getValue())
                                : Observable.error(asyncResult2.getError());
                    })
                    .timeout(15L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            lastStatusFetchTime = System.currentTimeMillis();
            return fetchUpdateStatus();
        }
    }

    public LiveData<LatestFirmwareInfo> getLatestFirmwareInfo() {
        return this.latestFirmwareInfo;
    }

    /**
     * Zeroes both throttle timestamps so that the next check calls go to the device.
     */
    public void resetFetchTimes() {
        lastLatestFetchTime = 0L;
        lastStatusFetchTime = 0L;
    }

    /**
     * printStackTrace runs before the result transformer, so only errors from the raw request are
     * printed. Every emission past the transformer becomes true, and the submitted settings are
     * then stored in autoUpdateInfo on the main thread.
     */
    public Observable<Boolean> saveAutoUpdateInfo(AutoUpdateInfo autoUpdateInfo) {
        return resolveClient()
                .setAutoUpdateInfo(autoUpdateInfo)
                .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                .compose(ResponseTransformers.booleanResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ok -> true)
                .doOnNext(saved -> onAutoUpdateConfirmed(autoUpdateInfo, (Boolean) saved));
    }

    /**
     * Sets updating to true as soon as the device returns a start result, before any status poll
     * confirms it.
     */
    public Observable<StartUpdateFirmwareInfo> startUpdateFirmware() {
        return resolveClient()
                .upgradeFirmware()
                .compose(ResponseTransformers.resultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> onUpdateStarted((StartUpdateFirmwareInfo) data));
    }

    @Override
    protected void onCleared() {
        // Zeroing the timestamps makes the first check after clearing refresh from the device
        // instead of replaying earlier results.
        super.onCleared();
        this.lastCheckTime = 0L;
        this.lastLatestFetchTime = 0L;
        this.lastStatusFetchTime = 0L;
    }
}
