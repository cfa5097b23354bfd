package com.jaltatia.hellotp.ui.picker.list;

import app.iot.device.DeviceListListener;
import app.iot.device.IoTDevice;

import java.util.Collections;
import java.util.List;

/**
 * Told which items the user picked; as the DeviceListListener of AbstractPickerFragment, one or
 * several picked devices both arrive here.
 */
public interface PickerListener<T> extends DeviceListListener {

    void onDevicesSelected(List<T> items);

    @Override
    default void onDevicesLoaded(List devices) {
        onDevicesSelected(devices);
    }

    @Override
    default void onDeviceSelected(IoTDevice device) {
        onDevicesSelected(Collections.singletonList((T) device));
    }
}
