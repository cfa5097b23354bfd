package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.widget.PowerStripBottomDots;

/**
 * Binding for one landscape energy page: the chart pager, its page dots and the empty text; it has
 * no variables and no observed fields.
 */
public abstract class FragmentEnergyDataLandBinding extends ViewDataBinding {
    @NonNull
    public final PowerStripBottomDots bottomDots;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final ViewPager2 vp2;

    protected FragmentEnergyDataLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            @NonNull PowerStripBottomDots bottomDots, @NonNull TextView tvEmpty,
                                            @NonNull ViewPager2 vp2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDots = bottomDots;
        this.tvEmpty = tvEmpty;
        this.vp2 = vp2;
    }
}
