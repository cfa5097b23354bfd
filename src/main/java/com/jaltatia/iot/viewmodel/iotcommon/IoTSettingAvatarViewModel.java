/*
 * Exposes one device's identity fields and its avatar choices to the avatar settings screen, and
 * saves the picked avatar. Every getter reads the device afresh from the shared device context, so
 * it reflects that context's current device, and returns null or false when there is none.
 * getAvatarList chooses the avatar names from the device category. updateAvatar drives the loading
 * flag and posts a finish code; setAvatar saves without reporting back.
 */
package com.jaltatia.iot.viewmodel.iotcommon;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.iot.Utils.iot.DeviceModelUtils;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumHubAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumKasaHubAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumVeldeRixAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;
import java.util.List;

import app.iot.capability2.ThingRepositoryHelper;

/**
 * The icon of a newer-generation device: its current avatar, the avatars its kind offers, and the change.
 */
public class IoTSettingAvatarViewModel extends AndroidViewModel {
    public final ObservableBoolean loading = new ObservableBoolean(false);

    private final SingleLiveEvent<Integer> finishEvent = new SingleLiveEvent<>();

    /**
     * Shared with the rest of the app; updateAvatar and setAvatar also cast it to ThingContext to
     * find the repository.
     */
    private final TPBaseDeviceContext deviceContext;

    public IoTSettingAvatarViewModel(@NonNull Application application, TPBaseDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
    }

    /**
     * The cast throws ClassCastException when the context holds another device type; a null device
     * passes through as null.
     */
    private BaseALIoTDevice getDevice() {
        return (BaseALIoTDevice) deviceContext.getIoTDevice();
    }

    public DeviceType getDeviceType() {
        return DeviceType.getDeviceTypeFrom(getDevice());
    }

    public EnumDeviceType getDeviceCategory() {
        BaseALIoTDevice device = getDevice();
        return device == null ? null : device.getEnumDeviceType();
    }

    public String getDeviceModel() {
        BaseALIoTDevice device = getDevice();
        return device == null ? null : device.getDeviceModel();
    }

    /** The specs the avatar pictures of the device's kind are picked by (the adapter's fourth argument). */
    public String getIconType() {
        BaseALIoTDevice device = getDevice();
        return device == null ? null : device.getSpecs();
    }

    public String getDeviceHardware() {
        BaseALIoTDevice device = getDevice();
        return device == null ? null : device.getDeviceHwVer();
    }

    public boolean isSensorDevice() {
        BaseALIoTDevice device = getDevice();
        return device != null && device.isTapoSensor();
    }

    /** The S200 buttons among the sensors. */
    public boolean isSmartButton() {
        return DeviceModelUtils.isSingleTapSwitch(getDevice());
    }

    public String getCurrentAvatar() {
        BaseALIoTDevice device = getDevice();
        return device == null ? null : device.getDeviceIcon();
    }

    /** The avatar names of the device's kind, as KasaIoTSettingAvatarAdapter parses them per category. */
    public List<String> getAvatarList() {
        List<String> list = new ArrayList<>();
        EnumDeviceType category = getDeviceCategory();
        // Hub categories return the enum's own name list instead of the local list built below.
        if (category == EnumDeviceType.TAPO_HUB) {
            return EnumHubAvatarType.getDorviDorAvatarNames();
        } else if (category == EnumDeviceType.TAPO_REMODEL_KASA_HUB) {
            return EnumKasaHubAvatarType.getKasaIoTHubAvatarNames();
        } else if (category == EnumDeviceType.TAPO_BULB && getDevice().isTapoVeldeRix()) {
            for (EnumVeldeRixAvatarType type : EnumVeldeRixAvatarType.values()) {
                list.add(type.getName());
            }
        } else if (category == EnumDeviceType.TAPO_BULB) {
            for (EnumBulbAvatarType type : EnumBulbAvatarType.values()) {
                list.add(type.getName());
            }
        } else {
            // Any category not matched above, including a null one when there is no device, gets
            // the generic avatar set, in enum declaration order.
            for (EnumIoTAvatarType type : EnumIoTAvatarType.values()) {
                list.add(type.getName());
            }
        }
        return list;
    }

    /**
     * Exposed as read-only LiveData so only this view model posts finish codes.
     */
    public LiveData<Integer> getFinishEvent() {
        return finishEvent;
    }

    /** Saves the avatar through the device's thing repository; the screen closes when it is done. */
    public void updateAvatar(String avatar) {
        // The repository comes from the device context, so a context that is not a ThingContext
        // throws here before loading is set.
        ThingBaseRepository repository = ThingRepositoryHelper.getRepository((ThingContext) deviceContext);
        // Raised before subscribing; each outcome lowers it again.
        loading.set(true);
        repository.setAvatar(avatar).subscribe(() -> {
            loading.set(false);
            // postValue lets the callback run on any thread. The screen receives 0 on success and
            // -1 on failure.
            finishEvent.postValue(0);
        }, throwable -> {
            loading.set(false);
            finishEvent.postValue(-1);
        });
    }

    /** Saves the avatar without waiting for the result. */
    public void setAvatar(String avatar) {
        ThingBaseRepository repository = ThingRepositoryHelper.getRepository((ThingContext) deviceContext);
        // Errors are swallowed. The loading flag and finish event are left alone, so the caller is
        // not told whether the save worked.
        repository.setAvatar(avatar).subscribe(() -> { }, throwable -> { });
    }
}
