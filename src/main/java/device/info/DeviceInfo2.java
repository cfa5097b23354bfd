/*
 * Mutable holder for one device's network address, hardware address, serial number, name and port.
 * Every field starts unset (null strings, port 0) and has a plain getter and setter with no
 * checks.
 */
package device.info;

public class DeviceInfo2 {
    private String macAddress;
    private String ipAddress;
    private String serialNumber;
    private int port;
    private String deviceName;

    public String getMacAddress() {
        return macAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getPort() {
        return port;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
