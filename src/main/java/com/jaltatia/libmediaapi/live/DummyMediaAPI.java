/*
 * Forwards device media commands, keyed by a device id string, to one of two repository types
 * fetched from CacheProviders: DummyMediaRepository for live display, surface input, snapshots,
 * recording and playback audio, and TalkMediaRepository for the SolmeRio client, its volume and
 * sent audio. The class has no fields, so each per-id call looks its repository up again rather
 * than holding one. Calls that belong together, such as adding a display callback and later
 * removing it, must pass the same id to reach the same repository entry. Calls that return a value
 * give a fixed fallback for an empty id without asking any repository. A few calls ignore ids and
 * go straight to the manager singletons.
 */
package com.jaltatia.libmediaapi.live;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableLong;

import com.jaltatia.libmediaapi.common.apicallback.SolmeRioStreamCallback;
import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayCommonCallback;
import com.jaltatia.libmediaapi.live.repo.DummyMediaRepository;
import com.jaltatia.libmediaapi.live.repo.TalkMediaRepository;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;
import com.jaltatia.libtpmediamanager.DummyDisplayManager;
import com.jaltatia.libtpmediamanager.SolmeRioClientManager;
import com.jaltatia.libtpmediamanager.base.CacheProviders;

/**
 * Static entry points that look up the per-id media repositories and forward calls to them.
 * Every per-id call is ignored when the id is empty.
 */
public class DummyMediaAPI {

    /**
     * The id is used twice, once as the cache key and once as the argument, so the repository is
     * told which stream to release.
     */
    public static void releaseStream(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The lookup happens on every call; what getByKey gives for an id with no entry is decided
        // by CacheProviders, not by this method.
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.releaseStream(id);
    }

