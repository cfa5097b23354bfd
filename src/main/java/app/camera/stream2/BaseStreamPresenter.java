/*
 * Drives a live camera stream for a view by binding a cached player to a texture view, turning
 * player callbacks into view calls posted through a handler, and restarting the stream after
 * errors. recreateView must run first: it fetches the player for the device and stream type from
 * the shared cache, wires the three listeners and marks the presenter running. Errors enter
 * through onMediaError, which either hands off to a StreamRetryHandler built around a
 * StreamRetryCallback or stops the stream. Any media data resets the retry count. releaseView
 * stops the stream and clears the cache entry, ending the running state.
 */
package app.camera.stream2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.TextureView;

import androidx.lifecycle.Lifecycle;

import app.camera.stream.AbstractStreamView;
import app.camera.stream.AudioSink;
import app.camera.stream.PlaybackEventListener;
import app.camera.stream.PlayerCache;
import app.camera.stream.PlayerListener;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.stream5.StreamManager;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.StreamType;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.factory.ContextFactory;

/**
 * MVP Presenter class for handling the stream.
 */

public abstract class BaseStreamPresenter extends WeakViewPresenter<StreamViewContract> implements StreamPresenterContract {

    private static final String TAG = "a";

    protected UserContext userContext;
    /**
     * Shared singletons are fetched in the constructor, and players are looked up in and stored to
     * the cache by device context and stream type.
     */
    protected StreamManager streamController;
    protected PlayerCache mediaBoxFactory;
    protected Lifecycle lifecycle;

    protected AppConfig networkHelper;

    /**
     * Set by recreateView and used as the cache key in restartStreaming and saveMediaBox, and by
     * the retry callback to clear the device's cache entry.
     */
    protected DeviceContext deviceContext;
    /**
     * The player bound to the view; it is null when the cache had none, so most uses check for
     * null first.
     */
    protected AbstractStreamView mediaBox;
    /**
     * Created by the first restart and then kept, so its retry count carries across restarts until
     * media data resets it.
     */
    protected StreamRetryHandler retryHandler;
    protected StreamType streamType;

    private Handler handler;
    /**
     * True between a successful recreateView and either releaseView or a stop in onMediaError;
     * only a running presenter restarts or stops the stream on error.
     */
    protected boolean isRunning;

    /**
     * Takes the shared stream manager, the player cache and the config for the given context; the
     * device context and the player stay unset until recreateView.
     */
    public BaseStreamPresenter(UserContext userContext, Handler handler, Context context, StreamType streamType, Lifecycle lifecycle) {
        this.userContext = userContext;
        this.streamController = StreamManager.getInstance();
        this.mediaBoxFactory = PlayerCache.getInstance();
        this.handler = handler;
        this.networkHelper = AppConfig.getOrCreateInstance(context);
        this.streamType = streamType;
        this.lifecycle = lifecycle;
    }

    @Override
    public void stopPlayback() {
        //To be over-ridden if needed
    }

    @Override
    public void recreateView(DeviceContext deviceContext, TextureView cameraView) {
        // Stored even when null, since later cache lookups and saveMediaBox key on it.
        this.deviceContext = deviceContext;

        // Try to get mediaBox from device context first
        if (deviceContext != null) {
            mediaBox = mediaBoxFactory.getPlayer(deviceContext, streamType);
        }

        // With a null device context, any previous player is kept and rewired to the new view.
        if (mediaBox != null) {
            mediaBox.setCallback(streamingCallback);
            mediaBox.setFrameListener(mediaCallback);
            mediaBox.setOverlay(playerCallback);
            mediaBox.attachView(cameraView);

            isRunning = true;
        } else {
            AppLog.warn(TAG, "sMediaBox is null for recreateView");
        }
    }

    /**
     * Adapts the player's stream events. Stream info goes through onMediaError's restart-or-stop
     * decision, media data and stream responses are forwarded, and a fallback only puts the view
     * back into loading without reading useRemote.
     */
    protected PlayerListener streamingCallback =
            new PlayerListener() {
                @Override
                public void onStreamInfo(MediaStreamResponse mediaStreamResponse) {
                    onMediaError(mediaStreamResponse);
                }

                @Override
                public void onMediaData(MediaData mediaData, boolean sendToNotify) {
                    BaseStreamPresenter.this.onMediaData(mediaData, sendToNotify);
                }

                @Override
                public void onFallback(boolean useRemote) {
                    runOnUiThread(() -> {
                        if (isViewAttached()) {
                            getView().setLoading(true);
                        }
                    });
                }

                @Override
                public void onStreamResponse(MediaStreamResponse response) {
                    notifyStreamResponse(response);
                }
            };

