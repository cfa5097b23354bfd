/*
 * Holds typed references to the user-guide screen's views: a button, back and background images,
 * and five PointTextView guide lines. It also holds the click listener variable that subclasses
 * store and bind. The constructor records the views after passing the root and observed-field
 * count to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class ActivityVeldeRixUserGuideBinding extends ViewDataBinding {
    @NonNull
    public final Button btnGuide;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final PointTextView tvGuide1;

    @NonNull
    public final PointTextView tvGuide2;

    @NonNull
    public final PointTextView tvGuide3;

    @NonNull
    public final PointTextView tvGuide4;

    @NonNull
    public final PointTextView tvGuide5;

    /**
     * Protected so the implementing subclass can read it when binding; it stays null until
     * setClickListener is called.
     */
    protected View.OnClickListener clickListener;

    protected ActivityVeldeRixUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnGuide, ImageView ivBack, ImageView ivBg, PointTextView tvGuide1, PointTextView tvGuide2,
            PointTextView tvGuide3, PointTextView tvGuide4, PointTextView tvGuide5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGuide = btnGuide;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.tvGuide1 = tvGuide1;
        this.tvGuide2 = tvGuide2;
        this.tvGuide3 = tvGuide3;
        this.tvGuide4 = tvGuide4;
        this.tvGuide5 = tvGuide5;
    }

    /**
     * The implementation stores the listener and schedules a rebind so that btnGuide picks it up.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
