package com.jaltatia.iot.model.home;

import app.model2.PendingStatus;

/**
 * What a home-style device list tells its host: taps, power switches, removal, the count of
 * selected items and moved items.
 */
public interface DeviceActionListener {

    void onDeviceTapped(PendingStatus status);

    void onDeviceOn(PendingStatus status);

    void onRemoveClick(PendingStatus status);

    void onPowerToggle(int position, PendingStatus status, boolean isOn);

    /** A host that shows no selection count (a group's device list) ignores it. */
    default void onSelectionCountChanged(int count) {
    }

    /** A host that keeps no order of its own ignores the move. */
    default void onItemMoved(int fromPosition, int toPosition) {
    }
}
