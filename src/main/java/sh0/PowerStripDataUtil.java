/*
 * Builds parent entries for strip devices whose children appear separately in a cloud device map.
 * generateParentPowerStripDevices groups children flagged as power strips or switch strips by
 * their original device id, then for each group builds a parent ThingInfo from the first child's
 * ThingDevice and inserts or refreshes the parent under Codec.md5Hex of the original thing name,
 * changing the caller's map in place. copyAsPlugDevice and copyAsSwitchDevice apply the same two
 * builders to a single ThingDevice. The plug builder reads RemodelConfig to choose the device
 * type; the switch builder does not.
 */
package sh0;

import android.text.TextUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.Codec;
import app.support.GsonUtils;
import app.logging2.AppLog;
import kotlin.collections.CollectionsKt;

public class PowerStripDataUtil {
    /**
     * Tag for the alert logs written once per generated parent.
     */
    private final static String LOG_TAG = "TapoPowerStripDataUtil";

    /**
     * Entries without an original device id are not grouped as children and are ignored; if no
     * children exist the map is left untouched.
     */
    public static void generateParentPowerStripDevices(Map<String, BaseALIoTDevice> cloudDeviceMap) {
        Map<String, List<BaseALIoTDevice>> powerStripDeviceMap = new HashMap<>();
        Map<String, List<BaseALIoTDevice>> relayStripDeviceMap = new HashMap<>();
        for (BaseALIoTDevice ioTDevice : cloudDeviceMap.values()) {
            // A device flagged both ways lands only in the power-strip group, since the switch
            // branch is an else-if.
            boolean powerStripDeviceFlag = ioTDevice.isTapoPowerStrip() && !TextUtils.isEmpty(ioTDevice.getOriginalDeviceId());
            boolean switchStripDeviceFlag = ioTDevice.isTapoSwitchStrip() && !TextUtils.isEmpty(ioTDevice.getOriginalDeviceId());

            if (powerStripDeviceFlag) {
                // The list is created on the first child of an id and reused afterwards; putting
                // it back each time re-stores the same list.
                List<BaseALIoTDevice> ioTDeviceList = powerStripDeviceMap.get(ioTDevice.getOriginalDeviceId());
                if (ioTDeviceList == null) {
                    ioTDeviceList = new ArrayList<>();
                }
                ioTDeviceList.add(ioTDevice);
                powerStripDeviceMap.put(ioTDevice.getOriginalDeviceId(), ioTDeviceList);
            } else if (switchStripDeviceFlag) {
                List<BaseALIoTDevice> switchDeviceList = relayStripDeviceMap.get(ioTDevice.getOriginalDeviceId());
                if (switchDeviceList == null) {
                    switchDeviceList = new ArrayList<>();
                }
                switchDeviceList.add(ioTDevice);
                relayStripDeviceMap.put(ioTDevice.getOriginalDeviceId(), switchDeviceList);
            }

        }

        if (powerStripDeviceMap.isEmpty() && relayStripDeviceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, List<BaseALIoTDevice>> entry : powerStripDeviceMap.entrySet()) {
            List<BaseALIoTDevice> ioTDeviceList = entry.getValue();
            if (ioTDeviceList == null || ioTDeviceList.isEmpty() || ioTDeviceList.get(0) == null ||
                ioTDeviceList.get(0).getThingDevice() == null) {
                continue;
            }

            // Only the first child supplies the parent's fields; the rest appear only in the log.
            // Grouping used getOriginalDeviceId, while the parent key below comes from
            // getOriginalThingName of that child's thing.
            ThingDevice childThingDevice = ioTDeviceList.get(0).getThingDevice();
            String originalThingName = childThingDevice.getOriginalThingName();
            if (TextUtils.isEmpty(originalThingName)) {
                continue;
            }

            ThingInfo parentThingInfo = buildPlugThingInfo(childThingDevice);
            String parentDeviceId = Codec.md5Hex(originalThingName);
            // Three cases: no parent yet adds a new ALIoTDevice; a parent without a ThingDevice
            // gets one attached; otherwise the existing parent object keeps its identity and only
            // its ThingInfo is replaced, so every call refreshes it from the current first child.
            BaseALIoTDevice parentDevice = cloudDeviceMap.get(parentDeviceId);
            if (parentDevice == null) {
                cloudDeviceMap.put(parentDeviceId, new ALIoTDevice(new ThingDevice(parentThingInfo)));
            } else if (parentDevice.getThingDevice() == null) {
                parentDevice.setThingDevice(new ThingDevice(parentThingInfo));
            } else {
                parentDevice.getThingDevice().setThingInfo(parentThingInfo);
            }

            // A limit of -1 makes joinToString list every child id, separated by commas, without
            // truncating to the ellipsis.
            AppLog.logAlert(LOG_TAG, "generateParentPowerStripDevicesThingInfoWhenHomeFirstOnline:\noriginalThingName: " + originalThingName
                + "\nparentThingInfo: " + GsonUtils.toJsonCustom(parentThingInfo)
                + "\nchildDevices: " + CollectionsKt.joinToString(ioTDeviceList, ", ", "", "", -1, "...", device -> device.getDeviceId()));
        }

        // Switch groups follow the same steps but build the parent with buildSwitchThingInfo.
        for (Map.Entry<String, List<BaseALIoTDevice>> entry : relayStripDeviceMap.entrySet()) {
            List<BaseALIoTDevice> ioTDeviceList = entry.getValue();
            if (ioTDeviceList == null || ioTDeviceList.isEmpty() || ioTDeviceList.get(0) == null ||
                ioTDeviceList.get(0).getThingDevice() == null) {
                continue;
            }

            ThingDevice childThingDevice = ioTDeviceList.get(0).getThingDevice();
            String originalThingName = childThingDevice.getOriginalThingName();
            if (TextUtils.isEmpty(originalThingName)) {
                continue;
            }

            ThingInfo parentThingInfo = buildSwitchThingInfo(childThingDevice);
            String parentDeviceId = Codec.md5Hex(originalThingName);
            BaseALIoTDevice parentDevice = cloudDeviceMap.get(parentDeviceId);
            if (parentDevice == null) {
                cloudDeviceMap.put(parentDeviceId, new ALIoTDevice(new ThingDevice(parentThingInfo)));
            } else if (parentDevice.getThingDevice() == null) {
                parentDevice.setThingDevice(new ThingDevice(parentThingInfo));
            } else {
                parentDevice.getThingDevice().setThingInfo(parentThingInfo);
            }

            AppLog.logAlert(LOG_TAG, "generateParentPowerStripDevicesThingInfoWhenHomeFirstOnline:\noriginalThingName: " + originalThingName
                + "\nparentThingInfo: " + GsonUtils.toJsonCustom(parentThingInfo)
                + "\nchildDevices: " + CollectionsKt.joinToString(ioTDeviceList, ", ", "", "", -1, "...", device -> device.getDeviceId()));
        }
    }

