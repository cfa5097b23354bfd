/*
 * Turns a collection of discovered devices into one bracketed line, in the collection's iteration
 * order.
 */
package app.device.discovery;

import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;

import java.util.Collection;

/** Describes discovered devices for the discovery log, one "model(idMd5)" entry per device. */
public class DeviceMapHelper {

    public static String describeDevices(Collection<TPDiscoverDevice> devices) {
        StringBuilder builder = new StringBuilder("[");
        for (TPDiscoverDevice device : devices) {
            // A length above one means an entry already follows the opening bracket, so the
            // separator goes only between entries; an empty collection gives "[]".
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(device.getDeviceModel()).append('(').append(device.getDeviceIdMd5()).append(')');
        }
        return builder.append(']').toString();
    }
}
