/*
 * Supplies the firmware settings screen for one camera. The constructor fills versionText from the
 * cached camera info and reads the component list to set autoUpdateSupported. refreshComponent
 * repeats that read and also loads the auto-update info; once the fetch completes,
 * refreshAutoUpdateState turns the info into an on or off label. fetchLatestFirmware returns an
 * Observable that stores each latest-firmware result in the FirmwareManager. Repositories are
 * looked up once by the device's MD5 id, and subscriptions held in disposables end in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libtapocameraapi.firmware.FirmwareManager;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.AutoUpdateInfo;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.CameraInfoCache;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;

import app.login.presenter.PresenterProvider;

public class FirmwareCheckViewModel extends AndroidViewModel {

    public String deviceId;
    public ObservableField<String> versionText = new ObservableField<>();
    public ObservableField<String> latestVersion = new ObservableField<>();
    public ObservableField<String> releaseLog = new ObservableField<>();
    public ObservableInt updateProgress = new ObservableInt(0);
    public ObservableBoolean autoUpdateSupported = new ObservableBoolean(false);
    public ObservableField<String> autoUpdateState = new ObservableField<>();

    private CameraSettingRepository settingRepository;
    private FirmwareRepository firmwareRepository;
    private FirmwareManager firmwareManager;
    private CompositeDisposable disposables = new CompositeDisposable();
    private CommonCameraRepository commonRepository;

    public FirmwareCheckViewModel(@NonNull Application app, TPCameraDeviceContext deviceContext) {
        super(app);
        this.deviceId = deviceContext.getDeviceIdMD5();
        this.settingRepository = RepositoryLookup.forCameraDeviceId(this.deviceId, CameraSettingRepository.class);
        this.firmwareRepository = RepositoryLookup.forCameraDeviceId(this.deviceId, FirmwareRepository.class);
        this.commonRepository = RepositoryLookup.forCameraDeviceId(this.deviceId, CommonCameraRepository.class);
        this.firmwareManager = PresenterProvider.providePresenter(deviceContext.getAccountContext(), FirmwareManager.class);

        // The label is the localized prefix with the software version appended directly, with no
        // separator added here; with no cached info, versionText stays null.
        String string = app.getResources().getString(R.string.firmware_version);
        CameraInfoCache cameraInfo = this.settingRepository.getCameraCache().getCameraInfo();
        if (cameraInfo != null) {
            String version = string + cameraInfo.getSoftwareVer();
            this.versionText.set(version);
        }
        // This subscription is added to disposables, so onCleared cancels it. Errors
        // are ignored and leave auto-update unsupported.
        this.disposables.add(this.commonRepository.getCameraComponent().subscribe(this::updateAutoUpdateSupport,
                throwable -> {
                }));
    }

    private void saveFirmwareInfo(LatestFirmwareInfo result) {
        this.firmwareManager.saveLatestFirmwareInfo(this.deviceId, result);
    }

    private void applyAutoUpdateSupport(CameraComponent component) {
        this.autoUpdateSupported.set(component.isSupportFwAutoUpdate());
        this.loadAutoUpdateInfo();
    }

    /**
     * Only sets the flag; unlike applyAutoUpdateSupport it never calls loadAutoUpdateInfo, so the
     * constructor's read does not fetch auto-update info.
     */
    private void updateAutoUpdateSupport(CameraComponent component) {
        this.autoUpdateSupported.set(component.isSupportFwAutoUpdate());
    }

    private void loadAutoUpdateInfo() {
        AutoUpdateInfo info = this.firmwareRepository.autoUpdateInfo.getValue();
        // The fetch is skipped when auto-update is unsupported or the repository already holds
        // info, so a cached value is reused.
        if (!this.autoUpdateSupported.get() || info != null) return;
        // The label is refreshed only when the fetch completes; errors are dropped and leave the
        // label unchanged.
        this.firmwareRepository.fetchAutoUpdateInfo().doOnComplete(this::refreshAutoUpdateState).subscribe(result -> {
        }, throwable -> {
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }

    /**
     * Nothing runs until the caller subscribes; each result is saved under deviceId before the
     * subscriber receives it.
     */
    public Observable fetchLatestFirmware() {
        return this.firmwareRepository.fetchLatestFirmwareInfo()
                .doOnNext(this::saveFirmwareInfo);
    }

    public void refreshComponent() {
        // Each call adds another subscription; all of them are cancelled together in onCleared.
        this.disposables.add(this.commonRepository.getCameraComponent().subscribe(this::applyAutoUpdateSupport,
                throwable -> {
                }));
    }

    public void refreshAutoUpdateState() {
        AutoUpdateInfo info = this.firmwareRepository.autoUpdateInfo.getValue();
        // With no cached info the label keeps its previous value.
        if (info == null) return;
        // OptionSwitch.isOn maps the enabled value to the common on or off string.
        boolean autoUpdateState = OptionSwitch.isOn(info.getEnabled());
        this.autoUpdateState.set(AppContext.context.getString(autoUpdateState ? R.string.common_on : R.string.common_off));
    }
}
