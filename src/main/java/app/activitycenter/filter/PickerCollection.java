/*
 * Holds filter picker builders keyed by their error message. After each add or remove it reports
 * the picker count to an optional listener. It can build every picker and report the first
 * validation error.
 */
package app.activitycenter.filter;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPickerBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickerCollection {
    private CountListener listener;
    /**
     * Keyed by getErrorMessage, so adding a builder with an equal message replaces the existing
     * one and leaves the count unchanged. Iteration follows HashMap order, not insertion order.
     */
    private Map pickers = new HashMap();

    public PickerCollection(CountListener countListener) {
        this.listener = countListener;
    }

    private void notifyCountChanged() {
        if (listener == null) {
            return;
        }
        this.listener.onCountChanged(this.pickers.size());
    }

    public List buildAll() {
        List arrayList = new ArrayList();
        for (FilterPickerBuilder build : (Collection<FilterPickerBuilder>) this.pickers.values()) {
            arrayList.add(build.build());
        }
        return arrayList;
    }

    public void addPicker(FilterPickerBuilder filterPickerBuilder) {
        this.pickers.put(filterPickerBuilder.getErrorMessage(), filterPickerBuilder);
        notifyCountChanged();
    }

    public void removePicker(FilterPickerBuilder filterPickerBuilder) {
        // Removal goes by error message, and the listener is notified even when nothing was
        // removed.
        this.pickers.remove(filterPickerBuilder.getErrorMessage());
        notifyCountChanged();
    }

    /**
     * Returns the code of the first invalid builder in map order, or 1 when all builders are valid
     * or the map is empty.
     */
    public int getFirstErrorCode() {
        for (FilterPickerBuilder filterPickerBuilder : (Collection<FilterPickerBuilder>) this.pickers.values()) {
            if (!filterPickerBuilder.isValid()) {
                return filterPickerBuilder.getErrorCode();
            }
        }
        return 1;
    }
}
