/*
 * Backs the on-screen display settings of a camera. loadCameraComponent reads the camera's
 * components to decide whether the battery-camera OSD component and logo are supported, then loads
 * the OSD state and copies the repository's OsdInfoCache into the observable fields. saveOsd and
 * saveLogo send the current field values; on error they flip the toggled fields back and post
 * failureLiveData, and on success they write the sent values into the cache. Until
 * loadCameraComponent completes, hasOsdComponent and logoSupported stay false and osdInfoCache is
 * null, so saves send those defaults and skip the cache updates.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.OsdRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.OsdInfoCache;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class OsdViewModel extends AndroidViewModel {
    public ObservableBoolean loading = new ObservableBoolean(false);

    public ObservableBoolean hasOsdComponent = new ObservableBoolean(false);
    public ObservableBoolean timeEnabled = new ObservableBoolean(false);
    public ObservableBoolean textEnabled = new ObservableBoolean(false);
    /**
     * Text label being edited; an empty label is sent and stored as a single space.
     */
    public ObservableField name = new ObservableField();
    public ObservableBoolean logoSupported = new ObservableBoolean(false);
    public ObservableBoolean logoEnabled = new ObservableBoolean(false);

    private CompositeDisposable disposables = new CompositeDisposable();
    private CommonCameraRepository commonCameraRepository;
    private OsdRepository osdRepository;
    public String deviceId;

    public final MutableLiveData resultLiveData = new MutableLiveData<>();
    public final MutableLiveData failureLiveData = new MutableLiveData<>();
    /**
     * Repository cache, null until loadOsdInfo runs.
     */
    private OsdInfoCache osdInfoCache;

    public OsdViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        deviceId = deviceContext.getDeviceIdMD5();
        commonCameraRepository = RepositoryLookup.forCameraDeviceId(deviceId, CommonCameraRepository.class);
        osdRepository = RepositoryLookup.forCameraDeviceId(deviceId, OsdRepository.class);
    }

    /**
     * isNamEditing tells onOsdSwitchError which switch to flip back if the request fails.
     */
    public void saveOsd(boolean isNamEditing) {
        loading.set(true);

        // Example: an empty or null name is sent as " ".
        String inputName = TextUtils.isEmpty((String) name.get()) ? " " : (String) name.get();
        // without logo support, the text can't stay on while the time is off
        boolean onlyTextSwitch = false;
        // When the rule applies, the text switch is cleared before sending, and onlyTextSwitch
        // records this so the error path can restore it.
        if (!logoSupported.get() && onlyOsdText()) {
            textEnabled.set(false);
            onlyTextSwitch = true;
        }
        final boolean onlyText = onlyTextSwitch;
        Disposable disposable = osdRepository.updateOsd(hasOsdComponent.get(), timeEnabled.get(), textEnabled.get(), inputName, logoSupported.get())
                .subscribe(iii -> saveOsdName(inputName, (Boolean) iii), throwable -> onOsdSwitchError(isNamEditing, onlyText, throwable));
        disposables.add(disposable);
    }

    /**
     * Rolls back the switch the user toggled: text while editing the name, otherwise time.
     * Example: with no logo support, time off and text on, saveOsd clears text; a failure flips
     * both back on.
     */
    private void onOsdSwitchError(boolean onNamEditing, boolean onlyTextSwitch, Throwable onError) {
        if (onNamEditing) {
            textEnabled.set(!textEnabled.get());
        } else {
            if (!logoSupported.get() && onlyTextSwitch) {
                textEnabled.set(!textEnabled.get());
            }
            timeEnabled.set(!timeEnabled.get());
        }

        loading.set(false);
        failureLiveData.postValue(true);
    }

    public void saveLogo() {
        loading.set(true);
        Disposable disposable = osdRepository.updateOsdLogo(hasOsdComponent.get(), logoEnabled.get())
                .subscribe(iii -> saveLogoEnable((Boolean) iii), throwable -> onLogoError(throwable));
        disposables.add(disposable);
    }

    /**
     * The Boolean result is not checked; any success writes the current logo switch into the
     * cache.
     */
    private void saveLogoEnable(Boolean isSuccess) {
        loading.set(false);
        if (osdInfoCache != null) {
            OptionSwitch optionSwitch = logoEnabled.get() ? OptionSwitch.ON : OptionSwitch.OFF;
            osdInfoCache.setLogoEnable(optionSwitch);
        }
    }

    private void onLogoError(Throwable onError) {
        // Flips the logo switch back to its state before the failed request.
        logoEnabled.set(!logoEnabled.get());
        loading.set(false);
        failureLiveData.postValue(true);
    }

    public void loadCameraComponent() {
        Disposable disposable = commonCameraRepository.getCameraComponent()
                .subscribe( cccc -> checkOsdSupport((CameraComponent) cccc), throwable -> failureLiveData.postValue(true));
        disposables.add(disposable);
    }

    private void checkOsdSupport(CameraComponent cameraComponent) {
        // Having the BAT_CAM_OSD component turns on logo support even when isSupportOsdLogo is
        // false.
        hasOsdComponent.set(cameraComponent.hasComponent(ComponentType.BAT_CAM_OSD));
        logoSupported.set(cameraComponent.isSupportOsdLogo());
        if (hasOsdComponent.get()) {
            logoSupported.set(true);
        }

        // The OSD load is sent with the support flags just computed, so it has to follow them.
        Disposable disposable = osdRepository.loadOsd(hasOsdComponent.get(), logoSupported.get())
                .doOnSubscribe(ddd -> showLoading((Disposable) ddd))
                .doFinally(() -> hideLoading())
                .subscribe(ddd -> onOsdInfoUpdated((Boolean)ddd), throwable -> failureLiveData.postValue(true));
        disposables.add(disposable);
    }

    private void showLoading(Disposable ddd) {
        loading.set(true);
    }

    private void hideLoading() {
        loading.set(false);
    }

    private void onOsdInfoUpdated(Boolean ccc) {
        // The Boolean is ignored; every success reloads the fields from the cache.
        loadOsdInfo();
    }

    public void updateNameField() {
        if (osdInfoCache != null) {
            // Reverses saveOsd's substitution, showing a stored single space as an empty field.
            name.set(" ".equals(osdInfoCache.getName()) ? "" : osdInfoCache.getName());
        }
    }

    private boolean onlyOsdText() {
        return !timeEnabled.get() && textEnabled.get();
    }

    private void loadOsdInfo() {
        osdInfoCache = osdRepository.getInfoCache();
        timeEnabled.set(osdInfoCache.getEnable() == OptionSwitch.ON);
        textEnabled.set(osdInfoCache.getTextEnable() == OptionSwitch.ON);

        updateNameField();
        // The logo switch is read only when the logo is supported; otherwise it keeps its current
        // value.
        if (logoSupported.get()) {
            logoEnabled.set(osdInfoCache.getLogoEnable() == OptionSwitch.ON);
        }
    }

    private void saveOsdName(String inputName, Boolean isSuccess) {
        loading.set(false);
        if (osdInfoCache != null) {
            osdInfoCache.setName(inputName);
            // The cache takes the switch values that were sent, including a text switch cleared by
            // saveOsd.
            if (timeEnabled.get()) {
                osdInfoCache.setEnable(OptionSwitch.ON);
            } else {
                osdInfoCache.setEnable(OptionSwitch.OFF);
            }
            if (textEnabled.get()) {
                osdInfoCache.setTextEnable(OptionSwitch.ON);
            } else {
                osdInfoCache.setTextEnable(OptionSwitch.OFF);
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
