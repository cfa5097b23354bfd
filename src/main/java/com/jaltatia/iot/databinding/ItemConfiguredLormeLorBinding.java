/*
 * Abstract binding for the configured LormeLor list item. Its eight views are public final fields
 * assigned once in the constructor, and its two layout variables, a SmartInfo and a
 * LormeLorViewModel, sit in protected fields. Subclasses implement the two setters and decide
 * whether a change marks the binding dirty and schedules a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ItemConfiguredLormeLorBinding extends ViewDataBinding {
    public final View divider;
    public final Guideline guideline;
    public final ImageView iconView;
    public final ImageView statusImage;
    public final ConstraintLayout container;
    public final TPSwitchCompat automationSwitch;
    public final TextViewPlus descriptionText;
    public final TextViewPlus nameText;
    /**
     * Read by the subclass's executeBindings to fill the icon, status image and name text.
     */
    protected  SmartInfo mSmartInfo;
    protected  LormeLorViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0, and its
     * onFieldChange returns false.
     */
    protected ItemConfiguredLormeLorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider, Guideline guideline, ImageView iconView,
        ImageView statusImage, ConstraintLayout container,
        TPSwitchCompat automationSwitch, TextViewPlus descriptionText,
        TextViewPlus nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.guideline = guideline;
        this.iconView = iconView;
        this.statusImage = statusImage;
        this.container = container;
        this.automationSwitch = automationSwitch;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }
    public abstract void setSmartInfo(SmartInfo smartInfo);
    public abstract void setViewModel(LormeLorViewModel viewModel);
}
