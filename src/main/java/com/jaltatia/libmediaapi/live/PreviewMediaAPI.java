/*
 * Exposes the live-preview media operations to callers as static methods, and keeps no state of
 * its own. Each method that takes a device id first returns early on a null or empty id. It then
 * fetches the PreviewMediaRepository cached under that id from CacheProviders and forwards the
 * call. The other methods act on shared singletons: PreviewDisplayManager, RelayTimerManager,
 * PipeManager, ConnectionManager and SolmeRioClientManager. The bulk teardown methods build on the
 * per-device ones, calling stopDisplay and then clearCommonCallback for each id.
 */
package com.jaltatia.libmediaapi.live;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import video.stream.OneShotEvent;

import com.jaltatia.libmediaapi.common.apicallback.StreamDisplayCommonCallback;
import com.jaltatia.libmediaapi.live.repo.PreviewMediaRepository;
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;
import com.jaltatia.libtpmediamanager.SolmeRioClientManager;
import com.jaltatia.libtpmediamanager.PreviewDisplayManager;
import com.jaltatia.libtpmediamanager.RelayTimerManager;
import com.jaltatia.libtpmediamanager.base.CacheProviders;

import java.util.List;

import app.stream6.ConnectionManager;
import pipe.PipeManager;

public class PreviewMediaAPI {

    /**
     * An empty id returns before the lookup, so no repository is fetched and the listener is not
     * registered anywhere.
     */
    public static void addSteamDisplayCommonCallback(String str, StreamDisplayCommonCallback streamDisplayCommonCallback) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).addSteamDisplayCommonCallback(streamDisplayCommonCallback);
    }

    /**
     * Takes no device id and stops every display through PreviewDisplayManager.stopAll. No
     * screenshot call is made here.
     */
    public static void allDisplayScreenshotPreview() {
        PreviewDisplayManager.getInstance().stopAll();
    }

    /**
     * Forwards to the repository cached under this id, so listeners registered for other devices
     * are untouched.
     */
    public static void clearCommonCallback(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).clearCommonCallback();
    }

    public static void commitNatStatistics(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).commitNatStatistics();
    }

    /**
     * For each id in PreviewDisplayManager's list, the display is stopped before its listeners are
     * cleared, so listeners are still attached while the stop runs. The relay timer is switched
     * off through PreviewDisplayManager only after the loop finishes.
     */
    public static void destroyAllDisplayAndStream() {
        for (String str : PreviewDisplayManager.getInstance().getClientIds()) {
            stopDisplay(str);
            clearCommonCallback(str);
        }
        PreviewDisplayManager.getInstance().disableRelayTimer();
    }

    /**
     * A null id falls back to tearing down every device. Otherwise each id that does not equal the
     * kept one is stopped and cleared. For example, with ids [a, b, c] and keptClientId "b", only
     * a and c are torn down.
     */
    public static void destroyAllDisplayAndStreamExcept(String keptClientId) {
        if (keptClientId == null) {
            destroyAllDisplayAndStream();
        } else {
            for (String clientId : PreviewDisplayManager.getInstance().getClientIds()) {
                if (!keptClientId.equals(clientId)) {
                    stopDisplay(clientId);
                    clearCommonCallback(clientId);
                }
            }
        }
        PreviewDisplayManager.getInstance().disableRelayTimer();
    }

    public static void destroyAllSolmeRioClient() {
        SolmeRioClientManager.getInstance().destroyAllClients();
    }

    /**
     * This pair goes to RelayTimerManager.INSTANCE, not to the PreviewDisplayManager timer switch
     * used by the teardown methods above.
     */
    public static void disableRelayTimer() {
        RelayTimerManager.INSTANCE.disableRelayTimer();
    }

    public static void enableRelayTimer() {
        RelayTimerManager.INSTANCE.enableRelayTimer();
    }

    /**
     * Returns -1 for an empty id without a lookup. Any other value comes from the repository.
     */
    public static int getConnectType(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        return ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).getConnectType();
    }

    /**
     * Returns PreviewDisplayManager's client id list directly. The teardown methods above walk
     * this same list.
     */
    public static List<String> getPlayingDevices() {
        return PreviewDisplayManager.getInstance().getClientIds();
    }

    /**
     * An empty id yields false, the same answer as a stream that is not playing properly.
     */
    public static boolean isPlayingProperly(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).isPlayingProperly();
    }

    /**
     * The id is used twice: once as the cache key and once as an argument, so the repository
     * receives the device it must mute.
     */
    public static void muteAudio(String str, boolean z) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).muteAudio(str, z);
    }

    public static void muteVolume(String str, boolean z) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).muteVolume(str, z);
    }

    public static void onDetectPipePause() {
        PipeManager.getInstance().pauseDetect();
    }

    public static void onDetectPipeResume() {
        PipeManager.getInstance().resumeDetect();
    }

    /**
     * Pipes are stopped before connections and cleared before anything restarts. They are then
     * restarted, pipes before connections, so no pipe from before the change is restarted.
     */
    public static void onNetworkChanged() {
        PipeManager.getInstance().stopPipes();
        ConnectionManager.getInstance().stopConnections();
        PipeManager.getInstance().clearPipes();
        PipeManager.getInstance().restartPipes();
        ConnectionManager.getInstance().restartConnections();
    }

    /**
     * Calls the repository's previewScreenShot with no result channel. The overload below goes
     * through previewCapture instead.
     */
    public static void previewScreenShot(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).previewScreenShot();
    }

    public static void releaseStream(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).releaseStream(str);
    }

    public static void removeSteamDisplayCommonCallback(String str, StreamDisplayCommonCallback streamDisplayCommonCallback) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).removeSteamDisplayCommonCallback(streamDisplayCommonCallback);
    }

    public static void setOnSurfaceClickListener(String str, View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).setOnSurfaceClickListener(onClickListener);
    }

    public static void setOnSurfaceLongClickListener(String str, View.OnLongClickListener onLongClickListener) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).setOnSurfaceLongClickListener(onLongClickListener);
    }

    /**
     * Forwards the flag to RelayTimerManager, which holds it globally and not per device.
     */
    public static void setPlayInPreviewPage(boolean z) {
        RelayTimerManager.INSTANCE.setPlayInPreviewPage(z);
    }

    public static void snapshot(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).snapshot();
    }

    /**
     * The id serves as the cache key and is also passed on, together with the container view and
     * the requested bit-stream type.
     */
    public static void startLiveStreamDisplay(String str, ViewGroup viewGroup, BitStreamType bitStreamType) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).startLiveStreamDisplay(str, viewGroup, bitStreamType);
    }

    /**
     * The bulk teardown methods call this per id, so the empty-id guard also shields them from
     * blank entries in the client list.
     */
    public static void stopDisplay(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).stopDisplay(str);
    }

    /**
     * The index is forwarded as given and sets where the listener is placed among the repository's
     * listeners, not at the end.
     */
    public static void addSteamDisplayCommonCallback(String str, int i, StreamDisplayCommonCallback streamDisplayCommonCallback) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).addSteamDisplayCommonCallback(i, streamDisplayCommonCallback);
    }

    /**
     * Routes to previewCapture, which receives the LiveData, so the result can be delivered as a
     * one-shot event to an observer.
     */
    public static void previewScreenShot(String str, MutableLiveData<OneShotEvent> mutableLiveData) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((PreviewMediaRepository) CacheProviders.getByKey(str, PreviewMediaRepository.class)).previewCapture(mutableLiveData);
    }
}
