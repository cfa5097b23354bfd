/*
 * Parses a device's local JSON state into the local device bean class that matches its type and
 * attaches the result to the device. The type checks run in a fixed order, and the first one that
 * holds picks the class, with the plug bean as the fallback. Devices that are not ALIoTDevice, and
 * calls without JSON, are left untouched.
 */
package com.jaltatia.libtapoiotnetwork.utils;

import app.support.GsonUtils;

import com.google.gson.JsonElement;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.bean.hub.IoTHubDevice;
import com.jaltatia.libtapoiotnetwork.bean.velderix.IoTVeldeRixDevice;
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;

import app.device.types.DeviceTypeMatchersKt;

public class LocalDeviceBinder {
    public static void bindLocalDevice(BaseALIoTDevice device, JsonElement dataJson) {
        // With a null JSON element the device keeps whatever local device it had before; it is not
        // cleared.
        if (device instanceof ALIoTDevice && dataJson != null) {
            // 绑定本地设备
            LocalIoTBaseDevice localIoTDevice;
            // Order matters: a device that answers true to several checks gets the class of the
            // earliest one, so a power strip is never parsed as a bulb or plug.
            if (device.isTapoPowerStrip()) {
                localIoTDevice = GsonUtils.fromJsonElementSafe(dataJson, IoTPowerStripDevice.class);
            } else if (device.isTapoBulb()) {
                // The VeldeRix check is reached only for bulbs, so it refines the bulb branch
                // rather than standing on its own.
                if (device.isTapoVeldeRix()) {
                    localIoTDevice = GsonUtils.fromJsonElementSafe(dataJson, IoTVeldeRixDevice.class);
                } else {
                    localIoTDevice = GsonUtils.fromJsonElementSafe(dataJson, IoTBulbDevice.class);
                }
            } else if (device.isTapoProtocolHub()) {
                localIoTDevice = GsonUtils.fromJsonElementSafe(dataJson, IoTHubDevice.class);
            } else if (device.isTapoSensor()) {
                localIoTDevice = GsonUtils.fromJsonElementSafe(dataJson, IoTSubDevice.class);
            } else if (device.isTapoProtocolSwitch()) {
                // Switches split on the device model: models matching isModelD use the Wi-Fi
                // switch bean, all others the sub-device bean.
                if (DeviceTypeMatchersKt.isModelD(device.getDeviceModel())) {
                    localIoTDevice = GsonUtils.fromJsonElementSafe(dataJson, IoTWiFiSwitchDevice.class);
                } else {
                    localIoTDevice = GsonUtils.fromJsonElementSafe(dataJson, IoTSubDevice.class);
                }
            } else if (device.isTapoProtocolEnergy()) {
                // 这里采用IoTSubDevice结构解析
                localIoTDevice = GsonUtils.fromJsonElementSafe(dataJson, IoTSubDevice.class);
            } else {
                // Any ALIoTDevice that matched none of the checks above is parsed as a plug.
                localIoTDevice = GsonUtils.fromJsonElementSafe(dataJson, IoTPlugDevice.class);
            }
            ((ALIoTDevice) device).setLocalIoTDevice(localIoTDevice);
        }
    }
}
