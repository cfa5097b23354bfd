package app.util5;

import android.text.TextUtils;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.google.gson.JsonElement;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libwidgetui.bulbwidget.kasaapirepo.ColorDisplayUtils;
import com.midetec.iot.devices.common.LightState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.device.util.DeviceUtils;
import app.login.presenter.PresenterProvider;
import app.support.GsonUtils;
import appcontext.AppContextHolder;

/**
 * Reads a device group: its member devices as the device manager knows them, and the light state
 * the group was last set to (its desired state, under the names LightStateBean is sent with).
 * Member ids are stored raw and the devices are looked up by them.
 */
public class GroupInfoUtils {

    /**
     * The group of this id among the account's groups as last read, or null.
     */
    public static GroupInfo getGroupInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        GroupRepository repository = (GroupRepository) PresenterProvider.providePresenter(AppContextHolder.getContext(), GroupRepository.class);
        List<GroupInfo> groups = repository.getGroupListLiveData().getValue();
        if (groups == null) {
            return null;
        }
        for (GroupInfo group : groups) {
            if (groupId.equals(group.getId())) {
                return group;
            }
        }
        return null;
    }

    /**
     * The member ids; empty for a missing group or one without members.
     */
    public static List<String> getDeviceIds(GroupInfo groupInfo) {
        if (groupInfo == null || groupInfo.getThingNames() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(groupInfo.getThingNames());
    }

    /**
     * The member devices in member order; ids the device manager does not know are left out.
     */
    public static List<BaseALIoTDevice> getDevices(GroupInfo groupInfo) {
        List<BaseALIoTDevice> devices = new ArrayList<>();
        for (String deviceId : getDeviceIds(groupInfo)) {
            if (!TextUtils.isEmpty(deviceId)) {
                BaseALIoTDevice device = TPIoTClientManager.getDevice(deviceId);
                if (device != null) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /**
     * The energy devices (radiator valves) of the group.
     */
    public static List<BaseALIoTDevice> getTrvDeviceList(GroupInfo groupInfo) {
        List<BaseALIoTDevice> trvDevices = new ArrayList<>();
        for (BaseALIoTDevice device : getDevices(groupInfo)) {
            if (device.isEnergy()) {
                trvDevices.add(device);
            }
        }
        return trvDevices;
    }

    public static boolean isEmptyGroup(String groupId) {
        return getDeviceIds(getGroupInfo(groupId)).isEmpty();
    }

    /**
     * True when the group has known devices and none of them is online.
     */
    public static boolean isAllDevicesOffline(String groupId) {
        List<BaseALIoTDevice> devices = getDevices(getGroupInfo(groupId));
        for (BaseALIoTDevice device : devices) {
            if (device.isOnline()) {
                return false;
            }
        }
        return !devices.isEmpty();
    }

    public static boolean hasOfflineDevices(GroupInfo groupInfo) {
        for (BaseALIoTDevice device : getDevices(groupInfo)) {
            if (!device.isOnline()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A group of radiator valves: energy devices are grouped only with each other, so a group
     * whose known devices are all energy devices is one.
     */
    public static boolean isTrvGroup(GroupInfo groupInfo) {
        List<BaseALIoTDevice> devices = getDevices(groupInfo);
        for (BaseALIoTDevice device : devices) {
            if (!device.isEnergy()) {
                return false;
            }
        }
        return !devices.isEmpty();
    }

    /**
     * True when the group's known devices are all children of the device of this id (the hub its
     * valves are paired to); a group with no known devices belongs to none.
     */
    public static boolean belongsToDevice(GroupInfo groupInfo, String parentIdMd5) {
        List<BaseALIoTDevice> devices = getDevices(groupInfo);
        for (BaseALIoTDevice device : devices) {
            if (!TextUtils.equals(device.getParentDeviceIDMD5(), parentIdMd5)) {
                return false;
            }
        }
        return !devices.isEmpty();
    }

    public static boolean isTrvGroup(String groupId) {
        return isTrvGroup(getGroupInfo(groupId));
    }

    /**
     * True when the group's radiator valves are all shut down for the summer (SHUTDOWN among
     * their states); a group without valves is not.
     */
    public static boolean isAllInSummerMode(String groupId) {
        List<BaseALIoTDevice> devices = getTrvDeviceList(getGroupInfo(groupId));
        for (BaseALIoTDevice device : devices) {
            if (!hasTrvState(device, EnumTRVState.SHUTDOWN)) {
                return false;
            }
        }
        return !devices.isEmpty();
    }

    /**
     * True when a radiator valve of the group reports a device error.
     */
    public static boolean hasDeviceError(String groupId) {
        for (BaseALIoTDevice device : getTrvDeviceList(getGroupInfo(groupId))) {
            if (hasTrvState(device, EnumTRVState.DEVICE_ERROR)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasTrvState(BaseALIoTDevice device, EnumTRVState state) {
        Object local = device.getLocalIoTDevice();
        List<EnumTRVState> states = local instanceof IoTSubDevice ? ((IoTSubDevice) local).getTrvStates() : null;
        return states != null && states.contains(state);
    }

    /**
     * True when a member is a dimmer whose wiring check found a fault or is still running, as
     * its device list row shows it.
     */
    public static boolean hasWiringIssues(GroupInfo groupInfo) {
        for (BaseALIoTDevice device : getDevices(groupInfo)) {
            if (device instanceof ALKasaDevice
                    && DeviceUtils.isKs230InCheck(((ALKasaDevice) device).getDeviceContext())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The light states of the group's presets, as a new list the caller may change and send back;
     * empty when the group has no presets.
     */
    public static List<LightStateBean> getPresetStates(GroupInfo groupInfo) {
        List<LightStateBean> states = new ArrayList<>();
        JsonElement presets = groupInfo != null ? groupInfo.getPresets() : null;
        BrightnessPresetsBean.PresetBean preset = presets != null
                ? GsonUtils.fromJsonElementSafe(presets, BrightnessPresetsBean.PresetBean.class) : null;
        if (preset != null && preset.getStates() != null) {
            states.addAll(preset.getStates());
        }
        return states;
    }

    public static boolean isGroupOn(GroupInfo groupInfo) {
        return Boolean.TRUE.equals(getDesired(groupInfo, "device_on"));
    }

    public static int getHue(GroupInfo groupInfo) {
        return getDesiredInt(groupInfo, "hue");
    }

    public static int getSaturation(GroupInfo groupInfo) {
        return getDesiredInt(groupInfo, "saturation");
    }

    /**
     * 0 when no white temperature is set, as when the group is in hue/saturation mode.
     */
    public static int getColorTemp(GroupInfo groupInfo) {
        return getDesiredInt(groupInfo, "color_temp");
    }

    public static int getBrightness(GroupInfo groupInfo) {
        return getDesiredInt(groupInfo, "brightness");
    }

    /**
     * The colour a bulb view shows for the group's light state, worked out as for one bulb.
     */
    public static int getColor(GroupInfo groupInfo, boolean hasColorSupported) {
        LightState state = new LightState();
        state.setHue(getHue(groupInfo));
        state.setSaturation(getSaturation(groupInfo));
        state.setColorTemperature(getColorTemp(groupInfo));
        state.setBrightness(getBrightness(groupInfo));
        return ColorDisplayUtils.getDisplayColor(state, hasColorSupported);
    }

    private static Object getDesired(GroupInfo groupInfo, String key) {
        Map<String, Object> desired = groupInfo != null ? groupInfo.getStateDesired() : null;
        return desired != null ? desired.get(key) : null;
    }

    private static int getDesiredInt(GroupInfo groupInfo, String key) {
        Object value = getDesired(groupInfo, key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
