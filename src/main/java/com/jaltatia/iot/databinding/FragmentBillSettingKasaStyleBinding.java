/*
 * Holds final references to the 17 views of the classic-style bill settings screen, from the
 * scroll view down to the three buttons. FragmentBillSettingKasaStyleBindingImpl passes them in
 * field order from slots 1 to 17, and the constructor assigns each one unchanged. Nothing is bound
 * from data, so code that uses these views sets their state directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.iot.widget.plug.BillTipsView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Binding for the classic-style bill settings screen: bill type row, constant price, season pager with its tabs
 * and switch, conflict tip, sync entry and the paged-flow buttons; no variables.
 */
public abstract class FragmentBillSettingKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout rlBillType;
    @NonNull
    public final TextView tvBillType;
    /**
     * Typed only as View, so the layout can use any view class here without a failing cast.
     */
    @NonNull
    public final View billTypeDivider;
    /**
     * Found by the id rl_singular_bill; etPrice and tvPriceUnit follow as slots 6 and 7.
     */
    @NonNull
    public final RelativeLayout rlSingularBill;
    @NonNull
    public final EditText etPrice;
    @NonNull
    public final TextView tvPriceUnit;
    @NonNull
    public final LinearLayout layoutTimeOfUse;
    /**
     * TPSwitchCompat from the control library, at slot 9, just before flTab at slot 10.
     */
    @NonNull
    public final TPSwitchCompat switchSeasons;
    @NonNull
    public final FrameLayout flTab;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Slot 12, under the id vp2; tabLayout is slot 11.
     */
    @NonNull
    public final ViewPager2 vp2;
    @NonNull
    public final BillTipsView tipsView;
    @NonNull
    public final TextView tvSync;
    /**
     * The three buttons are the last slots, 15 to 17. They all have the Button type, so swapping
     * them in the constructor call would compile and exchange the fields.
     */
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnSaveToSync;

    /**
     * The local field count is 0 because nothing observable is tracked.
     */
    protected FragmentBillSettingKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull NestedScrollView scrollView, @NonNull RelativeLayout rlBillType, @NonNull TextView tvBillType, @NonNull View billTypeDivider, @NonNull RelativeLayout rlSingularBill, @NonNull EditText etPrice, @NonNull TextView tvPriceUnit, @NonNull LinearLayout layoutTimeOfUse, @NonNull TPSwitchCompat switchSeasons, @NonNull FrameLayout flTab, @NonNull TabLayout tabLayout, @NonNull ViewPager2 vp2, @NonNull BillTipsView tipsView, @NonNull TextView tvSync, @NonNull Button btnNext, @NonNull Button btnSave, @NonNull Button btnSaveToSync) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.rlBillType = rlBillType;
        this.tvBillType = tvBillType;
        this.billTypeDivider = billTypeDivider;
        this.rlSingularBill = rlSingularBill;
        this.etPrice = etPrice;
        this.tvPriceUnit = tvPriceUnit;
        this.layoutTimeOfUse = layoutTimeOfUse;
        this.switchSeasons = switchSeasons;
        this.flTab = flTab;
        this.tabLayout = tabLayout;
        this.vp2 = vp2;
        this.tipsView = tipsView;
        this.tvSync = tvSync;
        this.btnNext = btnNext;
        this.btnSave = btnSave;
        this.btnSaveToSync = btnSaveToSync;
    }
}