    /**
     * Returns null for a null input or one with no original thing name; otherwise a fresh
     * ThingDevice describing its switch parent.
     */
    public static ThingDevice copyAsSwitchDevice(ThingDevice thingDevice) {
        if (thingDevice == null || TextUtils.isEmpty(thingDevice.getOriginalThingName())) {
            return null;
        }

        ThingInfo parentThingInfo = buildSwitchThingInfo(thingDevice);
        return new ThingDevice(parentThingInfo);
    }

    /**
     * Callers must pass a non-null ThingDevice with an original thing name. The parent takes that
     * name as its own thing name, inherits the child's URLs, gateways, role, family, room,
     * onboarding time, model, region, MAC and slot number, and is marked as a non-sub thing with
     * no original or edge name.
     */
    private static ThingInfo buildSwitchThingInfo(ThingDevice thingDevice) {
        ThingInfo parentThingInfo = new ThingInfo();
        parentThingInfo.setThingName(thingDevice.getOriginalThingName());
        parentThingInfo.setAppServerUrl(thingDevice.getThingUrl());
        parentThingInfo.setAppServerUrlV2(thingDevice.getThingUrlV2());
        parentThingInfo.setPcAppServerUrl(thingDevice.getPcAppServerUrl());
        parentThingInfo.setPcAppServerUrlV2(thingDevice.getPcAppServerUrlV2());
        parentThingInfo.setCloudGatewayUrl(thingDevice.getThingGatewayUrl());
        parentThingInfo.setCloudGatewayUrlV2(thingDevice.getThingGatewayUrlV2());
        parentThingInfo.setNewCloudGatewayUrlV2(thingDevice.getThingNewGatewayUrlV2());
        // Online maps to status 1 and offline to 0; for example an online child gives an online
        // parent.
        parentThingInfo.setStatus(thingDevice.isThingOnline() ? 1 : 0);

        // Per-device identity fields are blanked rather than inherited, so no child's nickname,
        // avatar or model id carries over to the parent.
        parentThingInfo.setThingModelId("");
        parentThingInfo.setRole(thingDevice.getRole());
        parentThingInfo.setFamilyId(thingDevice.getFamilyId());
        parentThingInfo.setRoomId(thingDevice.getRoomId());
        parentThingInfo.setCommonDevice(false);
        parentThingInfo.setNickname("");
        parentThingInfo.setAvatarUrl("");
        parentThingInfo.setOnboardingTime(thingDevice.getOnBoardingTime());
        // Category and device type are fixed here, unlike the plug builder, which consults
        // RemodelConfig for its type.
        parentThingInfo.setCategory(EnumIoTCategory.SWITCH.value());
        parentThingInfo.setModel(thingDevice.getModel());
        parentThingInfo.setDeviceType(EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType());
        parentThingInfo.setEdgeThingName(null);
        parentThingInfo.setRegion(thingDevice.getRegion());
        parentThingInfo.setMac(thingDevice.getMac());
        parentThingInfo.setSubThing(false);
        parentThingInfo.setOriginalThingName(null);
        parentThingInfo.setSlotNumber(thingDevice.getSlotNumber());
        return parentThingInfo;
    }

