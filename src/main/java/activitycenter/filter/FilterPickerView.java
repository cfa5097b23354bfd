/*
 * View contract that exposes its picker registry, attaches filter items and refreshes itself.
 */
package activitycenter.filter;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;

public interface FilterPickerView {
    FilterPickerRegistry getRegistry();
    void attachPicker(FilterItem filterItem);
    void refresh();
}
