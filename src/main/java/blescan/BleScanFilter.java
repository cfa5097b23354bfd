package blescan;

/** What a BLE scan looks for: the service UUID the advertising device must offer. */
public class BleScanFilter {

    private final String serviceUuid;

    public BleScanFilter(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }
}
