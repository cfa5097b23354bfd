/*
 * Process-wide singleton around one list: getItems returns the live internal list, not a copy, and
 * setItems clears it and then adds the given items, so references from earlier getItems calls see
 * the new contents.
 */
package com.jaltatia.iot.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListCache {
    private List items = new ArrayList();

    public static class SingletonHolder {
        private static final ListCache INSTANCE = new ListCache();

        static ListCache getInstance() {
            return INSTANCE;
        }
    }

    public static ListCache getInstance() {
        return SingletonHolder.getInstance();
    }

    public List getItems() {
        return this.items;
    }

    public void setItems(ArrayList list) {
        this.items.clear();
        this.items.addAll(list);
    }
}
