/*
 * Declares typed view fields for the Kasa-style sensor notification layout, plus a click listener
 * slot that a concrete subclass binds. The constructor only copies each view it receives into a
 * public final field, so the fields cannot change once the binding exists. setClickListener is
 * left abstract: the subclass stores the listener, marks it dirty and requests a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivitySensorNotificationsKasaStyleBinding extends ViewDataBinding {
    /**
     * Protected so the subclass can read it in executeBindings and write it in setClickListener;
     * this class never touches it.
     */
    protected View.OnClickListener mClickListener;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final LayoutMeNotificationSwitchCloseTipsBinding closeTipsLayout;
    @NonNull
    public final ItemSettingLayout itemNotify;
    @NonNull
    public final TextView itemNotificationDesc;
    @NonNull
    public final TPRadioButton radioOptionOne;
    @NonNull
    public final TPRadioButton radioOptionTwo;
    @NonNull
    public final TPRadioButton radioOptionThree;
    @NonNull
    public final TPRadioButton radioOptionFour;
    @NonNull
    public final RadioGroup rgTime;
    @NonNull
    public final TPSwitchCompat switchNotification;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvNotification;
    @NonNull
    public final TextView tvNotifyHint;
    @NonNull
    public final TextView tvNotifyStatus;
    @NonNull
    public final TextView tvTime;


    /**
     * Arguments are matched by position. The four radio buttons share one type and several text
     * views share another, so passing them in the wrong order still compiles but puts the wrong
     * view in each field.
     */
    protected ActivitySensorNotificationsKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomDivider2
        , LayoutMeNotificationSwitchCloseTipsBinding closeTipsLayout2
        , ItemSettingLayout itemNotify2
        , TextView itemNotificationDesc2
        , TPRadioButton radioOptionOne2
        , TPRadioButton radioOptionTwo2
        , TPRadioButton radioOptionThree2
        , TPRadioButton radioOptionFour2
        , RadioGroup rgTime2
        , TPSwitchCompat switchNotification2
        , Toolbar toolbar2
        , TextView toolbarTitle2
        , TextView tvNotification2
        , TextView tvNotifyHint2
        , TextView tvNotifyStatus2
        , TextView tvTime2
    ) {
        // The local field count goes straight to the parent, which sizes its table of observed
        // objects from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider2;
        this.closeTipsLayout = closeTipsLayout2;
        this.itemNotify = itemNotify2;
        this.itemNotificationDesc = itemNotificationDesc2;
        this.radioOptionOne = radioOptionOne2;
        this.radioOptionTwo = radioOptionTwo2;
        this.radioOptionThree = radioOptionThree2;
        this.radioOptionFour = radioOptionFour2;
        this.rgTime = rgTime2;
        this.switchNotification = switchNotification2;
        this.toolbar = toolbar2;
        this.toolbarTitle = toolbarTitle2;
        this.tvNotification = tvNotification2;
        this.tvNotifyHint = tvNotifyHint2;
        this.tvNotifyStatus = tvNotifyStatus2;
        this.tvTime = tvTime2;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
