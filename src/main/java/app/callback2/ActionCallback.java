package app.callback2;

/**
 * What a ResultListener is handed on success or error.
 */
public interface ActionCallback {
}
