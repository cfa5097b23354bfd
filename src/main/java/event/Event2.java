package event;

/** A value posted through LiveData that is to be handled once. */
public class Event2<T> {

    private final T content;
    private boolean hasBeenHandled;

    public Event2(T content) {
        this.content = content;
    }

    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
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
