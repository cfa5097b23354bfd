package homelist;

import app.model2.PendingStatus;

/**
 * What the device list tells its host about the devices in it: selection, taps, opening a
 * device, edit mode, removal and the add row. A device missing from the list comes as null.
 */
public interface DeviceActionListener {

    void onSelectionChanged(int selectedCount, PendingStatus device);

    void onAddClicked();

    void onDeviceClicked(PendingStatus device);

    void openDeviceDetail(PendingStatus device);

    void onEnterEditMode(PendingStatus device);

    void onRemoveDevice(PendingStatus device);

    void onDeviceItemClick(PendingStatus device);

    void onItemMoved(int fromPosition, int toPosition);
}
