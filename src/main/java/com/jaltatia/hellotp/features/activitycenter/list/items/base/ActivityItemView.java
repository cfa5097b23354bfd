package com.jaltatia.hellotp.features.activitycenter.list.items.base;

import com.jaltatia.hellotp.features.activitycenter.list.activitylistview.ActivityListCallback;

/**
 * A row view of the activity list.
 */
public interface ActivityItemView<VM extends ActivityItemViewModel> {
    void bind(VM viewModel);

    void setDelegate(ActivityListCallback delegate);
}
