package com.jaltatia.libmediaapi.vod;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.jaltatia.libmediaapi.vod.repo.VodMediaRepository;
import com.jaltatia.libtpmediamanager.RelayTimerManager;
import com.jaltatia.libtpmediamanager.VodMediaManager;
import com.jaltatia.libtpmediamanager.base.CacheProviders;

/**
 * Static entry points of the recordings' playback keyed by a device id string, as PreviewMediaAPI
 * is for the live view. Each per-device call looks up the VodMediaRepository cached under that id
 * and delegates to it; an empty or null id does nothing.
 */
public class VodMediaAPI {

    public static void disableRelayTimer() {
        RelayTimerManager.INSTANCE.disableRelayTimer();
    }

    public static void enableRelayTimer() {
        RelayTimerManager.INSTANCE.enableRelayTimer();
    }

    public static void stopRecord(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((VodMediaRepository) CacheProviders.getByKey(str, VodMediaRepository.class)).stopRecord();
    }

    public static void startDisplay(String str, ViewGroup playContainer) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((VodMediaRepository) CacheProviders.getByKey(str, VodMediaRepository.class)).startDisplay(str, playContainer);
    }

    public static void pauseDisplay(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((VodMediaRepository) CacheProviders.getByKey(str, VodMediaRepository.class)).pauseDisplay(str);
    }

    public static void stopDisplay(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((VodMediaRepository) CacheProviders.getByKey(str, VodMediaRepository.class)).stopDisplay(str);
    }

    public static void releaseDownloadImage() {
        VodMediaManager.getInstance().releaseDownloadImage();
    }
}
