package result;

/** Outcome a view model posts to its screen: an error code (0 on success) and the data that came with it. */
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
