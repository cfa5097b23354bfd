package com.jaltatia.iot.viewmodel.ipcamera.play;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

/**
 * The quick responses and custom sounds of a camera: the quick-response dialog's hold state and
 * name, and the custom sound editor's texts and states.
 */
public class QuickRespViewModel extends AndroidViewModel {

    private final TPCameraDeviceContext deviceContext;

    public final ObservableBoolean hold = new ObservableBoolean(false);
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> text = new ObservableField<>("");
    public final ObservableField<String> label = new ObservableField<>("");
    public final ObservableBoolean primary = new ObservableBoolean(false);
    public final ObservableBoolean enabled = new ObservableBoolean(true);
    public final ObservableBoolean selected = new ObservableBoolean(false);

    public QuickRespViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }
}
