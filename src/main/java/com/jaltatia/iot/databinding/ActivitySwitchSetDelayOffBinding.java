/*
 * Declares the three views and the view model field that the delay-off switch layout binding
 * exposes; a subclass supplies the concrete views and implements setViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivitySwitchSetDelayOffBinding extends ViewDataBinding {

    public final LinearLayout lockoutLayout;

    public final RecyclerView rvDelayTime;

    public final TPSwitchCompat switchCompat;

    protected SwitchSetDelayOffViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register; the view arguments are stored as given.
     */
    protected ActivitySwitchSetDelayOffBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout lockoutLayout
        , RecyclerView rvDelayTime
        , TPSwitchCompat switchCompat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockoutLayout = lockoutLayout;
        this.rvDelayTime = rvDelayTime;
        this.switchCompat = switchCompat;
    }

    public abstract void setViewModel(SwitchSetDelayOffViewModel viewModel);

    /**
     * Returns the last view model passed to setViewModel, or null before any was set.
     */
    @Nullable
    public SwitchSetDelayOffViewModel getViewModel() {
        return mViewModel;
    }
}
