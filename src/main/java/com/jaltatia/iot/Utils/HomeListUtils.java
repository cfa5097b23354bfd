/*
 * List helpers for homes and devices: cloneHomeList fills a fresh HomeCacheBean from each element
 * through cloneHomeCacheBean, toDeviceList copies element references into a new list, and
 * isListEmpty treats null as empty.
 */
package com.jaltatia.iot.Utils;

import com.jaltatia.iot.model.home.HomeCacheBean;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.ArrayList;
import java.util.List;

public class HomeListUtils {
    public static List cloneHomeList(final List listBeans) {
        List list = new ArrayList();

        for (int i = 0, len = listBeans.size(); i < len; i++) {
            HomeCacheBean homeCacheBean = new HomeCacheBean();

            // listBeans must be non-null and hold only HomeCacheBean elements, or the size call or
            // the cast fails.
            homeCacheBean.cloneHomeCacheBean((HomeCacheBean) listBeans.get(i));
            list.add(homeCacheBean);
        }

        return list;
    }

    public static List toDeviceList(final List iotDevices) {
        if (iotDevices == null) {
            return null;
        }

        List deviceList = new ArrayList<>();

        // Each element is cast to BaseALIoTDevice during iteration, so any other element type
        // throws ClassCastException; the new list holds the same objects, not copies.
        for (BaseALIoTDevice iotDevice : (List<BaseALIoTDevice>) iotDevices) {
            deviceList.add(iotDevice);
        }

        return deviceList;
    }

    public static boolean isListEmpty(final List listDevices) {
        return listDevices == null || listDevices.isEmpty();
    }
}
