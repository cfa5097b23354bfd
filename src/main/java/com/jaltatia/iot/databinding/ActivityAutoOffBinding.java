/*
 * Declares the view fields and the two bound variables, a click listener and an AutoOffViewModel,
 * for the auto-off screen. A subclass supplies the views through the constructor and implements
 * both setters, which set the protected variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicefeature.autooff.AutoOffViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivityAutoOffBinding extends ViewDataBinding {

    // views
    public final RelativeLayout containerLayout;
    public final ItemSettingLayout settingItem;
    public final TextView statusText;
    public final TPSwitchCompat switchView;
    public final TextView titleText;
    public final TextView descText;
    // variables
    protected View.OnClickListener clickListener;
    protected AutoOffViewModel viewModel;

    /**
     * The parameter order (settingItem, containerLayout, switchView, titleText, descText,
     * statusText) differs from the field order above, so a subclass must pass views in this
     * parameter order.
     */
    protected ActivityAutoOffBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ItemSettingLayout settingItem
            , RelativeLayout containerLayout
            , TPSwitchCompat switchView
            , TextView titleText
            , TextView descText
            , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.settingItem = settingItem;
        this.statusText = statusText;
        this.switchView = switchView;
        this.titleText = titleText;
        this.descText = descText;
    }

    /**
     * Implementations store the listener in clickListener and schedule a rebind.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Implementations store the model in viewModel for the next rebind to read.
     */
    public abstract void setViewModel(AutoOffViewModel viewModel);
}
