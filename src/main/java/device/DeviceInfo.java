/*
 * Mutable record of one device's name, type, serial, model, version, MAC address and region,
 * filled through setters and read through getters. It also formats a counter that is shared across
 * instances.
 */
package device;

public class DeviceInfo {
    /**
     * Static, so every instance formats the same value; the shown code never changes it from 1.
     */
    private static int counter = 1;
    private String name;
    private String type;
    private String serial;
    private String model;
    private String version;
    private String mac;
    private String region;

    public static void prepare() {
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String formatCounter() {
        // Gives eight zero-padded lowercase hex digits, so a counter of 1 gives "00000001" and 255
        // gives "000000ff".
        return String.format("%08x", counter);
    }

    public String getModel() {
        return model;
    }

    public String getRegion() {
        return region;
    }

    public String getSerial() {
        return serial;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSerial(String serialNumber) {
        this.serial = serialNumber;
    }

    public void setMac(String macAddress) {
        this.mac = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }
}
