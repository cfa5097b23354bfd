package app.device.filter;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;

/**
 * Passes the devices whose state has been read (online or offline); a device whose state is still
 * loading is left out of the list.
 */
public class DeviceStatusFilter implements DevicePredicate {

    @Override
    public boolean test(BaseALIoTDevice device) {
        return device.getDeviceState() != EnumIoTDeviceState.LOADING;
    }
}
