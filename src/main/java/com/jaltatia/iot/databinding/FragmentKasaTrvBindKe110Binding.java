/*
 * An abstract binding base for a layout with a bind button, a skip link, a back arrow, a scrolling
 * device list with a RecyclerView, a title and a note. It stores the click listener, exposes it
 * through getClickListener and leaves setClickListener to the subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentKasaTrvBindKe110Binding extends ViewDataBinding {
    public final com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth buttonBind;
    public final com.jaltatia.design.text.UnderlineTextView buttonSkip;
    public final android.widget.ImageView imageNavBack;
    public final androidx.core.widget.NestedScrollView llDeviceList;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewAvailableDevice;
    public final com.jaltatia.hellotp.ui.TextViewPlus textTitle;
    public final android.widget.TextView tvNote;
    /**
     * Set by the subclass's setClickListener and applied by its executeBindings. It is null until
     * a listener is set.
     */
    protected android.view.View.OnClickListener mClickListener;
    /**
     * The subclass passes in views it has already resolved from its bindings array.
     * _localFieldCount is the number of observable fields ViewDataBinding tracks.
     */
    protected FragmentKasaTrvBindKe110Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth buttonBind
        , com.jaltatia.design.text.UnderlineTextView buttonSkip
        , android.widget.ImageView imageNavBack
        , androidx.core.widget.NestedScrollView llDeviceList
        , androidx.recyclerview.widget.RecyclerView recyclerViewAvailableDevice
        , com.jaltatia.hellotp.ui.TextViewPlus textTitle
        , android.widget.TextView tvNote
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBind = buttonBind;
        this.buttonSkip = buttonSkip;
        this.imageNavBack = imageNavBack;
        this.llDeviceList = llDeviceList;
        this.recyclerViewAvailableDevice = recyclerViewAvailableDevice;
        this.textTitle = textTitle;
        this.tvNote = tvNote;
    }
    /**
     * getClickListener reflects a new value at once, but the views only get it after the next
     * executeBindings.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
