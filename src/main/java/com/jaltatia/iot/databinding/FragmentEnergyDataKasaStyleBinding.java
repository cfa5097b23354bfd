package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jaltatia.iot.widget.PowerStripBottomDots;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

/**
 * Binding for the classic-style energy chart page: the chart frame holding the pager of single charts,
 * its page dots, the empty text and the loading view. It has no variables and no observed fields.
 */
public abstract class FragmentEnergyDataKasaStyleBinding extends ViewDataBinding {
    @NonNull
    public final PowerStripBottomDots bottomDots;
    @NonNull
    public final FrameLayout flChart;
    @NonNull
    public final CameraLoadingView loadingView;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final ViewPager2 vp2;

    protected FragmentEnergyDataKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull PowerStripBottomDots bottomDots,
            @NonNull FrameLayout flChart,
            @NonNull CameraLoadingView loadingView,
            @NonNull TextView tvEmpty,
            @NonNull ViewPager2 vp2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDots = bottomDots;
        this.flChart = flChart;
        this.loadingView = loadingView;
        this.tvEmpty = tvEmpty;
        this.vp2 = vp2;
    }
}
