package app.callback;

/**
 * Base of the holders that hand out a shared callback instance (app.resources5.SharedInstanceHolder).
 */
public abstract class ActionCallback {
}
