/*
 * Keeps one device's live preview tied to the StreamClient that PreviewDisplayManager holds for
 * the device's ID MD5. It passes stream display events from that client to any number of weakly
 * held listeners, and forwards preview, audio, capture and click actions to the client or to the
 * display managers. Only the single commonCallback is ever registered on the client. Adding a
 * listener registers it, and removing the last live listener unregisters it. Actions that need a
 * client do nothing when getClient returns null.
 */
package com.jaltatia.libmediaapi.live.repo;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import video.stream.OneShotEvent;

import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayCommonCallback;
import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;
import com.jaltatia.libtpmediamanager.DummyDisplayManager;
import com.jaltatia.libtpmediamanager.PreviewDisplayManager;
import com.jaltatia.libtpmediamanager.StreamDisplayManager;
import com.jaltatia.libtpmediamanager.base.DeviceRepository;
import com.jaltatia.libtpmediastatistics.StatisticsManager;
import com.jaltatia.libtpmediastatistics.bean.StatisticsCameraDevice;

import app.devicebridge.AudioSessionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.result.ResultHandler;

import stream.StreamClient;

public class PreviewMediaRepository extends DeviceRepository {
    /**
     * Listeners are held through WeakReference, so an entry whose referent was collected or
     * cleared by removeSteamDisplayCommonCallback reads back as null until iterate prunes it.
     */
    private final ArrayList<WeakReference<StreamDisplayCommonCallback>> streamDisplayCommonCallbacks = new ArrayList<>();
    /**
     * Each override sends the same event on to every live listener through iterate, in list order,
     * so index-based inserts decide who hears an event first.
     */
    private final StreamDisplayCommonCallback commonCallback = new StreamDisplayCommonCallback() {
        @Override
        public void changeVideoBitStreamType(String deviceId, BitStreamType streamType, boolean isPlayingPlayback, int curFrameState) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.changeVideoBitStreamType(deviceId, streamType, isPlayingPlayback, curFrameState));
        }

        @Override
        public void displayDestroy() {
            iterate(streamDisplayCommonCallbacks, StreamDisplayCommonCallback::displayDestroy);
        }

        @Override
        public void displayNetworkSpeed(float speed) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.displayNetworkSpeed(speed));
        }

        @Override
        public void framePerSecond(String deviceId, int fps) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.framePerSecond(deviceId, fps));
        }

        @Override
        public void hideLoadingView() {
            iterate(streamDisplayCommonCallbacks, StreamDisplayCommonCallback::hideLoadingView);
        }

        @Override
        public void onSnapshotComplete(String imageUrl) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.onSnapshotComplete(imageUrl));
        }

        @Override
        public void onStreamFinish() {
            iterate(streamDisplayCommonCallbacks, StreamDisplayCommonCallback::onStreamFinish);
        }

        @Override
        public void onVisionScaleChanged(float scale) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.onVisionScaleChanged(scale));
        }

        @Override
        public void playFatalException(Exception e) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.playFatalException(e));
        }

        @Override
        public void recordFailed(int errorCode) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.recordFailed(errorCode));
        }

        @Override
        public void recordProgress(long durationMills) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.recordProgress(durationMills));
        }

        @Override
        public void recordStart() {
            iterate(streamDisplayCommonCallbacks, StreamDisplayCommonCallback::recordStart);
        }

        @Override
        public void recordStop() {
            iterate(streamDisplayCommonCallbacks, StreamDisplayCommonCallback::recordStop);
        }

        @Override
        public void recordSuccess(int duration, String savePath) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.recordSuccess(duration, savePath));
        }

        @Override
        public void relayPreviewTimeLimit(int timeLimitation) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.relayPreviewTimeLimit(timeLimitation));
        }

        @Override
        public void retryResolutions(BitStreamType needNotifyResStreamType) {
            iterate(streamDisplayCommonCallbacks, callback -> callback.retryResolutions(needNotifyResStreamType));
        }

        @Override
        public void showLoadingView() {
            iterate(streamDisplayCommonCallbacks, StreamDisplayCommonCallback::showLoadingView);
        }

        @Override
        public void startHoldToTalk() {
            iterate(streamDisplayCommonCallbacks, StreamDisplayCommonCallback::startHoldToTalk);
        }

        @Override
        public void stopHoldToTalk() {
            iterate(streamDisplayCommonCallbacks, StreamDisplayCommonCallback::stopHoldToTalk);
        }
    };

    public PreviewMediaRepository(TPMediaDeviceContext deviceContext) {
        super(deviceContext);
    }

    /**
     * The client is looked up on every call rather than cached, so actions follow whatever client
     * the preview manager currently holds for this device, and callers treat null as no client.
     */
    private StreamClient getClient() {
        return PreviewDisplayManager.getInstance()
                .getClient(deviceContext.getDeviceIdMd5());
    }

    /**
     * The index moves forward only after a live callback is invoked; a dead entry is removed in
     * place and the same index is checked again. Example: [A, dead, B] calls A at i=0, removes the
     * dead entry at i=1 leaving [A, B], then calls B at the new i=1.
     */
    private void iterate(ArrayList<WeakReference<StreamDisplayCommonCallback>> list, ResultHandler<StreamDisplayCommonCallback> resultHandler) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); ) {
                WeakReference<StreamDisplayCommonCallback> reference = list.get(i);
                StreamDisplayCommonCallback callback = reference.get();
                if (callback != null) {
                    resultHandler.onResult(callback);
                    i++;
                } else {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * Duplicates are found with equals against live entries only, and a new listener is appended
     * at the end. The shared callback is registered on the client on every call, even when the
     * given callback is null or already present.
     */
    public void addSteamDisplayCommonCallback(StreamDisplayCommonCallback callback) {
        if (callback != null) {
            boolean present = false;
            for (int i = streamDisplayCommonCallbacks.size() - 1; i >= 0; i--) {
                StreamDisplayCommonCallback callback1 = streamDisplayCommonCallbacks.get(i).get();
                if (callback1 != null && callback1.equals(callback)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                streamDisplayCommonCallbacks.add(new WeakReference<>(callback));
            }
        }
        StreamClient client = getClient();
        if (client != null) {
            client.addCommonCallback(commonCallback);
        }
    }

    /**
     * Only the listener list is emptied; commonCallback stays registered on the client, so later
     * events still arrive and reach no one.
     */
    public void clearCommonCallback() {
        streamDisplayCommonCallbacks.clear();
    }

    /**
     * Copies identity, model, local-only flag, MD5 and software version from the device into a
     * statistics record; nothing is sent when the context or its device is null.
     */
    public void commitNatStatistics() {
        if (deviceContext != null && deviceContext.getDevice() != null) {
            StatisticsCameraDevice cameraDevice = new StatisticsCameraDevice();
            cameraDevice.setDeviceId(deviceContext.getDevice().getDeviceId());
            cameraDevice.setModel(deviceContext.getDevice().getModel());
            cameraDevice.setLocalOnly(deviceContext.getDevice().isDeviceLocal());
            cameraDevice.setDeviceIdMD5(deviceContext.getDevice().getDeviceIdMd5());
            cameraDevice.setSoftwareVersion(deviceContext.getDevice().getSoftwareVer());
            StatisticsManager.getInstance().sendFeedback(cameraDevice);
        }
    }

    /**
     * 获取当前的连接类型
     *
     * @return 连接类型，-1：暂无连接
     */
    public int getConnectType() {
        StreamClient singleMediaClient = getClient();
        if (null == singleMediaClient) return -1;
        return singleMediaClient.getConnectType();
    }

    /**
     * Returns false when there is no client, otherwise the current value of the client's playing
     * flag.
     */
    public boolean isPlayingProperly() {
        StreamClient client = getClient();
        return client != null && client.getPlayingProperly().get();
    }

    @Override
    public void loadCacheData() {

    }

    /**
     * Passes isMute through unchanged to the manager's setDeviceMute, while muteVolume below
     * passes it to setDeviceAudio.
     */
    public void muteAudio(String devID, boolean isMute) {
        PreviewDisplayManager.getInstance().setDeviceMute(devID, isMute);
    }

    public void muteVolume(String devID, boolean isMute) {
        PreviewDisplayManager.getInstance().setDeviceAudio(devID, isMute);
    }

    @Override
    public void onCleared() {

    }

    /**
     * The LiveData is handed to the client to report the capture result; with no client, nothing
     * is posted to it.
     */
    public void previewCapture(MutableLiveData<OneShotEvent> errorCode) {
        StreamClient client = getClient();
        if (client != null) {
            client.previewCapture(errorCode);
        }
    }

    public void previewScreenShot() {
        StreamClient client = getClient();
        if (client != null) {
            client.previewScreenShot();
        }
    }

    public void releaseStream(String devID) {
        AudioSessionManager.getInstance().releaseStream(devID);
    }

    /**
     * A matching entry is replaced with an empty WeakReference instead of being removed, which
     * keeps the positions of other entries as they were; iterate drops the empty slot on the next
     * event. The match uses the given callback's equals, so a null argument skips this step.
     */
    public void removeSteamDisplayCommonCallback(StreamDisplayCommonCallback callback) {
        if (callback != null) {
            for (int i = streamDisplayCommonCallbacks.size() - 1; i >= 0; i--) {
                StreamDisplayCommonCallback callback1 = streamDisplayCommonCallbacks.get(i).get();
                if (callback.equals(callback1)) {
                    streamDisplayCommonCallbacks.set(i, new WeakReference<>(null));
                    break;
                }
            }
        }
        // This scan runs even when callback is null: the shared callback is unregistered from the
        // client only when no live listener remains. Example: with listeners A and B, removing A
        // returns here because B is still live.
        for (int i = streamDisplayCommonCallbacks.size() - 1; i >= 0; i--) {
            StreamDisplayCommonCallback callback1 = streamDisplayCommonCallbacks.get(i).get();
            if (callback1 != null) {
                return;
            }
        }
        StreamClient client = getClient();
        if (client != null) {
            client.removeCommonCallback(commonCallback);
        }
    }

    /**
     * The listener is set on the current client only; a client created later does not receive it.
     */
    public void setOnSurfaceClickListener(View.OnClickListener onClickListener) {
        StreamClient client = getClient();
        if (client != null) {
            client.setOnSurfaceClickListener(onClickListener);
        }
    }

    public void setOnSurfaceLongClickListener(View.OnLongClickListener onLongClickListener) {
        StreamClient client = getClient();
        if (client != null) {
            client.setOnSurfaceLongClickListener(onLongClickListener);
        }
    }

    public void snapshot() {
        StreamClient client = getClient();
        if (client != null) {
            client.snapshot();
        }
    }

    /**
     * isPre is true when the device is already held by StreamDisplayManager or
     * DummyDisplayManager, and is passed to startPreview so the preview manager knows another
     * display has this device.
     */
    public void startLiveStreamDisplay(String deviceID, ViewGroup playContainer, BitStreamType streamType) {
        boolean isPre = StreamDisplayManager.getInstance().containsDevice(deviceID) || DummyDisplayManager.getInstance().containsDevice(deviceID);
        PreviewDisplayManager.getInstance().startPreview(deviceID, playContainer, streamType, isPre);
    }

    public void stopDisplay(String deviceID) {
        // The audio stream is released only when neither of the other display managers holds the
        // device; the preview itself is stopped in every case.
        if (!StreamDisplayManager.getInstance().containsDevice(deviceID) && !DummyDisplayManager.getInstance().containsDevice(deviceID)) {
            AudioSessionManager.getInstance().releaseStream(deviceID);
        }
        PreviewDisplayManager.getInstance().stopPreview(deviceID);
    }

    /**
     * Same duplicate rule as the appending overload, but the listener is inserted at index. Index
     * counts empty slots too, and it must be between 0 and the list size or ArrayList throws
     * IndexOutOfBoundsException. The client receives insertCommonCallback with the same index,
     * even when the listener was already present.
     */
    public void addSteamDisplayCommonCallback(int index, StreamDisplayCommonCallback callback) {
        if (callback != null) {
            boolean present = false;
            for (int i = streamDisplayCommonCallbacks.size() - 1; i >= 0; i--) {
                StreamDisplayCommonCallback callback1 = streamDisplayCommonCallbacks.get(i).get();
                if (callback1 != null && callback1.equals(callback)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                streamDisplayCommonCallbacks.add(index, new WeakReference<>(callback));
            }
        }
        StreamClient client = getClient();
        if (client != null) {
            client.insertCommonCallback(index, commonCallback);
        }
    }
}
