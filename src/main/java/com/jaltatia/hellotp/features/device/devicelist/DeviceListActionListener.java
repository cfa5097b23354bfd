package com.jaltatia.hellotp.features.device.devicelist;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.device3.IotDevice;

/**
 * What a device list row asks of the list that holds it: selection, dialogs, navigation and
 * pausing updates while a control action runs.
 */
public interface DeviceListActionListener {

    void showMessage(String title);

    void startActivityForResult(Intent intent, int requestCode);

    void refreshList();

    boolean isEditMode();

    void toggleSelection(IotDevice item);

    void selectGroup(long hideDelay);

    boolean hasSelectedItems();

    void onItemClick(IotDevice item);

    boolean isAllSelected();

    void removeItem(IotDevice item);

    void updateItemName(String title, String message);

    int getViewType(IotDevice item);

    void showItemMenu(String title, View view, NextActionDisplay device);

    boolean isItemSelectable(IotDevice item);

    void showDialog(DialogFragment dialogFragment, String tag);
}
