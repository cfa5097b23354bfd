package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers;

import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterDelegate;

/**
 * One row of the filter picker: shows its view model and writes the user's choice into the shared filter
 * builder. The delegate is set before the view model.
 */
public interface FilterPicker<T extends FilterPickerViewModel> {
    void setViewModel(T viewModel);

    FilterPickerViewModel getViewModel();

    void setActivityFilterDelegate(ActivityFilterDelegate filterDelegate);
}
