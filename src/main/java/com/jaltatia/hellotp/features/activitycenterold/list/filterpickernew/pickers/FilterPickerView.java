package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers;

import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterDelegate;

/**
 * Row view contract; the adapter calls setActivityFilterDelegate before bindFilter.
 */
public interface FilterPickerView{

    /**
     * Sets the delegate through which the picker registers its filter
     */
    void setActivityFilterDelegate(ActivityFilterDelegate delegate);

    /**
     * fill the view with details of filter
     */

    void bindFilter(FilterItem filterItem);
}
