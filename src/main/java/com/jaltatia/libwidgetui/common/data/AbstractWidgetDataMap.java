package com.jaltatia.libwidgetui.common.data;

import java.util.Map;

/**
 * String value per widget id, kept in a map loaded from its data source and written back on each
 * change.
 */
public abstract class AbstractWidgetDataMap extends PersistentMapCache {

    protected final AppWidgetDataSource dataSource;

    public AbstractWidgetDataMap(AppWidgetDataSource dataSource) {
        super(dataSource);
        this.dataSource = dataSource;
    }

    protected abstract Map getMap();

    @Override
    protected Map getItems() {
        return getMap();
    }

    public String get(int widgetId) {
        return (String) getItem(widgetId);
    }

    public void save(int widgetId, String value) {
        setItem(widgetId, value);
    }

    public void clear(int widgetId) {
        deleteItem(widgetId);
    }
}
