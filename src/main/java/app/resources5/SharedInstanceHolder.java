/*
 * Exposes a static obtain method that always returns null, so every caller must handle a null
 * result.
 */
package app.resources5;

import app.callback.ActionCallback;

public abstract class SharedInstanceHolder extends ActionCallback {

    // No instance is provided.
    public static SharedInstanceHolder obtain() {
        return null;
    }
}
