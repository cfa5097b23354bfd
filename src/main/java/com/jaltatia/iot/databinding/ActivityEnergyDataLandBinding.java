package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Landscape energy data screen: a back image, plus tabs that go with a ViewPager2; the two are not
 * linked here.
 */
public abstract class ActivityEnergyDataLandBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    protected ActivityEnergyDataLandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TabLayout tabLayout
        , ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
