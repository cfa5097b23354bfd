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
        // A null argument or an unknown ID sorts before any known ID; such entries compare equal to each other.
        boolean known1 = (o1 != null) && indexById.containsKey(o1.getDeviceId());
        boolean known2 = (o2 != null) && indexById.containsKey(o2.getDeviceId());

        if (!known1 || !known2)
            return Boolean.compare(known1, known2);

        // Subtraction of stored indexes; for example, 2 and 5 give -3.
        return ((int) indexById.get(o1.getDeviceId())) - ((int) indexById.get(o2.getDeviceId()));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByIndex((DeviceContext) o1, (DeviceContext) o2);
    }
}
