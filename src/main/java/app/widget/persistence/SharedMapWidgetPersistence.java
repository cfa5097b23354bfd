/*
 * Serves widget data from one static map loaded through the first instance's data source. Later
 * instances read that map and do not load their own.
 */
package app.widget.persistence;

import com.jaltatia.libwidgetui.common.data.AbstractWidgetDataMap;
import com.jaltatia.libwidgetui.common.data.AppWidgetDataSource;

import java.util.Map;

public class SharedMapWidgetPersistence extends AbstractWidgetDataMap {
    private static Map sharedCache;

    public SharedMapWidgetPersistence(AppWidgetDataSource dataSource) {
        super(dataSource);
        initCache();
    }

    // the map is loaded once and then shared by all instances
    private void initCache() {
        // If loadMap returned null, the next constructor call tries loading again.
        if (sharedCache == null) {
            sharedCache = dataSource.loadMap();
        }
    }

    @Override
    protected Map getMap() {
        return sharedCache;
    }
}
