/*
 * Looks up or builds a device repository for a given repository class, keyed per class in a
 * CacheStore. create turns the class's canonical name into a key, and getOrCreate returns the
 * stored entry when it is an instance of the requested class. Otherwise getOrCreate asks the
 * Factory2 to build one and stores it under that key, replacing whatever was there.
 * ReflectiveFactory, the built-in factory, calls the class's constructor that takes the context's
 * runtime class and loads cached data before returning the repository.
 */
package com.jaltatia.libtpmediamanager.base;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaDeviceContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class CacheProvider {
    private final Factory2 factory;
    private final CacheStore store;
    /**
     * Prefix shared by every key built in create, giving keys such as
     * "CacheProvider.DefaultKey:a.b.Foo" for a class a.b.Foo.
     */
    private static final String defaultKey = CacheProvider.class.getSimpleName() +
                ".DefaultKey";

    public CacheProvider(Factory2 factory, CacheStore store) {
        this.factory = factory;
        this.store = store;
    }

    public static class ReflectiveFactory implements Factory2 {
        @Override
        public DeviceRepository create(TPMediaDeviceContext tpDeviceContext, Class modelClass) {
            try {
                // The constructor is matched on the context's runtime class, not on
                // TPMediaDeviceContext, so a subclass context needs a constructor declaring that
                // exact subclass or NoSuchMethodException is thrown.
                Constructor constructor = modelClass.getDeclaredConstructor(tpDeviceContext.getClass());
                constructor.setAccessible(true);
                DeviceRepository deviceRepository = (DeviceRepository) constructor.newInstance(tpDeviceContext);
                // Cached data is loaded before the repository is returned and stored, so callers
                // receive it already filled.
                deviceRepository.loadCacheData();
                return deviceRepository;
            } catch (InstantiationException e) {
                // Each reflection failure is wrapped in an unchecked exception; an exception
                // thrown inside the constructor itself arrives here as InvocationTargetException.
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    public DeviceRepository create(TPMediaDeviceContext tpDeviceContext, Class modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which leaves no name to
        // build a key from.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return getOrCreate(defaultKey + ":" + canonicalName, tpDeviceContext, modelClass);
    }

    public DeviceRepository getOrCreate(String key, TPMediaDeviceContext tpDeviceContext, Class modelClass) {
        DeviceRepository deviceRepository = store.get(key);
        // isInstance is false for null, so both a missing key and an entry of another class lead
        // to a new repository; the older entry is overwritten without onCleared being called on
        // it.
        if (modelClass.isInstance(deviceRepository)) {
            return deviceRepository;
        }

        deviceRepository = factory.create(tpDeviceContext, modelClass);
        store.put(key, deviceRepository);
        return deviceRepository;
    }

    public interface Factory2 {

        DeviceRepository create(TPMediaDeviceContext tpDeviceContext, Class modelClass);
    }
}
