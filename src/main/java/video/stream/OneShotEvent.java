/*
 * Wraps a non-null payload so that consume hands it out once and returns null afterwards, while
 * peek always returns it. Since null payloads are rejected, a null from consume always means the
 * payload was already consumed.
 */
package video.stream;

public class OneShotEvent<T> {
    private T payload;
    private boolean consumed = false;

    public OneShotEvent(T payload) {
        if (payload == null) {
            throw new IllegalArgumentException(
                    "null values in Event are not allowed.");
        }

        this.payload = payload;
    }

    public T consume() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return payload;
        }
    }

    /**
     * Returns the payload, even if it's already been consumed.
     */
    public T peek() {
        return payload;
    }
}
