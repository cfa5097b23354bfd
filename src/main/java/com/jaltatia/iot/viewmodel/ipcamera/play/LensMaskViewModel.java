package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** The privacy mode (lens mask) page: whether the lens is masked, and whether a request runs. */
public class LensMaskViewModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> lensMaskEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LensMaskViewModel(@NonNull Application application) {
        super(application);
    }
}
