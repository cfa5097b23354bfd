package event;

/** A message to show once, posted through LiveData. */
public class MessageEvent extends Event<String> {

    public MessageEvent(String message) {
        super(message);
    }
}
