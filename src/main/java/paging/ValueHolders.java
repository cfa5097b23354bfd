package paging;

/**
 * Wraps values in a ValueHolder and reads them back; null stays null both ways.
 */
public final class ValueHolders {

    private ValueHolders() {
    }

    public static ValueHolder wrap(Object value) {
        return value == null ? null : new ValueHolder(value);
    }

    public static Object unwrap(ValueHolder holder) {
        return holder == null ? null : holder.value;
    }
}
