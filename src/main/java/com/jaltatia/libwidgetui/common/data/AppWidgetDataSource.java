package com.jaltatia.libwidgetui.common.data;

import java.util.Map;

/**
 * Stored map of widget id to widget value, as the shared widget maps load it.
 */
public interface AppWidgetDataSource extends MapPersistence {

    default Map loadMap() {
        return load();
    }
}
