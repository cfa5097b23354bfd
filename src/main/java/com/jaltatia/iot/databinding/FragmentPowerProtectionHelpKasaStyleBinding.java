/*
 * Declares the binding for a layout of nine views: a RelativeLayout toolbar, three ImageViews and
 * five TextViews. Each view is kept as a non-null public final field assigned once in the
 * constructor. The subclass supplies them from its mapBindings results and forwards the local
 * field count to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPowerProtectionHelpKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView title1Image;
    @NonNull
    public final ImageView title2Image;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView coolDownTipContent;
    @NonNull
    public final TextView overheatTipContent;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;

    /**
     * Parameters are grouped by type: images, then the layout, then the texts. The subclass must
     * pass its slots in this same order, because all five texts share one type and a swapped pair
     * would pass every cast.
     */
    protected FragmentPowerProtectionHelpKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                          @NonNull ImageView ivClose, @NonNull ImageView title1Image,
                                                          @NonNull ImageView title2Image, @NonNull RelativeLayout toolbar,
                                                          @NonNull TextView toolbarTitle, @NonNull TextView coolDownTipContent,
                                                          @NonNull TextView overheatTipContent, @NonNull TextView tvTitle1,
                                                          @NonNull TextView tvTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.title1Image = title1Image;
        this.title2Image = title2Image;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.coolDownTipContent = coolDownTipContent;
        this.overheatTipContent = overheatTipContent;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }
}
