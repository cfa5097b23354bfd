/*
 * Holds the six views of a camera storage list row (colour icon, name, record status, status
 * frame, used-space text and divider line) and stores them for direct use. No binding variables
 * are declared here, so callers fill these views themselves.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCameraStoreListBinding extends ViewDataBinding {

    /**
     * Divider view at the bottom of the row.
     */
    public final View divideLineAiDetectionList;
    public final FrameLayout flStatus;
    public final ImageView ivDeviceColor;
    public final TextView tvCurrentUsedSpace;
    public final TextView tvDeviceName;
    public final TextView tvRecordStatus;

    protected ItemCameraStoreListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divideLineAiDetectionList
        , FrameLayout flStatus
        , ImageView ivDeviceColor
        , TextView tvCurrentUsedSpace
        , TextView tvDeviceName
        , TextView tvRecordStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divideLineAiDetectionList = divideLineAiDetectionList;
        this.flStatus = flStatus;
        this.ivDeviceColor = ivDeviceColor;
        this.tvCurrentUsedSpace = tvCurrentUsedSpace;
        this.tvDeviceName = tvDeviceName;
        this.tvRecordStatus = tvRecordStatus;
    }
}
