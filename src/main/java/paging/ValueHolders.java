package paging;

import com.google.gson.Gson;

/**
 * Wraps values in a ValueHolder and reads them back; null stays null both ways.
 */
public final class ValueHolders {

    private ValueHolders() {
    }

    public static ValueHolder wrap(Object value) {
        return value == null ? null : new ValueHolder(value);
    }

    /**
     * A value read back from a page's JSON (an ActionTarget as a map) is read again as its class.
     */
    public static Object unwrap(ValueHolder holder) {
        if (holder == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(holder.type);
            if (!type.isInstance(holder.value)) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJsonTree(holder.value), type);
            }
        } catch (ClassNotFoundException e) {
            // kept as read
        }
        return holder.value;
    }
}
