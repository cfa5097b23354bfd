/*
 * Immutable holder: the five values are set once in the constructor and only read back through
 * getters. The UUIDs are kept as strings, so parsing them and any check of their format are left
 * to the code that reads them.
 */
package bleconfig;

/** The BLE part of a TLA client's configuration: device address, GATT service, write and notify characteristics, timeout. */
public class BleOptions {

    private final String address;
    private final String serviceUuid;
    private final String writeUuid;
    private final String notifyUuid;
    private final long timeout;

    public BleOptions(String address, String serviceUuid, String writeUuid, String notifyUuid, long timeout) {
        this.address = address;
        this.serviceUuid = serviceUuid;
        this.writeUuid = writeUuid;
        this.notifyUuid = notifyUuid;
        this.timeout = timeout;
    }

    public String getAddress() {
        return address;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getWriteUuid() {
        return writeUuid;
    }

    public String getNotifyUuid() {
        return notifyUuid;
    }

    public long getTimeout() {
        return timeout;
    }
}
