/*
 * Sorts device and group lists in place with Collections.sort, so each list must be mutable.
 * Devices are ordered by a type rank (bulb first, then the two plug types, then all others), and
 * by name within a rank. Both sorts compare names ignoring case and put empty or null names after
 * named entries.
 */
package app.devices;

import android.text.TextUtils;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libiotcloud.bean.dallelio.DeviceBean;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceSorter {
    static int typeRank(String deviceType) {
        return computeTypeRank(deviceType);
    }

    /**
     * EnumDeviceType.fromType is evaluated up to three times per call, and compare calls typeRank
     * up to four times per pair.
     */
    private static int computeTypeRank(String deviceType) {
        if (EnumDeviceType.TAPO_BULB.equals(EnumDeviceType.fromType(deviceType))) {
            return 1;
        } else if (EnumDeviceType.TAPO_PLUG.equals(EnumDeviceType.fromType(deviceType)) ||
                EnumDeviceType.TAPO_REMODEL_KASA_PLUG.equals(EnumDeviceType.fromType(deviceType))) {
            return 2;
        } else {
            return 3;
        }
    }

    public static void sortDevices(List<DeviceBean> devices) {
        Collections.sort(devices, new Comparator<DeviceBean>() {
            @Override
            public int compare(DeviceBean d0, DeviceBean d1) {
                String type0 = d0.getDeviceType();
                String type1 = d1.getDeviceType();
                if (DeviceSorter.typeRank(type0) < DeviceSorter.typeRank(type1)) {
                    return -1;
                } else if (DeviceSorter.typeRank(type0) > DeviceSorter.typeRank(type1)) {
                    return 1;
                } else {
                    // TextUtils.isEmpty is true for null or empty names; Boolean.compare(false,
                    // true) is -1, so a named entry sorts first and two unnamed entries compare
                    // equal.
                    if (TextUtils.isEmpty(d0.getDeviceName()) || TextUtils.isEmpty(d1.getDeviceName())) {
                        return Boolean.compare(TextUtils.isEmpty(d0.getDeviceName()), TextUtils.isEmpty(d1.getDeviceName()));
                    }
                    return d0.getDeviceName().compareToIgnoreCase(d1.getDeviceName());
                }
            }
        });
   }

    /**
     * Groups are ordered by name only, with the same handling of empty names as devices.
     */
    public static void sortGroups(List<GroupInfo> infos) {
        Collections.sort(infos, new Comparator<GroupInfo>() {
            @Override
            public int compare(GroupInfo i0, GroupInfo i1) {
                if (TextUtils.isEmpty(i0.getName()) || TextUtils.isEmpty(i1.getName())) {
                    return Boolean.compare(TextUtils.isEmpty(i0.getName()), TextUtils.isEmpty(i1.getName()));
                }
                return i0.getName().compareToIgnoreCase(i1.getName());
            }
        });
    }
}
