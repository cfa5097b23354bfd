/*
 * Abstract binding for a debug setting card with a switch and a title. The switch's checked state
 * sits in mChecked for the subclass to push into the view. setChecked is left to the subclass, and
 * the static inflate overloads build the binding from item_debug_setting_card, the shorter one
 * using the default DataBindingComponent.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class ItemDebugSettingCardBinding extends ViewDataBinding {
    public final SwitchCompat switchView;
    public final TextView titleText;
    /**
     * Defaults to false until setChecked runs; the subclass writes it before marking the binding
     * dirty.
     */
    protected boolean mChecked;

    protected ItemDebugSettingCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchView, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.titleText = titleText;
    }
    public abstract void setChecked(boolean checked);
    public static ItemDebugSettingCardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDebugSettingCardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Same path as the other cards: inflateInternal inflates the layout and returns the
        // concrete binding.
        return ViewDataBinding.<ItemDebugSettingCardBinding>inflateInternal(inflater, R.layout.item_debug_setting_card, root, attachToRoot, component);
    }
}
