/*
 * Describes the bottom part of the switch detail screen as a binding type. It keeps ten final view
 * references, set once by the subclass constructor: three images, three texts, two rule rows, and
 * the next-event and usage views. It also keeps a click listener and a switch detail view model,
 * which the subclass setters fill in. It has no inflate methods of its own.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutSwitchDetailBottomExtBinding extends ViewDataBinding {
    /**
     * Protected so the implementation's setter can store it and executeBindings can read it when
     * attaching it to the clickable views.
     */
    protected android.view.View.OnClickListener mClickListener;
    public final android.widget.ImageView firstImage;
    /**
     * Written by the implementation's setViewModel; nothing here reads it.
     */
    protected com.jaltatia.iot.devices.switches.viewmodel.SwitchDetailViewModel mViewModel;
    public final android.widget.ImageView secondImage;
    public final android.widget.ImageView thirdImage;
    public final android.widget.LinearLayout llRules;
    public final android.widget.LinearLayout llRules2;
    public final com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView thingNextEventView;
    public final com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView thingUsageView;
    public final android.widget.TextView tvFirst;
    public final android.widget.TextView tvSecond;
    public final android.widget.TextView tvThirdText;
    protected LayoutSwitchDetailBottomExtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView thirdImage
        , android.widget.LinearLayout llRules
        , android.widget.LinearLayout llRules2
        , com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView thingNextEventView
        , com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView thingUsageView
        , android.widget.TextView tvFirst
        , android.widget.TextView tvSecond
        , android.widget.TextView tvThirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.llRules = llRules;
        this.llRules2 = llRules2;
        this.thingNextEventView = thingNextEventView;
        this.thingUsageView = thingUsageView;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThirdText = tvThirdText;
    }
}
