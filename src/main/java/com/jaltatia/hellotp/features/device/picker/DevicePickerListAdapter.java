/*
 * Shows devices in a single- or multi-select picker list, inflating each row from a
 * caller-supplied layout or a default one. Each ViewHolder shares the adapter's selection manager
 * and image resolver, draws the device icon in its selected state, and disables and dims the row
 * while the device is offline.
 */
package com.jaltatia.hellotp.features.device.picker;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources4.LayoutRes2;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.ui.picker.list.AbstractListRowPickerViewHolder;
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.iot.device.IoTDevice;
import device.model.DeviceItem;

import selection.MultiSelector;

public class DevicePickerListAdapter extends AbstractPickerListAdapter<DeviceItem, DevicePickerListAdapter.ViewHolder> {

    protected DeviceImageResolver imageResolver;
    /**
     * Zero means no custom layout was given; getItemLayoutId then falls back to the common picker
     * item.
     */
    private int viewResId = 0;

    public DevicePickerListAdapter(Context context, boolean multiSelect, int viewResId) {
        super(context, multiSelect);
        this.imageResolver = new DeviceImageResolver(PortraitManager.create(context), context.getResources(), context);
        this.viewResId = viewResId;
    }

    private int getItemLayoutId() {
        if(viewResId == 0){
            return LayoutRes2.layout_common_picker_item;
        } else {
            return viewResId;
        }

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        // Every holder receives the same selectionManager and imageResolver owned by this adapter.
        return new ViewHolder(view, selectionManager, imageResolver);
    }

    public static class ViewHolder extends AbstractListRowPickerViewHolder<DeviceItem> {

        private final DeviceImageResolver imageResolver;

        public ViewHolder(View itemView, MultiSelector selectionManager, DeviceImageResolver imageResolver) {
            super(itemView, selectionManager);
            this.imageResolver = imageResolver;
        }

        private void bindDeviceImage(DeviceItem item){
            // Activated mirrors selection so the StateListDrawable set below can switch to its
            // selected state.
            imageView.setActivated(isSelected());

            DeviceContext deviceContext = item.getDevice();
            StateListDrawable devicePortrait = imageResolver.getIcon(deviceContext);

            imageView.setImageDrawable(devicePortrait);
        }

        @Override
        public void onDeviceUpdated(IoTDevice itemData) {
            super.onDeviceUpdated(itemData);
            // The cast requires updates to pass DeviceItem instances.
            bindDeviceImage((DeviceItem) itemData);
            itemView.setEnabled(itemData.isOnline());
            // Offline rows stay visible at half opacity but cannot be tapped.
            itemView.setAlpha(itemData.isOnline() ? 1.0f : 0.5f);
        }
    }
}
