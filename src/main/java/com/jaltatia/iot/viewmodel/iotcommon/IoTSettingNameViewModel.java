package com.jaltatia.iot.viewmodel.iotcommon;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;

import app.iot.capability2.ThingRepositoryHelper;

/**
 * The name of a newer-generation device: its current name, the default offered when it has none, the byte limit, and the rename.
 */
public class IoTSettingNameViewModel extends AndroidViewModel {
    /** The byte limit DeviceIconUtils.setTextWithDefaultLimit gives device names. */
    private static final int MAX_NAME_BYTES = 64;

    private final TPBaseDeviceContext deviceContext;

    public IoTSettingNameViewModel(@NonNull Application application, TPBaseDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }

    private BaseALIoTDevice getDevice() {
        return (BaseALIoTDevice) deviceContext.getIoTDevice();
    }

    public String getDeviceName() {
        BaseALIoTDevice device = getDevice();
        return device == null ? null : device.getDeviceName();
    }

    public String getDefaultName(Context context) {
        return context.getString(R.string.quicksetup_device_name);
    }

    public int getMaxNameLength() {
        return MAX_NAME_BYTES;
    }

    /** Renames the device through the thing repository of its kind. */
    public void setDeviceName(String name) {
        ThingBaseRepository repository = ThingRepositoryHelper.getRepository((ThingContext) deviceContext);
        repository.setNickname(name).subscribe(() -> { }, throwable -> { });
    }
}
