/*
 * Fills in missing parent entries for devices flagged by isKasa(). Each public method scans the
 * given map, and for every flagged entry whose ThingInfo names an original thing, derives a key
 * from that name with Codec.md5Hex. If neither the map nor the pending set holds that key, it
 * builds a parent ThingInfo copied from the child's URLs, role, category, model, type, hardware
 * and firmware ids, MAC and status. Pending parents are added to the caller's map, which is
 * changed in place and also returned. One method works on BaseALIoTDevice maps, the other on
 * ThingDevice maps.
 */
package sh0;

import android.text.TextUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

import java.util.HashMap;
import java.util.Map;

import app.util2.Codec;

public class KasaDeviceMapUtil {

    // Add missing Kasa devices.
    public static Map<String, BaseALIoTDevice> addMissingKasaDevices(Map<String, BaseALIoTDevice> deviceMap) {
        // Parents are gathered in a separate map first because putting into deviceMap while
        // iterating its values() view would, for a HashMap, throw ConcurrentModificationException.
        // Several children sharing one original name yield one parent, copied from whichever child
        // is met first; for example three children with original name X give one entry under
        // Codec.md5Hex(X).
        Map<String, BaseALIoTDevice> missingKasaDevices = new HashMap<>();
        for (BaseALIoTDevice device : deviceMap.values()) {
            if (!device.isKasa()) {
                continue;
            }

            ThingDevice thingDevice = device.getThingDevice();
            if (thingDevice == null) {
                continue;
            }

            ThingInfo thingInfo = thingDevice.getThingInfo();
            if (thingInfo == null) {
                continue;
            }

            String originalThingName = thingInfo.getOriginalThingName();
            if (TextUtils.isEmpty(originalThingName)) {
                continue;
            }

            // An empty digest is skipped just like an empty name, so no parent is keyed on an
            // empty string.
            String originalThingNameMD5 = Codec.md5Hex(originalThingName);
            if (TextUtils.isEmpty(originalThingNameMD5)) {
                continue;
            }

            // If the parent device is missing, put the parent device into the missing device list.
            if (!deviceMap.containsKey(originalThingNameMD5) && !missingKasaDevices.containsKey(originalThingNameMD5)) {
                // The parent takes the original name as its own thing name; fields not copied here
                // keep whatever a new ThingInfo holds.
                ThingInfo kasaInfo = new ThingInfo();
                kasaInfo.setThingName(originalThingName);
                kasaInfo.setAppServerUrl(thingInfo.getAppServerUrl());
                kasaInfo.setAppServerUrlV2(thingInfo.getAppServerUrlV2());
                kasaInfo.setPcAppServerUrl(thingInfo.getPcAppServerUrl());
                kasaInfo.setPcAppServerUrlV2(thingInfo.getPcAppServerUrlV2());
                kasaInfo.setRole(thingInfo.getRole());
                kasaInfo.setCategory(thingInfo.getCategory());
                kasaInfo.setModel(thingInfo.getModel());
                kasaInfo.setDeviceType(thingInfo.getDeviceType());
                kasaInfo.setHwId(thingInfo.getHwId());
                kasaInfo.setHwVer(thingInfo.getHwVer());
                kasaInfo.setFwId(thingInfo.getFwId());
                kasaInfo.setFwVer(thingInfo.getFwVer());
                kasaInfo.setMac(thingInfo.getMac());
                kasaInfo.setStatus(thingInfo.getStatus());

                ThingDevice kasaThingDevice = new ThingDevice(kasaInfo);
                BaseALIoTDevice kasaDevice = new ALKasaDevice(kasaThingDevice);
                missingKasaDevices.put(
                    originalThingNameMD5,
                    kasaDevice
                );
            }
        }

        // Each pending parent is inserted under its own getDeviceIdMD5() rather than under the key
        // used for the duplicate check.
        for (BaseALIoTDevice missingKasaDevice : missingKasaDevices.values()) {
            deviceMap.put(missingKasaDevice.getDeviceIdMD5(), missingKasaDevice);
        }

        return deviceMap;
    }

    // Add missing Kasa things.
    public static Map<String, ThingDevice> addMissingKasaThings(Map<String, ThingDevice> thingMap) {
        // Same scan as addMissingKasaDevices but over ThingDevice entries, which carry the
        // ThingInfo directly, so there is no device wrapper to unwrap or create.
        Map<String, ThingDevice> missingKasaThings = new HashMap<>();
        for (ThingDevice thing : thingMap.values()) {
            if (!thing.isKasa()) {
                continue;
            }

            ThingInfo thingInfo = thing.getThingInfo();
            if (thingInfo == null) {
                continue;
            }

            String originalThingName = thingInfo.getOriginalThingName();
            if (TextUtils.isEmpty(originalThingName)) {
                continue;
            }

            String originalThingNameMD5 = Codec.md5Hex(originalThingName);
            if (TextUtils.isEmpty(originalThingNameMD5)) {
                continue;
            }

            // If the parent device is missing, put the parent device into the missing device list.
            if (!thingMap.containsKey(originalThingNameMD5) && !missingKasaThings.containsKey(originalThingNameMD5)) {
                ThingInfo kasaInfo = new ThingInfo();
                kasaInfo.setThingName(originalThingName);
                kasaInfo.setAppServerUrl(thingInfo.getAppServerUrl());
                kasaInfo.setAppServerUrlV2(thingInfo.getAppServerUrlV2());
                kasaInfo.setPcAppServerUrl(thingInfo.getPcAppServerUrl());
                kasaInfo.setPcAppServerUrlV2(thingInfo.getPcAppServerUrlV2());
                kasaInfo.setRole(thingInfo.getRole());
                kasaInfo.setCategory(thingInfo.getCategory());
                kasaInfo.setModel(thingInfo.getModel());
                kasaInfo.setDeviceType(thingInfo.getDeviceType());
                kasaInfo.setHwId(thingInfo.getHwId());
                kasaInfo.setHwVer(thingInfo.getHwVer());
                kasaInfo.setFwId(thingInfo.getFwId());
                kasaInfo.setFwVer(thingInfo.getFwVer());
                kasaInfo.setMac(thingInfo.getMac());
                kasaInfo.setStatus(thingInfo.getStatus());

                ThingDevice kasaThingDevice = new ThingDevice(kasaInfo);
                missingKasaThings.put(
                    originalThingNameMD5,
                    kasaThingDevice
                );
            }
        }

        for (ThingDevice missingKasaThing : missingKasaThings.values()) {
            // The parent's thing name was set to the original name, so this key is computed from
            // the same input as the duplicate-check key.
            String key = Codec.md5Hex(missingKasaThing.getThingName());
            thingMap.put(key, missingKasaThing);
        }

        return thingMap;
    }
}
