/*
 * Declares access to free cloud storage support data, keyed by device id or cache policy. It
 * offers this both as AppSettingStream observables and as Continuation-based calls, plus a plain
 * lookup by region. The Continuation methods return either their result or a suspension marker,
 * and the result then arrives through $completion. DefaultArgs lets callers leave out the cache
 * policy: a bit mask says which arguments were omitted, and each omitted policy is filled with
 * CACHE_FIRST before the repository method is called.
 */
package com.jaltatia.hellotp.data.lanmetro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.midetec.camera.impl.IsFreeCloudStorageSupportedResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.scope.CoroutineScopeAware;

import concurrent.AppSettingStream;

/**
 * Contract of Data access and management of {@link IsFreeCloudStorageSupportedResponse} and free cloud storage info
 */
public interface FreeCloudStorageRepository extends CoroutineScopeAware {
    AppSettingStream getDeviceFreeCloudStorageInfoObservable(@NonNull final String id, @NonNull final CachePolicy.Type policyType);

    AppSettingStream listFreeCloudStorageInfoObservable(@NonNull final CachePolicy.Type policyType);

    Object getFreeCloudStorageInfo(Continuation $completion);

    Object listFreeCloudStorageInfo(CachePolicy.Type policyType, Continuation<? super List<IsFreeCloudStorageSupportedResponse>> $completion);

    /**
     * Per its annotation the returned Object may be null.
     */
    @Nullable
    Object getDeviceFreeCloudStorageInfo(@NonNull final String deviceId, @NonNull final CachePolicy.Type policyType, @NonNull Continuation $completion);

    IsFreeCloudStorageSupportedResponse isFreeCloudStorageSupported(@NonNull final String region);

    /**
     * Static helpers that fill omitted arguments and forward to the matching repository method.
     * Bit value 1 of mask stands for the first parameter after the repository, 2 for the second,
     * and so on.
     */
    abstract class DefaultArgs {
        public static Object listFreeCloudStorageInfo(FreeCloudStorageRepository repository, CachePolicy.Type policyType, Continuation completionBlock, int mask, Object object) {
            // A non-null trailing object throws here, before the repository is touched.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listFreeCloudStorageInfo");
            } else {
                // policyType is the first parameter, so bit value 1 marks it as omitted; a set bit
                // discards whatever policy was passed.
                if ((mask & 1) != 0) {
                    policyType = CachePolicy.Type.CACHE_FIRST;
                }
                return repository.listFreeCloudStorageInfo(policyType, completionBlock);
            }
        }

        public static Object getDeviceFreeCloudStorageInfo(FreeCloudStorageRepository repository, @NonNull String deviceId, CachePolicy.Type policyType, @NonNull Continuation completionBlock, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDeviceFreeCloudStorageInfo");
            } else {
                // policyType is the second parameter, hence bit value 2. Mask 2 forwards
                // CACHE_FIRST whatever was passed, mask 0 keeps the given policy, and bit 1 for
                // deviceId is never read.
                if ((mask & 2) != 0) {
                    policyType = CachePolicy.Type.CACHE_FIRST;
                }
                return repository.getDeviceFreeCloudStorageInfo(deviceId, policyType, completionBlock);
            }
        }
    }
}
