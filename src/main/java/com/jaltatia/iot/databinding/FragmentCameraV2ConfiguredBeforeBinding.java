/*
 * Holds final references to the layout's content container, toolbar and six text views. The
 * protected constructor sets them once, so a subclass can build them from a mapped view array. It
 * declares no bound variables and no setters, so it adds no binding logic of its own.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.autofixtextview.AutofitTextView;

/**
 * Binding of the fragment_camera_v2_configured_before layout: the views its Impl finds by id.
 */
public abstract class FragmentCameraV2ConfiguredBeforeBinding extends ViewDataBinding {

    public final RelativeLayout llContent;
    public final Toolbar toolbar;
    public final TextView tvBottomTip;
    public final AutofitTextView tvConfirm;
    public final TextView tvTip1;
    public final TextView tvTip2;
    public final TextView tvTip3;
    public final TextView tvTitle;

    /**
     * The subclass must pass views in this parameter order; swapping two of the same-typed
     * TextViews would compile yet point fields at the wrong views.
     */
    protected FragmentCameraV2ConfiguredBeforeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout llContent
        , Toolbar toolbar
        , TextView tvBottomTip
        , AutofitTextView tvConfirm
        , TextView tvTip1
        , TextView tvTip2
        , TextView tvTip3
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.toolbar = toolbar;
        this.tvBottomTip = tvBottomTip;
        this.tvConfirm = tvConfirm;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTitle = tvTitle;
    }
}
