package valuebox;

/**
 * Single-method callback that takes a result of the given type.
 */
public interface ValueCallback2<T> {
    void accept(T result);
}
