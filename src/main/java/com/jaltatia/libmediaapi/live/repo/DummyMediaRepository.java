/*
 * Runs the preview of one device through DummyDisplayManager. On every call it looks up the
 * device's StreamClient by the context's device-id MD5. Most methods forward to that client, and
 * when there is none they do nothing or return a fallback: -1, false or an empty ObservableLong. A
 * single inner commonCallback is attached to the client when a listener is added, and detached
 * once no live listener remains; each event it gets is relayed through iterate to the listener
 * list. Starting and stopping the display first ask StreamDisplayManager and PreviewDisplayManager
 * whether the same device is also in use there. Stopping uses that answer to decide which
 * AudioSessionManager calls to make.
 */
package com.jaltatia.libmediaapi.live.repo;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableLong;

import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayCommonCallback;
import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;
import com.jaltatia.libtpmediamanager.DummyDisplayManager;
import com.jaltatia.libtpmediamanager.PreviewDisplayManager;
import com.jaltatia.libtpmediamanager.StreamDisplayManager;
import com.jaltatia.libtpmediamanager.base.DeviceRepository;

import app.devicebridge.AudioSessionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.result.ResultHandler;

import stream.StreamClient;

/**
 * Per-device repository backed by DummyDisplayManager. It fans out a single StreamDisplayCommonCallback,
 * registered on the device's StreamClient, to any number of weakly held
 * StreamDisplayCommonCallback listeners. Listeners are held weakly, so a listener that nothing
 * else references is dropped on its own and is not kept alive by registration.
 */
public class DummyMediaRepository extends DeviceRepository {
    /**
     * Insertion order is delivery order, and the indexed add can place a listener at a chosen
     * position. A removed or collected entry stays here until iterate prunes it.
     */
    private final ArrayList<WeakReference<StreamDisplayCommonCallback>> streamDisplayCommonCallbacks = new ArrayList<>();
    /**
     * One instance per repository, so the same object is attached to and detached from the client
     * across add and remove calls. Every override forwards its arguments unchanged to each live
     * listener.
     */
    private final StreamDisplayCommonCallback commonCallback = new StreamDisplayCommonCallback() {
        @Override // StreamDisplayCommonCallback
        public void changeVideoBitStreamType(String str, BitStreamType bitStreamType, boolean z, int i) {
            // The outer instance is put in a local only to reach iterate and the list. The
            // remaining overrides follow the same pattern.
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.changeVideoBitStreamType(str, bitStreamType, z, i));
        }

