/*
 * Contract for turning a raw byte payload into a device object.
 */
package app.tdp.parse;

import com.jaltatia.tdp.bean.BaseTDPDevice;

public interface DeviceParser {
    BaseTDPDevice parseDevice(byte[] data);
}
