/*
 * Static helpers that answer questions about devices held by the IoT client manager: power-strip
 * overheat state and socket position, sensor-model checks, avatar, firmware icon and display-name
 * resources, and lookups of related devices in a device tree. Lookups by raw device id first hash
 * the id with Codec.md5Hex, because the manager and the repository lookup are keyed by that MD5.
 * The sibling helpers read the manager's full device list on each call. refreshSiblingPowerStrips
 * builds on getSiblingDeviceIds to reset the overheat state of every device that shares the same
 * original device id.
 */
package com.jaltatia.iot.Utils.iot;

import android.text.TextUtils;

import app.device.types.DeviceTypeMatchersKt;

import app.login.presenter.PresenterProvider;

import app.util2.Codec;

import avatar.SwitchAvatarUtils;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libtapoiotapi.repository.parent.PowerStripRepository;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import appcontext.AppContextHolder;

/**
 * 设备相关工具类
 */
public class DeviceUtils2 {

    /**
     * 默认插座位置为1
     */
    public static int DEFAULT_POSITION = 1;

    /**
     * 无效插座位置为-1
     */
    public static int INVALID_POSITION = -1;


    /**
     * 是否过热状态
     */
    public static boolean isOverheatStatus(BaseALIoTDevice aliDevice, EnumOverheatStatus overheatStatus) {
        // Only power-strip local devices carry an overheat status, so every other device, and a
        // null device, reports false. The status is compared as a string against the enum's value,
        // and overheatStatus is dereferenced only on the power-strip branch.
        if (aliDevice != null && aliDevice.getLocalIoTDevice() instanceof IoTPowerStripDevice) {
            return TextUtils.equals(((IoTPowerStripDevice) aliDevice.getLocalIoTDevice()).getOverheatStatus(), overheatStatus.getValue());
        }
        return false;
    }

    /**
     * 是否Sensor设备
     */
    public static boolean isSupportedDevice(BaseALIoTDevice aliDevice) {
        // A null device is treated as unsupported rather than passing a null model to the matcher.
        if (aliDevice == null) {
            return false;
        }
        return isSupportedModel(aliDevice.getDeviceModel());
    }

    public static boolean isSupportedModel(String deviceModel){
        return DeviceTypeMatchersKt.isSensorAlias(deviceModel);
    }


    /**
     * 是否Sensor设备
     */
    public static boolean isSupportedDeviceId(String deviceId) {
        // The manager is keyed by the MD5 of the device id, so the raw id is hashed first. An
        // unknown id gives a null device, which isSupportedDevice turns into false.
        BaseALIoTDevice aliDevice = TPIoTClientManager.findDeviceByMd5(Codec.md5Hex(deviceId));
        return isSupportedDevice(aliDevice);
    }

    public static boolean isSocketAtPosition(BaseALIoTDevice baseALIoTDevice, int socketPosition) {
        if (baseALIoTDevice == null) {
            return false;
        }
        // Non-power-strip devices never match, whatever position is asked for. For example, a
        // strip socket at position 2 matches only socketPosition 2.
        return baseALIoTDevice.getLocalIoTDevice() instanceof IoTPowerStripDevice && ((IoTPowerStripDevice) baseALIoTDevice.getLocalIoTDevice()).getPosition() == socketPosition;
    }

    /**
     * 获取子设备，设备树，同一根节点下的子设备列表
     */
    public static List<String> getSiblingDeviceIds(String deviceId) {
        // The manager is keyed by MD5, so the raw id is hashed before the lookup.
        String deviceIdMd5 = Codec.md5Hex(deviceId);
        TPIoTClientManager iotClientManager =
                PresenterProvider.providePresenter(AppContextHolder.getApplication(), TPIoTClientManager.class);
        BaseALIoTDevice aliDevice = iotClientManager.getDeviceByMd5(deviceIdMd5);
        if (aliDevice == null) {
            // Returns null, not an empty list, when the device is unknown, so callers must
            // null-check. refreshSiblingPowerStrips does.
            return null;
        }
        List<String> siblingDeviceIds = new ArrayList<>();
        String originalDeviceId = aliDevice.getOriginalDeviceId();
        List<BaseALIoTDevice> devices = iotClientManager.getAllDevices();
        for (BaseALIoTDevice item : devices) {
            // Devices match when they share the found device's original device id, so the queried
            // device itself is collected whenever it is in the list. Results are raw device ids,
            // not MD5s.
            if (TextUtils.equals(originalDeviceId, item.getOriginalDeviceId())) {
                siblingDeviceIds.add(item.getDeviceId());
            }
        }
        return siblingDeviceIds;
    }

