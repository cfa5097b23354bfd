/*
 * Drives one AudioRecorder held in a static field, so every presenter instance shares the session.
 * startSession replaces it, and registerListeners lets a newer presenter take over its callbacks.
 * Recorder callbacks are posted to the main thread and become view state changes only while the
 * view is attached. A position listener records the stream time, which sendAudio uses to stamp
 * outgoing full-duplex audio and then advances by each chunk's duration. Ending a session or
 * stopping a talk resets that time to 0, which pauses sending until the next position update.
 */
package com.jaltatia.hellotp.features.device.camera.twowaytalk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.camera.stream.PositionListener;

import com.jaltatia.hellotp.features.media.player.AudioRecorder;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;
import com.midetec.iot.exceptions.InvalidRequestException;

import java.util.concurrent.atomic.AtomicLong;

public class TwoWayTalkPresenterImpl extends WeakViewPresenter implements TwoWayTalkPresenter {
    static AudioRecorder recorder;

    private AudioRecorder.RecorderCallback callback = new AudioRecorder.RecorderCallback() {
        private void showAvailable() {
            if (isViewAttached()) {
                ((TwoWayTalkView) getView()).setTwoWayTalkAvailable();
            }
        }

        private void showUnavailable() {
            if (isViewAttached()) {
                ((TwoWayTalkView) getView()).setTwoWayTalkUnavailable();
            }
        }

        private void showOccupied() {
            if (isViewAttached()) {
                ((TwoWayTalkView) getView()).setTwoWayTalkOccupied();
            }
        }

        @Override
        public void onError() {
            runOnMainThread(this::showUnavailable);
        }

        @Override
        public void onOccupied() {
            runOnMainThread(this::showOccupied);
        }

        @Override
        public void onConnected() {
            runOnMainThread(this::showAvailable);
        }
    };

    /**
     * onPositionChanged sets the timestamp only while it is unset (0 or less), while onTimeChanged
     * always overwrites it.
     */
    private PositionListener positionListener = new PositionListener() {
        @Override
        public void onPositionChanged(long l) {
            if(timestamp.get() <= 0) {
                timestamp.set(l);
            }
        }

        @Override
        public void onTimeChanged(long l) {
            timestamp.set(l);
        }
    };

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A value of 0 means no stream time is known yet, and sendAudio drops audio then.
     */
    private AtomicLong timestamp = new AtomicLong(0);

    @Override
    public void endSession() {
        if (recorder != null) {
            recorder.finishSession();
        }
        if (timestamp != null) {
            timestamp.set(0);
        }
    }

    @Override
    public void stopTalk()
    {
        // Throws when no session was ever started, and also resets the send timestamp so the next
        // talk waits for a fresh position.
        if (recorder == null)
        {
            throw new InvalidRequestException("AudioRecorder not initialized");
        }
        recorder.stopRecording();
        if (timestamp != null)
        {
            timestamp.set(0);
        }
        ((TwoWayTalkView) getView()).setTalkState(false);
    }

    @Override
    public void setVolume(int inputLevel, int outputLevel){
        if(recorder != null) {
            recorder.setLevels(inputLevel, outputLevel);
        }
    }

    @Override
    public AudioRecorder.ConnectionState getConnectionState(){
        if (recorder == null) {
            return AudioRecorder.ConnectionState.DISCONNECTED;
        }

        return recorder.getConnectionState();
    }



    @Override
    public boolean isActive()
    {
        return recorder != null ? recorder.isActive() : false;
    }

    @Override
    public void registerListeners() {
        if (recorder != null)
        {
            recorder.setCallback(callback);
            recorder.setProgressListener(positionListener);
        }
    }

    @Override
    public boolean isAvailable() {
        return recorder != null && !recorder.isFinishing();
    }

    @Override
    public void startTalk()
    {
        if (recorder == null)
        {
            throw new InvalidRequestException("AudioRecorder not initialized");
        }
        recorder.startRecording();
        ((TwoWayTalkView) getView()).setTalkState(true);
    }

    /**
     * Example: a timestamp of 5000 and a duration of 40 sends the chunk at 5000 and stores 5040
     * for the next one. If sending throws, the stack trace is printed and the timestamp is not
     * advanced.
     */
    @Override
    public void sendAudio(byte[] audioData, long duration)
    {
        if (recorder != null && recorder.isFullDuplex())
        {
            long currentTimestamp = timestamp.get();
            if (0 == currentTimestamp)
            {
                return;
            }
            try
            {
                recorder.onTalkbackData(currentTimestamp, audioData);
                timestamp.set(currentTimestamp + duration);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startSession(final Context context, TPStreamingContext streamingContext, final IOTContext iotContext)
    {
        // Replaces the shared recorder; the view ends a connected session first in startStreaming.
        recorder = new AudioRecorder(context, streamingContext, iotContext);
        recorder.connect();
        recorder.setCallback(callback);
        recorder.setProgressListener(positionListener);
        if (isViewAttached())
        {
            ((TwoWayTalkView) getView()).setTwoWayTalkConnectProgress();
        }
    }

    private void runOnMainThread(Runnable action) {
        mainHandler.post(action);
    }

}
