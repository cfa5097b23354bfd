/*
 * Builds device contexts from the system block of a Kasa hub sys-info reply, both for the hub
 * itself and for each child device behind it. Both paths share convert for the common identity
 * fields. The hub path adds a hub state with child count, updating flag and system time. The child
 * path adds feature flags, stream version and the online flag, links the parent context, and
 * sanitises the result. It then attaches a category-specific state from the state helper.
 */
package com.midetec.hub.kasa;

import com.midetec.hub.kasa.api.KasaHubCommand;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SysInfoNewFeatureMode;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceCipher;
import com.midetec.iot.devices.common.DeviceCipherType;
import com.midetec.iot.devices.common.DeviceNewFeature;
import com.midetec.iot.devices.common.OnboardingStatus;
import com.midetec.iot.devices.hub.impl.HubDeviceState;
import com.midetec.tpcommon.discovery.TPDiscoveryUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KasaHubHelper {

    /**
     * Used only by convertChild to build category-specific state.
     */
    private KasaHubDeviceStateHelper deviceStateHelper = new KasaHubDeviceStateHelper();

    /**
     * Each integer code is mapped with SysInfoNewFeatureMode.fromValue, and codes it does not
     * recognise are skipped. Flags are only ever set to true, so duplicates do nothing. For
     * example, a list holding the OSD code and one unknown code sets only the OSD flag. A null
     * list makes the loop throw, which the catch absorbs, leaving every flag at its default.
     */
    private DeviceNewFeature computeDeviceNewFeature(KasaHubCommand.SysInfo.System system) {
        DeviceNewFeature deviceNewFeature = new DeviceNewFeature();
        try {
            List<Integer> featureList = system.newFeature;
            for (Integer feature : featureList) {
                SysInfoNewFeatureMode sysInfoNewFeatureMode = SysInfoNewFeatureMode.fromValue(feature);
                if (sysInfoNewFeatureMode == null) {
                    continue;
                }
                switch (sysInfoNewFeatureMode) {
                    case SD_CARD_ENCRYPTION: {
                        deviceNewFeature.setSupportSDCardEncryption(true);
                        break;
                    }
                    case FULL_DUPLEX_AUDIO: {
                        deviceNewFeature.setSupportFullDuplexAudio(true);
                        break;
                    }
                    case OSD: {
                        deviceNewFeature.setSupportOSD(true);
                        break;
                    }
                    case MICROPHONE_ADJUSTMENT: {
                        deviceNewFeature.setSupportMicrophoneAdjustment(true);
                        break;
                    }
                    case P2P: {
                        deviceNewFeature.setSupportP2p(true);
                        break;
                    }
                    case WIFI_CONNECT_STATUS: {
                        deviceNewFeature.setSupportGetWIFIConnectStatus(true);
                        break;
                    }
                    case UPNP: {
                        deviceNewFeature.setSupportUpnp(true);
                        break;
                    }
                    case DETECTION_SUPPORT_ACTIVITY_ZONE: {
                        deviceNewFeature.setSupportDetectionActivityZone(true);
                        break;
                    }
                    case MOTOR_RECTIFY: {
                        deviceNewFeature.setSupportMotorRectify(true);
                        break;
                    }
                    case MEDIA_TLS_PSK: {
                        deviceNewFeature.setSupportMediaTlsPsk(true);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // The exception is printed and not rethrown. Flags set before the failure stay set,
            // and the partly filled object is still returned.
            ex.printStackTrace();
        }
        return deviceNewFeature;
    }

    /**
     * Copies the shared identity fields. The MAC becomes the device address, the status value goes
     * through OnboardingStatus.fromValue, and c_opt becomes a cipher via getDeviceCipherFrom.
     */
    private DeviceContextImpl convert(KasaHubCommand.SysInfo.System system) {
        DeviceContextImpl context = new DeviceContextImpl();
        context.setBoundEmail(system.account_id);
        context.setOemId(system.oemId);
        context.setDeviceAlias(system.alias);
        context.setHardwareId(system.hwId);
        context.setSoftwareVersion(system.sw_ver);
        context.setDeviceName(system.dev_name);
        context.setDeviceAddress(system.mac);
        context.setDeviceId(system.deviceId);
        context.setDeviceModel(system.model);
        context.setHardwareVersion(system.hw_ver);
        context.setDeviceType(system.type);
        context.setIsBoundToCloud(system.bind_status);
        context.setOnboardingStatus(OnboardingStatus.fromValue(system.status));
        context.setRSSI(system.rssi);
        context.setDeviceCipher(getDeviceCipherFrom(system.c_opt));
        return context;
    }

    private Integer getStreamVersion(KasaHubCommand.SysInfo.System system) {
        if (system.stream_version != null) {
            return system.stream_version;
        }
        return null;
    }

    public DeviceContext convertChild(DeviceContext context, KasaHubCommand.SysInfo.System system) {
        DeviceContextImpl context1 = convert(system);
        context1.setDeviceNewFeature(computeDeviceNewFeature(system));
        context1.setStreamVersion(getStreamVersion(system));
        // A missing online value is treated as false.
        context1.setIsLocal(system.online == null ? false : system.online);
        context1.setParentDeviceContext(context);
        // The category is read only after sanitising, so state conversion sees whatever category
        // the sanitised context reports. When that category is null no device state is set.
        TPDiscoveryUtils.sanitizeDeviceContext("sdk.kasahub.convertChild", context1);
        DeviceCategory deviceCategory = context1.getDeviceCategory();
        if (deviceCategory != null) {
            context1.setDeviceState(deviceStateHelper.convert(deviceCategory, system));
        }
        return context1;
    }


    /**
     * Gives the hub context a HubDeviceState. Feature flags, stream version, the local flag and
     * parent linkage are not set here.
     */
    public DeviceContext convertParent(KasaHubCommand.SysInfo.System system) {
        DeviceContextImpl context = convert(system);
        HubDeviceState deviceState = new HubDeviceState();
        // The state object is attached before it is filled. The setters below therefore change the
        // state the context already holds.
        context.setDeviceState(deviceState);
        deviceState.setChildNum(system.child_num);
        deviceState.setUpdating(system.updating);
        deviceState.setSystemTime(system.system_time);
        return context;
    }

    /**
     * A null list gives a null cipher, while an empty list gives a cipher with an empty type list.
     * Unknown codes are dropped and the HashSet removes repeats, so a list with one code twice
     * plus an unknown code yields one type. The order of the resulting list need not follow the
     * input.
     */
    public DeviceCipher getDeviceCipherFrom(List<Integer> c_opt) {
        if (c_opt == null) {
            return null;
        }

        DeviceCipher deviceCipher = new DeviceCipher();
        Set<DeviceCipherType> cipherTypes = new HashSet<>();
        for (Integer cipher : c_opt) {
            DeviceCipherType deviceCipherType = DeviceCipherType.fromValue(cipher);
            if (deviceCipherType == null) {
                continue;
            }

            cipherTypes.add(deviceCipherType);
        }

        deviceCipher.setSupportedCipherTypes(new ArrayList<>(cipherTypes));
        return deviceCipher;
    }
}