    /**
     * 获取子设备，设备树，同一根节点下的子设备列表
     */
    public static List<String> getSiblingDeviceIdMd5s(BaseALIoTDevice aliDevice) {
        if (aliDevice == null) {
            // Unlike getSiblingDeviceIds, a null device gives an empty list rather than null.
            return new ArrayList<>();
        }
        TPIoTClientManager iotClientManager = PresenterProvider.providePresenter(AppContextHolder.getApplication(), TPIoTClientManager.class);
        List<String> siblingDeviceIdMD5s = new ArrayList<>();
        List<BaseALIoTDevice> aliDeviceList = iotClientManager.getAllDevices();
        String deviceIdMD5 = aliDevice.getDeviceIdMD5();
        for (BaseALIoTDevice item : aliDeviceList) {
            // Each item's original-id MD5 is compared with this device's own id MD5. Passing a
            // root device therefore collects the devices whose original id is that root, and the
            // results are MD5s, not raw ids.
            if (TextUtils.equals(deviceIdMD5, item.getOriginalDeviceIdMD5())) {
                siblingDeviceIdMD5s.add(item.getDeviceIdMD5());
            }
        }
        return siblingDeviceIdMD5s;
    }

    /**
     * 获取插座位置
     */
    public static int getPowerStripPosition(BaseALIoTDevice baseALIoTDevice) {
        if (baseALIoTDevice == null) {
            // INVALID_POSITION (-1) marks both a null device and a device that is not a
            // power-strip socket.
            return INVALID_POSITION;
        }
        if (baseALIoTDevice.getLocalIoTDevice() instanceof IoTPowerStripDevice) {
            return ((IoTPowerStripDevice) baseALIoTDevice.getLocalIoTDevice()).getPosition();
        }
        return INVALID_POSITION;
    }

    public static int getFirmwareIconRes(String firmwareVersion) {
        // The first matching prefix wins. An empty or null version and any unknown prefix fall
        // back to the same icon as the first prefix, so this method never returns 0. One prefix
        // maps to a drawable rather than a mipmap resource.
        if (TextUtils.isEmpty(firmwareVersion)) {
            return R.mipmap.ic_fw_p300;
        } else if (firmwareVersion.startsWith("P300")) {
            return R.mipmap.ic_fw_p300;
        } else if (firmwareVersion.startsWith("P400M")) {
            return R.mipmap.ic_fw_p400;
        } else if (firmwareVersion.startsWith("EP40M")) {
            return R.drawable.ic_kasa_ep40m;
        } else if (firmwareVersion.startsWith("P306")) {
            return R.mipmap.ic_fw_p306;
        } else {
            return R.mipmap.ic_fw_p300;
        }
    }

    /**
     * @param deviceIcon  设备头像key
     * @param deviceModel 设备型号
     * @param isBulb      是否为Bulb
     */
    public static int resolveAvatarRes(String deviceIcon, String deviceModel, String specs, boolean isBulb) {
        int resolveAvatarRes;
        // Bulbs use the small bulb avatar and ignore specs. Every other device resolves through
        // the IoT avatar table with model and specs.
        if (isBulb) {
            resolveAvatarRes = BulbAvatarHelper.getAvatarSmall(EnumBulbAvatarType.fromString(deviceIcon), deviceModel);
        } else {
            resolveAvatarRes = IotAvatarUtils.getIotAvatarRes(EnumIoTAvatarType.fromString(deviceIcon), deviceModel, specs);
        }
        return resolveAvatarRes;
    }

    /**
     * 获取设备Icon资源Id
     *
     * @param aliDevice 设备对象
     */
    public static int getDeviceAvatarResId(BaseALIoTDevice aliDevice) {
        if (aliDevice == null) {
            // 0 signals no avatar resource for a null device.
            return 0;
        }
        String deviceIcon = aliDevice.getDeviceIcon();
        String deviceModel = aliDevice.getDeviceModel();
        String specs = aliDevice.getSpecs();
        boolean isBulb = aliDevice.isBulb();
        return resolveAvatarRes(deviceIcon, deviceModel, specs, isBulb);
    }

