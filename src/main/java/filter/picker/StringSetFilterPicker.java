/*
 * Tracks which of a list of string values are selected, as a map from each value to a selected
 * flag. The constructor registers every value as unselected, loadFromRecord marks the values of a
 * stored query as selected, and the getters read the flags back.
 */
package filter.picker;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.common.utils.Utils;

import app.cloud.query.QueryFilterSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringSetFilterPicker implements FilterItem {

    private Map<String, Boolean> selections = new HashMap<>();

    public StringSetFilterPicker(List<String> values) {
        if (values != null) {
            for (String value : values) {
                // Duplicate values collapse into one key.
                selections.put(value, false);
            }
        }
    }

    @Override
    public void loadFromRecord(QueryFilterSource queryFilterSource) {
        // Only the first query filter is read, and it must be a StringSetFilter; any value in it
        // that the constructor never listed is added as a new selected key.
        StringSetFilter filter = (StringSetFilter) queryFilterSource.getQueryFilters().get(0);
        for (String value : filter.getIn()) {
            selections.put(value, true);
        }
    }

    public List<String> getAllKeys() {
        // Returns a new list, so callers can change it without touching the map; its order follows
        // HashMap iteration and is not fixed.
        return new ArrayList<>(selections.keySet());
    }

    public List<String> getSelectedKeys() {
        List<String> selectedKeys = new ArrayList<>();
        for (String key : selections.keySet()) {
            if (Utils.get(selections.get(key), false)) {
                selectedKeys.add(key);
            }
        }
        return selectedKeys;
    }

    public boolean isSelected(String key) {
        return Utils.get(selections.get(key), false);
    }
}
