package com.jaltatia.hellotp.ui.picker.list;

import android.view.View;

import com.jaltatia.hellotp.ui.adapter.SimpleSwappingHolder;

import app.iot.device.IoTDevice;
import app.iot.device.DeviceStateListener;

import selection.MultiSelector;

/**
 * Works with {@link AbstractPickerListAdapter}
 *
 */

public abstract class AbstractPickerViewHolder<VM extends IoTDevice> extends SimpleSwappingHolder implements DeviceStateListener {

    /**
     * Base holder whose state methods do nothing by default.
     */
    public AbstractPickerViewHolder(View view, MultiSelector selectionManager) {
        super(view, selectionManager);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // if any, subclass must override this
    }

    @Override
    public boolean isEnabled() {
        // if any, subclass must override this
        return false;
    }

    @Override
    public void onDeviceUpdated(IoTDevice item) {
        // if any, subclass must override this
    }
}
