/*
 * Runs the firmware-update screen for one camera, from showing the available version to polling
 * the device until an upgrade ends. The constructor either shows firmware info already cached in
 * the FirmwareManager or, when none is cached, reads the component list and fetches the latest
 * firmware, which applyLatestFirmware saves and shows. Both paths set the auto-update and battery
 * flags and may load the auto-update info. startUpdate sends the start request; once the device
 * accepts it, pollUpdateStatus repeats the status call until the status is "normal" and then
 * reports success or failure through updateResult. Each status and failure is also written to the
 * FirmwareManager, keyed by the device's MD5 id.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libtapocameraapi.firmware.FirmwareManager;
import com.jaltatia.libtapocameraapi.repo.BatterySettingRepository;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.bean.CameraAvatarInfo;
import com.jaltatia.libtapocameranetwork.model.AutoUpdateInfo;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.FirmwareUpdateStatus;
import com.jaltatia.libtapocameranetwork.model.FirmwareUpgradeStatus;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.StartUpdateFirmwareInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import firmware.update.FirmwareUpdateInfo;

import avatar.CameraAvatarUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.login.presenter.PresenterProvider;

import app.analytics4.CameraSettingHelper;

import app.camera.retry.DecelerateRetryHandler;

import appcontext.AppContextHolder;

import event.Event2;

import app.logging2.AppLog;

public class FirmwareUpdateViewModel extends AndroidViewModel {

    public ObservableInt upgradeProgress = new ObservableInt(0);
    public ObservableBoolean upgrading = new ObservableBoolean(false);
    public ObservableField<String> deviceAlias = new ObservableField<>();
    public ObservableField avatarImage = new ObservableField<>();
    public ObservableField<String> firmwareVersion = new ObservableField<>();
    public ObservableField<String> releaseNotes = new ObservableField<>();
    public ObservableBoolean autoUpdateSupported = new ObservableBoolean(false);
    public ObservableBoolean batterySupported = new ObservableBoolean(false);
    public ObservableField<String> autoUpdateText = new ObservableField<>();
    public ObservableField upgradeStatus = new ObservableField<>(FirmwareUpgradeStatus.UPDATE_ENABLE);
    public ObservableBoolean upgradeAvailable = new ObservableBoolean(false);
    /**
     * Gets one event per finished update: true on success, and false on a start failure, a polling
     * error or a normal status without last-upgrade success.
     */
    public MutableLiveData<Event2<Boolean>> updateResult = new MutableLiveData();

    /**
     * Public and replaceable: startUpdate and addDisposable create a new composite if this one was
     * disposed by onCleared.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    private String deviceId;
    /**
     * Taken from the context once in the constructor; isHubDevice, isSubDevice and
     * needsParentUpgrade read this snapshot.
     */
    private ALCameraDevice cameraDevice;
    private FirmwareRepository firmwareRepository;
    private CommonCameraRepository commonRepository;
    private FirmwareManager firmwareManager;

    public FirmwareUpdateViewModel(@NonNull Application app, TPCameraDeviceContext deviceContext) {
        super(app);
        this.deviceId = deviceContext.getDeviceIdMD5();
        this.cameraDevice = deviceContext.getCameraDevice();
        this.firmwareRepository = RepositoryLookup.forCameraDeviceId(this.deviceId, FirmwareRepository.class);
        this.commonRepository = RepositoryLookup.forCameraDeviceId(this.deviceId, CommonCameraRepository.class);
        this.firmwareManager = PresenterProvider.providePresenter(AppContextHolder.getAppContext(), FirmwareManager.class);
        // Cached info decides the start-up path: with it, the screen shows the cached info and
        // only reads components; without it, the latest firmware is fetched.
        FirmwareUpdateInfo cachedInfo = firmwareManager.getFirmwareUpdateInfo(this.deviceId);
        if (cachedInfo != null) {
            applyFirmwareInfo(cachedInfo);
            // applyComponent sets both flags and then loads the auto-update info if supported;
            // component errors are dropped.
            final Disposable disposable = this.commonRepository.getCameraComponent().subscribe(this::applyComponent,
                    throwable -> {
                    });
            this.disposables.add(disposable);
        } else {
            // Flags are set for every component result, but the latest firmware is fetched only
            // for cameras with the FIRMWARE component, so other cameras keep empty version fields.
            final Disposable disposable = this.commonRepository.getCameraComponent().doOnNext(this::applyAutoUpdateFlags)
                    .filter(component -> component.hasComponent(ComponentType.FIRMWARE))
                    .flatMap(component -> this.fetchLatestFirmware(component))
                    .subscribe(result -> {
                    }, throwable -> ((Throwable) throwable).printStackTrace());
            this.disposables.add(disposable);
        }
        this.loadAvatar();
        final ALCameraDevice device = deviceContext.getCameraDevice();
        if (device != null) {
            this.deviceAlias.set(device.getDeviceAlias());
        }

    }

    // Polls the update status until the device reports the normal state again.
    private void pollUpdateStatus() {
        // The polling subscription lives in its own composite, which is passed to
        // handleUpdateStatus so that a normal status can stop polling from inside the subscriber.
        CompositeDisposable disposable = new CompositeDisposable();
        // Errors resubscribe right away; the error stream itself is bounded by a 60-second
        // timeout, whose TimeoutException goes to handleStatusError.
        final Disposable disposable2 = this.firmwareRepository.fetchUpdateStatusWithFallback()
                .retryWhen(e -> e.timeout(60L, TimeUnit.SECONDS))
                // Each finished poll is handed to the handler as a timeout, so the wait grows per
                // poll and polling fails once its delays are used up.
                .repeatWhen(completions -> new DecelerateRetryHandler(DecelerateRetryHandler.LONG_DELAYS)
                        .apply(completions.<Throwable>map(signal -> new TimeoutException())))
                .subscribe(updateStatus -> this.handleUpdateStatus(disposable, (FirmwareUpdateStatus) updateStatus),
                        throwable -> this.handleStatusError((Throwable) throwable));
        // If a normal status arrived before this add, the composite is already disposed, and
        // RxJava then disposes the added subscription at once, so polling still stops.
        disposable.add(disposable2);
    }

    private void loadAvatar() {
        ALCameraDevice device = TPIoTClientManager.getDeviceContext(this.deviceId).getCameraDevice();
        CameraAvatarInfo cameraAvatarInfo = null;
        if (device != null) {
            cameraAvatarInfo = device.getCameraAvatarInfo();
        }
        // A missing device, missing avatar info or empty avatar name falls back to the default
        // home location string.
        if (cameraAvatarInfo == null || TextUtils.isEmpty(cameraAvatarInfo.getAvatarName())) {
            this.avatarImage.set(getApplication().getString(R.string.onBoarding_set_location_home));
            return;
        }
        this.avatarImage.set(CameraAvatarUtils.getLocationName(getApplication(), cameraAvatarInfo.getAvatarName(), cameraAvatarInfo.getAvatarDefault()));
    }

    private void handleUpdateStatus(CompositeDisposable callback, FirmwareUpdateStatus status) {
        // Every polled status, normal or not, is recorded in the manager together with its
        // last-success flag.
        this.firmwareManager.setUpdateStatus(this.deviceId, status.getStatus(), status.getLastUpgradingSuccess());
        // Only the exact status string "normal" ends polling; any other value just waits for the
        // next repeat.
        if ("normal".equals(status.getStatus())) {
            callback.dispose();
            AppLog.logDebugTagged("FirmwareUpdate", "getFirmwareUpdateStatus == NORMAL_STATUS : getLastUpgradingSuccess = " + status.getLastUpgradingSuccess());
            // On success the manager and the helper clear the upgrade notice before the result is
            // posted.
            if (status.getLastUpgradingSuccess()) this.finishUpgrade();
            this.setUpgradeResult(status.getLastUpgradingSuccess());
            // The latest-firmware info is fetched again once the upgrade ends; the result is
            // discarded here, and errors only print a stack trace.
            this.firmwareRepository.fetchLatestFirmwareInfo().subscribe(result -> {
            }, throwable -> ((Throwable) throwable).printStackTrace());
        } else {
            AppLog.logDebugTagged("FirmwareUpdate", "getFirmwareUpdateStatus != NORMAL_STATUS");
        }
    }

    private void handleStatusError(Throwable throwable) {
        // A polling error counts as a failed upgrade and resets the stored status to normal.
        this.firmwareManager.setUpdateStatus(this.deviceId, "normal", false);
        throwable.printStackTrace();
        this.setUpgradeResult(false);
        AppLog.logVerboseTagged("FirmwareUpdate", "getFirmwareUpdateStatus error");
    }

    private void applyComponent(CameraComponent component) {
        this.autoUpdateSupported.set(component.isSupportFwAutoUpdate());
        this.batterySupported.set(component.hasComponent(ComponentType.BATTERY));
        this.loadAutoUpdateInfo();
    }

    private void applyAutoUpdateFlags(CameraComponent component) {
        this.autoUpdateSupported.set(component.isSupportFwAutoUpdate());
        this.batterySupported.set(component.hasComponent(ComponentType.BATTERY));
    }

    private ObservableSource fetchLatestFirmware(CameraComponent component) {
        // The component argument is not used; the FIRMWARE filter before this call has already
        // chosen the camera.
        return this.firmwareRepository.fetchLatestFirmwareInfo().doOnNext(this::applyLatestFirmware);
    }

    private void applyLatestFirmware(LatestFirmwareInfo result) {
        this.firmwareManager.saveLatestFirmwareInfo(this.deviceId, result);
        // Fields are mapped crosswise: the latest version goes into hardwareVersion and the
        // release log into firmwareVersion, which applyFirmwareInfo then shows as firmwareVersion
        // and releaseNotes.
        FirmwareUpdateInfo info = new FirmwareUpdateInfo();
        info.setHardwareVersion(result.getVersion());
        info.setFirmwareVersion(result.getRelease_log());
        info.setUpdateLevel(result.getType());
        this.applyFirmwareInfo(info);
        this.loadAutoUpdateInfo();
    }

    private void onUpdateStarted(StartUpdateFirmwareInfo result) {
        // Polling starts only after the start request emits; the result itself is ignored.
        this.pollUpdateStatus();
    }

    private void handleUpgradeError(Throwable throwable) {
        this.setUpgradeResult(false);
        // The stored status is reset to normal with failure, as in handleStatusError.
        this.firmwareManager.setUpdateStatus(this.deviceId, "normal", false);
    }

    private void loadAutoUpdateInfo() {
        AutoUpdateInfo info = this.firmwareRepository.autoUpdateInfo.getValue();
        // Fetches only when auto-update is supported and the repository holds no info yet.
        if (!this.autoUpdateSupported.get() || info != null) return;
        this.firmwareRepository.fetchAutoUpdateInfo().doOnComplete(this::refreshAutoUpdateText).subscribe(result -> {
        }, throwable -> ((Throwable) throwable).printStackTrace());
    }

    private void finishUpgrade() {
        this.firmwareManager.onUpgradeSucceeded(this.deviceId);
        CameraSettingHelper.clearUpgradeNotice(this.deviceId);
    }

    private void setUpgradeResult(boolean success) {
        this.upgrading.set(false);
        // postValue allows this to run from any thread; upgrading is cleared here for both
        // outcomes.
        this.updateResult.postValue(new Event2<>(success));
    }

    private void applyFirmwareInfo(FirmwareUpdateInfo firmwareUpdateInfo) {
        this.firmwareVersion.set(firmwareUpdateInfo.getHardwareVersion());
        // Each literal backslash followed by n becomes a line break, so a log stored as Fix A\nFix
        // B shows on two lines; a null log gives an empty string.
        this.releaseNotes.set(firmwareUpdateInfo.getFirmwareVersion() != null ? firmwareUpdateInfo.getFirmwareVersion().replace("\\n", "\n") : "");
    }

    public void addDisposable(Disposable disposable) {
        // Adding to a composite already disposed by onCleared would dispose the new subscription
        // at once, so a fresh composite is made.
        if (this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    public Observable needsParentUpgrade() {
        // Only a sub-device with a non-empty parent id checks its parent; the parent's
        // FirmwareRepository is looked up by that id, and each check maps to needToUpgrade.
        if (this.isSubDevice()) {
            ALCameraDevice device = this.cameraDevice;
            String parentId = device != null ? device.getParentDeviceIDMD5() : null;
            if (!TextUtils.isEmpty(parentId)) {
                FirmwareRepository firmwareRepository = RepositoryLookup.forCameraDeviceId(parentId, FirmwareRepository.class);
                return firmwareRepository.checkLatestFirmwareInfo().map(latestInfo -> latestInfo.needToUpgrade());
            }
        }
        return Observable.just(false);
    }

    public Observable fetchBatteryStatus() {
        // batterySupported is set asynchronously from the component list, so until that list
        // arrives this returns false without asking the device.
        if (this.batterySupported.get()) {
            BatterySettingRepository repository = RepositoryLookup.forCameraDeviceId(this.deviceId, BatterySettingRepository.class);
            return repository.checkDisallowFirmwareUpdate();
        }
        return Observable.just(false);
    }

    public ALCameraDevice getCameraDevice() {
        return this.cameraDevice;
    }

    public boolean isHubDevice() {
        BaseALIoTDevice device = this.cameraDevice;
        return device != null && device.isDorviDor();
    }

    public boolean isSubDevice() {
        BaseALIoTDevice device = this.cameraDevice;
        return device != null && device.isSubDevice();
    }

    public void dismissUpgradeNotice() {
        CameraSettingHelper.markUpgradeNoticeDismissed(this.deviceId);
    }

    public void startUpdate() {
        // The cached info, if any, is marked as not an auto upgrade before the request is sent.
        FirmwareUpdateInfo info = this.firmwareManager.getFirmwareUpdateInfo(this.deviceId);
        if (info != null) {
            info.setAutoUpgrade(false);
        }
        // The same recreation rule as addDisposable, so a call after onCleared still keeps its
        // subscription.
        if (this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        // Success starts polling; a failure posts false and resets the stored status.
        this.disposables.add(this.firmwareRepository.startUpdateFirmware().subscribe(
                result -> this.onUpdateStarted((StartUpdateFirmwareInfo) result),
                throwable -> this.handleUpgradeError((Throwable) throwable)));
    }

    public void refreshAutoUpdateText() {
        AutoUpdateInfo info = this.firmwareRepository.autoUpdateInfo.getValue();
        // With no cached info the label keeps its previous value.
        if (info == null) return;
        boolean autoUpdateState = OptionSwitch.isOn(info.getEnabled());
        this.autoUpdateText.set(AppContext.context.getString(autoUpdateState ? R.string.common_on : R.string.common_off));
    }

    public Observable fetchDeviceInfo() {
        // The repository is looked up by id on each call; nothing runs until the caller
        // subscribes.
        return ((CameraSettingRepository) RepositoryLookup.forCameraDeviceId(this.deviceId, CameraSettingRepository.class)).getCameraInfo();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the current composite; addDisposable and startUpdate replace it if they run
        // later.
        this.disposables.dispose();
    }
}
