/*
 * Keeps a playing flag in a view model and emits a one-off Event2 with the new value only when the
 * flag actually changes, so observers see transitions rather than repeated sets of the same value.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import event.Event2;

public class KasaPlaybackViewModel extends AndroidViewModel {
    private final MutableLiveData<Event2<Boolean>> events = new MutableLiveData<>();
    public final MutableLiveData<Object> pendingEvent = new MutableLiveData<>(null);

    public KasaPlaybackViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Event2<Boolean>> getEvents() {
        return events;
    }

    private ObservableBoolean playing = new ObservableBoolean(false);

    public void setPlaying(boolean v) {
        if (playing.get() != v) {
            playing.set(v);
            // postValue may be called from any thread. Several posts made before the main thread
            // runs can coalesce, so only the last value is delivered.
            events.postValue(new Event2<>(v));
        }
    }
}
