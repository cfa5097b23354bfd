/*
 * Wraps a non-null payload so it is handed out only once. takeContent returns it on the first call
 * and null after that. peekContent always returns it, and isHandled tells whether it has been
 * taken.
 */
package com.jaltatia.libcloud.utils;

public class ConsumableEvent {
    private Object content;
    private boolean handled = false;

    public ConsumableEvent(Object content) {
        if (content == null) {
            throw new IllegalArgumentException("null values in Event are not allowed.");
        }
        this.content = content;
    }

    public Object takeContent() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    public boolean isHandled() {
        return handled;
    }

    public Object peekContent() {
        return content;
    }
}
