/*
 * Multimap whose keys each hold a LinkedHashSet of values.
 */
package app.util.multimap;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Maps each key to an insertion-ordered set of values.
 *
 */
public class SetMultimap {
    private HashMap map = new HashMap();

    /**
     * Returns null for an unknown key, otherwise the stored set itself, so changes to it alter the
     * map.
     */
    public Set get(Object key) {
        return (Set)map.get(key);
    }

    /**
     * The set drops repeated values for a key, keeping first-insertion order.
     */
    public void put(Object key, Object value) {
        if (map.containsKey(key)) {
            Set data = (Set)map.get(key);
            data.add(value);
        }
        else {
            Set data = new LinkedHashSet();
            data.add(value);
            map.put(key, data);
        }
    }
}
