package app.result;

public interface ResultHandler<T> {
    /**
     * Receives one result of the type the handler is declared for.
     */
    void onResult(T result);
}
