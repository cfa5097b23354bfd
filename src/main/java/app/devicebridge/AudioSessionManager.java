package app.devicebridge;

import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.brilelin.ControlListener;
import app.videostream.DownloadListener;
import livestream.LiveStreamCallback;

/**
 * The live media sessions with the devices, by device id: a display manager starts one with the
 * callback that gets the stream's events, and the displays stop and release it. Stand-in for the
 * devices' media connection: no device is reached, so a started stream waits and sends nothing.
 */
public class AudioSessionManager {

    private static final AudioSessionManager INSTANCE = new AudioSessionManager();

    private final Map<String, LiveStreamCallback> liveStreams = new ConcurrentHashMap<>();
    private final Map<String, BitStreamType> streamTypes = new ConcurrentHashMap<>();
    /** Devices whose next live stream opens without audio. */
    private final Set<String> audioDisabled = ConcurrentHashMap.newKeySet();
    /** The audio upload sessions by session id, with the listener that hears their progress. */
    private final Map<String, ControlListener> brileLinSessions = new ConcurrentHashMap<>();
    /** The recorded-video downloads by device id, each by its task key with its listener. */
    private final Map<String, Map<String, DownloadListener>> downloads = new ConcurrentHashMap<>();

    private AudioSessionManager() {
    }

    public static AudioSessionManager getInstance() {
        return INSTANCE;
    }

    public void startLiveStream(String deviceId, LiveStreamCallback callback, BitStreamType bitStreamType) {
        if (deviceId == null || callback == null) {
            return;
        }
        liveStreams.put(deviceId, callback);
        if (bitStreamType != null) {
            streamTypes.put(deviceId, bitStreamType);
        }
    }

    public void disableAudio(String deviceId) {
        if (deviceId != null) {
            audioDisabled.add(deviceId);
        }
    }

    /** Drops the device's live stream without telling its callback (used when it failed). */
    public void stopLiveStream(String deviceId) {
        if (deviceId != null) {
            liveStreams.remove(deviceId);
            streamTypes.remove(deviceId);
        }
    }

    /** Stops the device's live stream; its callback is told the stream ended. */
    public void stopStream(String deviceId) {
        if (deviceId == null) {
            return;
        }
        LiveStreamCallback callback = liveStreams.remove(deviceId);
        streamTypes.remove(deviceId);
        if (callback != null) {
            callback.onStreamEnd(deviceId);
        }
    }

    /** Frees everything held for the device: its stream and its audio setting. */
    public void releaseStream(String deviceId) {
        if (deviceId == null) {
            return;
        }
        stopLiveStream(deviceId);
        audioDisabled.remove(deviceId);
    }

    /** Frees everything held for every device, as releaseStream does for one. */
    public void release() {
        for (String deviceId : liveStreams.keySet()) {
            releaseStream(deviceId);
        }
        audioDisabled.clear();
    }

    /**
     * Opens an audio upload session to a device. As no device is reached, the session stays open
     * waiting and its listener is never told it is ready.
     */
    public void createBrileLin(String sessionId, String sdp, String v, String address, ControlListener listener) {
        if (sessionId != null && listener != null) {
            brileLinSessions.put(sessionId, listener);
        }
    }

    /** Audio for the session. */
    public void sendBrileLin(String sessionId, byte[] data) {
        // No device is behind the session, so the audio is dropped.
    }

    /** Ends the session's upload; false when no such session is open. */
    public boolean finishBrileLin(String sessionId) {
        return sessionId != null && brileLinSessions.containsKey(sessionId);
    }

    public void releaseBrileLin(String sessionId) {
        if (sessionId != null) {
            brileLinSessions.remove(sessionId);
        }
    }

    /**
     * Starts downloading a recorded video from the device. As no device is reached, the download
     * stays open waiting and its listener gets no data.
     */
    public void downloadVideo(String deviceId, String key, int channel, int streamType, long startTime, long endTime,
                              int[] levels, DownloadListener listener) {
        if (deviceId != null && key != null && listener != null) {
            downloads.computeIfAbsent(deviceId, id -> new ConcurrentHashMap<>()).put(key, listener);
        }
    }

    public void cancelVideoDownload(String deviceId, String key) {
        Map<String, DownloadListener> deviceDownloads = deviceId == null ? null : downloads.get(deviceId);
        if (deviceDownloads != null && key != null) {
            deviceDownloads.remove(key);
        }
    }

    /** Ends every download from the device. */
    public void stopDownloads(String deviceId) {
        if (deviceId != null) {
            downloads.remove(deviceId);
        }
    }
}
