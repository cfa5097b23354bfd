package app.progress;

/**
 * ProgressCallback dùng cho quá trình tải file.
 *
 * @see ProgressReporter
 */
public interface DownloadListener extends app.progress.ProgressCallback {
    /**
     * @param retry   Số retry hiện tại
     * @param maxTime Số lần retry tối đa
     */
    void onRetry(int retry, int maxTime);

    /**
     * Trả về tiến trình load hiện tại.
     *
     * @param sum        Kích thước file cần tải
     * @param downloaded Kích thước file đã tải
     */
    void onProgress(long sum, long downloaded, int threads);

    /**
     * Xử lý kết quả sau khi tải file xong.
     *
     * @param filePath Đường dẫn đến file
     */
    void onResult(String filePath, int code);
}
