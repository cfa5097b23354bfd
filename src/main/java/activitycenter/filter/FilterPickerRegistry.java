/*
 * Keeps at most one filter builder per filter type and builds them into a filter list; each add or
 * remove reports the new count to the optional listener.
 */
package activitycenter.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterBuilder;

public class FilterPickerRegistry  {

    private CountListener listener;
    /**
     * Keyed by getFilterType(), so adding a second builder of the same type replaces the first and
     * the count stays the same.
     */
    private Map pickers;

    public FilterPickerRegistry() {
        this.pickers = new HashMap();
    }

    private void notifyCountChanged() {
        if (listener != null) {
            listener.onCountChanged(pickers.size());
        }
    }


    public List buildFilters() {
        List filters = new ArrayList();
        // Walks HashMap values, so filter order is not the order builders were added.
        for (Object mPicker : pickers.values()) {
            filters.add(((FilterBuilder) mPicker).build());
        }
        return filters;
    }

    public void addPicker(FilterBuilder picker) {
        pickers.put(picker.getFilterType(), picker);
        notifyCountChanged();
    }

    public void removePicker(FilterBuilder picker) {
        // Removes whatever builder holds this type, even another instance; the listener fires even
        // when nothing was removed.
        pickers.remove(picker.getFilterType());
        notifyCountChanged();
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
    }

    // Returns the error code of the first invalid picker, or 1 when all are valid
    public int validate() {
        for (Object mPicker : pickers.values()) {
            FilterBuilder filterBuilder = (FilterBuilder) mPicker;

            if (!filterBuilder.isValid()) {
                return filterBuilder.getErrorCode();
            }
        }
        return 1;
    }
}
