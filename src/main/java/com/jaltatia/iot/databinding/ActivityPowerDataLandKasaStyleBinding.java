package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Landscape classic-style power data screen: a close button and tabs linked to a ViewPager2. It has no
 * variables and no observed fields.
 */
public abstract class ActivityPowerDataLandKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    protected ActivityPowerDataLandKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageView ivClose,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
