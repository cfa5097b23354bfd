/*
 * Abstract binding base that holds two widget references, itemAlarmLog and featuresGrid, set once
 * in its constructor, plus protected HubDetailViewModel and click-listener fields for subclasses.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class LayoutHubDetailBottomExtBinding extends ViewDataBinding {

    // Variables
    protected HubDetailViewModel viewModel;
    protected View.OnClickListener clickListener;

    // Widgets
    public final ItemSettingLayout itemAlarmLog;
    public final MultiFeaturesGridView featuresGrid;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots a
     * subclass may register.
     */
    protected LayoutHubDetailBottomExtBinding(Object bindingComponent, View root, int localFieldCount,
                                              ItemSettingLayout itemAlarmLog, MultiFeaturesGridView featuresGrid) {
        super(bindingComponent, root, localFieldCount);
        this.itemAlarmLog = itemAlarmLog;
        this.featuresGrid = featuresGrid;
    }
}
