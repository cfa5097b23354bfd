package com.jaltatia.libwidgetui.multishortcutswidget;

import com.jaltatia.libwidgetui.enumerate.EnumActionState;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the action state of each item of each widget in a static map, so that it is shared
 * by every instance of this store within the process.
 */
 public class ShortcutStateStore {

     /**
      * Keyed by appWidgetId, each value is a map from item id to EnumActionState; it is static, so
      * every store instance sees the same states.
      */
     private static final Map stateMap;

    /**
     * Static like the map, so setLoaded affects every store instance at once.
     */
    private static boolean loaded = false;

    static {
        stateMap = new HashMap();
    }

    public static void setLoaded(boolean loaded) {
        ShortcutStateStore.loaded = loaded;
    }

    /**
     * Missing widget entries and missing item entries both read as INITIAL, so this never returns
     * null unless a null state was stored.
     */
    protected EnumActionState getState(String id, int appWidgetId) {
        Map idStateMap = (Map)stateMap.get(appWidgetId);
        if (idStateMap == null) {
            return EnumActionState.INITIAL;
        }
        EnumActionState state = (EnumActionState)idStateMap.get(id);
        if (state == null) {
            state = EnumActionState.INITIAL;
        }
        return state;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Drops every item state for one widget; later reads fall back to INITIAL.
     */
    public void clearWidget(int appWidgetId) {
        stateMap.remove(appWidgetId);
    }

    /**
     * Creates the per-widget map on first use; storing the same id again replaces its earlier
     * state.
     */
    public void setState(String id, int appWidgetId, EnumActionState state) {
        Map idStateMap = (Map)stateMap.get(appWidgetId);
        if (idStateMap == null) {
            idStateMap = new HashMap();
            stateMap.put(appWidgetId, idStateMap);
        }

        idStateMap.put(id, state);
    }
}
