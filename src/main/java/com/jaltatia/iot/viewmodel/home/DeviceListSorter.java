package com.jaltatia.iot.viewmodel.home;

import com.jaltatia.iot.model.home.LocalDeviceBean;

import java.util.Collections;
import java.util.List;

import widget2.DeviceNameComparator;

/** Sorts device items in place by their device's name, as the widgets sort devices. */
public final class DeviceListSorter {

    private DeviceListSorter() {
    }

    public static void sort(List<LocalDeviceBean> devices) {
        DeviceNameComparator comparator = new DeviceNameComparator();
        Collections.sort(devices, (a, b) -> comparator.compare(a.getDevice(), b.getDevice()));
    }
}
