/*
 * Wraps one value so observers can read it any number of times but claim it once. The handled flag
 * is only read or set under the instance lock, so two callers can't both claim it.
 */
package event;

/** A value posted through LiveData; getContent always returns it, getContentIfNotHandled only once. */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled;

    public Event(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        // The flag is set before returning, so every later call returns null.
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }

    public synchronized boolean getHasBeenHandled() {
        return hasBeenHandled;
    }
}
