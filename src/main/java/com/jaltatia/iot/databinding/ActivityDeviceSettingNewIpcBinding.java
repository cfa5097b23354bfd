/*
 * Holds typed references to the views of a device settings layout, plus two bindable variables, a
 * click listener and a settings view model. A subclass inflates the layout, collects the views and
 * passes them through the protected constructor, which stores each one in a public final field.
 * The root, the binding component and the count of observed fields go to ViewDataBinding. Setting
 * the listener and the view model is left abstract, so how those values reach the views is decided
 * by the subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ActivityDeviceSettingNewIpcBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Every view field is assigned once in the constructor and is final, so a reference read from
     * it stays the same for the binding's lifetime.
     */
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout deviceInfoItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout deviceNameItem;
    @NonNull
    public final android.widget.ImageView deviceIconImage;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout alarmItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout motionItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout recordItem;
    @NonNull
    public final android.widget.FrameLayout recordContainer;
    @NonNull
    public final android.widget.ImageView recordIconImage;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout storageItem;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout networkItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout wifiItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout firmwareItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout timezoneItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout lightItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout nightItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout privacyItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout sirenItem;
    /**
     * Like the other CheckBox fields, this is a plain view reference; nothing in this class links
     * its checked state to the view model.
     */
    @NonNull
    public final android.widget.CheckBox muteCheckBox;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout ledItem;
    /**
     * Same widget type that other bindings in this package drive through
     * BindingAdapters.setLoading.
     */
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout rebootItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout resetItem;
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout shareItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout transferItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout cloudItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout lockItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout unbindItem;
    @NonNull
    public final android.widget.TextView summaryText;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout exportItem;
    @NonNull
    public final android.widget.ImageView helpIconImage;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout supportItem;
    @NonNull
    public final android.widget.FrameLayout helpContainer;
    @NonNull
    public final android.widget.CheckBox advancedCheckBox;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout advancedItem;
    @NonNull
    public final android.widget.TextView versionText;
    @NonNull
    public final android.widget.CheckBox autoUpdateCheckBox;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout scheduleItem;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout snapshotItem;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView footnoteText;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.CheckBox enableCheckBox;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView noteText;
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout extraItem;
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;
    /**
     * Bindable view-model slot, also protected for the subclass; it is null until a setter stores
     * a value.
     */
    @Bindable
    protected com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceSettingNewViewModel mViewModel;

    /**
     * Arguments are positional: a subclass must pass views in exactly this order, because many
     * parameters share a type (ItemSettingLayout, TextView, CheckBox, ImageView) and a swap would
     * still compile but put the wrong view in a field.
     */
    protected ActivityDeviceSettingNewIpcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout deviceInfoItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout deviceNameItem
        , android.widget.ImageView deviceIconImage
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout alarmItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout motionItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout recordItem
        , android.widget.FrameLayout recordContainer
        , android.widget.ImageView recordIconImage
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout storageItem
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout networkItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout wifiItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout firmwareItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout timezoneItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout lightItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout nightItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout privacyItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout sirenItem
        , android.widget.CheckBox muteCheckBox
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout ledItem
        , com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout rebootItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout resetItem
        , android.widget.RelativeLayout footerLayout
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout shareItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout transferItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout cloudItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout lockItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout unbindItem
        , android.widget.TextView summaryText
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout exportItem
        , android.widget.ImageView helpIconImage
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout supportItem
        , android.widget.FrameLayout helpContainer
        , android.widget.CheckBox advancedCheckBox
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout advancedItem
        , android.widget.TextView versionText
        , android.widget.CheckBox autoUpdateCheckBox
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout scheduleItem
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout snapshotItem
        , android.widget.RelativeLayout headerLayout
        , android.widget.TextView hintText
        , android.widget.TextView footnoteText
        , android.widget.TextView labelText
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.RelativeLayout bottomLayout
        , android.widget.TextView statusText
        , android.widget.CheckBox enableCheckBox
        , android.widget.TextView detailText
        , android.widget.TextView noteText
        , com.jaltatia.libbaseui.base.widget.ItemSettingLayout extraItem
    ) {
        // Must come first; the base class keeps _localFieldCount slots for the observable fields a
        // subclass later registers.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given, with no checks or copies.
        this.deviceInfoItem = deviceInfoItem;
        this.deviceNameItem = deviceNameItem;
        this.deviceIconImage = deviceIconImage;
        this.alarmItem = alarmItem;
        this.motionItem = motionItem;
        this.recordItem = recordItem;
        this.recordContainer = recordContainer;
        this.recordIconImage = recordIconImage;
        this.storageItem = storageItem;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.networkItem = networkItem;
        this.wifiItem = wifiItem;
        this.firmwareItem = firmwareItem;
        this.timezoneItem = timezoneItem;
        this.lightItem = lightItem;
        this.nightItem = nightItem;
        this.privacyItem = privacyItem;
        this.sirenItem = sirenItem;
        this.muteCheckBox = muteCheckBox;
        this.ledItem = ledItem;
        this.loadingView = loadingView;
        this.rebootItem = rebootItem;
        this.resetItem = resetItem;
        this.footerLayout = footerLayout;
        this.shareItem = shareItem;
        this.transferItem = transferItem;
        this.cloudItem = cloudItem;
        this.lockItem = lockItem;
        this.unbindItem = unbindItem;
        this.summaryText = summaryText;
        this.exportItem = exportItem;
        this.helpIconImage = helpIconImage;
        this.supportItem = supportItem;
        this.helpContainer = helpContainer;
        this.advancedCheckBox = advancedCheckBox;
        this.advancedItem = advancedItem;
        this.versionText = versionText;
        this.autoUpdateCheckBox = autoUpdateCheckBox;
        this.scheduleItem = scheduleItem;
        this.snapshotItem = snapshotItem;
        this.headerLayout = headerLayout;
        this.hintText = hintText;
        this.footnoteText = footnoteText;
        this.labelText = labelText;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.statusText = statusText;
        this.enableCheckBox = enableCheckBox;
        this.detailText = detailText;
        this.noteText = noteText;
        this.extraItem = extraItem;
    }
    /**
     * Subclasses implement this; in the name-editor binding the matching setter stores the value,
     * sets a dirty bit, notifies the property change and requests a rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    /**
     * Same contract as the listener setter, for the view model that drives the bound views.
     */
    public abstract void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceSettingNewViewModel ViewModel);
}
