/*
 * Holds the views of the robot map selector layout that callers use directly, and declares a click
 * listener variable whose setter a subclass must implement and apply.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.widget.RobotMapShortcutListView;

public abstract class FragmentRobotMapSelectorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mIvBack;
    @NonNull
    public final TextView mTvChangeMapTitle;
    @NonNull
    public final TextView mTvMapListTitle;
    @NonNull
    public final TextView mTvConfirm;
    @NonNull
    public final AppCompatTextView mTvCancel;
    @NonNull
    public final RobotMapShortcutListView mShortcutListView;

    /**
     * Holds the value passed to setClickListener; it is protected so the subclass can read it when
     * binding.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Stores each view exactly as passed; locating and casting them is the subclass constructor's
     * job.
     */
    protected FragmentRobotMapSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
           ImageView ivBack, TextView tvChangeMapTitle, TextView tvMapListTitle, TextView tvConfirm, AppCompatTextView tvCancel, RobotMapShortcutListView shortcutListView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIvBack = ivBack;
        this.mTvChangeMapTitle = tvChangeMapTitle;
        this.mTvMapListTitle = tvMapListTitle;
        this.mTvConfirm = tvConfirm;
        this.mTvCancel = tvCancel;
        this.mShortcutListView = shortcutListView;
    }

    /**
     * Implementations must keep the listener and schedule a rebind that attaches it to the
     * clickable views.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
}