    /**
     * Method to handle the stream responses
     *
     * @param response - response from the stream request
     */
    protected void onMediaError(final MediaStreamResponse response) {
        AppLog.fatal(TAG, "onMediaError, isRunning:" + isRunning);
        if (lifecycle != null) {
            AppLog.fatal(TAG, "onMediaError, lifecycle:" + lifecycle.getCurrentState());
        } else {
            AppLog.fatal(TAG, "onMediaError, lifecycle is nil");
        }
        // Restarts only while running and with the lifecycle at least STARTED. A running presenter
        // that is in the background stops the stream and drops to not running instead, and a
        // presenter that is not running does neither.
        if (isRunning && lifecycle != null && (lifecycle.getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED) ||
                    lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED))) {
            AppLog.fatal(TAG, "Restart Streaming");
            restartStreaming(response);
        } else if (isRunning) {
            if (mediaBox != null) {
                streamController.stopStream(mediaBox.getStreamingContext(), mediaBox.getIotContext());
            }
            isRunning = false;
        }
        // The view hears about the error in every case, after the restart or stop has begun.
        runOnUiThread(() -> {
            if (isViewAttached()) {
                getView().onStreamError(response);
            }
        });
    }

    /**
     * Method to handle the media data from sdk
     *
     * @param mediaData  - media data
     * @param sendToNotify - to send or not
     */
    protected void onMediaData(final MediaData mediaData, final boolean sendToNotify) {
        // Any media callback, even one with null data, counts as a live stream, so the next
        // error's backoff starts again from its first step.
        if (retryHandler != null) {
            retryHandler.resetRetries();
        }

        runOnUiThread(() -> {
            // Three cases reach the view. Data whose time left is zero, or data flagged for
            // notification, is delivered and clears loading; audio data is delivered but leaves
            // loading as it was; anything else is dropped.
            if (isViewAttached() && isStreamEnded(mediaData)) {
                getView().onMediaDataReady(mediaData);
                getView().setLoading(false);
            } else if (isViewAttached() && mediaData != null && sendToNotify) {
                getView().onMediaDataReady(mediaData);
                getView().setLoading(false);
            } else if (isViewAttached() && mediaData != null && mediaData.getStreamType() == StreamType.AUDIO) {
                getView().onMediaDataReady(mediaData);
            }
        });
    }

    protected boolean isStreamEnded(MediaData mediaData) {
        // Time left is boxed, so the null check must come first; zero means ended, while null or
        // any other value does not.
        return mediaData != null && mediaData.getTimeLeft() != null && mediaData.getTimeLeft() == 0;
    }

    /**
     * Method to verify if the streaming can be restarted
     *
     * @return - true if the streaming is retriable
     */
    protected boolean verifyDeviceContext() {
        // Without a player there is no context to probe, so no retry.
        if (mediaBox == null) {
            return false;
        }

        // The probe is built on a clone of the player's IoT context rather than on that context
        // itself.
        IOTContext clonedContext = ContextFactory.cloneIOTContext(this.mediaBox.getIotContext(), false);
        GetDeviceContextRequest request = new GetDeviceContextRequest();
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(request)
                .withIotContext(clonedContext).build();

        DeviceContext deviceContext = clonedContext.getDeviceContext();

        SmartDevice smartDevice;
        try {
            // The device implementation is resolved from its type and model, and any exception
            // here counts as not retriable.
            smartDevice = AppIotUtils.resolveDeviceByModel(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to resolve device ", e);
            return false;
        }

        if (smartDevice == null) {
            return false;
        }

        IOTResponse iotResponse = smartDevice.invoke(iotRequest);

        if (iotResponse != null) {
            AppLog.info(TAG, "GetDeviceContextRequest Response error " + iotResponse.getErrorCode() + " exception " + iotResponse.getException());
        } else {
            AppLog.info(TAG, "GetDeviceContextRequest error: response null");
        }
        // Retry is allowed only when the helper finds a GetDeviceContextResponse in the response.
        boolean checkIfResponseSucceed = AppIotUtils
                .isDataOfType(iotResponse, GetDeviceContextResponse.class);
        AppLog.info(TAG, "GetDeviceContextRequest checkIfResponseSucceed " + checkIfResponseSucceed);
        return checkIfResponseSucceed;
    }

    /**
     * Method to restart the streaming
     *
     * @param response - response from the stream request
     */
    protected void restartStreaming(MediaStreamResponse response) {
        // The player may be missing when the view was recreated without a device context, so the
        // cache gets one more try.
        if (mediaBox == null && deviceContext != null) {
            mediaBox = mediaBoxFactory.getPlayer(deviceContext, streamType);
        }

        if (mediaBox == null) {
            MediaStreamResponse mediaStreamResponse = new MediaStreamResponse();
            // Code -1 marks "no player"; isRunning is cleared first so onMediaError only reports
            // it to the view.
            mediaStreamResponse.setResponseCode(-1);
            isRunning = false;
            onMediaError(mediaStreamResponse);
        } else {
            TPStreamingContext tpStreamingContext = mediaBox.getStreamingContext();

            // The callback captures this streaming context once, and later restarts reuse the same
            // handler and context.
            if (retryHandler == null) {
                retryHandler = new StreamRetryHandler(new StreamRetryCallback(this, tpStreamingContext));
            }

            // retry may sleep for the backoff delay on the calling thread before restarting.
            retryHandler.retry(response);
        }
    }

    /**
     * Method to attach handler to change the UI to main thread
     *
     * @param runnable - runnable to run in main thread
     */
    protected void runOnUiThread(final Runnable runnable) {
        // Posts even when already on the handler's thread, so view calls run later and in posting
        // order.
        handler.post(runnable);
    }

    /**
     * Reports a timeout to the view as response code -1000; view attachment is checked when
     * posting rather than when the runnable runs.
     */
    protected void notifyTimeout() {
        final MediaStreamResponse response = new MediaStreamResponse();
        response.setResponseCode(-1000);
        if (isViewAttached()) {
            runOnUiThread(() -> getView().onStreamError(response));
        }
    }

    protected void notifyStreamResponse(final MediaStreamResponse response) {
        runOnUiThread(() -> {
            if (isViewAttached()) {
                getView().onStreamResponse(response);
            }
        });
    }

    @Override
    public boolean isSnapshotSupported() {
        //TO be overridden if needed
        return false;
    }

    /**
     * Routes playback events to the view on the handler thread: progress becomes playback time, a
     * ready URL becomes a saved snapshot, and a status change becomes a saved recording.
     */
    protected PlaybackEventListener playerCallback = new PlaybackEventListener() {
        @Override
        public void onProgress(long startTime) {
            runOnUiThread(() -> notifyProgress(startTime));
        }

        @Override
        public void onUrlReady(Uri contentUri, String filePath) {
            runOnUiThread(() -> notifyUrlReady(contentUri, filePath));
        }

        @Override
        public void onStatusChanged(int status, Uri contentUri, String filePath) {
            runOnUiThread(() -> notifyStatusChanged(status, contentUri, filePath));
        }

        private void notifyStatusChanged(int status, Uri contentUri, String filePath) {
            if (isViewAttached()) {
                getView().onRecordingSaved(status, contentUri, filePath);
            }
        }

        private void notifyUrlReady(Uri contentUri, String filePath) {
            if (isViewAttached()) {
                getView().onSnapshotSaved(contentUri, filePath);
            }
        }

        private void notifyProgress(long startTime) {
            if (isViewAttached()) {
                getView().onPlaybackTime(startTime);
            }
        }
    };

    /**
     * Each audio frame is posted separately with its duration, and frames that run after the view
     * detaches are dropped.
     */
    protected AudioSink mediaCallback = new AudioSink() {
        @Override
        public void onFrame(final byte[] mediaPacket, final long packetDuration) {
            runOnUiThread(() -> {
                if (isViewAttached()) {
                    getView().onMediaPacket(mediaPacket, packetDuration);
                }
            });
        }
    };

    @Override
    public void muteAudio() {
        if (mediaBox != null) {
            // Muting stops only the audio stream on the player and leaves the presenter's state
            // unchanged.
            mediaBox.stopStream(StreamType.AUDIO, null);
        }
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    protected void saveMediaBox(AbstractStreamView mediaBox) {
        // Stores the given player under the current device context and stream type without making
        // it this presenter's player.
        mediaBoxFactory.setPlayer(deviceContext, this.streamType, mediaBox);
    }

    @Override
    public void releaseView(TextureView cameraView) {
        if (mediaBox != null) {
            // The manager stops the network stream first, and then the player stops playback on
            // the view.
            streamController.stopStream(mediaBox.getStreamingContext(), mediaBox.getIotContext());
            mediaBox.stopPlayback(cameraView);
        }

        if (mediaBox != null) {
            // The cache entry is cleared under the player's own device context, which need not be
            // the field set by recreateView.
            mediaBoxFactory.setPlayer(mediaBox.getIotContext().getDeviceContext(), this.streamType, null);
        }

        isRunning = false;
    }

    /**
     * Builds a context for the same user and device with the local flag off, for remote retries.
     * The device context is cloned so the original keeps its flag, and a null context or device
     * context is returned as is.
     */
    protected IOTContext getRemoteContext(IOTContext iotContext) {
        if (iotContext == null) {
            return iotContext;
        }
        DeviceContext deviceContext = iotContext.getDeviceContext();

        if (deviceContext == null) {
            return iotContext;
        }

        DeviceContextImpl remoteDeviceContext = (DeviceContextImpl) deviceContext.clone();

        remoteDeviceContext.setIsLocal(Boolean.FALSE);
        return new IOTContextImpl(iotContext.getUserContext(), remoteDeviceContext);
    }
}
