/*
 * Mutable holder for a device's hardware version, firmware version, update level and upgrade
 * flags. setUpdateLevel takes the level as text and converts it through an integer. isValid
 * reports whether both version strings have been set, ignoring the level and flags.
 */
package firmware.update;

import android.text.TextUtils;

import com.jaltatia.libtapocameraapi.firmware.FirmwareUpdateLevel;

public class FirmwareUpdateInfo {
    private String hardwareVersion;
    private String firmwareVersion;
    private FirmwareUpdateLevel updateLevel;
    /**
     * Stays true until setAutoUpgrade says otherwise.
     */
    private boolean autoUpgrade = true;
    private boolean forceUpdate;

    public FirmwareUpdateInfo() {
    }

    /**
     * Returns 0 for null, empty or unparsable text, printing the stack trace in the last case.
     * Examples: "2" gives 2, "abc" gives 0.
     */
    private int parseIntOrZero(String value) {
        int number = 0;
        if (TextUtils.isEmpty(value)){
            return number;
        }
        try {
            number = Integer.parseInt(value);
        } catch (Exception e){
            e.printStackTrace();
        }
        return number;
    }

    public String getFirmwareVersion() { return firmwareVersion; }

    public FirmwareUpdateLevel getUpdateLevel() { return updateLevel; }

    public String getHardwareVersion() { return hardwareVersion; }

    public boolean isValid() {
        return hardwareVersion != null && firmwareVersion != null;
    }

    public boolean getAutoUpgrade(){
        return autoUpgrade;
    }

    public void setFirmwareVersion (String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setUpdateLevel(String updateLevel) {
        // Unparsable or empty levels reach makeFirmwareUpdateLevel as 0.
        this.updateLevel = FirmwareUpdateLevel.makeFirmwareUpdateLevel(parseIntOrZero(updateLevel));
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setAutoUpgrade(boolean autoUpgrade){
        this.autoUpgrade = autoUpgrade;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
