/*
 * Shows a device filter list: a fixed select-all row from the layout, plus one inflated row for
 * each device id in the picker's view model. It keeps the device ids in the shared activity filter
 * builder in step with the checks. onFinishInflate finds the container and wires the select-all
 * row, and setActivityFilterDelegate hands over the builder. setViewModel then rebuilds the rows
 * and passes that builder to each one. Call setActivityFilterDelegate before setViewModel, or the
 * rows get a null builder and never report their checks.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.devicefilterpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterBuilder;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterDelegate;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPicker;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPickerViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.devicefilterpicker.item.DeviceFilterItemView;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.devicefilterpicker.item.DeviceFilterItemViewModel;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceFilterPicker extends FrameLayout implements FilterPicker<DeviceFilterPickerViewModel> {

    /**
     * Last model given to setViewModel; it is null until then, and both getters return it as is.
     */
    private DeviceFilterPickerViewModel viewModel;
    private LinearLayout devicesContainer;
    private DeviceFilterItemView selectAllView;
    /**
     * Parallel to the rows in devicesContainer: entry i is bound to child i, which selectAll
     * relies on when it rebinds by index.
     */
    private List<DeviceFilterItemViewModel> itemViewModels;
    private ActivityFilterBuilder activityFilterBuilder;

    public DeviceFilterPicker(Context context) {
        super(context);
    }

    public DeviceFilterPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceFilterPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeviceFilterPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Drops the rows from an earlier setViewModel call so rows don't pile up; a missing or empty
     * container is left alone.
     */
    private void clearViews() {
        if (devicesContainer != null && devicesContainer.getChildCount() > 0) {
            devicesContainer.removeAllViews();
        }
    }

    /**
     * Replaces the row's own click listener, because the row's onFinishInflate runs before this
     * parent's. So a select-all tap is never blocked by locking and never reports itself to the
     * builder; the checkbox is flipped here, and its new state drives selectAll.
     */
    private OnClickListener selectAllClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            selectAllView.toggleChecked();
            selectAll(selectAllView.isChecked());
        }
    };

    private void selectAll(boolean select){
        // Does nothing before setViewModel has built any rows.
        if (null == itemViewModels || 0 == devicesContainer.getChildCount()) {
            return;
        }

        // Selecting all also locks each item so it can't be toggled on its own
        for(DeviceFilterItemViewModel deviceFilterItemViewModel : itemViewModels){
            deviceFilterItemViewModel.setChecked(select);
            deviceFilterItemViewModel.setLocked(select);
            // With three devices, checking select-all adds all three ids; clearing it removes all
            // three, including ones checked by hand earlier, and unlocks every row.
            if(select){
                activityFilterBuilder.addDeviceId(deviceFilterItemViewModel.getDeviceId());
            } else {
                activityFilterBuilder.removeDeviceId(deviceFilterItemViewModel.getDeviceId());
            }
        }

        // Rebinding pushes the new checked state into each row's checkbox, and bind reports it to
        // the builder again through the row's own reference.
        for (int i=0; i<devicesContainer.getChildCount(); i++) {
            View itemView = devicesContainer.getChildAt(i);
            if (itemView instanceof DeviceFilterItemView) {
                ((DeviceFilterItemView) itemView).bind(itemViewModels.get(i));
            }
        }
    }

    /**
     * Pairs each device id with its current selection in the picker model; a null id list gives an
     * empty list and so no rows.
     */
    private List<DeviceFilterItemViewModel> buildItemViewModels(DeviceFilterPickerViewModel deviceFilterPickerViewModel) {
        List<DeviceFilterItemViewModel> viewModels = new ArrayList<>();
        if (deviceFilterPickerViewModel.getDeviceIds() != null) {
            for (String deviceID : deviceFilterPickerViewModel.getDeviceIds()) {
                DeviceFilterItemViewModel deviceFilterItemViewModel = new DeviceFilterItemViewModel(deviceID, deviceFilterPickerViewModel.isSelected(deviceID));
                viewModels.add(deviceFilterItemViewModel);
            }
        }

        return viewModels;
    }

    private DeviceFilterItemViewModel getSelectAllDevicesViewModel() {
        DeviceFilterItemViewModel deviceFilterItemViewModel = new DeviceFilterItemViewModel(true);

        return deviceFilterItemViewModel;
    }

    @Override
    public void setViewModel(DeviceFilterPickerViewModel deviceFilterPickerViewModel) {
        viewModel = deviceFilterPickerViewModel;
        clearViews();
        itemViewModels = buildItemViewModels(deviceFilterPickerViewModel);

        for (DeviceFilterItemViewModel deviceFilterItemViewModel : itemViewModels) {
            // Inflated with no parent, so the layout root comes back and must be a
            // DeviceFilterItemView for the cast. The builder is set before bind so that bind's
            // notify reaches it.
            DeviceFilterItemView itemView = (DeviceFilterItemView) inflate(getContext(), R.layout.view_device_filter_item, null);
            itemView.setActivityFilterBuilder(activityFilterBuilder);
            itemView.bind(deviceFilterItemViewModel);
            devicesContainer.addView(itemView);
        }
    }

    @Override
    public FilterPickerViewModel getViewModel() {
        return getDeviceFilterPickerViewModel();
    }

    public DeviceFilterPickerViewModel getDeviceFilterPickerViewModel() {
        return viewModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setViewModel and selectAll both need devicesContainer, so it must be found here first;
        // the select-all row gets its model and listener once, at inflation.
        devicesContainer = (LinearLayout) findViewById(R.id.devices_container);

        selectAllView = (DeviceFilterItemView) findViewById(R.id.select_all_devices);
        selectAllView.bind(getSelectAllDevicesViewModel());
        selectAllView.setOnClickListener(selectAllClickListener);
    }

    @Override
    public void setActivityFilterDelegate(ActivityFilterDelegate activityFilterDelegate) {
        // Only the builder is kept, and it is read once; every row created afterwards shares this
        // same instance.
        activityFilterBuilder = activityFilterDelegate.getFilterBuilder();
    }
}
