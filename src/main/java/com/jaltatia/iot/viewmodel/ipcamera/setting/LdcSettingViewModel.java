package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.LdcDianoseSettingRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import event.Event;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A camera's lens distortion correction (LDC) switch, read and set through its LDC and diagnose
 * repository. Call bindLifecycleOwner before setDeviceIdMd5, which follows the repository's state
 * with that owner.
 */
public class LdcSettingViewModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> ldcEnabled = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LifecycleOwner owner;
    private LdcDianoseSettingRepository repository;

    public LdcSettingViewModel(@NonNull Application application) {
        super(application);
    }

    public void bindLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void setDeviceIdMd5(String deviceIdMd5) {
        repository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, LdcDianoseSettingRepository.class);
        repository.getLdcEnabledLiveData().observe(owner, ldcEnabled::setValue);
        disposables.add(repository.loadLdcState().subscribe(result -> {
        }, throwable -> postFailure((Throwable) throwable)));
    }

    /**
     * The repository shows the switch back in its previous position when the camera refuses.
     */
    public void setLdcEnabled(boolean enabled) {
        disposables.add(repository.setLdcMode(enabled).subscribe(result -> {
        }, throwable -> postFailure((Throwable) throwable)));
    }

    private void postFailure(Throwable throwable) {
        messageEvent.postValue(new Event<>(getApplication().getString(R.string.general_failed)));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
