/*
 * Holds the device-search layout's thirteen view references, including two ripple backgrounds and
 * the root layout, plus the view model and click handler its subclass sets. Every view is assigned
 * once in the constructor, in the order the subclass passes them from its bindings array.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public abstract class FragmentSubGSearchingDeviceBinding extends ViewDataBinding {
    public final ImageView arrowLine;
    public final ImageView arrowDown;
    public final ImageView arrowUp;
    public final ImageView imageStar;
    public final ImageView actionImage;
    public final ImageView ledImage;
    public final ImageView moveImage;
    public final TPRippleBackground moveRippleBackground;
    public final TPRippleBackground mobileRippleBackground;
    public final ImageView phoneWifiImage;
    public final ImageView phoneWifiLedImage;
    public final TextView statusText;
    /**
     * Unlike the other view fields, this is the layout root, slot 0 of the subclass's bindings
     * array.
     */
    public final RelativeLayout rootLayout;
    /**
     * Set by the subclass setter without triggering a rebind.
     */
    protected SubGViewModel viewModel;
    /**
     * Read by the subclass each time the action image is clicked.
     */
    protected ClickHandler clickHandler;

    protected FragmentSubGSearchingDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowLine
        , ImageView arrowDown
        , ImageView arrowUp
        , ImageView imageStar
        , ImageView actionImage
        , ImageView ledImage
        , ImageView moveImage
        , TPRippleBackground moveRippleBackground
        , TPRippleBackground mobileRippleBackground
        , ImageView phoneWifiImage
        , ImageView phoneWifiLedImage
        , TextView statusText
        , RelativeLayout rootLayout
    ) {
        // The subclass passes 0 for _localFieldCount, so no observable field is watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowLine = arrowLine;
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
        this.imageStar = imageStar;
        this.actionImage = actionImage;
        this.ledImage = ledImage;
        this.moveImage = moveImage;
        this.moveRippleBackground = moveRippleBackground;
        this.mobileRippleBackground = mobileRippleBackground;
        this.phoneWifiImage = phoneWifiImage;
        this.phoneWifiLedImage = phoneWifiLedImage;
        this.statusText = statusText;
        this.rootLayout = rootLayout;
    }
}
