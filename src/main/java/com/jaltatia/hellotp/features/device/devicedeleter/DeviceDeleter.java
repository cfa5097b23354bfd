package com.jaltatia.hellotp.features.device.devicedeleter;

/**
 * Class that provides the interface for deleting specific deviceContext
 *
 */
public interface DeviceDeleter {

    /**
     * target must be a DeviceContext, because the implementations shown here cast it without
     * checking.
     */
    void deleteWithCallback(Object target, DeviceDeleterFactory.DeleteCallback callback);

    void delete(Object target);

    default void delete(Object target, DeviceDeleterFactory.DeleteCallback callback) {
        deleteWithCallback(target, callback);
    }
}
