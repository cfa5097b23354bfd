package com.jaltatia.libwidgetui.common.data;

import java.util.Map;

/**
 * String value per widget id, kept in a map that is written back to its storage on each change.
 */
public abstract class AppWidgetDataStore extends PersistentMapCache {

    protected final AppWidgetStorage storage;

    public AppWidgetDataStore(AppWidgetStorage storage) {
        super(storage);
        this.storage = storage;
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
