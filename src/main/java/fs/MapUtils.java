package fs;

import java.util.Map;
import java.util.Objects;

/**
 * Compares JSON-like maps by value: numbers are equal when their values are (a parsed 1L equals a
 * written 1), nested maps are compared the same way.
 */
public final class MapUtils {

    private MapUtils() {
    }

    public static boolean isEqual(Map<?, ?> a, Map<?, ?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (Map.Entry<?, ?> entry : a.entrySet()) {
            if (!b.containsKey(entry.getKey()) || !valueEquals(entry.getValue(), b.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static boolean valueEquals(Object x, Object y) {
        if (x instanceof Number && y instanceof Number) {
            return ((Number) x).doubleValue() == ((Number) y).doubleValue();
        }
        if (x instanceof Map && y instanceof Map) {
            return isEqual((Map<?, ?>) x, (Map<?, ?>) y);
        }
        return Objects.equals(x, y);
    }
}
