/*
 * Declares the views that the comfort configuration screen exposes. These are a toolbar with a
 * title, a main switch row with a title, a tip and the switch itself, and a settings area holding
 * a tab layout above a ViewPager2. A subclass looks the views up in the inflated layout and passes
 * them to the constructor in a fixed order. Callers reach every view through these public final
 * fields, and all of them are declared non-null.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivitySensorComfortConfigKasaStyleBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout comfortSetLayout;
    @NonNull
    public final ConstraintLayout cvSwitch;
    @NonNull
    public final TPSwitchCompat mainSwitch;
    @NonNull
    public final LinearLayout mainSwitchLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewPlus toolbarTitle;
    @NonNull
    public final TextViewPlus tvTip;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Ten views follow the base arguments, in the order of the fields above. A subclass passing
     * views of the same type in the wrong order, such as the three TextViewPlus titles, would bind
     * silently to the wrong fields.
     */
    protected ActivitySensorComfortConfigKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout comfortSetLayout, ConstraintLayout cvSwitch, TPSwitchCompat mainSwitch, LinearLayout mainSwitchLayout, TabLayout tabLayout, Toolbar toolbar, TextViewPlus toolbarTitle, TextViewPlus tvTip, TextViewPlus tvTitle, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comfortSetLayout = comfortSetLayout;
        this.cvSwitch = cvSwitch;
        this.mainSwitch = mainSwitch;
        this.mainSwitchLayout = mainSwitchLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}
