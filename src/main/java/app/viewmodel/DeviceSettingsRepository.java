/*
 * Repository contract that exposes device settings state as raw LiveData and loads, saves and
 * refreshes it as RxJava Completables.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import io.reactivex.Completable;

/**
 * The state of Device Settings
 */
public interface DeviceSettingsRepository {

    LiveData getState();

    Completable load();

    void clear();

    Completable loadById(long deviceId);

    Completable save();

    void rename(String str);

    Completable refresh();

}
