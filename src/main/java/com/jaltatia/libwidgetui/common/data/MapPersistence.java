/*
 * Contract for saving a whole map and loading it back.
 */
package com.jaltatia.libwidgetui.common.data;

import java.util.Map;

public interface MapPersistence {

    void save(Map map);

    Map load();
}
