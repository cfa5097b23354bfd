package com.jaltatia.iot.viewmodel.home;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The things (by thing name) for which a request from the home screen is under way. */
public class HomeLoadingManager {

    private static final HomeLoadingManager INSTANCE = new HomeLoadingManager();

    private final Set<String> loadingThings = Collections.synchronizedSet(new HashSet<>());

    public static HomeLoadingManager getInstance() {
        return INSTANCE;
    }

    public void setLoading(boolean isLoading, String thingName) {
        if (isLoading) {
            loadingThings.add(thingName);
        } else {
            loadingThings.remove(thingName);
        }
    }
}
