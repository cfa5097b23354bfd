/*
 * Declares the view references and the one ClickHandler variable for a help layout made of text
 * views, an image, a guide image layout, an install section and an info container. Unlike the
 * neighboring bindings, it has no view-model field. A subclass finds the views, passes them in,
 * and wires clicks on textView and imageView to the handler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.libbaseui.base.widget.PointTextView;

import app.bindings.ClickHandler;

public abstract class FragmentSubGMoreHelpBinding extends ViewDataBinding {
    /**
     * The only binding variable; it is null until the subclass setter assigns it and is read on
     * each tap.
     */
    protected ClickHandler mClickHandler;
    public final TextView textView;
    public final ImageView imageView;
    /**
     * A custom image container, stored like any other view reference.
     */
    public final VariousImageViewLayout guideImageLayout;
    public final RelativeLayout layoutBulbInstall;
    public final LinearLayout llInfo;
    public final PointTextView ptvNote2;
    public final TextView tvBottomTip;
    public final TextView tvTitle;

    protected FragmentSubGMoreHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , ImageView imageView
        , VariousImageViewLayout guideImageLayout
        , RelativeLayout layoutBulbInstall
        , LinearLayout llInfo
        , PointTextView ptvNote2
        , TextView tvBottomTip
        , TextView tvTitle
    ) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored once in a final field, so the references never change after
        // construction.
        this.textView = textView;
        this.imageView = imageView;
        this.guideImageLayout = guideImageLayout;
        this.layoutBulbInstall = layoutBulbInstall;
        this.llInfo = llInfo;
        this.ptvNote2 = ptvNote2;
        this.tvBottomTip = tvBottomTip;
        this.tvTitle = tvTitle;
    }
}
