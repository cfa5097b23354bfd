package device.reset;

import java.util.List;

/**
 * Builds an unmodifiable list holding a single non-null element.
 */
public abstract class SingleItemLists {

    /**
     * Delegates to ImmutableLists, so a null element throws NullPointerException.
     */
    public static <T> List<T> singletonList(T element) {
        return ImmutableLists.unmodifiableListOf(element);
    }
}