    /**
     * Registers a callback with no stream type; the overload at the end of the class forwards a
     * streamType as well.
     */
    public static void addSteamDisplayCommonCallback(String id, StreamDisplayCommonCallback commonCallback) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.addSteamDisplayCommonCallback(commonCallback);
    }

    /**
     * Unlike muteAudio and muteVolume below, only the flag is forwarded and the id is not passed
     * to the repository.
     */
    public static void notifyAudioProcess(String id, boolean mute) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.notifyAudioProcess(mute);
    }

    public static void muteAudio(String id, boolean mute) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.muteAudio(id, mute);
    }

    public static void muteVolume(String id, boolean mute) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.muteVolume(id, mute);
    }

    /**
     * To reach the repository the callback was added to, pass the same id that was given to
     * addSteamDisplayCommonCallback.
     */
    public static void removeSteamDisplayCommonCallback(String id, StreamDisplayCommonCallback commonCallback) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.removeSteamDisplayCommonCallback(commonCallback);
    }

    public static void clearCommonCallback(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.clearCommonCallback();
    }

    public static void previewScreenShot(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.previewScreenShot();
    }

    public static void snapshot(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.snapshot();
    }

    /**
     * startRecord and stopRecord return nothing; the outcome is read back through isRecording and
     * getRecordDuration for the same id.
     */
    public static void startRecord(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.startRecord();
    }

    public static void stopRecord(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.stopRecord();
    }

    /**
     * An empty id answers false without any lookup, so it never reports a recording in progress.
     */
    public static boolean isRecording(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        return repository.isRecording();
    }

    /**
     * For an empty id a new ObservableLong is built on each call; it starts at 0, is stored
     * nowhere and no repository updates it, so observers added to it see no change.
     */
    public static ObservableLong getRecordDuration(String id) {
        if (TextUtils.isEmpty(id)) {
            return new ObservableLong();
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        return repository.getRecordDuration();
    }

    public static void setDisableTouchEvent(String id, boolean disableTouchEvent) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.setDisableTouchEvent(disableTouchEvent);
    }

    public static void setOnSurfaceClickListener(String id, View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.setOnSurfaceClickListener(clickListener);
    }

    public static void setOnSurfaceLongClickListener(String id, View.OnLongClickListener longClickListener) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.setOnSurfaceLongClickListener(longClickListener);
    }

    /**
     * The fallback of -1 comes from this method, not from a repository, and is the only value here
     * returned for an empty id.
     */
    public static int getConnectType(String id) {
        if (TextUtils.isEmpty(id)) {
            return -1;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        return repository.getConnectType();
    }

    public static boolean isPlayingProperly(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        return repository.isPlayingProperly();
    }

    /**
     * Only the id is checked; container and liveStreamBitType are forwarded as given, with the id
     * passed again as the first argument.
     */
    public static void startLiveStreamDisplay(String id, ViewGroup container, BitStreamType liveStreamBitType) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.startLiveStreamDisplay(id, container, liveStreamBitType);
    }

    /**
     * Passes the id to the repository as well, like releaseStream and startLiveStreamDisplay.
     */
    public static void stopDisplay(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.stopDisplay(id);
    }

    /**
     * Not per id: the lock is held by the DummyDisplayManager singleton, shared by every caller of
     * this class, and its boolean result is returned unchanged.
     */
    public static boolean lockLiveStreamAudio() {
        return DummyDisplayManager.getInstance().lockAudio();
    }

    /**
     * Counterpart of lockLiveStreamAudio on the same singleton instance.
     */
    public static boolean unlockLiveStreamAudio() {
        return DummyDisplayManager.getInstance().unlockAudio();
    }

    /**
     * The class argument selects TalkMediaRepository instead of DummyMediaRepository for the same
     * id. The host string is not checked and is forwarded even when empty or null.
     */
    public static void openSolmeRioClient(String id, String host) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        TalkMediaRepository repository = CacheProviders.getByKey(id, TalkMediaRepository.class);
        repository.openSolmeRioClient(id, host);
    }

    /**
     * The callback is forwarded without a null check, together with the id.
     */
    public static void addSolmeRioStreamCallback(String id, SolmeRioStreamCallback solmeRioStreamCallback) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        TalkMediaRepository repository = CacheProviders.getByKey(id, TalkMediaRepository.class);
        repository.addSolmeRioStreamCallback(id, solmeRioStreamCallback);
    }

    /**
     * Acts on the client for this id alone; destroyAllSolmeRioClient below acts through the
     * manager for all clients.
     */
    public static void destroySolmeRioClient(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        TalkMediaRepository repository = CacheProviders.getByKey(id, TalkMediaRepository.class);
        repository.destroySolmeRioClient(id);
    }

    /**
     * Goes straight to SolmeRioClientManager and skips the per-id repositories. Nothing here
     * clears TalkMediaRepository entries afterwards.
     */
    public static void destroyAllSolmeRioClient() {
        SolmeRioClientManager.getInstance().destroyAllClients();
    }

    /**
     * Opens the relay connection of a sub-device ahead of its live stream. Stand-in for the device
     * connection: no relay is reached, so nothing is opened and the stream connects when it starts.
     */
    public static void createLiveRelayPreConnection(String id) {
    }

    /** Whether a two-way talk with any device is open. */
    public static boolean hasSolmeRioClientAlive() {
        // Takes no id, unlike isSolmeRioClientAlive, and reports whatever the
        // SolmeRioClientManager singleton returns.
        return SolmeRioClientManager.getInstance().hasAliveClient();
    }

    /**
     * False for an empty id. Otherwise the id picks the repository, and isSolmeRioAlive is
     * called with no arguments.
     */
    public static boolean isSolmeRioClientAlive(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        TalkMediaRepository repository = CacheProviders.getByKey(id, TalkMediaRepository.class);
        return repository.isSolmeRioAlive();
    }

    /**
     * The volume int is forwarded without a range check; setMaxVolume below forwards its int the
     * same way.
     */
    public static void setVolume(String id, int volume) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        TalkMediaRepository repository = CacheProviders.getByKey(id, TalkMediaRepository.class);
        repository.setVolume(volume);
    }

    /**
     * This mute goes to TalkMediaRepository, separate from muteAudio and muteVolume, which go to
     * DummyMediaRepository.
     */
    public static void muteRecordAudio(String id, boolean mute) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        TalkMediaRepository repository = CacheProviders.getByKey(id, TalkMediaRepository.class);
        repository.muteRecordAudio(mute);
    }

    /**
     * Sending audio is started through the talk repository for this id, so the client opened by
     * openSolmeRioClient under the same id is the one involved.
     */
    public static void startSendAudio(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        TalkMediaRepository repository = CacheProviders.getByKey(id, TalkMediaRepository.class);
        repository.startSendAudio();
    }

    /**
     * This class has no stop call for sent audio; pauseSendAudio is the only method here that
     * halts it, and startSendAudio is the one that starts it again.
     */
    public static void pauseSendAudio(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        TalkMediaRepository repository = CacheProviders.getByKey(id, TalkMediaRepository.class);
        repository.pauseSendAudio();
    }

    public static void setMaxVolume(String id, int volume) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        TalkMediaRepository repository = CacheProviders.getByKey(id, TalkMediaRepository.class);
        repository.setMaxVolume(volume);
    }

    /**
     * Same lookup as the two-argument addSteamDisplayCommonCallback, but streamType is also
     * forwarded as an int without checking its value.
     */
    public static void addSteamDisplayCommonCallback(String id, int streamType, StreamDisplayCommonCallback callback){
        if(TextUtils.isEmpty(id)){
            return;
        }
        DummyMediaRepository repository = CacheProviders.getByKey(id, DummyMediaRepository.class);
        repository.addSteamDisplayCommonCallback(streamType, callback);
    }
}
