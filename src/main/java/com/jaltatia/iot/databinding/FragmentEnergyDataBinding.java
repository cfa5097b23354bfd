/*
 * Gives typed access to the views of an energy data screen. A subclass passes in already-resolved
 * views, and the protected constructor stores each as a public final field, so callers reach the
 * pager, its bottom dots, the chart container and the empty-state text directly, with no lookups.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.view.iotplug.energymonitor.chart.SizeLimitFrameLayout;
import com.jaltatia.iot.widget.PowerStripBottomDots;

/**
 * Base binding for the energy data layout, holding nine view references and no variables; a
 * subclass supplies the binding logic.
 */
public abstract class FragmentEnergyDataBinding extends ViewDataBinding {

    public final PowerStripBottomDots bottomDots;

    public final FrameLayout firstFrame;

    public final FrameLayout secondFrame;

    public final ImageView iconImage;

    public final TextView titleText;

    public final ViewPager2 viewPager;

    public final SizeLimitFrameLayout flChart;

    public final ImageView ivFullScreen;

    public final TextView tvEmpty;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observables a subclass
     * may register. Each view argument is stored exactly as given, so a null argument yields a
     * null field.
     */
    protected FragmentEnergyDataBinding(Object _bindingComponent, View _root, int _localFieldCount, PowerStripBottomDots bottomDots, FrameLayout firstFrame, FrameLayout secondFrame, ImageView iconImage, TextView titleText, ViewPager2 viewPager, SizeLimitFrameLayout flChart, ImageView ivFullScreen, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDots = bottomDots;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.flChart = flChart;
        this.ivFullScreen = ivFullScreen;
        this.tvEmpty = tvEmpty;
    }
}
