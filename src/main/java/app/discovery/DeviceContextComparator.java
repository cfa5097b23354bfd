/*
 * Sorts device contexts for display: first by the section index of their device type, then by
 * alias ignoring case, then by device id ignoring case. The raw compare casts both arguments to
 * DeviceContext and hands them to compareContexts.
 */
package app.discovery;

import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

import java.util.Comparator;

import org.apache.commons.lang.StringUtils;

public class DeviceContextComparator
        implements Comparator
{

    public int compareContexts(DeviceContext c1, DeviceContext c2)
    {
        if (getSectionOrder(c1) < getSectionOrder(c2))
        {
            return -1;
        }
        if (getSectionOrder(c1) > getSectionOrder(c2))
        {
            return 1;
        }
        // A missing alias becomes "", so it sorts ahead of any named device in the same section.
        // Equal aliases fall through to the device id.
        String s1 = StringUtils.defaultIfEmpty(c1.getDeviceAlias(),"");
        String s2 = StringUtils.defaultIfEmpty(c2.getDeviceAlias(), "");
        if (s1.compareToIgnoreCase(s2) == 0)
        {
            return c1.getDeviceId().compareToIgnoreCase(c2.getDeviceId());
        }
        return s1.compareToIgnoreCase(s2);
    }

    protected int getSectionOrder(DeviceContext deviceContext)
    {
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);
        if(type == DeviceType.UNKNOWN)
        {
            // Unknown types and types with no section index both get -1, so they tie with each
            // other.
            return -1;
        }
        Integer integer = DeviceSections.getSectionIndex(type);
        if (integer == null)
        {
            return -1;
        }
        return integer;
    }

    @Override
    public int compare(Object o, Object o1)
    {
        return compareContexts((DeviceContext)o, (DeviceContext)o1);
    }
}
