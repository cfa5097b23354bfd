/*
 * Declares the binding for a layout holding an image, a TabLayout and a ViewPager2, each kept as a
 * non-null public final field. The subclass resolves the three views once through mapBindings. It
 * passes them here with its local field count, which goes on to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPowerMonitoringKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView fullScreenImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    protected FragmentPowerMonitoringKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      @NonNull ImageView fullScreenImage, @NonNull TabLayout tabLayout,
                                                      @NonNull ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullScreenImage = fullScreenImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
