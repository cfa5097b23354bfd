package app.result;

public interface ResultHandler {
    /**
     * Receives an untyped result; callers cast it as needed.
     */
    void onResult(Object result);
}
