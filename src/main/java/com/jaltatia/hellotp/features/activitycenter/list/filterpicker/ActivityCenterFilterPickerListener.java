package com.jaltatia.hellotp.features.activitycenter.list.filterpicker;

import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;

import java.util.List;

/**
 * Receives the search contexts the user applied in the filter picker.
 */
public interface ActivityCenterFilterPickerListener {
    void onFiltersApplied(List<ActivitySearchContext> searchContexts);
}
