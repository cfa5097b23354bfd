/*
 * Tracks one device's two-way audio: it opens and destroys the device's talk client through
 * SolmeRioClientManager and keeps the send state in fields. clientId is set by openSolmeRioClient
 * and used by isSolmeRioAlive and onCleared, so both see no client until one has been opened.
 * Volume, mute and the sending flag are only held here; none of these methods passes them to the
 * client.
 */
package com.jaltatia.libmediaapi.live.repo;

import com.jaltatia.libmediaapi.common.apicallback.SolmeRioStreamCallback;
import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpmediamanager.SolmeRioClientManager;
import com.jaltatia.libtpmediamanager.talk.TalkMediaBaseRepository;

/**
 * Per-device repository of two-way audio: the talk client of the device and how its audio is
 * sent (volume, microphone mute, sending or paused).
 */
public class TalkMediaRepository extends TalkMediaBaseRepository {

    /** The id the talk client was opened under. */
    private String clientId;
    private int volume;
    private int maxVolume;
    private boolean recordAudioMuted;
    private boolean sendingAudio;

    public TalkMediaRepository(TPMediaDeviceContext tpDeviceContext) {
        super(tpDeviceContext);
    }

    public void openSolmeRioClient(String deviceId, String host) {
        clientId = deviceId;
        SolmeRioClientManager.getInstance().openClient(deviceId, host);
    }

    public void addSolmeRioStreamCallback(String deviceId, SolmeRioStreamCallback callback) {
        SolmeRioClientManager.getInstance().addCallback(deviceId, callback);
    }

    public void destroySolmeRioClient(String deviceId) {
        // The sending flag is cleared before the client is destroyed.
        sendingAudio = false;
        SolmeRioClientManager.getInstance().destroyClient(deviceId);
    }

    public boolean isSolmeRioAlive() {
        return clientId != null && SolmeRioClientManager.getInstance().isAlive(clientId);
    }

    /** Kept within 0 and the maximum once one is set. */
    public void setVolume(int volume) {
        // With maxVolume 10, setVolume(15) keeps 10 and setVolume(-2) keeps 0; while maxVolume is
        // 0 or less the value is kept as given.
        this.volume = maxVolume > 0 ? Math.max(0, Math.min(volume, maxVolume)) : volume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
        // Re-applies the current volume so that a new maximum clamps it at once; a volume of 8
        // under a new maximum of 5 becomes 5.
        setVolume(volume);
    }

    public void muteRecordAudio(boolean mute) {
        this.recordAudioMuted = mute;
    }

    public void startSendAudio() {
        sendingAudio = true;
    }

    public void pauseSendAudio() {
        sendingAudio = false;
    }

    @Override
    public void onCleared() {
        if (clientId != null) {
            // Destroys the client opened under clientId, if one was opened.
            destroySolmeRioClient(clientId);
        }
    }

    @Override
    public void loadCacheData() {
    }
}
