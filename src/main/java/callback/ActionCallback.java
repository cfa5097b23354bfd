package callback;

/**
 * Told of an action on a list row, with the value the row stands for.
 */
public interface ActionCallback {
    void onAction(String value);
}
