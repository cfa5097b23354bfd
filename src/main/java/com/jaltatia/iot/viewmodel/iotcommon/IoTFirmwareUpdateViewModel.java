package com.jaltatia.iot.viewmodel.iotcommon;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.DeviceDisplayUtils;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository;
import com.jaltatia.libtapoiotapi.repository.parent.AbstractThingRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.RealTimeBatteryInfoResult;

import app.iot.capability2.ThingRepositoryHelper;
import app.login.presenter.PresenterProvider;
import avatar.SwitchAvatarUtils;
import event.Event2;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import result.ApiResult;

/**
 * The firmware update page of one IoT device (KasaIoTFirmwareUpdateActivity). A hub child goes
 * through its sub-thing repository (pre-update check of its hub, battery check, download state,
 * auto-update info); a device of its own is told to update through the cloud, as
 * FirmwareUpdateManager does for a series. Page states are posted with the activity's numbers.
 */
public class IoTFirmwareUpdateViewModel extends AndroidViewModel {

    private static final int STATUS_NEW_FIRMWARE = 2;
    private static final int STATUS_DOWNLOAD_FAIL = 4;

    /** Battery check results, as ApiResult codes: checking, done (with the result), failed. */
    private static final int BATTERY_CHECKING = 10;
    private static final int BATTERY_DONE = 20;
    private static final int BATTERY_FAILED = 30;

    /** Pre-update check results: go on, update the hub first, failed. */
    private static final int CHECK_OK = 0;
    private static final int CHECK_HUB_UPDATE = 1;
    private static final int CHECK_FAILED = 2;

    public final ObservableBoolean autoUpdateSupported = new ObservableBoolean();
    /** A hub child is checked against its hub before the update. */
    public boolean needPreUpdateCheck;
    /** A battery child reports whether its battery allows the update. */
    public boolean needBatteryCheck;

    private final ThingContext thingContext;
    private final ThingBaseRepository repository;
    private final AbstractSubThingRepository subThingRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<Boolean> canDownload = new MutableLiveData<>();
    private final MutableLiveData<FirmwareDownloadState> downloadStateData = new MutableLiveData<>();
    private final MutableLiveData<Integer> statusData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> autoUpdateEnabled = new MutableLiveData<>();
    private final MutableLiveData<Event2<Boolean>> autoUpdateEvent = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<RealTimeBatteryInfoResult>> batteryInfoResult = new MutableLiveData<>();
    private final MutableLiveData<Event2<Integer>> preUpdateCheckResult = new MutableLiveData<>();

    private FirmwareDownloadState downloadState;

    public IoTFirmwareUpdateViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);
        this.thingContext = thingContext;
        this.repository = ThingRepositoryHelper.getRepository(thingContext);
        this.subThingRepository = repository instanceof AbstractSubThingRepository
                ? (AbstractSubThingRepository) repository : null;
        ALIoTDevice device = thingContext.getIoTDevice();
        needPreUpdateCheck = subThingRepository != null;
        needBatteryCheck = subThingRepository != null && device != null
                && device.isSupportIoTComponent(EnumIoTComponent.BATTERY_DETECT);
        // Only the sub-thing repository serves the auto-update info.
        autoUpdateSupported.set(subThingRepository != null && device != null
                && device.isSupportIoTComponent(EnumIoTComponent.FIRMWARE));
    }

    public BaseALIoTDevice getBaseALIoTDevice() {
        return thingContext.getIoTDevice();
    }

    public String getDeviceModel() {
        BaseALIoTDevice device = getBaseALIoTDevice();
        return device != null ? device.getDeviceModel() : null;
    }

    public String getDeviceName(Context context) {
        BaseALIoTDevice device = getBaseALIoTDevice();
        return device != null ? device.getDeviceName() : "";
    }

    public String getLocation(Context context) {
        BaseALIoTDevice device = getBaseALIoTDevice();
        return device != null ? DeviceDisplayUtils.getDeviceLocationText(context, device) : "";
    }

    /** A battery child can't be powered off by hand, so the hint not to do so doesn't apply. */
    public boolean shouldHidePowerOffHint() {
        return needBatteryCheck;
    }

    /** The sub-G switches take the new firmware only after a restart (their restart guide). */
    public boolean needRestartAfterUpdate() {
        return SwitchAvatarUtils.isSwitchModel(getDeviceModel());
    }

    public LiveData<ThingFirmware> getFirmwareInfo() {
        return repository.getFirmwareLiveData();
    }

    public LiveData<Boolean> getCanDownload() {
        return canDownload;
    }

    public LiveData<FirmwareDownloadState> getDownloadStateData() {
        return downloadStateData;
    }

    public LiveData<Integer> getStatusData() {
        return statusData;
    }

    public LiveData<Boolean> getAutoUpdateEnabled() {
        return autoUpdateEnabled;
    }

    public LiveData<Event2<Boolean>> getAutoUpdateEvent() {
        return autoUpdateEvent;
    }

    public LiveData<ApiResult<RealTimeBatteryInfoResult>> getBatteryInfoResult() {
        return batteryInfoResult;
    }

    public LiveData<Event2<Integer>> getPreUpdateCheckResult() {
        return preUpdateCheckResult;
    }

    /** The last download state read for a hub child; null for other devices or before it is read. */
    public FirmwareDownloadState getDownloadState() {
        return downloadState;
    }

    public boolean isAutoUpgrade() {
        return downloadState != null && downloadState.isAutoUpgrade();
    }

    /**
     * The latest firmware (posted by the repository to getFirmwareInfo), then the page shows the
     * new firmware, or the download failure when it can't be read. A hub child also reads its
     * download state (for the auto upgrade) and its auto-update setting.
     */
    public void loadFirmwareInfo() {
        Observable<ThingFirmware> latest = repository.getFirmwareLatestInfo();
        if (subThingRepository != null) {
            latest = latest.concatMap(firmware -> subThingRepository.getFirmwareDownloadState()
                    .doOnNext(state -> downloadState = state)
                    .map(state -> firmware)
                    .onErrorReturnItem(firmware));
        }
        disposables.add(latest.subscribe(firmware -> statusData.postValue(STATUS_NEW_FIRMWARE),
                throwable -> statusData.postValue(STATUS_DOWNLOAD_FAIL)));
        if (autoUpdateSupported.get()) {
            disposables.add(((Observable<?>) subThingRepository.getThingAutoUpdateInfo())
                    .subscribe(bean -> onAutoUpdateInfo((AutoUpdateBean) bean),
                            throwable -> autoUpdateEvent.postValue(new Event2<>(false))));
        }
    }

    private void onAutoUpdateInfo(AutoUpdateBean bean) {
        autoUpdateEnabled.postValue(bean.isEnable());
        autoUpdateEvent.postValue(new Event2<>(true));
    }

    /** The hub of a child must not itself wait for a firmware update. */
    public void checkBeforeUpdate() {
        BaseALIoTDevice device = getBaseALIoTDevice();
        ThingBaseRepository hubRepository = device != null
                ? ThingRepositoryHelper.getRepository(device.getParentDeviceIDMD5()) : null;
        if (hubRepository == null) {
            preUpdateCheckResult.postValue(new Event2<>(CHECK_FAILED));
            return;
        }
        disposables.add(hubRepository.getFirmwareLatestInfo().subscribe(
                hubFirmware -> preUpdateCheckResult.postValue(
                        new Event2<>(hubFirmware.isNeedToUpgrade() ? CHECK_HUB_UPDATE : CHECK_OK)),
                throwable -> preUpdateCheckResult.postValue(new Event2<>(CHECK_FAILED))));
    }

    public void checkBatteryInfo() {
        batteryInfoResult.postValue(new ApiResult<>(BATTERY_CHECKING, null));
        disposables.add(((Observable<?>) subThingRepository.requestRealTimeBatteryInfo()).subscribe(
                result -> batteryInfoResult.postValue(new ApiResult<>(BATTERY_DONE, (RealTimeBatteryInfoResult) result)),
                throwable -> batteryInfoResult.postValue(new ApiResult<>(BATTERY_FAILED, null))));
    }

    /** The device is told to download; whether it took the command is posted to getCanDownload. */
    public void downloadFirmware() {
        disposables.add(upgrade().subscribe(() -> canDownload.postValue(true),
                throwable -> canDownload.postValue(false)));
    }

    /** An auto-upgrade device installs as soon as it is told to update. */
    public Completable startAutoUpgrade() {
        return upgrade();
    }

    /** One read of the download state; a failed read counts as a stopped download (status 0). */
    public void queryDownloadState() {
        Observable<FirmwareDownloadState> state = subThingRepository != null
                ? subThingRepository.getFirmwareDownloadState()
                : cloud().getFirmwareDownloadState(thingContext.getThingUrl(), thingContext.getThingName());
        disposables.add(state.subscribe(downloadStateData::postValue,
                throwable -> downloadStateData.postValue(new FirmwareDownloadState())));
    }

    /** The install countdown takes over: no download-state read is left running. */
    public void onInstallStarted() {
        disposables.clear();
    }

    /** The firmware shown is now the device's own, so it no longer needs an upgrade. */
    public void onUpdateSuccess() {
        repository.modifyFirmwareLatestInfo(false);
    }

    /** The device reports its new firmware version in its device info. */
    public void reloadDeviceInfo() {
        Observable<?> refresh;
        if (subThingRepository != null) {
            refresh = subThingRepository.refreshComponentInfoAndDeviceInfo();
        } else if (repository instanceof AbstractThingRepository) {
            refresh = ((AbstractThingRepository) repository).refreshComponentInfoAndDeviceInfo();
        } else {
            return;
        }
        disposables.add(refresh.subscribe(result -> { }, throwable -> { }));
    }

    private Completable upgrade() {
        return subThingRepository != null
                ? subThingRepository.upgradeThingFirmware()
                : cloud().upgradeThingFirmware(thingContext.getThingUrl(), thingContext.getThingName());
    }

    private ThingCloudRepository cloud() {
        return PresenterProvider.providePresenter(thingContext.getAccountContext(), ThingCloudRepository.class);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
