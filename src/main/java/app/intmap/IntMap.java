/*
 * Maps int keys to int values, keeping insertion order.
 */
package app.intmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 储存体键值对
 *
 */
public class IntMap {

    private Map entries;

    public IntMap() {
        entries = new LinkedHashMap();
    }

    public void clear() {
        entries.clear();
    }

    public boolean contains(int key) {
        return entries.containsKey(key);
    }

    /**
     * Returns -1 for a missing key and leaves the map unchanged, so a stored -1 cannot be told
     * apart from an absent key.
     */
    public int take(int key) {
        Integer value = (Integer) entries.get(key);
        if (value == null) {
            return -1;
        }
        entries.remove(key);
        return value;
    }

    public void store(int key, int value) {
        entries.put(key, value);
    }
}
