package result;

/**
 * Outcome of one media operation: the data it gave, or the error it failed with.
 */
public class DataResult<T> {
    private final T data;
    private final Exception error;

    public DataResult(T data, Exception error) {
        this.data = data;
        this.error = error;
    }

    public boolean isError() {
        return error != null;
    }

    public Exception getError() {
        return error;
    }

    @Override
    public String toString() {
        return "DataResult{data=" + data + ", error=" + error + '}';
    }
}
