/*
 * Carries out the retry steps for one presenter and one streaming context. canRetry probes the
 * device; retryStream stops the current stream and starts again on a local or remote path;
 * handleNetworkError first refreshes TLS-PSK credentials when the device supports them. When
 * probing fails or retries run out, the view gets a timeout and the device's cache entry is
 * dropped. The streaming context given at construction is the one changed and restarted on every
 * retry.
 */
package app.camera.stream2;

import app.callback3.StreamManager;
import app.device.util.DeviceUtils;
import app.media3.CameraPskManager;

import com.midetec.camera.network.KASATlsPskBean;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;
import com.midetec.iot.devices.camera.impl.GetMediaPskResponse;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;

/**
 * Retry implementation to retry stream when disconnect happens
 *
 * */
class StreamRetryCallback implements StreamRetryHandler.RetryCallback {
    final BaseStreamPresenter presenter;
    final TPStreamingContext streamingContext;

    StreamRetryCallback(BaseStreamPresenter presenter, TPStreamingContext streamingContext) {
        this.presenter = presenter;
        this.streamingContext = streamingContext;
    }

    @Override
    public boolean canRetry() {
        // A failed probe ends the cycle at once: the view gets a timeout and the device's cache
        // entry is removed, just as when retries run out.
        boolean canRetry = presenter.verifyDeviceContext();

        if (!canRetry) {
            presenter.notifyTimeout();

            if (presenter.deviceContext != null) {
                // This StreamManager is the one imported in this file, a different class from the
                // presenter's streamController.
                StreamManager.getInstance().removeDeviceCache(presenter.deviceContext.getDeviceId());
            }
        }

        return canRetry;
    }

    @Override
    public void onRetryExhausted() {
        presenter.notifyTimeout();

        if (presenter.deviceContext != null) {
            StreamManager.getInstance().removeDeviceCache(presenter.deviceContext.getDeviceId());
        }
    }

    private void onTlsPskReceived(MediaStreamResponse mediaStreamResponse, GetMediaPskResponse getMediaPskResponse) {
        // Credentials go on the streaming context this callback holds, which the retried stream
        // uses.
        this.streamingContext.setEnableTlsPsk(true);
        KASATlsPskBean tlsPskBean = new KASATlsPskBean();
        tlsPskBean.setPskIdentity(getMediaPskResponse.getPskIdentity());
        tlsPskBean.setPskPassword(getMediaPskResponse.getPskPassword());
        tlsPskBean.setExpiredTime(getMediaPskResponse.getExpired());
        this.streamingContext.setKasaTlsPskBean(tlsPskBean);

        retryStream(mediaStreamResponse);
    }

    private void onTlsPskFailed(MediaStreamResponse mediaStreamResponse, Throwable t) {
        // No PSK available, retry without TLS-PSK.
        this.streamingContext.setEnableTlsPsk(false);
        this.streamingContext.setKasaTlsPskBean(null);
        retryStream(mediaStreamResponse);
    }

    @Override
    public void handleNetworkError(MediaStreamResponse mediaStreamResponse) {
        // Credentials are fetched asynchronously, so the retry happens in the success or error
        // handler rather than here.
        if (DeviceUtils.supportsMediaTlsPsk(this.presenter.mediaBox.getIotContext().getDeviceContext())) {
            CameraPskManager.getInstance()
                    .fetchPsk(this.presenter.mediaBox.getIotContext().getDeviceContext())
                    .subscribe(response -> onTlsPskReceived(mediaStreamResponse, (GetMediaPskResponse) response),
                            error -> onTlsPskFailed(mediaStreamResponse, (Throwable) error));
        } else {
            retryStream(mediaStreamResponse);
        }
    }

    @Override
    public void retryStream(MediaStreamResponse mediaStreamResponse) {
        presenter.streamController.stopStream(this.presenter.mediaBox.getStreamingContext(),
                this.presenter.mediaBox.getIotContext());

        this.streamingContext.resetStatus();

        // A null response code counts as not fatal.
        boolean isFatalError = mediaStreamResponse.getResponseCode() != null &&
                503 == mediaStreamResponse.getResponseCode();
        // Example: code 503 with a PROXY_LOCAL NAT type is fatal, so the local connection is
        // disabled and the stream restarts on a remote clone of the context. Code 500 with
        // PROXY_LOCAL disables only the local proxy and restarts on the player's own context.
        if (isFatalError || StreamNetworkType.PROXY_LOCAL != mediaStreamResponse.getStreamNatType()) {
            if (isFatalError) {
                this.streamingContext.setDisableLocalConn(true);
            }
            IOTContext cloneContext = this.presenter.getRemoteContext(this.presenter.mediaBox.getIotContext());
            presenter.streamController.startStream(this.streamingContext, cloneContext);
        } else {
            this.streamingContext.setDisableLocalProxy(true);
            presenter.streamController.startStream(this.streamingContext, this.presenter.mediaBox.getIotContext());
        }
    }
}
