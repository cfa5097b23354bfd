package com.jaltatia.hellotp.dependencyinjection;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.NotImplementedException;

/**
 * AppDependencyResolver resolves dependencies of the type using the dependency provider
 */
public class AppDependencyResolver implements DependencyLookup {
    /**
     * Keyed by the requested class; filled once in the constructor and only read afterwards.
     */
    private final Map providers = new ConcurrentHashMap();

    private final Application application;

    public AppDependencyResolver (Application application) {
        this.application = application;
        // Runs in the constructor, so every provider from the registry is present before the first
        // lookup.
        registerProviders ();
    }

    /**
     * Returns the dependency provider for the type
     */
    private DependencyProvider getProvider (Class type) {
        // An unregistered type fails fast with NotImplementedException rather than returning null.
        if (!this.providers.containsKey (type)) {
            throw new NotImplementedException ("Please register provider to use type.");
        }

        return (DependencyProvider) this.providers.get (type);
    }

    /**
     * Registers the providers from the app registry into the providers map
     */
    private void registerProviders () {
        Map<Class, DependencyProvider> resolvers = AppDependencyRegistry.build(this.application);
        for (Map.Entry<Class, DependencyProvider> e : resolvers.entrySet ()) {
            addProvider (e.getKey (), e.getValue ());
        }
    }

    /**
     * Put providers into the map
     */
    private void addProvider (Class type, DependencyProvider provider) {
        this.providers.put (type, provider);
    }

    /**
     * Resolves the dependency of the given type through its registered provider.
     * @return Object
     */
    @Override
    public Object get (Class type) {
        // A provider returning null is reported with the same exception as a missing provider, so
        // callers never receive null.
        Object object = getProvider (type).provide ();

        if (object == null) {
            throw new NotImplementedException ("Please register provider to use type.");
        }

        return object;
    }
}
