package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the bind screen of the named device; it exposes the device list views and a
 * shared click listener.
 */
public abstract class FragmentKasaTrvBindKe110Binding extends ViewDataBinding {
    public final com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth buttonExploreDevices;
    /**
     * The field name keeps the layout id's underscore form, so code elsewhere refers to it by this
     * exact name.
     */
    public final com.jaltatia.design.text.UnderlineTextView id_tv_device;
    public final android.widget.ImageView ivClose;
    public final androidx.core.widget.NestedScrollView llDeviceList;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewAvailableDevice;
    public final com.jaltatia.hellotp.ui.TextViewPlus textTitle;
    public final android.widget.TextView tvNote;
    /**
     * Only implementations write this, through setClickListener, which also marks it dirty for
     * rebinding.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected FragmentKasaTrvBindKe110Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth buttonExploreDevices
        , com.jaltatia.design.text.UnderlineTextView id_tv_device
        , android.widget.ImageView ivClose
        , androidx.core.widget.NestedScrollView llDeviceList
        , androidx.recyclerview.widget.RecyclerView recyclerViewAvailableDevice
        , com.jaltatia.hellotp.ui.TextViewPlus textTitle
        , android.widget.TextView tvNote
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonExploreDevices = buttonExploreDevices;
        this.id_tv_device = id_tv_device;
        this.ivClose = ivClose;
        this.llDeviceList = llDeviceList;
        this.recyclerViewAvailableDevice = recyclerViewAvailableDevice;
        this.textTitle = textTitle;
        this.tvNote = tvNote;
    }
    /**
     * Implementations attach the listener to the explore button, the device text and the close
     * icon.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
