/*
 * Holds per-outlet data for a power strip or switch strip during quick setup and sends names,
 * avatars and a room back through repositories. The ThingContext constructor loads power strip
 * outlets right away. setDeviceCategory with a switch-strip category loads switch children from a
 * repository keyed by deviceIdMD5. Callers edit the shared ChildDeviceInfo list and room name.
 * setChildDeviceInfo then sends set_device_info for all children and posts the outcome to
 * resultLiveData, and addDevicesToRoom assigns the child ids to a matching or new room. The
 * one-argument constructor leaves powerStripRepository unset until setupPowerStripRepository is
 * called.
 */
package com.jaltatia.iot.viewmodel.quicksetup.powerstrip;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.support.GsonUtils;
import app.device.types.DeviceTypeMatchersKt;
import app.login.presenter.PresenterProvider;
import app.logging2.AppLog;
import appcontext.AppContextHolder;
import u60.ApiResult;

import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.view.quicksetup.base.DeviceResourceProvider;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapoiotapi.repository.parent.PowerStripQuickSetupRepository;
import com.jaltatia.libtapoiotapi.repository.parent.SwitchStripQuickSetupRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice;
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory;
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PowerStripQuickSetupViewModel extends AndroidViewModel {

    /**
     * Set by the ThingContext constructor or setupPowerStripRepository. While it is null,
     * setChildDeviceInfo posts a failure instead of sending.
     */
    private PowerStripQuickSetupRepository powerStripRepository;
    /**
     * Assigned only when setDeviceCategory sees a switch-strip category.
     */
    private SwitchStripQuickSetupRepository switchStripRepository;

    private final DalleLioRepository dalleLioRepository;

    /**
     * Lookup key for both strip repositories. Only the ThingContext constructor assigns it.
     */
    private String deviceIdMD5 = "";
    /**
     * Raw sorted lists kept for getDeviceIds. They stay null until the matching loader runs.
     */
    private List<IoTPowerStripDevice> powerStripDevices = null;
    private List<IoTWiFiSwitchDevice> switchDevices = null;
    private String roomName;
    /**
     * Both loaders append to this list and never clear it. getChildDevices returns it directly, so
     * setName and setAvatar on its entries change what setChildDeviceInfo sends.
     */
    private final List<ChildDeviceInfo> childDevices = new ArrayList<>();
    private QuickSetupInfoBundle setupInfoBundle;
    /**
     * Decides whether getDeviceIds reads the switch list or the power strip list.
     */
    private String deviceCategory = "";

    /**
     * Carries code 0 with TRUE when device info is set, and code 1 with null on any failure.
     */
    private final MutableLiveData<ApiResult> resultLiveData = new MutableLiveData<>();

    private int position = 0;

    /**
     * Mutable record for one child. Position is a 1-based running index for switches but the
     * device-reported position for plugs. Category is filled only by the seven-argument
     * constructor, and specs only through setSpecs.
     */
    public static class ChildDeviceInfo {

        String deviceId;
        String name;
        String avatar;
        int position;
        String model;
        String type;
        String specs;
        String category;

        public ChildDeviceInfo() {
        }

        /**
         * Used for power strip outlets, so category stays null.
         */
        public ChildDeviceInfo(String deviceId, String name, String avatar, int position, String model, String type) {
            this.deviceId = deviceId;
            this.name = name;
            this.avatar = avatar;
            this.position = position;
            this.model = model;
            this.type = type;
        }

        public ChildDeviceInfo(String deviceId, String name, String avatar, int position, String model, String type, String category) {
            this.deviceId = deviceId;
            this.name = name;
            this.avatar = avatar;
            this.position = position;
            this.model = model;
            this.type = type;
            this.category = category;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPosition() {
            return position;
        }

        public String getModel() {
            return model;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public String getSpecs() {
            return specs;
        }

        public String getCategory() {
            return category;
        }

    }

    public PowerStripQuickSetupViewModel(@NonNull Application application) {
        super(application);
        dalleLioRepository = (DalleLioRepository) PresenterProvider.providePresenter(AppContextHolder.get(), DalleLioRepository.class);
    }

    public PowerStripQuickSetupViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);

        powerStripRepository = (PowerStripQuickSetupRepository) RepositoryLookup.forThingDevice(thingContext, PowerStripQuickSetupRepository.class);
        dalleLioRepository = (DalleLioRepository) PresenterProvider.providePresenter(AppContextHolder.get(), DalleLioRepository.class);

        deviceIdMD5 = thingContext.getDeviceIdMD5();

        List<IoTPowerStripDevice> sortedPowerStripDevices = powerStripRepository.getSortedDevices();
        loadPowerStripDevices(sortedPowerStripDevices);
    }

    /**
     * The index is incremented before use, so three switches get positions and name numbers 1, 2
     * and 3 in sorted order.
     */
    private void loadSwitchStripDevices(List<IoTWiFiSwitchDevice> sortedSwitchDevices) {
        this.switchDevices = sortedSwitchDevices;
        int index = 0;
        for (IoTWiFiSwitchDevice device : sortedSwitchDevices) {
            index++;
            ChildDeviceInfo info = new ChildDeviceInfo(
                    device.getDeviceId(),
                    deviceNameOf(device, index),
                    avatarTypeOf(device),
                    index,
                    device.getModel(),
                    device.getType(),
                    device.getCategory());

            info.setSpecs(device.getSpecs());
            childDevices.add(info);
        }
    }

    /**
     * Here the index starts at 1 and is incremented after use, and it only numbers the default
     * name. Position comes from the device itself.
     */
    private void loadPowerStripDevices(List<IoTPowerStripDevice> sortedPowerStripDevices) {
        this.powerStripDevices = sortedPowerStripDevices;
        int index = 1;
        for (IoTPowerStripDevice device : sortedPowerStripDevices) {

            ChildDeviceInfo info = new ChildDeviceInfo(
                    device.getDeviceId(),
                    deviceNameOf(device, index),
                    avatarTypeOf(device),
                    device.getPosition(),
                    device.getModel(),
                    device.getType());

            info.setSpecs(device.getSpecs());
            childDevices.add(info);
            index++;
        }
    }

    /**
     * The label depends on the device type. Bulbs get the night light string. Switch types get
     * ceiling fan, dimmer, or a numbered switch name depending on category. Everything else gets
     * the smart plug prefix formatted with the index as text, for example index 2 gives "2".
     */
    private String deviceNameOf(LocalIoTBaseDevice device, int index) {
        EnumDeviceType deviceType = EnumDeviceType.fromType(device.getType());
        Object holder = String.valueOf(index);
        if (deviceType == EnumDeviceType.TAPO_BULB) {
            return getApplication().getString(R.string.iot_night_light);
        } else if (deviceType == EnumDeviceType.TAPO_REMODEL_KASA_SWITCH || deviceType == EnumDeviceType.TAPO_SWITCH) {
            // Assumes any switch-typed device is an IoTWiFiSwitchDevice. Anything else would throw
            // ClassCastException.
            EnumIoTCategory category = EnumIoTCategory.fromString(((IoTWiFiSwitchDevice) device).getCategory());
            if (EnumIoTCategory.KASA_SWITCH_STRIP_SUB_FAN == category) {
                return getApplication().getString(R.string.ceiling_fan);
            } else if (EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER == category) {
                return getApplication().getString(R.string.dimmer_switch);
            } else {
                return getApplication().getString(R.string.iot_switch_x, index);
            }
        } else {
            return getApplication().getString(R.string.smart_plug_prefix, holder);
        }
    }

    /**
     * Bulbs map to the bulb avatar. Switches map to the KS240 or S500 switch avatar depending on
     * model. All other types map to the plug avatar.
     */
    private String avatarTypeOf(LocalIoTBaseDevice device) {

        EnumDeviceType enumDeviceType = EnumDeviceType.fromType(device.getType());

        if (enumDeviceType == EnumDeviceType.TAPO_BULB) {
            return EnumBulbAvatarType.BULB.getName();
        }

        if (enumDeviceType == EnumDeviceType.TAPO_SWITCH || enumDeviceType == EnumDeviceType.TAPO_REMODEL_KASA_SWITCH) {
            return DeviceResourceProvider.isKs240Model(device.getModel())
                    ? EnumSwitchAvatarType.SWITCH_KS240.getValue() : EnumSwitchAvatarType.SWITCH_S500.getValue();
        }

        return EnumIoTAvatarType.PLUG.getName();
    }

    /**
     * postValue may be called from a background thread, and LiveData delivers the value on the
     * main thread.
     */
    private void onDeviceInfoSet() {
        resultLiveData.postValue(new ApiResult(0, Boolean.TRUE));
    }

    /**
     * The throwable is not inspected; every error is reported with the same code 1 and no payload.
     */
    private void onError(Throwable e) {
        resultLiveData.postValue(new ApiResult(1, null));
    }

    public void setChildDeviceInfo(boolean isLocationSaved) {
        // Without a repository, the failure result is posted at once and nothing is sent.
        if (powerStripRepository == null) {
            AppLog.logVerboseTagged("PowerStripObd", "setChildDeviceInfo null PowerStripRepository");
            resultLiveData.postValue(new ApiResult(1, null));
            return;
        }
        // A LinkedHashMap keeps the children's order. Two children with the same device id would
        // leave only the later entry.
        Map<String, DeviceInfoParams> paramsMap = new LinkedHashMap<>();
        for (ChildDeviceInfo deviceInfo : childDevices) {
            DeviceInfoParams deviceInfoParams = new DeviceInfoParams(deviceInfo.name, deviceInfo.avatar);
            // When the location is not yet saved, every child gets the current room name. That
            // name is null unless setRoomName was called.
            if (!isLocationSaved) {
                deviceInfoParams.setLocation(getRoomName());
            }
            paramsMap.put(deviceInfo.getDeviceId(), deviceInfoParams);
        }
        AppLog.logVerboseTagged("PowerStripObd", "setChildDeviceInfo paramsList: " + GsonUtils.toJsonCustom(paramsMap));

        // Sends the whole map with a single controlChildList call, using the set_device_info
        // method and Boolean as the result type.
        powerStripRepository.controlChildList("set_device_info", Boolean.class, paramsMap)
                .A(this::onDeviceInfoSet)
                .D(this::onError)
                .M0();
    }

    /**
     * Finds the room by exact name in the current family. For example, with rooms Kitchen and Den
     * and the name Den, it uses Den's id and marks the room as existing. With no match, roomId
     * stays null and isNewRoom stays true. familyId is null when there is no current family.
     */
    public void addDevicesToRoom() {
        String roomName = getRoomName();
        String familyId = null;
        String roomId = null;
        List<String> deviceIds = getDeviceIds();
        boolean isNewRoom = true;

        if (dalleLioRepository.getCurrentFamily() != null) {
            familyId = dalleLioRepository.getCurrentFamily().getId();
        }
        List<RoomInfo> rooms = getRooms();
        if (rooms != null) {
            for (RoomInfo room : rooms) {
                if (TextUtils.equals(room.getName(), roomName)) {
                    roomId = room.getId();
                    isNewRoom = false;
                    break;
                }
            }
        }
        dalleLioRepository.assignDevicesToRoom(deviceIds, familyId, roomId, roomName, isNewRoom, true).F();
    }

    /**
     * Returns an empty list when the list for the current category was never loaded. Ids follow
     * the repository's sorted order.
     */
    private List<String> getDeviceIds() {
        List<String> deviceIds = new ArrayList<>();
        if (DeviceTypeMatchersKt.isSwitchStrip(deviceCategory)) {
            if (switchDevices == null || switchDevices.isEmpty()) {
                return deviceIds;
            }
            for (IoTWiFiSwitchDevice device : switchDevices) {
                deviceIds.add(device.getDeviceId());
            }
        } else {
            if (null == powerStripDevices || powerStripDevices.isEmpty()) {
                return deviceIds;
            }
            for (IoTPowerStripDevice device : powerStripDevices) {
                deviceIds.add(device.getDeviceId());
            }
        }

        return deviceIds;
    }

    public MutableLiveData<ApiResult> getResultLiveData() {
        return resultLiveData;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getDeviceIdMD5() {
        return deviceIdMD5;
    }

    public List<ChildDeviceInfo> getChildDevices() {
        return childDevices;
    }

    /**
     * Replaces any earlier repository with one looked up by the current deviceIdMD5.
     */
    public void setupPowerStripRepository() {
        AppLog.logVerboseTagged("PowerStripObd", "setupPowerStripRepository deviceIdMD5: " + deviceIdMD5);
        powerStripRepository = (PowerStripQuickSetupRepository) RepositoryLookup.forThingDeviceId(deviceIdMD5, PowerStripQuickSetupRepository.class);
    }

    public void setSetupInfoBundle(QuickSetupInfoBundle setupInfoBundle) {
        this.setupInfoBundle = setupInfoBundle;
    }

    /**
     * Non-switch categories are only stored. Each call with a switch-strip category appends that
     * strip's children again.
     */
    public void setDeviceCategory(String category) {
        deviceCategory = category;
        if (DeviceTypeMatchersKt.isSwitchStrip(category)) {
            switchStripRepository = (SwitchStripQuickSetupRepository) RepositoryLookup.forThingDevice(TPIoTClientManager.getThingContext(deviceIdMD5), SwitchStripQuickSetupRepository.class);
            loadSwitchStripDevices(switchStripRepository.getSortedDevices());
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns null when there is no current family; addDevicesToRoom treats that as having no
     * rooms to match.
     */
    public List<RoomInfo> getRooms() {
        if (dalleLioRepository.getCurrentFamily() == null) {
            return null;
        }
        return dalleLioRepository.getCurrentFamily().getRooms();
    }
}
