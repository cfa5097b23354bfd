/*
 * Abstract binding for the Wi-Fi switch detail bottom section. It keeps the view model and click
 * handler variables and three views passed in by an implementing constructor, which also hands the
 * local observable count on to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchDetailViewModel;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView;

public abstract class LayoutWifiSwitchDetailBottomExtBinding extends ViewDataBinding {

    protected WiFiSwitchDetailViewModel mViewModel;
    protected View.OnClickListener mClickHandler;

    protected LayoutWifiSwitchDetailBottomExtBinding(Object _bindingComponent, View _root, int _localFieldCount, MultiFeaturesGridView multiFeaturesGrid, ThingNextEventView thingNextEventView, ThingUsageView thingUsageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiFeaturesGrid = multiFeaturesGrid;
        this.thingNextEventView = thingNextEventView;
        this.thingUsageView = thingUsageView;
    }

    /**
     * Public and final, so callers reach the grid, next-event and usage views directly once the
     * constructor has stored them.
     */
    public final MultiFeaturesGridView multiFeaturesGrid;
    public final ThingNextEventView thingNextEventView;
    public final ThingUsageView thingUsageView;
}
