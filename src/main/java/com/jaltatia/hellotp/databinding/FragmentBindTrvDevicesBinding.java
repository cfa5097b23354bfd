/*
 * Abstract data-binding holder for the TRV binding screen. Its generated subclass finds the title,
 * the bind and add rows with their icons and texts, and a separate icon, and passes them to the
 * constructor, which keeps each one in a public final field.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the TRV binding screen: the title, the bind and add rows, and the icon.
 */
public abstract class FragmentBindTrvDevicesBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout clAddTrv;
    public final androidx.constraintlayout.widget.ConstraintLayout clBindTrvs;
    public final ImageView ivAddTrv;
    public final ImageView ivBindTrv;
    public final ImageView bindTrvsIcon;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvAddTrv;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvBindTrv;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvTitle;
    /**
     * Three ImageView and three TextViewPlus parameters are positional, so swapping two of one
     * type compiles but binds the wrong view; the order must match the subclass call.
     */
    protected FragmentBindTrvDevicesBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clAddTrv
        , androidx.constraintlayout.widget.ConstraintLayout clBindTrvs
        , ImageView ivAddTrv
        , ImageView ivBindTrv
        , ImageView bindTrvsIcon
        , com.jaltatia.hellotp.ui.TextViewPlus tvAddTrv
        , com.jaltatia.hellotp.ui.TextViewPlus tvBindTrv
        , com.jaltatia.hellotp.ui.TextViewPlus tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.clAddTrv = clAddTrv;
        this.clBindTrvs = clBindTrvs;
        this.ivAddTrv = ivAddTrv;
        this.ivBindTrv = ivBindTrv;
        this.bindTrvsIcon = bindTrvsIcon;
        this.tvAddTrv = tvAddTrv;
        this.tvBindTrv = tvBindTrv;
        this.tvTitle = tvTitle;
    }
}
