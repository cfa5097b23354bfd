package bledevice;

import bleconfig.BleOptions;

/** The BLE options of a TLA client configuration, under the name TlaClientConfig uses. */
public class ActionCallback extends BleOptions {

    public ActionCallback(String address, String serviceUuid, String writeUuid, String notifyUuid, long timeout) {
        super(address, serviceUuid, writeUuid, notifyUuid, timeout);
    }
}
