package com.jaltatia.hellotp.ui.picker.list;

import java.util.List;

/**
 * Told which items the user picked.
 */
public interface PickerListener<T> {

    void onDevicesSelected(List<T> items);
}
