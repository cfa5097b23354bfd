/*
 * Declares the binding for a layout with a TabLayout and a ViewPager2. Each view is kept as a
 * non-null public final field, which the subclass fills once in its constructor from the
 * mapBindings results.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPowerMonitoringBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    protected FragmentPowerMonitoringBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
