/*
 * Shows the usage-time filter as one labelled row and keeps a shared registry in step with the
 * chosen time range. onFinishInflate builds the row, whose click handler passes the current
 * TimeFilterState to the delegate's attachPicker, and creates a TimeRangeSelection. setViewModel
 * shows the chosen filter's label, falling back to the PAST30DAYS label, then loads the state into
 * the selection and adds it to the registry when it has a range or removes it otherwise. Unlike
 * the device picker, the registry is fetched from the delegate on each update.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.timerangepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterPickerView;

import activityfilter.ActivityFilterDelegate;
import activitycenter.filter.FilterPickerRegistry;

import app.activity.filter3.TimeFilterState;
import timefilter.TimeRangeSelection;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class TimeRangeFilterPicker extends FrameLayout implements FilterPickerView {

    private ActivityFilterDelegate delegate;
    private TimeFilterState viewModel;
    private ControlRow filterRow;
    private TimeRangeSelection selection;

    public TimeRangeFilterPicker(@NonNull Context context) {
        super(context);
    }

    public TimeRangeFilterPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeRangeFilterPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // In layout preview the method returns early, so neither the row nor the selection exists
        // there.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        filterRow = new ControlRow(findViewById(ViewIds.view_time_filter_row));
        filterRow.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.usage_time))
                .setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (delegate != null) {
                            delegate.attachPicker(viewModel);
                        }
                    }
                })
                .build());
        // This is created after the row is bound; setViewModel needs both, so it must not run
        // before inflation finishes.
        selection = new TimeRangeSelection();
    }

    @Override
    public void setActivityFilterDelegate(ActivityFilterDelegate filterDelegate) {
        delegate = filterDelegate;
    }

    private void updateSelection(TimeFilterState viewModel) {
        selection.loadFrom(viewModel);
        // The delegate must be set before a model is bound. When it returns no registry, the
        // selection is still refreshed but is neither added nor removed.
        FilterPickerRegistry visibilityController = delegate.getRegistry();
        if (visibilityController == null) {
            return;
        }

        if (selection.hasRange()) {
            visibilityController.addPicker(selection);
        } else {
            visibilityController.removePicker(selection);
        }
    }

    @Override
    public void bindFilter(FilterItem viewModel) {
        // The item must be a TimeFilterState; any other type fails this cast.
        setViewModel((TimeFilterState) viewModel);
    }

    public void setViewModel(TimeFilterState viewModel) {
        this.viewModel = viewModel;
        if (viewModel.getSelectedFilter() != null) {
            // The filter's getValue result is used as a string resource id for the row's value
            // text.
            filterRow.setValueText(getResources().getString(viewModel.getSelectedFilter().getValue()));
        } else {
            // With no filter selected, the row shows the PAST30DAYS label.
            filterRow.setValueText(getResources().getString(TimeFilter.PAST30DAYS.getValue()));
        }
        updateSelection(viewModel);
    }

    public FilterItem getViewModel() {
        return getTimeViewModel();
    }

    public TimeFilterState getTimeViewModel() {
        return viewModel;
    }
}
