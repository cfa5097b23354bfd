/*
 * Abstract binding for the debug info card, holding the card root, a content frame and two text
 * views as final fields. The three-argument inflate forwards to the four-argument one with the
 * default DataBindingComponent. That overload passes the item_debug_info_card layout to
 * inflateInternal, which inflates it and returns the concrete binding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class ItemDebugInfoCardBinding extends ViewDataBinding {
    public final CardView cardRoot;
    public final FrameLayout contentLayout;
    public final TextView infoText;
    public final TextView titleText;

    protected ItemDebugInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardRoot, FrameLayout contentLayout, TextView infoText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.contentLayout = contentLayout;
        this.infoText = infoText;
        this.titleText = titleText;
    }
    public static ItemDebugInfoCardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil currently has as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDebugInfoCardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot have the same meaning as in LayoutInflater.inflate; with
        // attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ItemDebugInfoCardBinding>inflateInternal(inflater, R.layout.item_debug_info_card, root, attachToRoot, component);
    }
}
