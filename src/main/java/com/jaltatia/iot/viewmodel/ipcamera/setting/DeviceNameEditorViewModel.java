/*
 * Backs a device-rename screen: loadName copies the cached camera name into the bindable name
 * field, rename checks the name's UTF-8 byte length and returns the repository's rename request
 * for the caller to subscribe to, and applyName writes a name into the cached camera info. The
 * setting repository is resolved once in the constructor from the device's MD5 id, and all three
 * methods use the same camera cache.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameraapi.repo.CameraAPIRepository;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CameraInfoCache;
import com.jaltatia.libtapocameranetwork.net.CameraException;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

public class DeviceNameEditorViewModel extends AndroidViewModel {

    public String deviceId;

    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<>("");

    private CameraSettingRepository settingRepository;
    private CameraAPIRepository apiRepository;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The deviceContext must be non-null; only its MD5 device id is kept, and both repositories
     * are resolved here once.
     */
    public DeviceNameEditorViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceId = deviceContext.getDeviceIdMD5();
        this.settingRepository = RepositoryLookup.forCameraDeviceId(this.deviceId, CameraSettingRepository.class);
        this.apiRepository = PresenterProvider.providePresenter(AppContextHolder.getAppContext(), CameraAPIRepository.class);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public Observable rename(String name) {
        // An invalid name yields an error Observable with the code and message as written, and the
        // repository is never called.
        if (!isValidName(name)) return Observable.error(new CameraException(-63103, "DEVICE NAME EXCESSIVE"));
        return this.settingRepository.renameDevice(name);
    }

    public void applyName(String newName) {
        // With no cached camera info this does nothing.
        CameraInfoCache cameraInfoCache = this.settingRepository.getCameraCache().getCameraInfo();
        if (cameraInfoCache != null) {
            cameraInfoCache.setName(newName);
        }
    }

    // A name is valid when its UTF-8 encoding is between 1 and 32 bytes long.
    public boolean isValidName(String name) {
        int byteLength = 0;
        try {
            // A null name throws here and is caught, so it counts as 0 bytes and is invalid. A
            // character such as é takes 2 bytes, so 16 of them (32 bytes) pass but 17 (34 bytes)
            // fail.
            byteLength = name.getBytes("UTF-8").length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteLength > 0 && byteLength <= 32;
    }

    public void loadName() {
        // Without cached info the field is set to an empty string rather than left unchanged.
        String name = "";
        CameraInfoCache cameraInfoCache = this.settingRepository.getCameraCache().getCameraInfo();
        if (cameraInfoCache != null) {
            name = cameraInfoCache.getName();
        }
        this.name.set(name);
    }
}
