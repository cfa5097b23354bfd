/*
 * Abstract binding holding eight final view references for the select category layout: a title
 * selector, a recycler list, a container, a discovery card and four text views. It binds no
 * variables; a subclass passes the views to the constructor, which stores each one unchanged.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.libbaseui.base.widget.colorbulb.TitleSelectorView;

/**
 * Binding of the activity_select_category_v2 layout: the views its Impl finds by id.
 */
public abstract class ActivitySelectCategoryV2Binding extends ViewDataBinding {

    public final TitleSelectorView categorySelectorView;
    public final CardView cvDevicesDiscovery;
    public final RecyclerView recyclerView;
    /**
     * A FrameLayout container; the binding places no fragment in it.
     */
    public final FrameLayout searchFragmentContainer;
    public final TextView tvAlice;
    public final TextView tvAmazonAlexa;
    public final TextView tvDevicesDiscovery;
    public final TextView tvGoogleAssistant;

    /**
     * Arguments must follow this order, since each one is stored in the field of the same name.
     */
    protected ActivitySelectCategoryV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleSelectorView categorySelectorView
        , CardView cvDevicesDiscovery
        , RecyclerView recyclerView
        , FrameLayout searchFragmentContainer
        , TextView tvAlice
        , TextView tvAmazonAlexa
        , TextView tvDevicesDiscovery
        , TextView tvGoogleAssistant
        ) {
        // The superclass is set up first, with the root and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.categorySelectorView = categorySelectorView;
        this.cvDevicesDiscovery = cvDevicesDiscovery;
        this.recyclerView = recyclerView;
        this.searchFragmentContainer = searchFragmentContainer;
        this.tvAlice = tvAlice;
        this.tvAmazonAlexa = tvAmazonAlexa;
        this.tvDevicesDiscovery = tvDevicesDiscovery;
        this.tvGoogleAssistant = tvGoogleAssistant;
    }
}
