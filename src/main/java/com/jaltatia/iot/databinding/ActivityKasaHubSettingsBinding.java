/*
 * Holds the hub settings screen's typed view references plus two binding variables, a
 * HubSettingsViewModel and a click listener. The protected constructor fills twenty-two final view
 * fields in parameter order. The abstract setters leave handling of new variable values to a
 * subclass, and the protected fields give it a place to keep them. No inflate or bind helper is
 * declared here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.iot.devices.iothub.viewmodel.HubSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/** Binding base for the hub settings screen (activity_kasa_hub_settings): its views in the order ActivityKasaHubSettingsBindingImpl passes them, and its two variables. */
public abstract class ActivityKasaHubSettingsBinding extends ViewDataBinding {
    public final ButtonWithProgress btnRemove;
    public final TextViewPlus headerText;
    public final View dividerUserManual;
    public final ImageView iconMore;
    public final ConstraintLayout itemAvatar;
    /**
     * This and five other items (device info, LED, location, name, user manual) are typed only as
     * View, so only View methods are available through these fields.
     */
    public final View itemBindToMatter;
    public final View itemDeviceInfo;
    /**
     * Unlike the View-typed items, the firmware item is an ItemSettingLayout.
     */
    public final ItemSettingLayout itemFirmware;
    public final TextViewPlus itemIconHint;
    public final View itemLed;
    public final View itemLocation;
    public final ConstraintLayout itemMemoryLoad;
    public final View itemName;
    public final View itemUserManual;
    public final LinearLayout llContent;
    /**
     * Declared after llContent rather than beside iconMore; field position has no effect, but the
     * constructor argument order does.
     */
    public final ImageView iconView;
    public final CircularProgressView progressIndicator;
    public final ImageView rightArrow;
    public final TextView tvHubLoad;
    public final TitleBarView titleBarView;
    public final TextViewPlus tvItemMemoryLoadTitle;
    public final TextView tvLoadHint;

    /**
     * Protected rather than public: callers pass it in through setViewModel, and subclasses read
     * the field directly.
     */
    protected HubSettingsViewModel mViewModel;

    /**
     * Holds the click listener variable for the subclass; callers set it through setClickListener.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Twenty-two view arguments are assigned by position. Several share a type (View,
     * ConstraintLayout, ImageView, TextViewPlus, TextView), so swapping two of the same type
     * compiles but binds the wrong view.
     */
    protected ActivityKasaHubSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonWithProgress btnRemove
        , TextViewPlus headerText
        , View dividerUserManual
        , ImageView iconMore
        , ConstraintLayout itemAvatar
        , View itemBindToMatter
        , View itemDeviceInfo
        , ItemSettingLayout itemFirmware
        , TextViewPlus itemIconHint
        , View itemLed
        , View itemLocation
        , ConstraintLayout itemMemoryLoad
        , View itemName
        , View itemUserManual
        , LinearLayout llContent
        , ImageView iconView
        , CircularProgressView progressIndicator
        , ImageView rightArrow
        , TextView tvHubLoad
        , TitleBarView titleBarView
        , TextViewPlus tvItemMemoryLoadTitle
        , TextView tvLoadHint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemove = btnRemove;
        this.headerText = headerText;
        this.dividerUserManual = dividerUserManual;
        this.iconMore = iconMore;
        this.itemAvatar = itemAvatar;
        this.itemBindToMatter = itemBindToMatter;
        this.itemDeviceInfo = itemDeviceInfo;
        this.itemFirmware = itemFirmware;
        this.itemIconHint = itemIconHint;
        this.itemLed = itemLed;
        this.itemLocation = itemLocation;
        this.itemMemoryLoad = itemMemoryLoad;
        this.itemName = itemName;
        this.itemUserManual = itemUserManual;
        this.llContent = llContent;
        this.iconView = iconView;
        this.progressIndicator = progressIndicator;
        this.rightArrow = rightArrow;
        this.tvHubLoad = tvHubLoad;
        this.titleBarView = titleBarView;
        this.tvItemMemoryLoadTitle = tvItemMemoryLoadTitle;
        this.tvLoadHint = tvLoadHint;
    }

    /**
     * The subclass decides how a new view model is stored and when the views update.
     */
    public abstract void setViewModel(HubSettingsViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
