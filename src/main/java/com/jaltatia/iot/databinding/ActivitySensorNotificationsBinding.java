/*
 * Declares the views of the sensor notifications screen, including the included close-tips layout.
 * These are a toolbar, a notification switch, titles and notes, a radio group with four schedule
 * options, and a custom-time setting row. A subclass supplies every view through the constructor
 * and implements setClickListener, which stores the listener in mClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivitySensorNotificationsBinding extends ViewDataBinding {

    @Nullable
    public final View dividerView;
    /**
     * A nested binding object for an included layout rather than a plain view. Its own views are
     * reached through it.
     */
    @NonNull
    public final LayoutMeNotificationSwitchCloseTipsBinding closeTipsLayout;
    @NonNull
    public final ItemSettingLayout itemCustomTime;
    /**
     * May be null, like dividerView, and needs the same null check.
     */
    @Nullable
    public final TextView tvDescription;
    @NonNull
    public final RadioButton rbAlways;
    @NonNull
    public final RadioButton rbCustom;
    @NonNull
    public final RadioButton rbOnlyDay;
    @NonNull
    public final RadioButton rbOnlyNight;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TPSwitchCompat notificationSwitch;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvNotifyTitle;
    @NonNull
    public final TextView tvNotifyTip;
    @NonNull
    public final TextView tvOnlyDay;
    @NonNull
    public final TextView tvOnlyNight;
    @NonNull
    public final TextView tvNotifyNote;

    /**
     * Sixteen view arguments follow the base ones, in field order. A subclass must match this
     * order exactly, because many of them share the types TextView and RadioButton.
     */
    protected ActivitySensorNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView, LayoutMeNotificationSwitchCloseTipsBinding closeTipsLayout, ItemSettingLayout itemCustomTime, TextView tvDescription, RadioButton rbAlways, RadioButton rbCustom, RadioButton rbOnlyDay, RadioButton rbOnlyNight, RadioGroup radioGroup, TPSwitchCompat notificationSwitch, Toolbar toolbar, TextView tvNotifyTitle, TextView tvNotifyTip, TextView tvOnlyDay, TextView tvOnlyNight, TextView tvNotifyNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.closeTipsLayout = closeTipsLayout;
        this.itemCustomTime = itemCustomTime;
        this.tvDescription = tvDescription;
        this.rbAlways = rbAlways;
        this.rbCustom = rbCustom;
        this.rbOnlyDay = rbOnlyDay;
        this.rbOnlyNight = rbOnlyNight;
        this.radioGroup = radioGroup;
        this.notificationSwitch = notificationSwitch;
        this.toolbar = toolbar;
        this.tvNotifyTitle = tvNotifyTitle;
        this.tvNotifyTip = tvNotifyTip;
        this.tvOnlyDay = tvOnlyDay;
        this.tvOnlyNight = tvOnlyNight;
        this.tvNotifyNote = tvNotifyNote;
    }

    /**
     * Declared abstract, so each concrete binding decides how the listener is stored and applied
     * to its views.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Holds the listener given to setClickListener. It is null until one is set.
     */
    @Nullable
    protected View.OnClickListener mClickListener;
}
