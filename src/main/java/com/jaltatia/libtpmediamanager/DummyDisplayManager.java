/*
 * Process-wide singleton that keeps one StreamClient per device id and routes live-stream
 * callbacks to it. startPreview creates or reuses a client and attaches it to a view container. If
 * the client is not running, it is submitted to a cached thread pool. AudioSessionManager is then
 * asked to start the stream with this manager as the callback, and each callback looks up the
 * client by device id to forward data, errors, stream-type and mute changes. stopPreview drops the
 * client and releases it, and an audio lock flag blocks unmute requests until unlockAudio.
 */
package com.jaltatia.libtpmediamanager;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

import app.devicebridge.AudioSessionManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import stream.StreamClient;

import livestream.LiveStreamCallback;

import app.util8.AppLogger;

public class DummyDisplayManager implements LiveStreamCallback {
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    private static volatile DummyDisplayManager instance;

    /**
     * While true, setDeviceMute rejects requests to unmute; requests to mute still go through.
     */
    private boolean audioLocked = false;//Lock the audio of the stream clients

    /**
     * Threads are named with a counter starting at 1, giving "Doorbell-1", "Doorbell-2" and so on.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("Doorbell-" + threadCount.incrementAndGet());
            return thread;
        }
    });
    /**
     * ClientMap answers get and put with a null key by returning null instead of throwing as
     * ConcurrentHashMap would, so callbacks with a null device id are dropped.
     */
    private ClientMap<StreamClient> clients = new ClientMap<>();

    /**
     * Ids for which startPlayer has run and stopPreview has not yet been called; getClient does
     * not add to it.
     */
    private final Set activeDevices = new HashSet<>();

    private DummyDisplayManager() {
    }

