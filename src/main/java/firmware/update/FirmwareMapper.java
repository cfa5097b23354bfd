/*
 * Converts a camera's latest-firmware info together with its device into a ThingFirmware. Version,
 * release notes and release date are copied across, while the hardware and OEM ids come from the
 * device's cloud record.
 */
package firmware.update;

import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;

import app.util2.TextUtils2;

public class FirmwareMapper {

    public static ThingFirmware toThingFirmware(BaseALIoTDevice device, LatestFirmwareInfo latestFirmwareInfo) {
        ThingFirmware thingFirmware = new ThingFirmware();
        thingFirmware.setType(parseUpdateType(latestFirmwareInfo.getType()));
        thingFirmware.setReleaseNote(latestFirmwareInfo.getRelease_log());
        thingFirmware.setReleaseDate(latestFirmwareInfo.getRelease_date());
        thingFirmware.setFwVer(latestFirmwareInfo.getVersion());
        // Both ids fall back to an empty string when the device has no cloud record.
        thingFirmware.setHwId(device.getCloudIoTDevice() != null ? device.getCloudIoTDevice().getDeviceInfo().getHwId() : "");
        thingFirmware.setOemId(device.getCloudIoTDevice() != null ? device.getCloudIoTDevice().getDeviceInfo().getOemId(): "");
        // An upgrade is flagged whenever any latest version is reported; it is not compared with
        // the installed version.
        thingFirmware.setNeedToUpgrade(latestFirmwareInfo.getVersion() != null);
        return thingFirmware;
    }

    /**
     * Accepts only 1 to 4; empty, non-numeric or out-of-range input yields 1. Examples: "3" gives
     * 3, while "7" and "x" give 1.
     */
    private static int parseUpdateType(String type) {
        if (TextUtils2.isEmpty(type)) {
            return 1;
        }

        try {
            int updateType = Integer.parseInt(type);
            if (updateType >= 1 && updateType <= 4) {
                return updateType;
            }
        } catch (NumberFormatException e) {
            return 1;
        }
        return 1;
    }
}
