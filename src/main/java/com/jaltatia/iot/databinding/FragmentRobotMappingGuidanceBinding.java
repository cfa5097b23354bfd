/*
 * Holds the views of the robot mapping guidance screen that callers use directly, and a click
 * listener variable whose setter the implementing subclass must provide and apply.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class FragmentRobotMappingGuidanceBinding extends ViewDataBinding {
    @NonNull
    public final Button mBtnNext;
    @NonNull
    public final ImageView mIvGuidance;
    @NonNull
    public final ImageView mIvClose;
    @NonNull
    public final PointTextView mTipOne;
    @NonNull
    public final PointTextView mTipTwo;
    @NonNull
    public final PointTextView mTipThree;
    @NonNull
    public final PointTextView mTipFour;
    @NonNull
    public final PointTextView mTipFive;
    @NonNull
    public final TextView mTvTipsTitle;
    @NonNull
    public final TextView mTvTitle;
    @NonNull
    public final TextView mTvNotInitTips;

    /**
     * Protected so the subclass can read it while binding; the subclass's setClickListener writes
     * it.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Stores the views already cast by the subclass constructor, each unchanged, and passes
     * _localFieldCount straight to ViewDataBinding; the parameter order must match the order the
     * subclass passes them in.
     */
    protected FragmentRobotMappingGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
           Button btnNext, ImageView ivGuidance, ImageView ivClose, PointTextView tipOne, PointTextView tipTwo, PointTextView tipThree,
           PointTextView tipFour, PointTextView tipFive, TextView tvTipsTitle, TextView tvTitle, TextView tvNotInitTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBtnNext = btnNext;
        this.mIvGuidance = ivGuidance;
        this.mIvClose = ivClose;
        this.mTipOne = tipOne;
        this.mTipTwo = tipTwo;
        this.mTipThree = tipThree;
        this.mTipFour = tipFour;
        this.mTipFive = tipFive;
        this.mTvTipsTitle = tvTipsTitle;
        this.mTvTitle = tvTitle;
        this.mTvNotInitTips = tvNotInitTips;
    }

    /**
     * Implementations must record the listener and schedule a rebind that applies it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
}
