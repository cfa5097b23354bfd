/*
 * Declares the abstract binding type for a settings layout. It holds public final references to
 * the layout's views, plus the view model and click listener that a concrete subclass binds. A
 * subclass finds the views, passes them to the constructor in its fixed parameter order, and
 * implements the two setters. Those setters store into the protected viewModel and clickListener
 * fields, which the subclass's binding pass then reads.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.iot.widget.trv.ItemSettingLayout3;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;

public abstract class ActivityBaseIotDeviceSettingsKasaStyleBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor, so callers can hold on to it for
     * the binding's whole lifetime.
     */
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final FrameLayout topTipLayout;
    @NonNull
    public final FrameLayout flFeatureExt;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ItemSettingLayout2 itemSettingFirst;
    @NonNull
    public final ItemSettingLayout3 itemSettingThird;
    @NonNull
    public final ItemSettingLayout2 itemGroup;
    @NonNull
    public final ItemSettingLayout2 itemLocation;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final ItemInfoLayout itemInfo;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final LinearLayout itemSettingLower;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextViewPlus titleView;
    @NonNull
    public final LinearLayout panelTop;
    @NonNull
    public final ItemSettingLayout2 itemDeviceHeader;
    @NonNull
    public final LinearLayout panelDeviceSettings;
    @NonNull
    public final ItemSettingLayout2 itemExtraSetting;

    protected IoTSettingsBaseViewModel viewModel;
    protected View.OnClickListener clickListener;

    /**
     * localFieldCount goes to ViewDataBinding to size the slots for observed fields. Each view
     * argument is stored as-is in the field of the same name, so the argument order in a
     * subclass's call decides which view each field holds.
     */
    protected ActivityBaseIotDeviceSettingsKasaStyleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, FrameLayout topTipLayout, FrameLayout flFeatureExt, ImageView iconView, ConstraintLayout contentLayout, ItemSettingLayout2 itemSettingFirst, ItemSettingLayout3 itemSettingThird, ItemSettingLayout2 itemGroup, ItemSettingLayout2 itemLocation, TextView valueView, ItemInfoLayout itemInfo, LinearLayout groupLayout, LinearLayout itemSettingLower, ImageView arrowView, TextViewPlus titleView, LinearLayout panelTop, ItemSettingLayout2 itemDeviceHeader, LinearLayout panelDeviceSettings, ItemSettingLayout2 itemExtraSetting) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.topTipLayout = topTipLayout;
        this.flFeatureExt = flFeatureExt;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.itemSettingFirst = itemSettingFirst;
        this.itemSettingThird = itemSettingThird;
        this.itemGroup = itemGroup;
        this.itemLocation = itemLocation;
        this.valueView = valueView;
        this.itemInfo = itemInfo;
        this.groupLayout = groupLayout;
        this.itemSettingLower = itemSettingLower;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.panelTop = panelTop;
        this.itemDeviceHeader = itemDeviceHeader;
        this.panelDeviceSettings = panelDeviceSettings;
        this.itemExtraSetting = itemExtraSetting;
    }

    public abstract void setViewModel(@Nullable IoTSettingsBaseViewModel viewModel);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
