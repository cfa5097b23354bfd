package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
* A convenience class to access both the view lookups and the binding class */
public abstract class FragmentCameraControlTypeBinding extends ViewDataBinding {
    /**
     * Public view references located by the implementation; they are set once in the constructor
     * and never reassigned.
     */
    public final View bottomDivider;

    public final ItemSettingLayout firstSettingItem;

    public final ItemSettingLayout secondSettingItem;

    public final ConstraintLayout patrolModeLayout;

    public final ItemSettingLayout thirdSettingItem;

    public final ItemSettingLayout fourthSettingItem;

    public final ItemSettingLayout fifthSettingItem;

    public final TextView titleHint;

    public final ImageView ivPatrolModeIcon;

    public final LinearLayout footerLayout;

    public final TextView tvPatrolModeHint;

    /**
     * One listener is shared by all clickable items, so the handler must tell them apart by the
     * view it receives.
     */
    protected View.OnClickListener clickListener;

    protected FragmentCameraControlTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, ItemSettingLayout firstSettingItem, ItemSettingLayout secondSettingItem,
        ConstraintLayout patrolModeLayout, ItemSettingLayout thirdSettingItem,
        ItemSettingLayout fourthSettingItem, ItemSettingLayout fifthSettingItem, TextView titleHint,
        ImageView ivPatrolModeIcon, LinearLayout footerLayout, TextView tvPatrolModeHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.firstSettingItem = firstSettingItem;
        this.secondSettingItem = secondSettingItem;
        this.patrolModeLayout = patrolModeLayout;
        this.thirdSettingItem = thirdSettingItem;
        this.fourthSettingItem = fourthSettingItem;
        this.fifthSettingItem = fifthSettingItem;
        this.titleHint = titleHint;
        this.ivPatrolModeIcon = ivPatrolModeIcon;
        this.footerLayout = footerLayout;
        this.tvPatrolModeHint = tvPatrolModeHint;
    }

    /**
     * The implementation stores the listener and triggers a rebind so it is attached to every
     * item.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
