/*
 * Gives direct access to the views of the robot mop level guidance layout (two image and label
 * pairs, four tip rows and a title) and declares a click listener variable whose setter a subclass
 * implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class FragmentRobotMopLevelGuidanceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mIvFirst;
    @NonNull
    public final ImageView mIvSecond;
    @NonNull
    public final TextView mTvFirst;
    @NonNull
    public final TextView mTvSecond;
    @NonNull
    public final PointTextView mTipOne;
    @NonNull
    public final PointTextView mTipTwo;
    @NonNull
    public final PointTextView mTipThree;
    @NonNull
    public final PointTextView mTipFour;
    @NonNull
    public final TextView mTvTitle;

    /**
     * Protected store for the listener; nothing in this class reads it, so attaching it to views
     * falls to the subclass.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Stores each view exactly as passed, in parameter order, so the caller must pass them
     * matching the layout slots it casts.
     */
    protected FragmentRobotMopLevelGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
           ImageView ivFirst, ImageView ivSecond, TextView tvFirst, TextView tvSecond, PointTextView tipOne, PointTextView tipTwo,
           PointTextView tipThree, PointTextView tipFour, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIvFirst = ivFirst;
        this.mIvSecond = ivSecond;
        this.mTvFirst = tvFirst;
        this.mTvSecond = tvSecond;
        this.mTipOne = tipOne;
        this.mTipTwo = tipTwo;
        this.mTipThree = tipThree;
        this.mTipFour = tipFour;
        this.mTvTitle = tvTitle;
    }

    /**
     * Subclasses must keep the listener and schedule a rebind that applies it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
}
