/*
 * Turns cloud locale items into rows, each with a title and a radio-style check image. It builds
 * on a generic picker adapter whose selectionManager holds the selection state. Each row's holder
 * maps the swapping holder's enabled state onto the check image. A holder also rebinds itself when
 * a device update delivers a locale item.
 */
package com.jaltatia.hellotp.features.cloudlocalesetting.editlocalesetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.adapter.SimpleSwappingHolder;
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import resources.LayoutRes;
import app.resources4.ViewIds;

import dorroto.CloudLocaleItem;

import app.iot.device.DeviceStateListener;
import app.iot.device.IoTDevice;

import selection.MultiSelector;

public class LocalePickerListAdapter extends AbstractPickerListAdapter<CloudLocaleItem, LocalePickerListAdapter.ViewHolder> {

    /**
     * Protected, so only this package or subclasses build it. singleSelectMode is passed straight
     * to the base picker adapter.
     */
    protected LocalePickerListAdapter(Context context, boolean singleSelectMode) {
        super(context, singleSelectMode);
    }

    @Override
    public LocalePickerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.view_settings_cell_with_radio_button, parent, false);
        // Each holder gets the shared selectionManager so that selection changes reach its row.
        return new LocalePickerListAdapter.ViewHolder(view, selectionManager);
    }

    public static class ViewHolder extends SimpleSwappingHolder implements DeviceStateListener {
        private TextView titleView;
        private CheckableImageView checkBox;

        public ViewHolder(View itemView, MultiSelector selectionManager) {
            super(itemView, selectionManager);
            titleView = itemView.findViewById(ViewIds.item_title);
            checkBox = (CheckableImageView) itemView.findViewById(ViewIds.checkbox);
        }

        private String getTitleText() {
            return titleView.getText().toString();
        }

        /**
         * A row's enabled state is stored as the check image's checked state, so setting one sets
         * the other.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            checkBox.setChecked(isEnabled);
        }

        @Override
        public boolean isEnabled() {
            return checkBox.isChecked();
        }

        @Override
        public void onDeviceUpdated(IoTDevice item) {
            bindItem((CloudLocaleItem) item);
        }

        public void bindItem(final CloudLocaleItem item) {
            titleView.setText(item.getName());
            checkBox.setChecked(item.isEnabled());
            // The description and checked state are given as functions rather than fixed values,
            // so accessibility services can read the current title text and item state each time
            // they ask.
            AccessibilityUtilsKt.defaultDelegate(itemView).description(this::getTitleText).checkedState(item::isEnabled);
        }
    }

}
