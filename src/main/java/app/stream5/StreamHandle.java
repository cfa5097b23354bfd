package app.stream5;

/**
 * common stream interface
 * 流处理接口
 */
public interface StreamHandle {
    /**
     * Stops the stream and releases its transport; callers may call it again after a start.
     */
    void stop();
}
