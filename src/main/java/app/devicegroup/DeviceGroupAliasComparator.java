/*
 * Orders device groups by alias without regard to case, for sorting lists of groups; compare
 * simply delegates to compareAliases.
 */
package app.devicegroup;

import com.midetec.devicegroups.model.DeviceGroup;

import java.util.Comparator;

import org.apache.commons.lang.StringUtils;

/**
 * Compares two  {@link DeviceGroup} instances based on the alias ignoring case.
 */
public class DeviceGroupAliasComparator implements Comparator<DeviceGroup> {

    @Override
    public int compare(DeviceGroup group1, DeviceGroup group2) {
        return compareAliases(group1, group2);
    }

    public int compareAliases(DeviceGroup group1, DeviceGroup group2) {
        // A null or empty alias becomes the empty string, so unnamed groups sort before every
        // named group.
        return StringUtils.defaultIfEmpty(group1.getAlias(), "")
                .compareToIgnoreCase(StringUtils.defaultIfEmpty(group2.getAlias(), ""));
    }
}
