/*
 * Holds references to the camera action category rows and the patrol-mode pieces, plus the click
 * listener the subclass attaches to them. The subclass supplies all nine views once through the
 * constructor and implements setClickListener. That method stores the listener and schedules a
 * rebind that attaches it to the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the camera action category list: one row per category, the patrol row with its
 * hint and guide icon; all rows share one click listener that tells them apart by view id.
 */
public abstract class FragmentCameraControlTypeBinding extends ViewDataBinding {
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemLightingControl;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemPanTilt;
    /**
     * Unlike the other rows this is a ConstraintLayout, and the subclass attaches no listener to
     * it; in the patrol section the listener sits on layoutPatrolMode and ivPatrolModeIcon.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout itemPatrolMode;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemPrivacyMode;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemSoundAlarm;
    public final com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemTargetTrack;
    public final android.widget.ImageView ivPatrolModeIcon;
    public final android.widget.LinearLayout layoutPatrolMode;
    public final android.widget.TextView tvPatrolModeHint;

    /**
     * Written by the subclass setter and read by executeBindings and getClickListener; null until
     * a listener is set.
     */
    protected android.view.View.OnClickListener mClickListener;

    protected FragmentCameraControlTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemLightingControl, com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemPanTilt, androidx.constraintlayout.widget.ConstraintLayout itemPatrolMode, com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemPrivacyMode, com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemSoundAlarm, com.jaltatia.libbaseui.base.widget.ItemSettingLayout itemTargetTrack, android.widget.ImageView ivPatrolModeIcon, android.widget.LinearLayout layoutPatrolMode, android.widget.TextView tvPatrolModeHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLightingControl = itemLightingControl;
        this.itemPanTilt = itemPanTilt;
        this.itemPatrolMode = itemPatrolMode;
        this.itemPrivacyMode = itemPrivacyMode;
        this.itemSoundAlarm = itemSoundAlarm;
        this.itemTargetTrack = itemTargetTrack;
        this.ivPatrolModeIcon = ivPatrolModeIcon;
        this.layoutPatrolMode = layoutPatrolMode;
        this.tvPatrolModeHint = tvPatrolModeHint;
    }

    /**
     * Implementations store the listener, mark it dirty and request a rebind, so the views receive
     * it only on the next pass.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    public android.view.View.OnClickListener getClickListener() {
        // Returns the last value set, whether or not a pass has attached it to the views yet.
        return mClickListener;
    }
}
