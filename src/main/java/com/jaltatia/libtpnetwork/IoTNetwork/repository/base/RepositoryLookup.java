/*
 * Static entry points that return the cached repository of a given class for a device context,
 * creating it on first request. Each call builds a RepositoryProvider over the store that
 * RepositoryStoreResolver picks for the context, so repositories persist in that store across
 * calls rather than in the provider. The DeviceId variants first fetch the context from
 * TPIoTClientManager by device ID. clearRepositories empties a context's repositories and drops
 * its registry entry.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository.base;

import androidx.annotation.NonNull;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libkasanetwork.bean.KasaDeviceContext;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;

public abstract class RepositoryLookup {

    @SuppressWarnings("unchecked")
    public static <T extends ThingRepositoryBase> T forKasaDevice(KasaDeviceContext deviceContext, @NonNull Class<T> modelClass) {
        // The unchecked cast holds because the provider returns either a stored entry that passed
        // modelClass.isInstance or a new instance built from a modelClass constructor.
        T repository = (T) providerFor(deviceContext).getRepository(deviceContext, modelClass);
        return repository;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ThingRepositoryBase> T forCameraDevice(TPCameraDeviceContext deviceContext, @NonNull Class<T> modelClass) {
        T repository = (T) providerFor(deviceContext).getRepository(deviceContext, modelClass);
        return repository;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ThingRepositoryBase> T forThingDevice(ThingContext deviceContext, @NonNull Class<T> modelClass) {
        T repository = (T) providerFor(deviceContext).getRepository(deviceContext, modelClass);
        return repository;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ThingRepositoryBase> T forRobotDevice(TPRobotDeviceContext deviceContext, @NonNull Class<T> modelClass) {
        return (T) providerFor(deviceContext).getRepository(deviceContext, modelClass);
    }

    public static <T extends ThingRepositoryBase> T forCameraDeviceId(String deviceId, @NonNull Class<T> modelClass) {
        // The fetched context is passed on as is; its runtime class decides which constructor the
        // reflective factory looks for.
        return forCameraDevice(TPIoTClientManager.getCameraDeviceContext(deviceId), modelClass);
    }

    public static <T extends ThingRepositoryBase> T forKasaDeviceId(String deviceId, @NonNull Class<T> modelClass) {
        return forKasaDevice(TPIoTClientManager.getKasaDeviceContext(deviceId), modelClass);
    }

    public static <T extends ThingRepositoryBase> T forRobotDeviceId(String deviceId, @NonNull Class<T> modelClass) {
        return forRobotDevice(TPIoTClientManager.getRobotDeviceContext(deviceId), modelClass);
    }

    public static <T extends ThingRepositoryBase> T forThingDeviceId(String deviceId, @NonNull Class<T> modelClass) {
        return forThingDevice(TPIoTClientManager.getThingContext(deviceId), modelClass);
    }

    /**
     * Both steps run for every context: a store owner's store is cleared directly, and any
     * registry holder for the context is removed and its store cleared, each calling onCleared on
     * the repositories it held.
     */
    public static void clearRepositories(TPBaseDeviceContext deviceContext) {
        if (deviceContext instanceof RepositoryStoreOwner) {
            ((RepositoryStoreOwner) deviceContext).getStore().clear();
        }
        RepositoryStoreHolder.removeHolder(deviceContext);
    }

    /**
     * @return a {@code RepositoryProvider} bound to the specified {@link TPBaseDeviceContext deviceContext}.
     */
    public static RepositoryProvider providerFor(TPBaseDeviceContext deviceContext) {
        // A provider keeps only the factory and the resolved store, so two calls for the same
        // context share one store and therefore the same cached repositories.
        return new RepositoryProvider(new RepositoryProvider.ReflectiveRepositoryFactory(),
                       RepositoryStoreResolver.storeFor(deviceContext));
    }
}
