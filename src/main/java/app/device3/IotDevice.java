/*
 * Exposes a device's online state, underlying base network device, ID and name.
 */
package app.device3;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

public interface IotDevice {

    boolean isOnline();

    BaseALIoTDevice getBaseDevice();

    String getId();

    String getName();

}
