package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameraapi.repo.LensMaskRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import event.Event;
import io.reactivex.disposables.CompositeDisposable;

/** The privacy mode (lens mask) page: whether the lens is masked, and whether a request runs. */
public class LensMaskViewModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> lensMaskEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /** A message to show once, such as a failed switch. */
    public final MutableLiveData<Event<String>> toastEvent = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LifecycleOwner owner;
    private LensMaskRepository repository;

    public LensMaskViewModel(@NonNull Application application) {
        super(application);
    }

    /** The screen whose lifetime the device's mask and loading states are followed for. */
    public void attach(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Follows the device's mask state (and its requests' loading) from its lens mask repository,
     * and loads it when it is not known yet; the previous device's states are no longer followed.
     * Needs attach first.
     */
    public void setDeviceId(String deviceId) {
        if (repository != null) {
            repository.getMaskState().removeObservers(owner);
            repository.getLoadingState().removeObservers(owner);
            repository = null;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        repository = RepositoryLookup.forCameraDeviceId(deviceId, LensMaskRepository.class);
        repository.getMaskState().observe(owner, lensMaskEnabled::setValue);
        repository.getLoadingState().observe(owner, loading::setValue);
        disposables.add(repository.loadConfig(false).subscribe(maskOn -> { }, throwable -> { }));
    }

    /** Switches the mask of the current device to the other state; a failure is shown once. */
    public void toggleLensMask() {
        if (repository == null) {
            return;
        }
        disposables.add(repository.alterMaskState(null).subscribe(done -> { },
                throwable -> toastEvent.postValue(new Event<>(getApplication().getString(R.string.general_failed)))));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
