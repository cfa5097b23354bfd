/*
 * Holds the nine view references of the bill settings page under one-letter field names.
 * FragmentBillSettingBindingImpl fills them in the order a to n from slots 1 to 9, which are
 * mapped from the ids et_price through view_pager. The constructor stores each one unchanged, and
 * nothing is bound from data.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the bill settings page: the bill type row, the constant price row and the season pager; no variables.
 */
public abstract class FragmentBillSettingBinding extends ViewDataBinding {
    /**
     * The letters skip c, g, h, j and l. The constructor's parameter order, not the letters,
     * decides which view each field gets.
     */
    @NonNull
    public final EditText a;
    @NonNull
    public final LinearLayout b;
    @NonNull
    public final RelativeLayout d;
    @NonNull
    public final RelativeLayout e;
    @NonNull
    public final TabLayout f;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView m;
    @NonNull
    public final ViewPager2 n;

    protected FragmentBillSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull EditText a,
            @NonNull LinearLayout b,
            @NonNull RelativeLayout d,
            @NonNull RelativeLayout e,
            @NonNull TabLayout f,
            @NonNull TextView i,
            @NonNull TextView k,
            @NonNull TextView m,
            @NonNull ViewPager2 n) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
        this.i = i;
        this.k = k;
        this.m = m;
        this.n = n;
    }
}