    /**
     * 获取switch设备头像资源Id
     *
     * @param deviceIcon  设备头像key
     * @param deviceModel 设备型号
     * @param isBulb      是否为Bulb
     */
    public static int resolveAvatarResWithSwitch(String deviceIcon, String deviceModel, String specs, boolean isBulb, boolean isSwitch) {
        int resolveAvatarRes;
        // The switch flag is checked before the bulb flag, so a device with both flags set gets a
        // switch avatar. Bulbs here get the medium avatar, unlike resolveAvatarRes.
        if (isSwitch) {
            resolveAvatarRes = SwitchAvatarUtils.getAvatarRes(EnumSwitchAvatarType.fromString(deviceIcon), deviceModel);
        } else if (isBulb) {
            resolveAvatarRes = BulbAvatarHelper.getAvatarMedium(EnumBulbAvatarType.fromString(deviceIcon), deviceModel);
        } else {
            resolveAvatarRes = IotAvatarUtils.getIotAvatarImageRes(EnumIoTAvatarType.fromString(deviceIcon), deviceModel, specs);
        }
        return resolveAvatarRes;
    }

    /**
     * 获取设备Icon资源Id
     *
     * @param aliDevice 设备对象
     */
    public static int getDeviceAvatarResWithSwitch(BaseALIoTDevice aliDevice) {
        if (aliDevice == null) {
            // 0 signals no avatar resource for a null device, as in getDeviceAvatarResId.
            return 0;
        }
        String deviceIcon = aliDevice.getDeviceIcon();
        String deviceModel = aliDevice.getDeviceModel();
        String specs = aliDevice.getSpecs();
        boolean isBulb = aliDevice.isBulb();
        boolean isSwitch = aliDevice.isTapoProtocolSwitch();
        return resolveAvatarResWithSwitch(deviceIcon, deviceModel, specs, isBulb, isSwitch);
    }

    /**
     * 获取设备名
     *
     * @param type     类型，具体看EnumDeviceType
     * @param position 插座位置
     */
    public static String getDeviceDisplayName(String type, int position) {
        boolean isBulb = TextUtils.equals(type, EnumDeviceType.TAPO_BULB.getDeviceType());
        boolean isSwitch = TextUtils.equals(type, EnumDeviceType.TAPO_SWITCH.getDeviceType())
                || TextUtils.equals(type, EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType());
        // The position is formatted with "%d" under the default locale. The Formatter is closed
        // once its text has been taken.
        Formatter formatter = new Formatter().format("%d", position);
        String formatPosition = formatter.toString();
        formatter.close();
        if (isBulb) {
            // The bulb and plug labels are built by appending a space and the number, for example
            // bulb type with position 3 gives the bulb label followed by " 3". The switch label
            // passes the position into a format string resource instead. Any type that is neither
            // bulb nor switch, including null, gets the plug label.
            return AppContext.context.getString(R.string.iot_bulb) + " " + formatPosition;
        } else if (isSwitch) {
            return AppContext.context.getString(R.string.iot_switch_x, position);
        } else {
            return AppContext.context.getString(R.string.iot_plug) + " " + formatPosition;
        }
    }

    /**
     * 重置同一根节点下所有PowerStrip的过热状态
     */
    public static void refreshSiblingPowerStrips(String deviceId) {
        List<String> siblingDeviceIds = getSiblingDeviceIds(deviceId);
        // An unknown device (null) or an empty list leaves nothing to reset.
        if (siblingDeviceIds == null || siblingDeviceIds.isEmpty()) {
            return;
        }
        for (String item : siblingDeviceIds) {
            // The repository is looked up by the MD5 of each raw sibling id, since
            // getSiblingDeviceIds returns unhashed ids.
            PowerStripRepository powerStripRepository = RepositoryLookup.forThingDeviceId(Codec.md5Hex(item), PowerStripRepository.class);
            powerStripRepository.resetOverheatStatus();
        }
    }
}
