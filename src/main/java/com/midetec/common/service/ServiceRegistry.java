package com.midetec.common.service;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the registered services and shuts them all down, in weight order, when the SDK stops.
 */
public class ServiceRegistry {

    private static final int DEFAULT_WEIGHT = 100;

    private static final List<Service> services = new ArrayList<>();

    public static int getDefaultWeight() {
        return DEFAULT_WEIGHT;
    }

    public static synchronized void register(Service service) {
        if (!services.contains(service)) {
            services.add(service);
        }
    }

    public static synchronized void shutdown() {
        List<Service> ordered = new ArrayList<>(services);
        ordered.sort(Comparator.comparingInt(service ->
                service instanceof WeightedService ? ((WeightedService) service).getWeight() : DEFAULT_WEIGHT));
        for (Service service : ordered) {
            service.shutdown();
        }
        services.clear();
    }
}
