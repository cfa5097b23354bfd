/*
 * Shows the device filter as one labelled row and keeps a shared registry in step with the device
 * choice. onFinishInflate builds the row and its click handler, which passes the current
 * StringSetFilterPicker to the delegate's attachPicker. setViewModel sets the row's value text to
 * an "all" label or to the selected count, then copies the choice into one DeviceFilterSelection
 * and adds it to the registry or removes it. onFinishInflate and setActivityFilterDelegate must
 * both run before the first setViewModel, because that path uses the row, the selection object and
 * the registry they set up.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.devicefilterpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterPickerView;

import activityfilter.ActivityFilterDelegate;
import activitycenter.filter.FilterPickerRegistry;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import devicefilter.DeviceFilterSelection;
import filter.picker.StringSetFilterPicker;

public class DeviceFilterPicker extends FrameLayout implements FilterPickerView {

    private StringSetFilterPicker viewModel;
    private FilterPickerRegistry visibilityController;
    private DeviceFilterSelection selection;
    private ControlRow filterRow;
    private ActivityFilterDelegate delegate;

    public DeviceFilterPicker(Context context) {
        super(context);
    }

    public DeviceFilterPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceFilterPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // In layout preview the method returns before the row and selection are built, so nothing
        // here touches resources or the delegate.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        selection = new DeviceFilterSelection();
        filterRow = new ControlRow(findViewById(ViewIds.view_device_filter_row));
        filterRow.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.activity_center_filter_devices))
                .setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click that comes before a delegate is set does nothing.
                        if (delegate != null) {
                            delegate.attachPicker(viewModel);
                        }
                    }
                })
                .build());
    }

    @Override
    public void setActivityFilterDelegate(ActivityFilterDelegate filterDelegate) {
        delegate = filterDelegate;
        // The registry is read once here and kept; updateSelection uses it directly, so a model
        // should not be bound before this is called.
        visibilityController = filterDelegate.getRegistry();
    }

    /**
     * The same selection object is refilled on each call, so add and remove always act on one
     * instance in the registry.
     */
    private void updateSelection(StringSetFilterPicker viewModel) {
        selection.copyFrom(viewModel);
        if (selection.hasSelection()) {
            visibilityController.addPicker(selection);
        } else {
            visibilityController.removePicker(selection);
        }
    }

    @Override
    public void bindFilter(FilterItem viewModel) {
        // The item must be a StringSetFilterPicker; any other type throws a ClassCastException at
        // this cast.
        setViewModel((StringSetFilterPicker) viewModel);
    }

    public void setViewModel(StringSetFilterPicker viewModel) {
        this.viewModel = viewModel;
        int selectedKeys = viewModel.getSelectedKeys().size();
        // None selected and all selected both show the "all" label: with 5 keys, 0 or 5 selected
        // shows "all", while 2 selected shows "2".
        if (selectedKeys <= 0 || selectedKeys == viewModel.getAllKeys().size()) {
            filterRow.setValueText(getResources().getString(StringIds.activity_center_device_picker_all));
        } else {
            filterRow.setValueText(String.valueOf(selectedKeys));
        }
        updateSelection(viewModel);
    }

    public FilterItem getViewModel() {
        return getStringSetViewModel();
    }

    public StringSetFilterPicker getStringSetViewModel() {
        return viewModel;
    }
}
