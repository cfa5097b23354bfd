/*
 * Runs a live camera stream and its analytics session. initStreaming builds the IoT context and a
 * streaming context, seeded from the camera's state when present. It creates a CameraStreamPlayer
 * on the given TextureView, saves it, configures the context, and hands it to streamController to
 * start. playStreamType initializes once and uses isRunning to skip repeats, while startLiveStream
 * reinitializes every time. A session is tracked once data arrives while playing and running. It
 * ends on a media error, end-of-stream data, or releaseView. The isTracking flag is static, so all
 * presenter instances share one session state.
 */
package com.jaltatia.hellotp.features.device.camera.livestream;

import android.content.Context;
import android.os.Handler;
import android.view.TextureView;

import androidx.lifecycle.Lifecycle;

import app.camera.stream.CameraStreamPlayer;
import app.camera.stream2.BaseStreamPresenter;
import app.device.util.DeviceUtils;
import streaming.StreamingConverter;

import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.StreamType;

import streaming.LightPresetPresenter;

class LiveStreamPresenter extends BaseStreamPresenter implements LightPresetPresenter {
    private static final String TAG = "a";

    private static boolean isTracking = false;
    private String connectionType;

    LiveStreamPresenter(UserContext userContext,
                        Handler handler,
                        Context context,
                        StreamType initialStreamToPlay,
                        Lifecycle lifecycle) {
        super(userContext,
                handler,
                context,
                initialStreamToPlay,
                lifecycle);
        // The connection type reported with session analytics is the name of the activity the
        // context belongs to.
        connectionType = ScreenUtils.getActivityName(context);
    }

    private void initStreaming(DeviceContext deviceContext, TextureView textureView) {
        IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);
        CameraDeviceState cameraDeviceState = DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        final TPStreamingContext streamingContext;
        if (cameraDeviceState != null) {
            // The default streaming context is used when the device has no CameraDeviceState.
            streamingContext = new TPStreamingContext(StreamingConverter.INSTANCE.convert(cameraDeviceState));
        } else {
            streamingContext = new TPStreamingContext();
        }
        this.deviceContext = deviceContext;
        mediaBox = new CameraStreamPlayer(streamingContext, iotContext,
                textureView, streamingCallback, networkHelper, streamType);
        mediaBox.setFrameListener(mediaCallback);
        saveMediaBox(mediaBox);
        // The resolution, HTTPS flag, media collector and status reset are all applied before
        // startStream, so the stream starts with this configuration. HTTPS is enabled only when
        // the camera firmware check passes.
        streamingContext.setResolution(null);

        streamingContext.setEnableHttps(DeviceUtils.isCameraFirmwareValid(deviceContext));
        streamingContext.setMediaCollector(mediaBox);
        streamingContext.resetStatus();
        streamController
                .startStream(streamingContext, iotContext);
    }

    private void stopTrackingLiveStream() {
        AppLog.fatal(TAG, "endTrackingLiveMediaStream");
        // The early return makes ending idempotent: repeated errors or end-of-stream frames log
        // the session-end event only once per started session.
        if (!isTracking) {
            return;
        }
        isTracking = false;
        // The session-end event is logged only when a session was being tracked.
        AnalyticsTracker.logEvent(AnalyticsEvent.builder().setName("live_media_stream_session").build());
    }

    private void startTrackingLiveStream() {
        AppLog.fatal(TAG, "startTrackingLiveMediaStream");
        isTracking = true;
        AnalyticsUtil.trackMediaStreamSession(deviceContext, connectionType);
    }

    // Interface Methods -------------------------------------------------------------

    @Override
    public void setMuted(boolean mute) {
        // This is a no-op while mediaBox is null or another player type; otherwise the flag goes
        // to the player's two-way audio setting.
        if (mediaBox instanceof CameraStreamPlayer) {
            ((CameraStreamPlayer) mediaBox).setTwoWayAudioEnabled(mute);
        }
    }

    @Override
    protected void onMediaError(MediaStreamResponse streamResponse) {
        super.onMediaError(streamResponse);
        stopTrackingLiveStream();
    }

    @Override
    protected void onMediaData(MediaData mediaData, boolean isPlaying) {
        super.onMediaData(mediaData, isPlaying);
        // The end-of-stream check comes first, so an ending frame can never start a new session.
        if (isStreamEnded(mediaData)) {
            stopTrackingLiveStream();
        } else if (mediaData != null && isPlaying && isRunning && !isTracking) {
            startTrackingLiveStream();
        }
    }

    @Override
    public void playStreamType(DeviceContext deviceContext, TextureView textureView,
                               StreamType streamType) {
        this.deviceContext = deviceContext;
        // Only the first call builds the player. Later calls reuse mediaBox and only switch the
        // stream type. Video also needs a non-null textureView, and audio does not.
        if (!isRunning) {
            initStreaming(deviceContext, textureView);
            isRunning = true;
        }

        if (StreamType.VIDEO.equals(streamType) && textureView != null) {
            mediaBox.startStream(StreamType.VIDEO);
        } else if (StreamType.AUDIO.equals(streamType)) {
            mediaBox.startStream(StreamType.AUDIO);
        }
    }

    @Override
    public void startLiveStream(DeviceContext deviceContext, TextureView textureView) {
        // This always rebuilds the player and streaming context, replacing any running mediaBox,
        // and does not start a stream type itself.
        this.deviceContext = deviceContext;
        initStreaming(deviceContext, textureView);
        isRunning = true;
    }

    @Override
    public void releaseView(TextureView textureView) {
        super.releaseView(textureView);
        // The session is ended before the saved player is cleared, so releasing the view also
        // closes any tracked analytics session.
        stopTrackingLiveStream();
        saveMediaBox(null);
    }
}