        @Override // StreamDisplayCommonCallback
        public void displayDestroy() {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.displayDestroy());
        }

        @Override // StreamDisplayCommonCallback
        public void displayNetworkSpeed(float f) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.displayNetworkSpeed(f));
        }

        @Override // StreamDisplayCommonCallback
        public void framePerSecond(String str, int i) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.framePerSecond(str, i));
        }

        @Override // StreamDisplayCommonCallback
        public void hideLoadingView() {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.hideLoadingView());
        }

        @Override // StreamDisplayCommonCallback
        public void onSnapshotComplete(String str) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.onSnapshotComplete(str));
        }

        @Override // StreamDisplayCommonCallback
        public void onStreamFinish() {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.onStreamFinish());
        }

        @Override // StreamDisplayCommonCallback
        public void onVisionScaleChanged(float f) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.onVisionScaleChanged(f));
        }

        @Override // StreamDisplayCommonCallback
        public void playFatalException(Exception exc) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.playFatalException(exc));
        }

        @Override // StreamDisplayCommonCallback
        public void recordFailed(int i) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.recordFailed(i));
        }

        @Override // StreamDisplayCommonCallback
        public void recordProgress(long j) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.recordProgress(j));
        }

        @Override // StreamDisplayCommonCallback
        public void recordStart() {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.recordStart());
        }

        @Override // StreamDisplayCommonCallback
        public void recordStop() {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.recordStop());
        }

        @Override // StreamDisplayCommonCallback
        public void recordSuccess(int i, String str) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.recordSuccess(i, str));
        }

        @Override // StreamDisplayCommonCallback
        public void relayPreviewTimeLimit(int i) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.relayPreviewTimeLimit(i));
        }

        @Override // StreamDisplayCommonCallback
        public void retryResolutions(BitStreamType bitStreamType) {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.retryResolutions(bitStreamType));
        }

        @Override // StreamDisplayCommonCallback
        public void showLoadingView() {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.showLoadingView());
        }

        @Override // StreamDisplayCommonCallback
        public void startHoldToTalk() {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.startHoldToTalk());
        }

        @Override // StreamDisplayCommonCallback
        public void stopHoldToTalk() {
            DummyMediaRepository dummyMediaRepository = DummyMediaRepository.this;
            dummyMediaRepository.iterate(dummyMediaRepository.streamDisplayCommonCallbacks, callback -> callback.stopHoldToTalk());
        }
    };

    public DummyMediaRepository(TPMediaDeviceContext tPMediaDeviceContext) {
        super(tPMediaDeviceContext);
    }

    /**
     * Not cached: the client is fetched again each time and can be null when DummyDisplayManager
     * holds none for this device's MD5 id. Every caller checks for null.
     */
    private StreamClient getClient() {
        return DummyDisplayManager.getInstance().getClient(this.deviceContext.getDeviceIdMd5());
    }

    // Invokes the handler on every live callback and drops entries whose referent was collected.
    private void iterate(ArrayList<WeakReference<StreamDisplayCommonCallback>> arrayList, ResultHandler<StreamDisplayCommonCallback> resultHandler) {
        // A null or empty list returns at once. This is what happens to client events after
        // clearCommonCallback has emptied the list.
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        int i = 0;
        // The size is re-read on each pass, so an entry appended by a handler during the loop is
        // also visited.
        while (i < arrayList.size()) {
            WeakReference<StreamDisplayCommonCallback> weakReference = arrayList.get(i);
            StreamDisplayCommonCallback callback = weakReference.get();
            if (callback != null) {
                // The referent is read once and held locally, so the handler always receives the
                // same live instance that passed the check.
                resultHandler.onResult(callback);
                i++;
            } else {
                // The index is not advanced after a removal, because the next entry shifts into
                // slot i. For example, [A, dead, B] calls A at i=0, removes the dead entry at i=1,
                // then calls B, which is now at i=1.
                arrayList.remove(i);
            }
        }
    }

    /**
     * The list is scanned from the end for a live referent equal to the argument, and a match
     * means nothing is added. A null listener skips the list but still reaches the client step.
     * The client step runs on every call, even when the listener was a duplicate.
     */
    public void addSteamDisplayCommonCallback(StreamDisplayCommonCallback streamDisplayCommonCallback) {
        if (streamDisplayCommonCallback != null) {
            boolean present = false;
            for (int size = this.streamDisplayCommonCallbacks.size() - 1; size >= 0; size--) {
                StreamDisplayCommonCallback streamDisplayCommonCallback2 = this.streamDisplayCommonCallbacks.get(size).get();
                if (streamDisplayCommonCallback2 != null && streamDisplayCommonCallback2.equals(streamDisplayCommonCallback)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                this.streamDisplayCommonCallbacks.add(new WeakReference<>(streamDisplayCommonCallback));
            }
        }
        StreamClient client = getClient();
        if (client != null) {
            client.addCommonCallback(this.commonCallback);
        }
    }

    /**
     * Only the local list is emptied. The commonCallback stays attached to the client, and its
     * events then end in iterate's empty-list return.
     */
    public void clearCommonCallback() {
        this.streamDisplayCommonCallbacks.clear();
    }

    /**
     * Returns -1 when there is no client, otherwise the client's own value.
     */
    public int getConnectType() {
        StreamClient client = getClient();
        if (client == null) {
            return -1;
        }
        return client.getConnectType();
    }

    /**
     * With no client, a new ObservableLong not tied to any client is returned. Observers of it see
     * no recording progress.
     */
    public ObservableLong getRecordDuration() {
        StreamClient client = getClient();
        return client == null ? new ObservableLong() : client.getRecordDuration();
    }

    /**
     * False when there is no client. Otherwise it reads the client's observable playing flag at
     * this moment.
     */
    public boolean isPlayingProperly() {
        StreamClient client = getClient();
        return client != null && client.getPlayingProperly().get();
    }

    /**
     * Same pattern as isPlayingProperly, reading the client's recording-state flag instead.
     */
    public boolean isRecording() {
        StreamClient client = getClient();
        return client != null && client.getRecordingState().get();
    }

    @Override // com.jaltatia.libtpmediamanager.base.DeviceRepository
    public void loadCacheData() {
    }

    public boolean lockLiveStreamAudio() {
        return DummyDisplayManager.getInstance().lockAudio();
    }

    /**
     * Both mute methods act on the id they are given through DummyDisplayManager, not on this
     * repository's client. muteAudio maps to setDeviceMute, and muteVolume maps to setDeviceAudio.
     */
    public void muteAudio(String str, boolean z) {
        DummyDisplayManager.getInstance().setDeviceMute(str, z);
    }

    public void muteVolume(String str, boolean z) {
        DummyDisplayManager.getInstance().setDeviceAudio(str, z);
    }

    public void notifyAudioProcess(boolean z) {
        StreamClient client = getClient();
        if (client != null) {
            client.notifyAudioProcess(z);
        }
    }

    @Override // com.jaltatia.libtpmediamanager.base.DeviceRepository
    public void onCleared() {
    }

    public void previewScreenShot() {
        StreamClient client = getClient();
        if (client != null) {
            client.previewScreenShot();
        }
    }

    /**
     * Releases by the given id through AudioSessionManager and never touches getClient.
     */
    public void releaseStream(String str) {
        AudioSessionManager.getInstance().releaseStream(str);
    }

    /**
     * A match is replaced by an empty WeakReference instead of being removed, so the positions of
     * the other entries stay the same. iterate later prunes the empty slot. Only the last equal
     * entry is cleared.
     */
    public void removeSteamDisplayCommonCallback(StreamDisplayCommonCallback streamDisplayCommonCallback) {
        if (streamDisplayCommonCallback != null) {
            for (int size = this.streamDisplayCommonCallbacks.size() - 1; size >= 0; size--) {
                if (streamDisplayCommonCallback.equals(this.streamDisplayCommonCallbacks.get(size).get())) {
                    this.streamDisplayCommonCallbacks.set(size, new WeakReference<>(null));
                    break;
                }
            }
        }
        // The commonCallback stays attached while any live listener remains. For example, removing
        // A from [A, B] leaves [empty, B] and returns here; removing B afterwards finds no live
        // entry and detaches it. An empty list, or a null argument with only dead entries, also
        // detaches it.
        for (int size2 = this.streamDisplayCommonCallbacks.size() - 1; size2 >= 0; size2--) {
            if (this.streamDisplayCommonCallbacks.get(size2).get() != null) {
                return;
            }
        }
        StreamClient client = getClient();
        if (client != null) {
            client.removeCommonCallback(this.commonCallback);
        }
    }

    public void setDisableTouchEvent(boolean z) {
        StreamClient client = getClient();
        if (client != null) {
            client.setDisableTouchEvent(z);
        }
    }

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
     * The last argument to startPreview is true when StreamDisplayManager or PreviewDisplayManager
     * already holds this device.
     */
    public void startLiveStreamDisplay(String str, ViewGroup viewGroup, BitStreamType bitStreamType) {
        boolean z = StreamDisplayManager.getInstance().containsDevice(str) || PreviewDisplayManager.getInstance().containsDevice(str);
        DummyDisplayManager.getInstance().startPreview(str, viewGroup, bitStreamType, z);
    }

    public void startRecord() {
        StreamClient client = getClient();
        if (client != null) {
            client.startRecord();
        }
    }

    /**
     * There are three cases. If neither manager holds the device, the stream is released and then
     * stopped. If only PreviewDisplayManager holds it, the stream is stopped but not released. If
     * StreamDisplayManager holds it, neither audio call is made. The dummy preview is stopped in
     * every case.
     */
    public void stopDisplay(String str) {
        boolean q = StreamDisplayManager.getInstance().containsDevice(str);
        if (!q && !PreviewDisplayManager.getInstance().containsDevice(str)) {
            AudioSessionManager.getInstance().releaseStream(str);
        }
        if (!q) {
            AudioSessionManager.getInstance().stopStream(str);
        }
        DummyDisplayManager.getInstance().stopPreview(str);
    }

    public void stopRecord() {
        StreamClient client = getClient();
        if (client != null) {
            client.stopRecord();
        }
    }

    public boolean unlockLiveStreamAudio() {
        return DummyDisplayManager.getInstance().unlockAudio();
    }

    /**
     * ArrayList.add(index, ...) throws IndexOutOfBoundsException when i is below 0 or above the
     * list size. A duplicate leaves the list unchanged, yet commonCallback is still inserted into
     * the client at index i.
     */
    public void addSteamDisplayCommonCallback(int i, StreamDisplayCommonCallback streamDisplayCommonCallback) {
        if (streamDisplayCommonCallback != null) {
            boolean present = false;
            for (int size = this.streamDisplayCommonCallbacks.size() - 1; size >= 0; size--) {
                StreamDisplayCommonCallback streamDisplayCommonCallback2 = this.streamDisplayCommonCallbacks.get(size).get();
                if (streamDisplayCommonCallback2 != null && streamDisplayCommonCallback2.equals(streamDisplayCommonCallback)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                this.streamDisplayCommonCallbacks.add(i, new WeakReference<>(streamDisplayCommonCallback));
            }
        }
        StreamClient client = getClient();
        if (client != null) {
            client.insertCommonCallback(i, this.commonCallback);
        }
    }
}
