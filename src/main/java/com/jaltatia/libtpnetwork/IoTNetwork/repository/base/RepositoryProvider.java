/*
 * Returns a repository for a device context from a key-based RepositoryStore, creating it through
 * a RepositoryFactory when the stored entry is missing or of another class. getRepository derives
 * the key from the class's canonical name, and getRepositoryByKey does the lookup and the store.
 * ReflectiveRepositoryFactory builds instances through a constructor that takes the context's
 * runtime class, and it loads their cache before they are stored.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository.base;

import androidx.annotation.NonNull;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class RepositoryProvider {

    private static final String defaultKeyPrefix = RepositoryProvider.class.getSimpleName() + ".DefaultKey";

    private final RepositoryFactory mFactory;
    private final RepositoryStore mRepositoryStore;

    public RepositoryProvider(RepositoryFactory factory, RepositoryStore store) {
        mFactory = factory;
        mRepositoryStore = store;
    }

    public ThingRepositoryBase getRepository(TPBaseDeviceContext deviceContext, @NonNull Class modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        // Local and anonymous classes have no canonical name, so no key can be formed for them.
        if (canonicalName == null) {
            throw new IllegalArgumentException(
                    "Local and anonymous classes can not be ViewModels");
        }

        // Example: for a class pkg.FooRepository the key is
        // "RepositoryProvider.DefaultKey:pkg.FooRepository".
        return getRepositoryByKey(defaultKeyPrefix + ":" + canonicalName, deviceContext,
                modelClass);
    }

    public ThingRepositoryBase getRepositoryByKey(@NonNull String key, TPBaseDeviceContext deviceContext,
                                        @NonNull Class modelClass) {
        ThingRepositoryBase repository = mRepositoryStore.get(key);

        // isInstance is false both for a missing (null) entry and for an entry of another class
        // under the same key; either way a new repository overwrites that entry.
        if (modelClass.isInstance(repository)) {
            return repository;
        } else {
            repository = mFactory.createRepository(deviceContext, modelClass);
            mRepositoryStore.put(key, repository);
            return repository;
        }
    }

    /**
     * The interface that is responsible for creating and instantiating repositories.
     */
    public interface RepositoryFactory {

        /**
         * @param modelClass a class to build
         * @return a newly created repository
         */
        ThingRepositoryBase createRepository(TPBaseDeviceContext deviceContext, @NonNull Class modelClass);
    }


    public static class ReflectiveRepositoryFactory implements RepositoryFactory {

        @Override
        public ThingRepositoryBase createRepository(TPBaseDeviceContext deviceContext, @NonNull Class modelClass) {
            try {
                // getDeclaredConstructor matches parameter types exactly, so the repository class
                // must declare a constructor taking the context's runtime class; one declared with
                // a supertype of it is not found and ends in NoSuchMethodException.
                Constructor<?> constructor = modelClass.getDeclaredConstructor(deviceContext.getClass());
                constructor.setAccessible(true);
                ThingRepositoryBase repository = (ThingRepositoryBase) constructor.newInstance(deviceContext);
                // Cache loading runs once, here, before the repository is returned and stored.
                repository.loadCacheData();
                return repository;
            } catch (InstantiationException e) {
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

}
