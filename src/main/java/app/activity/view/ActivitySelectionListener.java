/*
 * Notified when a filter is turned on or off, with its query filter sources.
 */
package app.activity.view;

import java.util.List;

public interface ActivitySelectionListener {
    void onFilterChanged(boolean enable, List queryFilterSources);
}
