/*
 * Exposes one device's user audio operations as static calls, so callers need only a device id and
 * never hold a repository. Each call fetches that device's repository from the cache provider and
 * forwards its arguments unchanged. Calls made with the same id reach the same repository and
 * share its callback. In the repository, record, playback, send and delete calls look up the
 * session and do nothing when none exists, so those calls only act after createBrileLinClient has
 * produced a session.
 */
package com.jaltatia.libmediaapi.usralert;

import android.text.TextUtils;

import com.jaltatia.libmediaapi.common.apicallback.BrileLinCallback;
import com.jaltatia.libmediaapi.usralert.repo.BrileLinMediaRepository;
import com.jaltatia.libtpmediamanager.base.CacheProviders;

/**
 * Static entry points for per-device user audio. Every call is a no-op when deviceId is null or
 * empty; otherwise it resolves the device's BrileLinMediaRepository through CacheProviders keyed
 * by deviceId and delegates to it.
 */
public class BrileLinApi {

    /**
     * Creates the session with no event id; same as createBrileLinClient(deviceId, null).
     */
    public static void createBrileLinClient(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).createBrileLinClient(deviceId, null);
    }

    /**
     * Only this id is used to choose the repository; the repository finds the session by its own
     * context's MD5 device id, not by this string.
     */
    public static void deleteRecordAudio(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).deleteRecordAudio();
    }

    /**
     * Clears the repository's callback before the registry removes the session, so no later event
     * reaches the old callback.
     */
    public static void destroyBrileLinClient(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).destroyBrileLinClient(deviceId);
    }

    /**
     * componentsInfo reaches the repository as audioParams; only deviceId is checked here, so
     * deviceInfo, eventId and componentsInfo may be null or empty.
     */
    public static void openBrileLinClient(String deviceId, String deviceInfo, String eventId, String componentsInfo) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).openBrileLinClient(deviceId, deviceInfo, eventId, componentsInfo);
    }

    public static void pausePlayRecordAudio(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).pausePlayRecordAudio();
    }

    /**
     * Takes the same arguments as openBrileLinClient, but the repository hands them to the
     * registry's configureSession instead of updateSession.
     */
    public static void reopenBrileLinClient(String deviceId, String deviceInfo, String eventId, String componentsInfo) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).reopenBrileLinClient(deviceId, deviceInfo, eventId, componentsInfo);
    }

    public static void resumePlayRecordAudio(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).resumePlayRecordAudio();
    }

    /**
     * Replaces the device's single callback, so a second call drops the first receiver; passing
     * null discards later events for this device.
     */
    public static void setBrileLinStreamCallback(String deviceId, BrileLinCallback brileLinCallback) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).setBrileLinStreamCallback(deviceId, brileLinCallback);
    }

    /**
     * Playback commands act on the session's recorded audio; with no session each one returns
     * without effect.
     */
    public static void startPlayRecordAudio(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).startPlayRecordAudio();
    }

    public static void startRecordAudio(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).startRecordAudio();
    }

    /**
     * Starts the session's sender thread; send results come back through onAudioSendFinish or
     * onAudioSendFailure on the registered callback.
     */
    public static void startSendAudio(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).startSendAudio();
    }

    public static void stopPlayRecordAudio(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).stopPlayRecordAudio();
    }

    public static void stopRecordAudio(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).stopRecordAudio();
    }

    /**
     * eventId may be null, as the single-argument overload passes it.
     */
    public static void createBrileLinClient(String deviceId, String eventId) {
        if (TextUtils.isEmpty(deviceId)) return;
        CacheProviders.getByKey(deviceId, BrileLinMediaRepository.class).createBrileLinClient(deviceId, eventId);
    }
}
