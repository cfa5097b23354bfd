/*
 * Single test method that accepts or rejects a BaseALIoTDevice.
 */
package app.device.filter;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

public interface DevicePredicate
{
    public abstract boolean test(BaseALIoTDevice tPDevice);
}
