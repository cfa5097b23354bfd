/*
 * Binds one picker row: a device's name goes to a text view and its enabled flag to a checkable
 * image. The image's checked state then serves as the row's enabled state for the fragment's click
 * handler. Offline devices keep their row space but hide the checkbox.
 */
package com.jaltatia.hellotp.ui.picker.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.CheckableImageView;

import app.resources4.ViewIds;

import app.iot.device.IoTDevice;

import selection.MultiSelector;

public abstract class AbstractListRowPickerViewHolder<VM extends IoTDevice> extends AbstractPickerViewHolder<VM> {

    protected ImageView imageView;
    private TextView nameText;
    private CheckableImageView checkableImage;

    public AbstractListRowPickerViewHolder(View root, MultiSelector selectionManager) {
        super(root, selectionManager);
        imageView = root.findViewById(ViewIds.image_row_start);
        imageView.setActivated(true);
        nameText = root.findViewById(ViewIds.text_control_name);
        checkableImage = root.findViewById(ViewIds.checkable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        checkableImage.setChecked(enabled);
    }

    @Override
    public boolean isEnabled() {
        return checkableImage.isChecked();
    }

    @Override
    public void onDeviceUpdated(IoTDevice item) {
        nameText.setText(item.getName());
        checkableImage.setCheckedSilently(item.isEnabled());
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the device is
        // online.
        checkableImage.setVisibility(item.isOnline() ? View.VISIBLE : View.INVISIBLE);
    }
}
