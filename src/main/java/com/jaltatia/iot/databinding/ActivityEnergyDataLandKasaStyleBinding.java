package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Classic-style landscape energy data screen: a close image, plus tabs that go with a ViewPager2; the
 * activity links the two.
 */
public abstract class ActivityEnergyDataLandKasaStyleBinding extends ViewDataBinding {

    public final ImageView ivClose;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    protected ActivityEnergyDataLandKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , TabLayout tabLayout
        , ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
