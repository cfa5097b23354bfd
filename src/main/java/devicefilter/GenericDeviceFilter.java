package devicefilter;

import app.device.filter.DevicePredicate;

import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

/** Passes the devices that smart actions support at all. */
public class GenericDeviceFilter implements DevicePredicate {

    @Override
    public boolean test(BaseALIoTDevice device) {
        return SmartUtils.isSupportedForSmart(device);
    }
}
