/*
 * Drives a camera diagnose switch. switchDevice binds the view model to one device: it wires that
 * device's diagnose repository into two MediatorLiveData relays and checks whether diagnose is
 * running. toggleDiagnose sends the on or off request. observeStatus must be called with a
 * lifecycle owner for the running state to reach enabledLiveData and the done state to reach
 * toggleResult. The running flag is cleared when a load or toggle finishes or fails, and any
 * failure posts a generic message to errorMessage. switchDevice must receive a non-null id before
 * toggleDiagnose is called, because toggleDiagnose uses the repository it sets.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.LdcDianoseSettingRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.midetec.common.utils.Utils;

import app.analytics4.CameraSettingHelper;

import event.Event2;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DiagnoseSettingViewModel extends AndroidViewModel {

    public final MutableLiveData enabledLiveData = new MutableLiveData();
    public final ObservableBoolean running = new ObservableBoolean(false);

    private CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData errorMessage = new MutableLiveData();
    public MutableLiveData toggleResult = new MutableLiveData();
    /**
     * Relays the current repository's running state; its sources are swapped on each device
     * switch, so the observer attached in observeStatus keeps working across switches.
     */
    private MediatorLiveData enabledSource = new MediatorLiveData();
    private LdcDianoseSettingRepository diagnoseRepository;
    /**
     * Relays the current repository's diagnose-done flag in the same way.
     */
    private MediatorLiveData statusSource = new MediatorLiveData();

    private String deviceId;
    private TPCameraDeviceContext deviceContext;

    public DiagnoseSettingViewModel(@NonNull Application application) {
        super(application);
    }

    private void postToggleResult(Boolean result) {
        this.toggleResult.postValue(new Event2(result));
    }

    private void syncDiagnose(boolean enable) {
        CameraSettingHelper.setDiagnoseEnabled(this.deviceId, enable);
    }

    private void handleError(Throwable th) {
        this.running.set(false);
        // The throwable is not inspected; every failure maps to the same general failure string.
        this.errorMessage.postValue(new Event2(getApplication().getString(R.string.general_failed)));
    }

    private void stopRunning() {
        this.running.set(false);
    }

    private void onToggleDone(Boolean result) {
        stopRunning();
    }

    private ObservableSource requestDiagnose(CameraComponent component) {
        // Only cameras that list the DIAGNOSE component are queried; other cameras count as loaded
        // at once with true.
        if (component.hasComponent(ComponentType.DIAGNOSE)) {
            return this.diagnoseRepository.checkDiagnoseRunning(false);
        }
        return Observable.just(true);
    }

    private void onLoadDone(Boolean result) {
        stopRunning();
    }

    public void switchDevice(String deviceId) {
        // Switching to the same id, including null to null, does nothing, so repeated calls
        // neither re-wire the sources nor query again.
        if (!Utils.areEquals(this.deviceId, deviceId)) {
            this.deviceId = deviceId;
            this.deviceContext = null;
            // A null id clears the context but keeps the previous repository and its sources
            // wired.
            if (deviceId != null) {
                this.deviceContext = TPIoTClientManager.getDeviceContext(this.deviceId);
                final LdcDianoseSettingRepository oldRepository = this.diagnoseRepository;
                if (oldRepository != null) {
                    // The old repository's sources are detached first, so a previous device's
                    // state cannot reach the shared mediators.
                    this.enabledSource.removeSource(oldRepository.getRunningLiveData());
                    this.statusSource.removeSource(oldRepository.getDiagnoseDoneLiveData());
                }
                this.diagnoseRepository = RepositoryLookup.forCameraDevice(this.deviceContext, LdcDianoseSettingRepository.class);
                this.enabledSource.addSource(diagnoseRepository.getRunningLiveData(), this.enabledSource::setValue);
                // The done flag is reset to false before the status mediator starts relaying it;
                // postValue applies the reset later on the main thread.
                this.diagnoseRepository.getDiagnoseDoneLiveData().postValue(false);
                // Only this source is added for the status. The previous repository's done source
                // was removed above.
                this.statusSource.addSource(this.diagnoseRepository.getDiagnoseDoneLiveData(), this.statusSource::setValue);
                // The diagnose check is made only after the component list arrives; results are
                // handled on the main thread, and the subscription is kept in disposables.
                Disposable disposable = RepositoryLookup.forCameraDevice(this.deviceContext, CommonCameraRepository.class)
                        .getCameraComponent()
                        .flatMap(cameraComponent -> this.requestDiagnose(cameraComponent))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> this.onLoadDone((Boolean) result),
                                throwable -> this.handleError((Throwable) throwable));
                this.disposables.add(disposable);
            }
        }
    }

    public void observeStatus(LifecycleOwner owner) {
        // A MediatorLiveData pulls from its sources only while it has an active observer, so
        // nothing reaches enabledLiveData or toggleResult before this call or after the owner
        // stops.
        enabledSource.observe(owner, this.enabledLiveData::setValue);
        statusSource.observe(owner, result -> this.postToggleResult((Boolean) result));
    }

    public void toggleDiagnose(boolean enable) {
        // The flag is set before subscribing so the UI shows progress at once; onToggleDone or
        // handleError clears it.
        this.running.set(true);
        Disposable disposable = this.diagnoseRepository.toggleDiagnose(enable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> this.onToggleDone((Boolean) result),
                        throwable -> this.handleError((Throwable) throwable));
        this.disposables.add(disposable);
        // The helper receives the requested value right away, before the device confirms the
        // toggle.
        syncDiagnose(enable);
    }

    public boolean isHubDevice() {
        TPBaseDeviceContext deviceContext = this.deviceContext;
        // A missing context or a missing IoT device gives false.
        return deviceContext != null && deviceContext.getIoTDevice() != null
                && this.deviceContext.getIoTDevice().isDorviDor();
    }
}
