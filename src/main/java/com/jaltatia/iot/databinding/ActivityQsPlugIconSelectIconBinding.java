/*
 * Abstract holder for six views of a screen with an icon preview, a RecyclerView of icons, a
 * refresh button and two TextViews. A subclass supplies the views, and this class keeps them in
 * final public fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

public abstract class ActivityQsPlugIconSelectIconBinding extends ViewDataBinding {
    public final TPRefreshableButton2 btnRefresh;
    public final RecyclerView deviceIconList;
    public final ImageView devicePreviewIcon;
    public final LinearLayout deviceSelectIconLayout;
    public final TextView tvDeviceIconListTitle;
    public final TextView tvTip;

    /**
     * Assigns each view once; nothing here checks for null, so a null view is stored as is.
     */
    protected ActivityQsPlugIconSelectIconBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TPRefreshableButton2 btnRefresh, RecyclerView deviceIconList,
        ImageView devicePreviewIcon, LinearLayout deviceSelectIconLayout,
        TextView tvDeviceIconListTitle, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRefresh = btnRefresh;
        this.deviceIconList = deviceIconList;
        this.devicePreviewIcon = devicePreviewIcon;
        this.deviceSelectIconLayout = deviceSelectIconLayout;
        this.tvDeviceIconListTitle = tvDeviceIconListTitle;
        this.tvTip = tvTip;
    }
}
