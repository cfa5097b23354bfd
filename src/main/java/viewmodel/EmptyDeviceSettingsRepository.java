package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.DeviceSettingsRepository;

import io.reactivex.Completable;

/** The settings repository of a device that has none: its state never gets a value and each request completes at once. */
public class EmptyDeviceSettingsRepository implements DeviceSettingsRepository {
    private final MutableLiveData<Object> state = new MutableLiveData<>();

    @Override
    public LiveData getState() {
        return state;
    }

    @Override
    public Completable load() {
        return Completable.complete();
    }

    @Override
    public void clear() {
    }

    @Override
    public Completable loadById(long deviceId) {
        return Completable.complete();
    }

    @Override
    public Completable save() {
        return Completable.complete();
    }

    @Override
    public void rename(String str) {
    }

    @Override
    public Completable refresh() {
        return Completable.complete();
    }
}
