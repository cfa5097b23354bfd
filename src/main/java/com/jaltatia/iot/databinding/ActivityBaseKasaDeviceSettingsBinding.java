/*
 * Declares the abstract binding for a device settings screen. It keeps final references to the
 * screen's views and two bindable variables, a view model and a click listener; a subclass stores
 * these variables and applies them to the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;

public abstract class ActivityBaseKasaDeviceSettingsBinding extends ViewDataBinding {
    public final TextViewPlus itemName;
    public final FrameLayout flFeatureExt;
    public final FrameLayout flOtherExt;
    public final ConstraintLayout itemLocation;
    public final ItemSettingLayout2 itemIconHint;
    public final TextViewPlus titleBasics;
    public final ItemSettingLayout2 itemGeneralSettings;
    public final View overlay;
    public final View separator;
    public final ItemSettingLayout2 itemFirmwareDetear;
    /**
     * Filled by the subclass's setViewModel. getViewModel returns it unchanged, so it is null
     * until a view model has been set.
     */
    protected IoTSettingsBaseViewModel mViewModel;
    protected View.OnClickListener mClickListener;
    public final LinearLayout llContent;
    public final ImageView icon;
    public final ImageView rightArrow;
    public final ToastTipBarView toastTipBar;

    /**
     * Only stores the views it is given. The caller resolves them from the layout and must pass
     * them in this parameter order. _localFieldCount goes to ViewDataBinding as the number of
     * observable fields the binding may watch.
     */
    protected ActivityBaseKasaDeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewPlus itemName
        , FrameLayout flFeatureExt
        , FrameLayout flOtherExt
        , ConstraintLayout itemLocation
        , ItemSettingLayout2 itemIconHint
        , TextViewPlus titleBasics
        , ItemSettingLayout2 itemGeneralSettings
        , View overlay
        , View separator
        , ItemSettingLayout2 itemFirmwareDetear
        , LinearLayout llContent
        , ImageView icon
        , ImageView rightArrow
        , ToastTipBarView toastTipBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemName = itemName;
        this.flFeatureExt = flFeatureExt;
        this.flOtherExt = flOtherExt;
        this.itemLocation = itemLocation;
        this.itemIconHint = itemIconHint;
        this.titleBasics = titleBasics;
        this.itemGeneralSettings = itemGeneralSettings;
        this.overlay = overlay;
        this.separator = separator;
        this.itemFirmwareDetear = itemFirmwareDetear;
        this.llContent = llContent;
        this.icon = icon;
        this.rightArrow = rightArrow;
        this.toastTipBar = toastTipBar;
    }

    /**
     * getViewModel below reads only mViewModel, so an implementation has to store the value there
     * for the getter to return it.
     */
    public abstract void setViewModel(com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel ViewModel);

    @Nullable
    public IoTSettingsBaseViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Same contract as setViewModel, with the value read back from mClickListener by
     * getClickListener.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
