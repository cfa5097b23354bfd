package com.jaltatia.libwidgetui.common.data;

import java.util.Map;

/**
 * Stored map of widget id to widget value, as the widget stores read it.
 */
public interface AppWidgetStorage extends MapPersistence {

    default Map readMap() {
        return load();
    }
}
