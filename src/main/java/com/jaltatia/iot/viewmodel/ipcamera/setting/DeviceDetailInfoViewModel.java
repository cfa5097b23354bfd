/*
 * Holds one bindable field per row of the device info page, plus the camera device context it is
 * built with. The class fills none of the fields itself, so every row shows its starting value
 * until other code sets it.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.app.Application;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;

/** The camera's device info page: its icon, name, model, firmware (and whether a newer one is out), network and MAC. */
public class DeviceDetailInfoViewModel extends AndroidViewModel {

    private final TPCameraDeviceContext deviceContext;

    /**
     * Starts with no drawable, unlike the text fields below, which start as empty strings so bound
     * text views show nothing rather than null.
     */
    public final ObservableField<Drawable> icon = new ObservableField<>();
    public final ObservableField<String> alias = new ObservableField<>("");
    public final ObservableField<String> summary = new ObservableField<>("");
    public final ObservableBoolean summaryVisible = new ObservableBoolean(false);
    public final ObservableField<String> firmware = new ObservableField<>("");
    /**
     * Shown beside firmware when hasNewFirmware is true. The class keeps no link between the two
     * fields, so other code must set both.
     */
    public final ObservableField<String> firmwareNew = new ObservableField<>("");
    public final ObservableField<String> fwLabelValue = new ObservableField<>("");
    public final ObservableBoolean hasNewFirmware = new ObservableBoolean(false);
    public final ObservableBoolean firmwareFailVisible = new ObservableBoolean(false);
    public final ObservableBoolean firmwareArrow = new ObservableBoolean(false);
    public final ObservableField<String> onlineValue = new ObservableField<>("");
    public final ObservableBoolean onlineVisible = new ObservableBoolean(false);
    public final ObservableField<String> wifiValue = new ObservableField<>("");
    public final ObservableBoolean wifiVisible = new ObservableBoolean(false);
    public final ObservableBoolean rlWifiVisible = new ObservableBoolean(false);
    public final ObservableField<String> macValue = new ObservableField<>("");
    public final ObservableBoolean isDeviceConnect = new ObservableBoolean(false);
    /**
     * The only visibility flag that starts true. Every other row flag starts false and hides its
     * row until it is set.
     */
    public final ObservableBoolean allRowVisible = new ObservableBoolean(true);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * A plain field, not an observable one, so changing it does not update any bound view.
     */
    public String infoText = "";

    public DeviceDetailInfoViewModel(@NonNull Application application, TPCameraDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }
}
