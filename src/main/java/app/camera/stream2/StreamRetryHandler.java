/*
 * Paces stream restarts with a repeating backoff and a cap of 20 restarts between resets, asking a
 * RetryCallback to act at each step.
 */
package app.camera.stream2;

import app.media3.CameraPskManager;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.camera.network.MediaStreamResponse;

/**
 * Stream Retry handler class.
 *
 */

public class StreamRetryHandler {

    private static final String TAG = "i";

    // Backoff delays in seconds
    private static final long[] backoffDelays = new long[] {0, 3, 6, 12};

    /**
     * Counts restarts made since the last reset; PSK errors and refused retries leave it
     * unchanged.
     */
    private int retryCount = 0;
    private RetryCallback presenter;

    public StreamRetryHandler(RetryCallback presenter) {
        this.presenter = presenter;
    }

    void resetRetries() {
        this.retryCount = 0;
    }

    public void retry(MediaStreamResponse mediaStreamResponse) {
        try {
            if (this.presenter != null) {
                // PSK errors skip counting and backoff and go straight to the network-error path.
                if (CameraPskManager.getInstance().isPskError(mediaStreamResponse.getException())) {
                    this.presenter.handleNetworkError(mediaStreamResponse);
                    
                } else {
                    if (retryCount >= 20) {
                        this.presenter.onRetryExhausted();
                    } else {
                        // Delays cycle through 0, 3, 6 and 12 seconds: count 0 restarts at once,
                        // count 1 waits 3000 ms, and count 4 is back at 0 ms. At a zero delay
                        // after the first try, canRetry decides, so counts 4, 8, 12 and 16 probe
                        // the device.
                        int backOffLevel = retryCount % backoffDelays.length;
                        long delay = 1000 * backoffDelays[backOffLevel];
                        AppLog.debug(TAG, "Wait for " + delay + " mill seconds");
                        if (delay != 0 || retryCount == 0 || this.presenter.canRetry()) {
                            if (delay > 0) {
                                // Blocks the calling thread; if the sleep is interrupted, the
                                // error is logged and no restart happens.
                                Thread.sleep(delay);
                            }
    
                            this.presenter.retryStream(mediaStreamResponse);
                            retryCount++;
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            AppLog.error(TAG, "Wait failed ", e);
        }
    }

    public interface RetryCallback {
        boolean canRetry();

        void onRetryExhausted();

        void retryStream(MediaStreamResponse mediaStreamResponse);

        void handleNetworkError(MediaStreamResponse mediaStreamResponse);
    }
}
