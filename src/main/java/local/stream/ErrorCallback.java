/*
 * Callback reporting an error as two integer codes plus the causing exception.
 */
package local.stream;

/**
 * 监听异常状态
 */

public interface ErrorCallback {
    void onError(int from, int code, Exception e);
}
