/*
 * Lists the devices named by a DeviceFilter2 as checkable rows under a select-all row. It keeps
 * one shared DeviceFilterBuilder registered in the host's PickerCollection while that builder has
 * an active filter. onFinishInflate finds the container and the select-all row and creates the
 * builder. setActivityFilterDelegate provides the collection and must come before bindViewModel,
 * which passes the collection to every row. bindViewModel rebuilds the rows from the filter's
 * device ids, resolved and sorted through the app's device lookup; each row then updates the same
 * builder when clicked, while the select-all row pushes one value to every device at once.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.devicefilterpicker;

import app.discovery.DeviceContextComparator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.activitycenter.filter.PickerCollection;
import app.activitycenter.filter.PickerHost;
import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.settings.model.ItemState;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.ActivityFilterPickerView;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.devicefilterpicker.item.DeviceFilterItemView;
import com.jaltatia.hellotp.model.AppManager;
import com.midetec.iot.devices.DeviceContext;

import devicefilter.DeviceFilter2;
import devicefilter.DeviceFilterBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View for displaying the device picker contents
 */
public class DeviceFilterPicker extends FrameLayout implements ActivityFilterPickerView {
    /**
     * Bound with an ItemState but never given the collection or builder, so its own
     * updateSearchContext returns early.
     */
    private DeviceFilterItemView selectAllItem;
    private PickerCollection activityFilterBuilder;
    /**
     * Per-device states, in the same order as the rows added to devicesContainer.
     * applyCheckedToDevices matches them to rows by index.
     */
    private List<ItemState> itemViewModels;
    private DeviceFilter2 viewModel;
    private LinearLayout devicesContainer;
    private DeviceFilterBuilder deviceSearchContext;

    /**
     * Toggles the select-all check first, then uses its new state as the value for every device.
     */
    private OnClickListener selectAllClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            selectAllItem.toggleCheckBox();
            applyCheckedToDevices(selectAllItem.isChecked());
        }
    };

    public DeviceFilterPicker(Context context) {
        super(context);
    }

    public DeviceFilterPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceFilterPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rows are removed before rebinding, so a second bind does not append to the old rows.
     */
    private void clearDeviceViews() {
        if (devicesContainer != null && devicesContainer.getChildCount() > 0) {
            devicesContainer.removeAllViews();
        }
    }

    /**
     * Ids with no DeviceContext are dropped, so the result can be shorter than the input. For
     * example, three ids of which one is unknown give two sorted contexts.
     */
    private List<DeviceContext> getSortedDevices(List<String> deviceIds) {
        AppController appController = AppController.getInstance();
        List<DeviceContext> contexts = new ArrayList<>();
        AppManager appManager = appController.getAppManager();
        for (String deviceId : deviceIds) {
            DeviceContext context = appManager.findDeviceContext(deviceId);
            if (context != null) {
                contexts.add(context);
            }
        }
        Collections.sort(contexts, new DeviceContextComparator());
        return contexts;
    }

    /**
     * Each state's label holds the device id, and its flag comes from isDeviceSelected. A null id
     * list yields an empty list, so no device rows are shown.
     */
    private List<ItemState> buildDeviceItems(DeviceFilter2 espot) {
        List<ItemState> required = new ArrayList<>();
        if (espot.getDeviceIds() != null) {
            List<DeviceContext> deviceContexts = getSortedDevices(espot.getDeviceIds());
            for (DeviceContext dc: deviceContexts) {
                required.add(new ItemState(dc.getDeviceId(), espot.isDeviceSelected(dc.getDeviceId())));
            }
        }
        return required;
    }

    /**
     * Does nothing before a bind or when there are no rows. Otherwise it sets visible and checked
     * on every device model, adds or removes each id in the builder, and then rebinds each row to
     * its model by position.
     */
    private void applyCheckedToDevices(boolean isChecked) {
        if (itemViewModels == null || devicesContainer.getChildCount() == 0) {
            return;
        }
        for (ItemState model: itemViewModels) {
            model.setVisible(isChecked);
            model.setChecked(isChecked);
            if (isChecked)
                deviceSearchContext.addDevice(model.getLabel());
            else
                deviceSearchContext.removeDevice(model.getLabel());
        }
        // Registration is decided once, after all ids have changed, not once per device.
        if (deviceSearchContext.hasActiveFilter())
            activityFilterBuilder.addPicker(deviceSearchContext);
        else
            activityFilterBuilder.removePicker(deviceSearchContext);

        for (int i = 0; i < devicesContainer.getChildCount(); i++) {
            View child = devicesContainer.getChildAt(i);
            // Only DeviceFilterItemView children are rebound; child i takes the state at index i.
            if (child instanceof DeviceFilterItemView) {
                ((DeviceFilterItemView) child).bindViewModel(itemViewModels.get(i));
            }
        }
    }

    private ItemState getSelectAllDevicesViewModel() {
        return new ItemState(true);
    }

    /**
     * Runs after every row has been bound, so setFilter is the last write to the builder during a
     * bind.
     */
    private void updateSearchContext(DeviceFilter2 espot) {
        deviceSearchContext.setFilter(espot);
        if (deviceSearchContext.hasActiveFilter()) {
            activityFilterBuilder.addPicker(deviceSearchContext);
        } else {
            activityFilterBuilder.removePicker(deviceSearchContext);
        }
    }

    public void bindViewModel(DeviceFilter2 espot) {
        this.viewModel = espot;
        clearDeviceViews();

        itemViewModels = buildDeviceItems(espot);

        for (ItemState viewModel : itemViewModels) {
            // Each row is inflated with no parent and added afterwards. It gets the collection and
            // builder before bindViewModel, because the row's bind updates the builder and skips
            // that step when either is null.
            DeviceFilterItemView dv = (DeviceFilterItemView) View.inflate(getContext(), LayoutRes2.view_device_filter_item, null);
            dv.setActivityFilterBuilder(activityFilterBuilder);
            dv.setDeviceSearchContextBuilder(deviceSearchContext);
            dv.bindViewModel(viewModel);
            devicesContainer.addView(dv);
        }
        updateSearchContext(espot);
    }

    @Override
    public FilterPicker getViewModel() {
        return getDeviceFilter();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        devicesContainer = findViewById(ViewIds.devices_container);
        selectAllItem = findViewById(ViewIds.select_all_devices);
        // The select-all row is bound once here with a fresh state and is not rebuilt by
        // bindViewModel.
        selectAllItem.bindViewModel(getSelectAllDevicesViewModel());
        selectAllItem.setOnClickListener(selectAllClickListener);
        // Lives as long as the view; every device row shares this one instance.
        deviceSearchContext = new DeviceFilterBuilder();
    }

    @Override
    public void bindFilter(FilterPicker filter) {
        // Any FilterPicker that is not a DeviceFilter2 throws ClassCastException here.
        bindViewModel((DeviceFilter2) filter);
    }

    @Override
    public void setActivityFilterDelegate(PickerHost delegate) {
        activityFilterBuilder = delegate.getPickers();
    }

    public DeviceFilter2 getDeviceFilter() {
        return viewModel;
    }

}
