package valuebox;

/**
 * Single-method callback that takes a result of any type.
 */
public interface ValueCallback2 {
    void accept(Object result);
}
