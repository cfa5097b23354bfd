package event;

/** A value posted through LiveData that is to be handled once. */
public class Event2<T> extends Event<T> {

    public Event2(T content) {
        super(content);
    }
}
