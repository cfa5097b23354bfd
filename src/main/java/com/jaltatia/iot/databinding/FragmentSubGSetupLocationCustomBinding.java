/*
 * Holds the custom-location setup layout's eight view references, among them an address input, a
 * tag layout and a confirm button, plus a view model and click handler for a subclass to set. Each
 * view reference is final and assigned once in the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public abstract class FragmentSubGSetupLocationCustomBinding extends ViewDataBinding {
    public final TPRefreshableButton2 confirmButton;
    public final DrawableEditText addressInput;
    public final FlowTagLayout tagLayout;
    public final ImageView iconView;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final View overlayView;
    public final TextView hintText;
    /**
     * Left for a subclass to set, along with clickHandler below.
     */
    protected SubGViewModel viewModel;
    protected ClickHandler clickHandler;

    protected FragmentSubGSetupLocationCustomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TPRefreshableButton2 confirmButton
        , DrawableEditText addressInput
        , FlowTagLayout tagLayout
        , ImageView iconView
        , LinearLayout topLayout
        , LinearLayout bottomLayout
        , View overlayView
        , TextView hintText
    ) {
        // _localFieldCount is the number of observable fields the base class may watch for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.addressInput = addressInput;
        this.tagLayout = tagLayout;
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.overlayView = overlayView;
        this.hintText = hintText;
    }
}
