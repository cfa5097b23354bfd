/*
 * Holds a back button, a tab layout and a ViewPager2 in final public fields, each set once by the
 * subclass that locates them in the inflated layout and passes them to the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPowerDataLandBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    protected ActivityPowerDataLandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , TabLayout tabLayout
        , ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