    /**
     * Same contract as copyAsSwitchDevice, but the parent is built as a plug power strip.
     */
    public static ThingDevice copyAsPlugDevice(ThingDevice thingDevice) {
        if (thingDevice == null || TextUtils.isEmpty(thingDevice.getOriginalThingName())) {
            return null;
        }

        ThingInfo parentThingInfo = buildPlugThingInfo(thingDevice);
        return new ThingDevice(parentThingInfo);
    }

    /**
     * Matches buildSwitchThingInfo except that it omits the new V2 gateway URL, uses the plug
     * power-strip category and picks the device type by configuration.
     */
    private static ThingInfo buildPlugThingInfo(ThingDevice thingDevice) {
        ThingInfo parentThingInfo = new ThingInfo();
        parentThingInfo.setThingName(thingDevice.getOriginalThingName());
        parentThingInfo.setAppServerUrl(thingDevice.getThingUrl());
        parentThingInfo.setAppServerUrlV2(thingDevice.getThingUrlV2());
        parentThingInfo.setPcAppServerUrl(thingDevice.getPcAppServerUrl());
        parentThingInfo.setPcAppServerUrlV2(thingDevice.getPcAppServerUrlV2());
        parentThingInfo.setCloudGatewayUrl(thingDevice.getThingGatewayUrl());
        parentThingInfo.setCloudGatewayUrlV2(thingDevice.getThingGatewayUrlV2());
        parentThingInfo.setStatus(thingDevice.isThingOnline() ? 1 : 0);

        parentThingInfo.setThingModelId("");
        parentThingInfo.setRole(thingDevice.getRole());
        parentThingInfo.setFamilyId(thingDevice.getFamilyId());
        parentThingInfo.setRoomId(thingDevice.getRoomId());
        parentThingInfo.setCommonDevice(false);
        parentThingInfo.setNickname("");
        parentThingInfo.setAvatarUrl("");
        parentThingInfo.setOnboardingTime(thingDevice.getOnBoardingTime());
        parentThingInfo.setCategory(EnumIoTCategory.PLUG_POWER_STRIP.value());
        parentThingInfo.setModel(thingDevice.getModel());
        // RemodelConfig.isRemodelEnabled returns true as shown, so the remodel plug type is the
        // one set; the else branch supplies the plain plug type otherwise.
        if (RemodelConfig.isRemodelEnabled()) {
            parentThingInfo.setDeviceType(EnumDeviceType.TAPO_REMODEL_KASA_PLUG.getDeviceType());
        } else {
            parentThingInfo.setDeviceType(EnumDeviceType.TAPO_PLUG.getDeviceType());
        }
        parentThingInfo.setEdgeThingName(null);
        parentThingInfo.setRegion(thingDevice.getRegion());
        parentThingInfo.setMac(thingDevice.getMac());
        parentThingInfo.setSubThing(false);
        parentThingInfo.setOriginalThingName(null);
        parentThingInfo.setSlotNumber(thingDevice.getSlotNumber());
        return parentThingInfo;
    }
}