    public static DummyDisplayManager getInstance() {
        if (instance == null) {
            synchronized (DummyDisplayManager.class) {
                if (instance == null) {
                    instance = new DummyDisplayManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onConnectTypeChanged(String deviceId, int connectType) {
        if (deviceId == null) {
            return;
        }
        StreamClient client = clients.get(deviceId);
        AppLogger.logDebugWithTag("DummyDisplayManager", "ConnectType: " + connectType);
        // The connect type only rises. For example, a client at 1 given 2 becomes 2, and a later 0
        // leaves it at 2. The log line is written even when no client exists.
        if (client != null && client.getConnectType() < connectType) {
            client.setConnectType(connectType);
        }
    }

    @Override
    public void onStreamError(String deviceId, Exception e) {
        if (deviceId != null) {
            // The stream is stopped on the session side even if no client is registered for the
            // id.
            AudioSessionManager.getInstance().stopLiveStream(deviceId);
            StreamClient client = clients.get(deviceId);
            if (client != null) {
                AppLogger.logDebugWithTag("DummyDisplayManager", "设备： " + deviceId + " 视频播放发生严重异常！");
                client.onError(e);
            }
        }
    }

    @Override
    public void onBitStreamTypeChanged(String deviceId, BitStreamType bitStreamType) {
        if (deviceId != null) {
            StreamClient client = clients.get(deviceId);
            if (client != null) {
                client.setBitStreamType(bitStreamType);
            }
        }
    }

    @Override
    public void onMotionDetectionEvent(String deviceId, boolean motionDetectionEvent) {
        if (deviceId != null) {
            StreamClient client = clients.get(deviceId);
            if (client != null) {
                client.onMotionDetectionEvent(motionDetectionEvent);
            }
        }
    }

    @Override
    public void onStreamBound(String deviceId, BitStreamType type, boolean isRealtime, int recoveryState) {
        if (deviceId != null) {
            StreamClient client = clients.get(deviceId);
            if (client != null) {
                // A running client is restarted and reset before a realtime stream is bound
                if (isRealtime && client.isRunning()) {
                    client.restart();
                    client.resetStream();
                }
                // The bound notice is forwarded whether or not the restart above ran.
                client.onStreamBound(type, isRealtime, recoveryState);
            }
        }
    }

    @Override
    public void onStreamData(String deviceId, byte[] data, int visiblePixelWidth) {
        // A null id needs no check here because ClientMap.get returns null for it. Null data is
        // dropped.
        StreamClient client = clients.get(deviceId);
        if (client != null && data != null) {
            client.onStreamData(data, visiblePixelWidth);
        }
    }

    @Override
    public void onStreamEnd(String deviceId) {
        StreamClient client = clients.get(deviceId);
        if (client != null) {
            client.onStreamEnd();
        }
    }

    @Override
    public void onBitStreamTypeSwitched(String deviceId, BitStreamType type) {
        if (deviceId != null) {
            StreamClient client = clients.get(deviceId);
            if (client != null) {
                client.setBitStreamType(type);
            }
        }
    }

    @Override
    public void onAudioMuteChanged(String deviceId, boolean isAudioMute) {
        if (deviceId != null) {
            StreamClient client = clients.get(deviceId);
            if (client != null) {
                client.onAudioMuteChanged(isAudioMute);
            }
        }
    }

    //Start the video/audio streaming playback
    private StreamClient startPlayer(String deviceId, ViewGroup container) {
        // The device counts as active from here on, even before its client starts.
        activeDevices.add(deviceId);

        StreamClient streamClient = clients.get(deviceId);
        if (streamClient == null) {
            // A new client is not yet in the map; it is stored below only when it is started.
            streamClient = new StreamClient(deviceId);
        }
        streamClient.setContainer(container);

        // A client that is already running is restarted instead of being submitted again, so the
        // pool never gets a second task for it.
        if (streamClient.isRunning()) {
            streamClient.restart();
        } else {
            streamClient.setRunning(true);

            threadPool.submit(streamClient);
            // This also starts a client that getClient created earlier without running it.
            clients.put(deviceId, streamClient);
        }
        // The view is refreshed on both paths.
        streamClient.refreshView();
        return streamClient;
    }

    /**
     * Creates and stores a client when none exists, but does not start it or mark the device
     * active, so containsDevice stays false for it.
     */
    public StreamClient getClient(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        StreamClient client = clients.get(deviceId);
        if (client == null) {
            client = new StreamClient(deviceId);
            clients.put(deviceId, client);
        }

        return client;
    }

    public boolean containsDevice(String deviceId) {
        if (deviceId == null) {
            return false;
        }

        return activeDevices.contains(deviceId);
    }

    /**
     * Returns true only when the lock actually changes from off to on.
     */
    public boolean lockAudio() {
        if (!audioLocked) {
            audioLocked = true;

            AppLogger.logDebugWithTag("DummyDisplayManager", "lockLiveStreamAudio, 强制静音");
            return true;
        }

        return false;
    }

    public void setDeviceMute(String deviceId, boolean mute) {
        if (deviceId == null) {
            return;
        }

        if (audioLocked && !mute) {
            AppLogger.logDebugWithTag("DummyDisplayManager", "Live stream audio is locked.解除静音失败");
            return;
        }

        StreamClient streamClient = clients.get(deviceId);
        if (streamClient != null) {
            AppLogger.logDebugWithTag("DummyDisplayManager", "设备:" + deviceId + ",静音:" + mute);
            streamClient.setMute(mute);
        }
    }

    public void setDeviceAudio(String deviceId, boolean end) {
        // A null id finds no client through ClientMap.get, so nothing happens.
        StreamClient streamClient = clients.get(deviceId);
        if (streamClient != null) {
            AppLogger.logDebugWithTag("DummyDisplayManager", "设备:" + deviceId + ",静音:" + end);
            streamClient.setAudioEnd(end);
        }
    }

    public void startPreview(String deviceId, ViewGroup viewGroup, BitStreamType bitStreamType, boolean requiredAudio) {
        if (deviceId == null) {
            return;
        }
        // startPlayer runs before startLiveStream, so the callbacks that follow can find the
        // client by its id. The stream is reset before the new session starts.
        StreamClient streamClient = startPlayer(deviceId, viewGroup);
        if (!requiredAudio) {
            AudioSessionManager.getInstance().disableAudio(deviceId);
        }
        streamClient.resetStream();
        AudioSessionManager.getInstance().startLiveStream(deviceId, this, bitStreamType);
    }

    public void stopPreview(String deviceId) {
        if (deviceId == null) {
            return;
        }
        // The id leaves both activeDevices and clients, so later callbacks for it find no client.
        activeDevices.remove(deviceId);
        StreamClient streamClient = clients.remove(deviceId);
        if (streamClient != null) {
            AppLogger.logDebugWithTag("DummyDisplayManager", "设备： " + deviceId + " 视频播放客户端被销毁！");
            // The stream is stopped before the client is released.
            streamClient.stopStream();
            streamClient.release();
        }
    }

    /**
     * Returns true only when the lock actually changes from on to off.
     */
    public boolean unlockAudio() {
        if (audioLocked) {
            audioLocked = false;

            AppLogger.logDebugWithTag("DummyDisplayManager", "unlockLiveStreamAudio, 解除强制静音");
            return true;
        }

        return false;
    }

    /**
     * Only get and put are overridden. With a null key, put stores nothing and returns null;
     * remove and the other methods keep ConcurrentHashMap's behavior.
     */
    private static class ClientMap<V> extends ConcurrentHashMap<String, V> {
        @Override
        @Nullable
        public V get(@Nullable Object key) {
            if (key == null) {
                return null;
            }
            return super.get(key);
        }

        @Nullable
        @Override
        public V put(String key, @Nullable V value) {
            if (key == null) {
                return null;
            }
            return super.put(key, value);
        }
    }
}
