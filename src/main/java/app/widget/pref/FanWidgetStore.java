/*
 * Widget data store whose map is read from storage into a static cache shared by every instance.
 * getMap always returns that cache, so later instances ignore their own storage unless the first
 * read returned null.
 */
package app.widget.pref;

import com.jaltatia.libwidgetui.common.data.AppWidgetDataStore;
import com.jaltatia.libwidgetui.common.data.AppWidgetStorage;

import java.util.Map;

public class FanWidgetStore extends AppWidgetDataStore {

    private static Map cache;

    public FanWidgetStore(AppWidgetStorage persistence) {
        super(persistence);
        loadCache();
    }

    private void loadCache() {
        if (cache == null) {
            cache = storage.readMap();
        }
    }

    @Override
    protected Map getMap() {
        return cache;
    }
}
