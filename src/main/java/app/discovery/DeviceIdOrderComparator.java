package app.discovery;

import com.midetec.iot.devices.DeviceContext;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders device contexts by the integer position stored in indexById under their device ID.
 */
public class DeviceIdOrderComparator implements Comparator {

    Map indexById;

    public DeviceIdOrderComparator(Map indexById) {
        this.indexById = indexById;
    }

    public int compareByIndex(DeviceContext o1, DeviceContext o2) {
        // A null argument or an unknown ID always yields -1, so such orderings are not symmetric.
        if ((o1 == null) || (o2 == null))
            return -1;

        if (!indexById.containsKey(o1.getDeviceId()) || !indexById.containsKey(o2.getDeviceId()))
            return -1;

        // Subtraction of stored indexes; for example, 2 and 5 give -3.
        return ((int) indexById.get(o1.getDeviceId())) - ((int) indexById.get(o2.getDeviceId()));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByIndex((DeviceContext) o1, (DeviceContext) o2);
    }
}
