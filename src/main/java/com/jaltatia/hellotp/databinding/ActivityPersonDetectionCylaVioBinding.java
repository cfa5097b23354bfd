/*
 * Exposes a tutorial screen's title and description text views, a ViewPager and a CircleIndicator,
 * each stored once from the constructor arguments supplied by the implementing subclass.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPersonDetectionCylaVioBinding extends ViewDataBinding {
    // views
    public final com.jaltatia.hellotp.ui.TextViewPlus tvTutorialTitle;
    public final com.jaltatia.hellotp.ui.TextViewPlus tvTutorialDesc;
    public final me.relex.circleindicator.CircleIndicator pageIndicator;
    public final androidx.viewpager.widget.ViewPager viewPager;
    protected ActivityPersonDetectionCylaVioBinding(Object bindingComponent, View root, int localFieldCount
        , com.jaltatia.hellotp.ui.TextViewPlus tvTutorialTitle
        , com.jaltatia.hellotp.ui.TextViewPlus tvTutorialDesc
        , me.relex.circleindicator.CircleIndicator pageIndicator
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        // The subclass passes 0 for localFieldCount, since this layout observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.tvTutorialTitle = tvTutorialTitle;
        this.tvTutorialDesc = tvTutorialDesc;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }
}
