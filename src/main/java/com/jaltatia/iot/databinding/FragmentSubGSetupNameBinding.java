/*
 * Holds the views of a naming screen, among them a DrawableEditText for the name, plus the view
 * model and click handler bound to it. A subclass finds the views, passes them to this
 * constructor, which only stores them, and writes the two protected variables from its setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import app.bindings.ClickHandler;

public abstract class FragmentSubGSetupNameBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final DrawableEditText nameEditText;
    public final ImageView iconView;
    public final RelativeLayout contentLayout;
    public final TextView tipText;
    public final TextView titleText;
    /**
     * The subclass reads mViewModel when it binds the name text. Both variables stay null until a
     * setter assigns them.
     */
    protected SubGViewModel mViewModel;
    protected ClickHandler mClickHandler;

    protected FragmentSubGSetupNameBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, DrawableEditText nameEditText, ImageView iconView, RelativeLayout contentLayout, TextView tipText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.nameEditText = nameEditText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.tipText = tipText;
        this.titleText = titleText;
    }
}
