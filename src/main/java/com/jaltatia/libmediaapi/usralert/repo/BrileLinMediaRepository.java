/*
 * Bridges per-device user audio commands to the shared MediaSessionRegistry. Create, open, reopen,
 * destroy and listener registration pass the caller's deviceId to the registry. Recording,
 * playback, send and delete instead fetch the session by the context's MD5 device id and skip
 * silently when none is found. The only mutable state is the current callback:
 * setBrileLinStreamCallback and destroyBrileLinClient write it, and the inner listener reads it
 * each time an event arrives.
 */
package com.jaltatia.libmediaapi.usralert.repo;

import app.audio4.AudioEventListener;
import app.audio4.G711AudioSession;
import com.jaltatia.libmediaapi.common.apicallback.BrileLinCallback;
import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpmediamanager.MediaSessionRegistry;
import com.jaltatia.libtpmediamanager.base.DeviceRepository;

/**
 * Per-device repository that forwards user audio commands to the G711AudioSession held by
 * MediaSessionRegistry and relays session events to one BrileLinCallback.
 */
public class BrileLinMediaRepository extends DeviceRepository {
    /**
     * App-facing receiver of session events; null means events are discarded.
     */
    private BrileLinCallback brileLinCallback;
    public BrileLinMediaRepository(TPMediaDeviceContext deviceContext) {
        super(deviceContext);
    }

    /**
     * Uses the context's MD5 device id rather than a caller-supplied id; a null result makes every
     * command method below a no-op.
     */
    private G711AudioSession getClient() {
        return MediaSessionRegistry.getInstance().getSession(deviceContext.getDeviceIdMd5());
    }

    /**
     * The registry creates the session from the plain deviceId and eventId, unlike the command
     * methods, which look it up by the MD5 id.
     */
    public void createBrileLinClient(String deviceId, String eventId) {
        MediaSessionRegistry.getInstance().createSession(deviceId, eventId);
    }

    /**
     * Removes the recorded file through the session, if one exists.
     */
    public void deleteRecordAudio() {
        G711AudioSession session=getClient();
        if (session != null) {
            session.deleteRecordFile();
        }
    }

    public void destroyBrileLinClient(String deviceId) {
        // Cleared before removing the session so late events are dropped by the null checks in
        // brileLinCallbackInner.
        brileLinCallback = null;
        MediaSessionRegistry.getInstance().removeSession(deviceId);
    }

    /**
     * Left empty because this repository has no cached data to load.
     */
    @Override
    public void loadCacheData() {

    }

    /**
     * Left empty, so clearing the repository neither removes the session nor clears the callback;
     * only destroyBrileLinClient does that.
     */
    @Override
    public void onCleared() {

    }


    /**
     * Calls updateSession, while reopenBrileLinClient calls configureSession with the same
     * arguments.
     */
    public void openBrileLinClient(String deviceId, String deviceInfo, String eventId, String audioParams) {
        MediaSessionRegistry.getInstance().updateSession(deviceId, deviceInfo, eventId, audioParams);
    }

    public void pausePlayRecordAudio() {
        G711AudioSession session=getClient();
        if (session != null) {
            session.pausePlayback();
        }
    }

    public void reopenBrileLinClient(String deviceId, String deviceInfo, String eventId, String audioParams) {
        MediaSessionRegistry.getInstance().configureSession(deviceId, deviceInfo, eventId, audioParams);
    }

    public void resumePlayRecordAudio() {
        G711AudioSession session=getClient();
        if (session != null) {
            session.resumePlayback();
        }
    }

    /**
     * The field is assigned before the listener is added, so an event that arrives right after
     * registration already sees the new callback; every call adds the same inner listener object.
     */
    public void setBrileLinStreamCallback(String deviceId, BrileLinCallback brileLinCallback) {
        this.brileLinCallback = brileLinCallback;
        MediaSessionRegistry.getInstance().addListener(deviceId, brileLinCallbackInner);
    }

    /**
     * Starts, pauses, resumes and stops playback all follow one pattern: fetch by MD5 id, then
     * call the session only when non-null.
     */
    public void startPlayRecordAudio() {
        G711AudioSession session=getClient();
        if (session != null) {
            session.startPlayback();
        }
    }

    public void startRecordAudio() {
        G711AudioSession session=getClient();
        if (session != null) {
            session.startRecording();
        }
    }

    /**
     * Starts the session's sender thread; results arrive through onAudioSendFinish or
     * onAudioSendFailure.
     */
    public void startSendAudio() {
        G711AudioSession session=getClient();
        if (session != null) {
            session.startSenderThread();
        }
    }
    public void stopPlayRecordAudio() {
        G711AudioSession session=getClient();
        if (session != null) {
            session.stopPlayback();
        }
    }

    public void stopRecordAudio() {
        G711AudioSession session=getClient();
        if (session != null) {
            session.stopRecording();
        }
    }

    /**
     * Single listener registered with the registry. It reads brileLinCallback at event time, so
     * events arriving while it is null, before setBrileLinStreamCallback or after destroy, are
     * dropped.
     */
    private final AudioEventListener brileLinCallbackInner = new AudioEventListener() {

        // Passes the id, type code and exception through unchanged.
        @Override
        public void onAudioSendFailure(String id,int typeCode, Exception e) {
            if (brileLinCallback != null) {
                brileLinCallback.onAudioSendFailure(id,typeCode, e);
            }
        }

        @Override
        public void onAudioSendFinish(String id) {
            if (brileLinCallback != null) {
                brileLinCallback.onAudioSendFinish(id);
            }
        }

        @Override
        public void onCreateFailure(String id,int typeCode) {
            if (brileLinCallback != null) {
                brileLinCallback.onCreateFailure(id,typeCode);
            }
        }

        // Forwards the deviceId and alertRuleId carried by the event, not this repository's own
        // context.
        @Override
        public void onCreateSuccess(String id,String deviceId, String alertRuleId) {
            if (brileLinCallback != null) {
                brileLinCallback.onCreateSuccess(id,deviceId, alertRuleId);
            }
        }

        // Forwards durationSeconds as reported by the session, without conversion.
        @Override
        public void onBrileLinPlay(String id,int durationSeconds) {
            if (brileLinCallback != null) {
                brileLinCallback.onBrileLinPlay(id,durationSeconds);
            }
        }

        // Forwards the path of the newly created recording, the file that deleteRecordAudio later
        // removes through the session.
        @Override
        public void onBrileLinRecordCreate(String id,String path) {
            if (brileLinCallback != null) {
                brileLinCallback.onBrileLinRecordCreate(id,path);
            }
        }

        // Reports recording progress in seconds as the session measures it.
        @Override
        public void onBrileLinRecordProgress(String id,int durationSeconds) {
            if (brileLinCallback != null) {
                brileLinCallback.onBrileLinRecordProgress(id,durationSeconds);
            }
        }
    };


}
