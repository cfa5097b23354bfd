package callback;

/**
 * Answers a value for the value it is given.
 */
public interface ValueCallback2<T, R> {
    R invoke(T value);
}
