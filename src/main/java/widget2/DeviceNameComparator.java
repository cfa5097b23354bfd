package widget2;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.Comparator;

/**
 * Comparator that compares based on Device's Name.
 */
public class DeviceNameComparator implements Comparator<BaseALIoTDevice>
{
    //Blank names go after non-blank names, the rest compare ignoring case
    public int compareDevices(BaseALIoTDevice o1, BaseALIoTDevice o2)
    {
        // getDeviceName() must not return null; a null name throws on isEmpty().
        String name1 = o1.getDeviceName();
        String name2 = o2.getDeviceName();
        if (name1.isEmpty() && name2.isEmpty())
        {
            return 0;
        }
        else if (name1.isEmpty())
        {
            // Integer.MAX_VALUE and MIN_VALUE only carry the sign here; callers must never negate
            // this result, since negating MIN_VALUE overflows back to MIN_VALUE.
            return Integer.MAX_VALUE;
        }
        else if (name2.isEmpty())
        {
            return Integer.MIN_VALUE;
        }
        else
        {
            return name1.compareToIgnoreCase(name2);
        }
    }

    @Override
    public int compare(BaseALIoTDevice o1, BaseALIoTDevice o2)
    {
        return compareDevices(o1, o2);
    }
}
