/*
 * Holds the views of a paged display screen (a ViewPager2, a toolbar, an app bar and a title text)
 * and a slot for its view model. A subclass fills the views through the constructor and implements
 * setViewModel to rebind from it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;

public abstract class ActivityMemoriesDisplayBinding extends ViewDataBinding {

    /**
     * The subclass reads this view model's observables on each rebind. It may be null.
     */
    protected MemoriesViewModel mViewModel;
    public final ViewPager2 viewPager;
    public final Toolbar toolbar;
    public final AppBarLayout appBarLayout;
    public final TextView titleTv;

    protected ActivityMemoriesDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager, Toolbar toolbar, AppBarLayout appBarLayout, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        this.titleTv = titleTv;
    }

    /**
     * Implementations store the view model and schedule a rebind, so the views change only on the
     * next bind pass.
     */
    public abstract void setViewModel(MemoriesViewModel viewModel);
}
