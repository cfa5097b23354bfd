package com.jaltatia.hellotp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.ui.TextViewPlus;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binding of the feature tutorial screen: a text view, a {@link CircleIndicator} for the current page
 * and a {@link ViewPager} holding the pages.
 */
public abstract class ActivityCylaVioBinding extends ViewDataBinding {

    /**
     * Set once by the constructor and expected to be non-null.
     */
    @NonNull
    public final TextViewPlus textView;
    @NonNull
    public final CircleIndicator pageIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The local field count is passed through to ViewDataBinding, which uses it to size its
     * listener tracking.
     */
    protected ActivityCylaVioBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextViewPlus textView, CircleIndicator pageIndicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }
}
