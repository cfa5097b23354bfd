package appwidget;

import com.jaltatia.libwidgetui.common.data.AppWidgetDataStore;
import com.jaltatia.libwidgetui.common.data.AppWidgetStorage;

import java.util.Map;

/**
 * Single scene widget shortcut id per widget id, loaded once per process and written back on each change.
 */
public class SceneWidgetStore extends AppWidgetDataStore {

    private static Map cache;

    public SceneWidgetStore(AppWidgetStorage storage) {
        super(storage);
        if (cache == null) {
            cache = storage.readMap();
        }
    }

    @Override
    protected Map getMap() {
        return cache;
    }

    public Long getLongValue(int widgetId) {
        Object value = getItem(widgetId);
        return value == null ? null : ((Number) value).longValue();
    }
}
