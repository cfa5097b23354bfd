package device.reset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Builds unmodifiable lists from arrays whose elements must all be non-null.
 */
public abstract class ImmutableLists {

    /**
     * Any null element throws NullPointerException before a list is returned; an empty argument
     * gives an empty list.
     */
    public static <E> List<E> unmodifiableListOf(E... elements) {
        ArrayList<E> list = new ArrayList<>(elements.length);
        for (E e : elements) {
            Objects.requireNonNull(e);
            list.add(e);
        }
        // The wrapper blocks changes, and the backing copy is not shared with the caller's array.
        return Collections.unmodifiableList(list);
    }
}
