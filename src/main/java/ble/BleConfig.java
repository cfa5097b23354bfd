package ble;

/** Which BLE device to talk to: its address, the GATT service and the write and notify characteristics, and the timeout. */
public class BleConfig {

    private final String address;
    private final String serviceUuid;
    private final String writeUuid;
    private final String notifyUuid;
    private final long timeout;

    public BleConfig(String address, String serviceUuid, String writeUuid, String notifyUuid, long timeout) {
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
