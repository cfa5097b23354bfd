package result;

/** The outcome of a request posted to observers: an error code (0 for success) and its data. */
public class ApiResult<T> {
    private final int errorCode;
    private final T data;

    public ApiResult(int errorCode, T data) {
        this.errorCode = errorCode;
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }
}
